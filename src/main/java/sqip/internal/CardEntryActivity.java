/*
 * Shows the card fields and keeps the card brand in step with the number, so the number and CVV
 * are scrubbed for that brand. On submit it passes the three texts to the controller from
 * RealCardEntryActivityGraph. The result leaves through finishWithResult as a serializable extra,
 * and readResult turns it back into a CardEntryActivityResult for the caller.
 */
package sqip.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.widget.EditText;

import sqip.CardEntryActivityResult;
import sqip.internal.nonce.CardEntryActivityControllerFactory;
import sqip.internal.nonce.RealCardEntryActivityGraph;
import sqip.internal.scrubbing.CardNumberScrubber;
import sqip.internal.scrubbing.CvvScrubber;
import sqip.internal.scrubbing.EmptyTextWatcher;
import sqip.internal.scrubbing.ExpirationDateScrubber;
import sqip.internal.scrubbing.ScrubbingTextWatcher;

import unnamed.CardBrand;

/**
 * The card entry screen: card number, expiry and CVV, formatted as typed, and a submit button.
 * It closes with a CardEntryActivityResult in its result Intent; back closes it as cancelled.
 */
public final class CardEntryActivity extends Activity {
    /**
     * The key shared by finishWithResult and readResult.
     */
    private static final String EXTRA_RESULT = "sqip.CARD_ENTRY_RESULT";

    /**
     * The result the screen returned; no result (back pressed) reads as cancelled.
     */
    public static CardEntryActivityResult readResult(Intent data) {
        // A missing Intent and a missing extra both read as Canceled, since a back press leaves no
        // result data.
        Object result = data == null ? null : data.getSerializableExtra(EXTRA_RESULT);
        return result == null ? CardEntryActivityResult.Canceled.INSTANCE : (CardEntryActivityResult) result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sqip_card_entry);
        EditText number = findViewById(R.id.sqip_card_number);
        EditText expiry = findViewById(R.id.sqip_expiration_date);
        EditText cvv = findViewById(R.id.sqip_cvv);
        CardNumberScrubber numberScrubber = new CardNumberScrubber();
        CvvScrubber cvvScrubber = new CvvScrubber();
        // Added first, so the number is scrubbed for the brand of what was just typed.
        number.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                CardBrand brand = CardBrand.fromCardNumber(UtilsKt.stripNonDigits(s.toString()));
                numberScrubber.setBrand$card_entry_release(brand);
                cvvScrubber.setBrand$card_entry_release(brand);
            }
        });
        number.addTextChangedListener(new ScrubbingTextWatcher(numberScrubber, number));
        expiry.addTextChangedListener(new ScrubbingTextWatcher(new ExpirationDateScrubber(), expiry));
        cvv.addTextChangedListener(new ScrubbingTextWatcher(cvvScrubber, cvv));

        // Built on every onCreate, so a recreated activity gets a new graph and state.
        RealCardEntryActivityGraph graph = RealCardEntryActivityGraph.create(new CardEntryActivityControllerFactory(this));
        CardEntryActivityController controller = graph.cardEntryActivityController();
        CardEntryStateManager stateManager = graph.cardStateManager();
        findViewById(R.id.sqip_submit).setOnClickListener(v -> {
            // The texts reach the controller only when startSubmit returns true; otherwise the tap
            // does nothing.
            if (stateManager.startSubmit()) {
                // Passes the fields as displayed, with whatever formatting the scrubbers added.
                controller.submit(number.getText().toString(), expiry.getText().toString(), cvv.getText().toString());
            }
        });
    }

    void finishWithResult(CardEntryActivityResult result) {
        // Always RESULT_OK, so the result's type, not the result code, tells success from error.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result));
        finish();
    }
}
