package sqip.internal.scrubbing;

import sqip.internal.UtilsKt;

/**
 * Cleans up expiration date fields as the user enters them.
 */
public final class ExpirationDateScrubber implements Scrubber {

  @Override
  public String scrub(String current, String newText) {
    // deletedInSlash is true when the user's most recent edit removed the last character,
    // as in "09/" to "09".
    boolean deletedInSlash = false;
    if (current.startsWith(newText) && newText.length() == current
        .length() - 1) {
      deletedInSlash = true;
    }

    // Everything is done on digits without the slash
    String cleanText = UtilsKt.stripNonDigits(newText);
    if (cleanText.length() == 0) {
      return "";
    }

    if (cleanText.length() > 4) {
      // Cap it at 4 characters
      cleanText = cleanText.substring(0, 4);
    }

    // One character was deleted and it was the slash, so the digit before it goes too: "09/"
    // backspaced becomes "0", not "09/" again.
    if (deletedInSlash && !Character.isDigit(current.charAt(current.length() - 1))) {
      cleanText = cleanText.substring(0, cleanText.length() - 1);
    }

    StringBuilder builder = new StringBuilder();
    for (int i = 0, length = cleanText.length(); i < length; i++) {
      char curr = cleanText.charAt(i);

      // Months start with 0 or 1; any other first digit is zero-padded, so typing 5 gives "05/".
      if (builder.length() == 0) {
        if (curr == '0' || curr == '1') {
          builder.append(curr);
        } else {
          builder.append('0');
          builder.append(curr);
        }
      } else if (builder.length() < 4) {
        builder.append(curr);
      }
    }
    // The slash appears as soon as two digits exist, so "12" shows "12/".
    if (builder.length() >= 2) {
      builder.insert(2, '/');
    }
    return builder.toString();
  }
}
