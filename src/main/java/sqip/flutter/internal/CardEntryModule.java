/*
 * Starts CardEntryActivity for a caller's ResultHandler and answers that handler once the screen's
 * result comes back through the host activity. onActivityResult checks the request code, reads the
 * result and posts DispatchRunnable action 2, which reaches a on the main looper. a turns success
 * into a map of the nonce and card fields, an error into handler.error, and a cancel into
 * success(null).
 */
package sqip.flutter.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import sqip.CardEntryActivityResult;
import sqip.internal.CardEntryActivity;

import unnamed.DispatchRunnable;
import unnamed.ResultHandler;

/**
 * The host framework's card entry module: starts the card entry screen for a caller and answers
 * it with the nonce and card, the error, or null when cancelled.
 */
public final class CardEntryModule {
    public static final int REQUEST_CODE = 0x5c1;

    private final Activity activity;
    /**
     * Holds one handler at a time; a second start before the result arrives replaces the first.
     */
    private ResultHandler pending;

    public CardEntryModule(Activity activity) {
        this.activity = activity;
    }

    public void startCardEntryFlow(ResultHandler handler) {
        pending = handler;
        activity.startActivityForResult(new Intent(activity, CardEntryActivity.class), REQUEST_CODE);
    }

    /**
     * The host activity passes its results on; true when this module's screen returned.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false for other request codes, so the host can offer those results to its other
        // modules.
        if (requestCode != REQUEST_CODE || pending == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(2, CardEntryActivity.readResult(data), pending));
        // Cleared so a repeated result for the same request code is not answered again.
        pending = null;
        return true;
    }

    /**
     * Answers the caller (DispatchRunnable action 2).
     */
    public static void a(CardEntryActivityResult result, ResultHandler handler) {
        if (result instanceof CardEntryActivityResult.Success) {
            CardEntryActivityResult.Success success = (CardEntryActivityResult.Success) result;
            Map<String, Object> card = new HashMap<>();
            card.put("brand", success.getBrand());
            card.put("lastFourDigits", success.getLastFour());
            card.put("expirationMonth", success.getExpirationMonth());
            card.put("expirationYear", success.getExpirationYear());
            Map<String, Object> answer = new HashMap<>();
            answer.put("nonce", success.getNonce());
            answer.put("card", card);
            handler.success(answer);
        } else if (result instanceof CardEntryActivityResult.Error) {
            CardEntryActivityResult.Error error = (CardEntryActivityResult.Error) result;
            handler.error(error.getCode(), error.getMessage(), null);
        } else {
            handler.success(null);
        }
    }
}
