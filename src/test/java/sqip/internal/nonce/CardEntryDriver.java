/*
 * Stands in for the caller of CardEntryModule in tests. The constructor starts the flow with
 * itself as ResultHandler. It then builds CardEntryActivity from the intent the module asked the
 * host to start, because Robolectric does not launch it. Tests type into the fields, then call
 * submit or finish, which waits for the screen to close and passes its result back to the module
 * by hand. answers collects every reply.
 */
package sqip.internal.nonce;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

import sqip.flutter.internal.CardEntryModule;
import sqip.internal.CardEntryActivity;
import sqip.internal.R;

import unnamed.ResultHandler;

/** Plays the host framework's caller: starts card entry through the module, types a card, submits. */
final class CardEntryDriver implements ResultHandler {
    final List<Object> answers = new ArrayList<>();
    final CardEntryActivity screen;
    /**
     * host and module are initialised in this order before the constructor body runs, so the
     * module gets an activity that is already set up.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private final CardEntryModule module = new CardEntryModule(host);

    CardEntryDriver() {
        module.startCardEntryFlow(this);
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        screen = Robolectric.buildActivity(CardEntryActivity.class, started).setup().get();
    }

    /** Types each string one character at a time, as a buyer would. */
    String type(int field, String text) {
        EditText view = screen.findViewById(field);
        for (char c : text.toCharArray()) {
            // Appending one character per call gives any text watcher on the field one change per
            // keystroke, as real typing would.
            view.append(String.valueOf(c));
        }
        return view.getText().toString();
    }

    /** Submits the typed card; returns what the caller was answered. */
    Object submit() throws InterruptedException {
        screen.findViewById(R.id.sqip_submit).performClick();
        return finish();
    }

    /** Waits for the screen to close, hands its result to the module and returns the answer. */
    Object finish() throws InterruptedException {
        // Waits at most 500 rounds of 10 ms, idling the main looper each time so the screen's
        // posted work can close it.
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Robolectric does not route the screen's result to the host, so it is passed to
        // onActivityResult here under the module's request code. The idle that follows lets the
        // module's reply reach answers.
        module.onActivityResult(CardEntryModule.REQUEST_CODE, shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first answer is returned; if none arrived, get(0) throws.
        return answers.get(0);
    }

    @Override
    public void success(Object result) {
        answers.add(result);
    }

    @Override
    public void error(String code, String message, Object details) {
        // An error becomes text made of the word error, the code, a colon and the message, which
        // the tests match by prefix.
        answers.add("error " + code + ": " + message);
    }
}
