/*
 * Drives BuyerVerificationActivity as the calling app would, against a local PaymentServer that
 * both the payment and events URLs point at. Each loop round looks for a showing dialog whose
 * content is a LinearLayout and treats it as the challenge screen. It types the code there and
 * taps submit, or cancel when the code is empty. The round then advances the main looper, and
 * rounds repeat until the activity finishes or 300 pass. Finally it prints the result read from
 * the activity's result Intent.
 */
package sqip;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import paymentserver.PaymentServer;
import sqip.internal.ContextCaptureContentProvider;
import sqip.internal.verification.BuyerVerificationActivity;

/**
 * The calling app's part of buyer verification: a charge of -Damount cents (from 10000 the server
 * asks for a challenge, answered with -Dcode; an empty code cancels it), result printed.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyerVerificationExample {
    @Test
    public void verifyBuyer() throws Exception {
        PaymentServer server = PaymentServer.start();
        Robolectric.setupContentProvider(ContextCaptureContentProvider.class);
        System.setProperty("sqip.payment_url", server.getUrl());
        System.setProperty("sqip.events_url", server.getUrl());
        // Must come before the activity starts, because the squareApplicationId getter throws
        // until it is set.
        InAppPaymentsSdk.setSquareApplicationId("sq0idp-example");
        String code = System.getProperty("code", "123456");
        // The default of 15000 cents ($150.00) is above 10000, so the challenge screen appears
        // unless -Damount is set lower.
        VerificationParameters parameters = new VerificationParameters("cnon:example",
                new BuyerAction.Charge(new Money(Integer.getInteger("amount", 15000), Currency.USD)),
                new SquareIdentifier.LocationToken("location-1"), new Contact.Builder().city("Oslo").build("Ann"));
        Activity activity = Robolectric.buildActivity(BuyerVerificationActivity.class,
                BuyerVerificationActivity.createIntent(RuntimeEnvironment.getApplication(), parameters)).create().get();
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            View screen = dialog == null || !dialog.isShowing() ? null
                    : ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            if (screen instanceof LinearLayout) {
                ViewGroup challenge = (ViewGroup) screen;
                System.out.println("Challenge screen shown; answering " + (code.isEmpty() ? "Cancel" : "code " + code));
                ((EditText) challenge.getChildAt(2)).setText(code);
                ((Button) challenge.getChildAt(code.isEmpty() ? 4 : 3)).performClick();
            }
            // Each round moves the main looper clock 100 ms, so 300 rounds cover about 30 seconds
            // of delayed work.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        System.out.println("Result: " + BuyerVerificationActivity.getResult(Shadows.shadowOf(activity).getResultIntent()));
        server.stop();
    }
}
