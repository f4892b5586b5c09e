/*
 * Checks the card field scrubbers in two ways: through a ScrubbingTextWatcher on a real EditText,
 * and by calling scrub directly. field attaches the watcher, and type appends one key at a time so
 * the watcher rewrites the text after each key. backspace deletes the last character.
 */
package sqip.internal.scrubbing;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CardBrand;

@RunWith(RobolectricTestRunner.class)
public class CardFieldScrubbingTest {
    private static EditText field(Scrubber scrubber) {
        EditText view = new EditText(RuntimeEnvironment.getApplication());
        view.addTextChangedListener(new ScrubbingTextWatcher(scrubber, view));
        return view;
    }

    private static String type(EditText view, String keys) {
        for (char key : keys.toCharArray()) {
            view.getText().append(key);
        }
        return view.getText().toString();
    }

    private static String backspace(EditText view) {
        view.getText().delete(view.length() - 1, view.length());
        return view.getText().toString();
    }

    @Test
    public void typedFieldsAreScrubbed() {
        CardNumberScrubber number = new CardNumberScrubber();
        number.setBrand$card_entry_release(CardBrand.fromCardNumber("4111"));
        // Non-digits are dropped and input stops at 16 digits. So the trailing ninth 1 of the
        // seventeen-digit input, the 9, is lost, leaving four groups of four.
        assertEquals("4111 1111 1111 1111", type(field(number), "4111-1111 1111 11119"));

        CvvScrubber cvv = new CvvScrubber();
        assertEquals("123", type(field(cvv), "1234"));

        EditText expiry = field(new ExpirationDateScrubber());
        // The slash is inserted after the month, and the fifth digit is dropped.
        assertEquals("12/34", type(expiry, "12345"));
    }

    @Test
    public void brandsSetGroupingAndLengths() {
        CardNumberScrubber number = new CardNumberScrubber();
        number.setBrand$card_entry_release(CardBrand.fromCardNumber("3782"));
        assertEquals(CardBrand.AMERICAN_EXPRESS, number.getBrand$card_entry_release());
        // In these calls scrub gets the earlier text first and the new text second. Amex keeps 15
        // digits grouped 4-6-5, so the sixteenth digit, 9, is cut.
        assertEquals("3782 822463 10005", number.scrub("", "3782822463100059"));
        number.setBrand$card_entry_release(CardBrand.STAR);
        // STAR uses the same 15-digit 4-6-5 layout, cutting 17 digits down to 15.
        assertEquals("1234 567890 12345", number.scrub("", "12345678901234567"));
        number.setBrand$card_entry_release(CardBrand.UNKNOWN);
        // UNKNOWN allows 19 digits in groups of four, ending with a group of three.
        assertEquals("1234 5678 9012 3456 789", number.scrub("", "12345678901234567890"));
        assertEquals(CardBrand.DISCOVER_DINERS, CardBrand.fromCardNumber("3056"));
        assertEquals(CardBrand.MASTERCARD, CardBrand.fromCardNumber("2221"));

        CvvScrubber cvv = new CvvScrubber();
        cvv.setBrand$card_entry_release(CardBrand.AMERICAN_EXPRESS);
        // With Amex the CVV takes four digits. A fifth digit is refused by keeping the earlier
        // 1234.
        assertEquals("1234", cvv.scrub("123", "1234"));
        assertEquals("1234", cvv.scrub("1234", "12345"));
    }

    @Test
    public void expiryPadsMonthAndDeletingTheSlashTakesTheDigitBefore() {
        EditText expiry = field(new ExpirationDateScrubber());
        // Typing 5 gives 05/. Deleting the slash also removes the 5, leaving 0. Typing 2 then
        // gives 02/, the typed slash adds nothing, and 3 gives 02/3.
        assertEquals("05/", type(expiry, "5"));
        assertEquals("0", backspace(expiry));
        assertEquals("02/3", type(expiry, "2/3"));
        assertEquals("02/", backspace(expiry));
    }
}
