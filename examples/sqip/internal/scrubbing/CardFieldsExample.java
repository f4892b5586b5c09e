/*
 * Feeds each -D string one char at a time into an EditText watched by a ScrubbingTextWatcher for
 * the matching scrubber, then prints what the field shows. The card brand comes from the number's
 * digits and is set on the number and CVV scrubbers before any typing.
 */
package sqip.internal.scrubbing;

import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sqip.internal.UtilsKt;
import unnamed.CardBrand;

/**
 * Types -Dnumber, -Dexpiry and -Dcvv key by key into EditTexts watched by the three scrubbers.
 */
@RunWith(RobolectricTestRunner.class)
public class CardFieldsExample {
    @Test
    public void run() {
        String number = System.getProperty("number", "378282246310005");
        CardNumberScrubber numberScrubber = new CardNumberScrubber();
        CvvScrubber cvvScrubber = new CvvScrubber();
        // CardEntryActivity runs this step after every number change; here it runs once, on the
        // whole number.
        CardBrand brand = CardBrand.fromCardNumber(UtilsKt.stripNonDigits(number));
        numberScrubber.setBrand$card_entry_release(brand);
        cvvScrubber.setBrand$card_entry_release(brand);
        System.out.println("brand " + brand);
        type("number", numberScrubber, number);
        type("expiry", new ExpirationDateScrubber(), System.getProperty("expiry", "925"));
        type("cvv", cvvScrubber, System.getProperty("cvv", "12345"));
    }

    private static void type(String name, Scrubber scrubber, String keys) {
        EditText view = new EditText(RuntimeEnvironment.getApplication());
        view.addTextChangedListener(new ScrubbingTextWatcher(scrubber, view));
        for (char key : keys.toCharArray()) {
            // Appending one char at a time fires the watcher after every key, as when a user
            // types.
            view.getText().append(key);
        }
        System.out.println(name + " typed \"" + keys + "\" shows \"" + view.getText() + "\"");
    }
}
