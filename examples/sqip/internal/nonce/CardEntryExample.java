/*
 * Runs card entry the way the host framework's module does. CardEntryDriver types each -D value
 * into its field and the example prints what the scrubbed field shows, then submits and prints the
 * result the caller received. The payment URL points at a local PaymentServer.
 */
package sqip.internal.nonce;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import paymentserver.PaymentServer;
import sqip.InAppPaymentsSdk;
import sqip.internal.ContextCaptureContentProvider;
import sqip.internal.R;

/** Starts card entry as the host framework's caller, types -Dcard.number/expiry/cvv and submits. */
@RunWith(RobolectricTestRunner.class)
public class CardEntryExample {
    @Test
    public void run() throws Exception {
        Robolectric.setupContentProvider(ContextCaptureContentProvider.class);
        PaymentServer server = PaymentServer.start();
        System.setProperty("sqip.payment_url", server.getUrl());
        // Needed before submit, because the squareApplicationId getter throws while it is unset.
        InAppPaymentsSdk.setSquareApplicationId("sq0idp-example");
        CardEntryDriver driver = new CardEntryDriver();
        // Defaults are a 16-digit test number, expiry 1230 and CVV 123.
        System.out.println("number shows: " + driver.type(R.id.sqip_card_number, System.getProperty("card.number", "4111111111111111")));
        System.out.println("expiry shows: " + driver.type(R.id.sqip_expiration_date, System.getProperty("card.expiry", "1230")));
        System.out.println("cvv shows:    " + driver.type(R.id.sqip_cvv, System.getProperty("card.cvv", "123")));
        System.out.println("caller got:   " + driver.submit());
        server.stop();
    }
}
