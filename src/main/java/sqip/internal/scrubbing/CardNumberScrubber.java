/*
 * Formats card-number input by keeping only the digits of the new text and rebuilding the string
 * with spaces between digit groups. Where the groups break, and how many digits are allowed, both
 * depend on the brand field. The brand is set from outside through the setter, so it must be set
 * before scrub is called for that brand's grouping and cap to apply.
 */
package sqip.internal.scrubbing;

import sqip.internal.UtilsKt;

import unnamed.CardBrand;
import unnamed.DefaultConstructorMarker;

/**
 * Cleans up credit card number fields as the user enters them.
 */
public final class CardNumberScrubber implements Scrubber {

  private CardBrand brand = CardBrand.UNKNOWN;
  private static final char SPACE_CHAR = ' ';
  public static final Companion Companion = new Companion(null);

  /**
   * Decides from the count of digits already appended whether a space goes before the next digit.
   * By default this gives groups of four, for example "1234 5678 9". AMERICAN_EXPRESS and STAR
   * break only after 4 and 10 digits. The length > 0 check keeps the output from starting with a
   * space.
   */
  private boolean insertSpace(int length) {
    switch (brand) {
      // Format AMEX like XXXX XXXXXX XXXXX
      case AMERICAN_EXPRESS:
      case STAR:
        return length == 4 || length == 10;
      default:
        return length > 0 && length % 4 == 0;
    }
  }

  /**
   * Strips out any invalid characters and returns properly formatted card number.
   */
  @Override public String scrub(String current, String newText) {
    StringBuilder builder = new StringBuilder();

    // The previous text is ignored, and the whole field is rebuilt from newText. Non-digits are
    // dropped and do not count toward the grouping.
    for (int i = 0, numOnlyLength = 0, textLength = newText.length(); i < textLength; i++) {
      char curr = newText.charAt(i);
      if (Character.isDigit(curr)) {
        if (insertSpace(numOnlyLength)) {
          builder.append(SPACE_CHAR);
        }
        builder.append(curr);
        numOnlyLength++;
      }
      // The cap is checked after every character, so once the brand's maximum digit count is
      // reached, everything after it is discarded.
      if (UtilsKt.isMaxCardNumberLength(brand, numOnlyLength)) break;
    }

    return builder.toString();
  }

  public final CardBrand getBrand$card_entry_release() {
    return brand;
  }

  public final void setBrand$card_entry_release(final CardBrand value) {
    brand = value;
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    private Companion() {
    }
  }
}
