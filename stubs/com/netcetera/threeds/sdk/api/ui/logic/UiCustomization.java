package com.netcetera.threeds.sdk.api.ui.logic;

import java.util.EnumMap;
import java.util.Map;

/** Stand-in for the 3-D Secure vendor SDK's look of the challenge screen. */
public class UiCustomization {
    public enum UiCustomizationType { DEFAULT, DARK, MONOCHROME }

    public enum ButtonType { SUBMIT, CONTINUE, NEXT, CANCEL, RESEND }

    private ToolbarCustomization toolbarStyle = new ToolbarCustomization();
    /**
     * Only the toolbar style can be read back; the vendor SDK also has label, text box and button
     * getters.
     */
    private LabelCustomization labelStyle;
    private TextBoxCustomization textBoxStyle;
    private final Map<ButtonType, ButtonCustomization> buttonStyles = new EnumMap<>(ButtonType.class);

    public void setToolbarCustomization(ToolbarCustomization customization) {
        toolbarStyle = customization;
    }

    public ToolbarCustomization getToolbarCustomization() {
        return toolbarStyle;
    }

    public void setLabelCustomization(LabelCustomization customization) {
        labelStyle = customization;
    }

    public void setTextBoxCustomization(TextBoxCustomization customization) {
        textBoxStyle = customization;
    }

    public void setButtonCustomization(ButtonCustomization customization, ButtonType type) {
        buttonStyles.put(type, customization);
    }
}
