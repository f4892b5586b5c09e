/*
 * Limits CVV input by length alone. An edit longer than the brand's maximum is rejected by
 * returning the previous text, and any other edit is accepted as is, with no character filtering.
 */
package sqip.internal.scrubbing;

import sqip.internal.UtilsKt;

import unnamed.CardBrand;

public final class CvvScrubber implements Scrubber {

  private CardBrand brand = CardBrand.UNKNOWN;

  public final CardBrand getBrand$card_entry_release() {
    return brand;
  }

  public final void setBrand$card_entry_release(final CardBrand value) {
    brand = value;
  }

  @Override public String scrub(String current, String newText) {
    if (newText.length() > UtilsKt.getMaxCvvLength(brand)) {
      return current;
    }

    return newText;
  }
}
