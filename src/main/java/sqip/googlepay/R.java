package sqip.googlepay;

public final class R {
  private R() {
  }

  public static final class attr {
    public static int sqipActivityTitle = 0x7f0301fe;
    public static int sqipCustomParentTheme = 0x7f0301ff;
    public static int sqipErrorColor = 0x7f030200;
    public static int sqipSaveButtonText = 0x7f030201;

    private attr() {
    }
  }

  public static final class color {
    public static int sqip_black_14p = 0x7f050060;
    public static int sqip_black_25p = 0x7f050061;
    public static int sqip_black_7p = 0x7f050062;
    public static int sqip_button_disabled = 0x7f050063;
    public static int sqip_cutty_sark = 0x7f050064;
    public static int sqip_cvv_dot_paint = 0x7f050065;
    public static int sqip_cvv_focus_dot_paint = 0x7f050066;
    public static int sqip_cvv_focus_paint = 0x7f050067;
    public static int sqip_cvv_focus_shadow_paint = 0x7f050068;
    public static int sqip_cvv_front_dot_paint = 0x7f050069;
    public static int sqip_default_dark_grey = 0x7f05006a;
    public static int sqip_default_disabled_button_text_color = 0x7f05006b;
    public static int sqip_default_grey = 0x7f05006c;
    public static int sqip_error_color_red = 0x7f05006d;
    public static int sqip_french_gray = 0x7f05006e;
    public static int sqip_hint_color = 0x7f05006f;
    public static int sqip_iron_25p = 0x7f050070;
    public static int sqip_mine_shaft = 0x7f050071;
    public static int sqip_non_white_card_digit_paint = 0x7f050072;
    public static int sqip_non_white_card_focused_paint = 0x7f050073;
    public static int sqip_red_orange = 0x7f050074;
    public static int sqip_regent_gray = 0x7f050075;
    public static int sqip_silver_chalice = 0x7f050076;
    public static int sqip_silver_chalice_50p = 0x7f050077;
    public static int sqip_white = 0x7f050078;
    public static int sqip_white_50p = 0x7f050079;
    public static int sqip_white_90p = 0x7f05007a;
    public static int sqip_white_card_digit_paint = 0x7f05007b;
    public static int sqip_white_card_focused_paint = 0x7f05007c;

    private color() {
    }
  }

  public static final class drawable {
    public static int sqip_button_text_color = 0x7f0700b0;
    public static int sqip_edit_text_background = 0x7f0700b1;
    public static int sqip_edit_text_bg_selected = 0x7f0700b2;
    public static int sqip_edit_text_bg_unselected = 0x7f0700b3;
    public static int sqip_loader_background = 0x7f0700b5;
    public static int sqip_loader_check = 0x7f0700b6;
    public static int sqip_loader_circle = 0x7f0700b7;
    public static int sqip_loader_circle_done = 0x7f0700b8;
    public static int sqip_loader_lock_icon = 0x7f0700b9;
    public static int sqip_loader_progress = 0x7f0700ba;
    public static int sqip_loader_spinner = 0x7f0700bb;
    public static int sqip_rectangle = 0x7f0700bc;
    public static int sqip_save_button = 0x7f0700bf;

    private drawable() {
    }
  }

  public static final class string {
    public static int sqip_debug_message_unexpected = 0x7f0e0044;
    public static int sqip_debug_message_unsupported_client_version = 0x7f0e0045;
    public static int sqip_developer_error_message = 0x7f0e0046;
    public static int sqip_error_message_no_network = 0x7f0e0049;
    public static int sqip_error_message_unsupported_client_version = 0x7f0e004b;

    private string() {
    }
  }
}
