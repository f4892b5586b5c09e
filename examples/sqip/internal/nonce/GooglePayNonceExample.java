/*
 * Exchanges a Google Pay token for a card nonce through the call factory of GooglePayGraph's
 * shared instance. The request goes to a local PaymentServer, and the example prints the token and
 * the call's result.
 */
package sqip.internal.nonce;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import paymentserver.PaymentServer;
import sqip.InAppPaymentsSdk;
import sqip.internal.ContextCaptureContentProvider;
import sqip.internal.GooglePayGraph;

/** Exchanges a Google Pay token (-Dtoken, else a well-formed one) for a card nonce. */
@RunWith(RobolectricTestRunner.class)
public class GooglePayNonceExample {
    @Test
    public void run() {
        Robolectric.setupContentProvider(ContextCaptureContentProvider.class);
        PaymentServer server = PaymentServer.start();
        System.setProperty("sqip.payment_url", server.getUrl());
        // Set before the call is built, because the squareApplicationId getter throws while it is
        // unset.
        InAppPaymentsSdk.setSquareApplicationId("sq0idp-example");
        String token = System.getProperty("token", GooglePayNonceTest.TOKEN);
        System.out.println("token:  " + token);
        System.out.println("result: " + GooglePayGraph.Companion.getInstance().createNonceCallFactory().create(token).execute());
        server.stop();
    }
}
