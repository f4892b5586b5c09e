/*
 * Exchanges Google Pay tokens for nonces through GooglePayGraph's call factory, against one
 * PaymentServer for the whole class. Each test captures the Application and sets an application
 * id. exchange runs the call synchronously and returns its CardEntryResult, which the tests cast
 * to Success or Error.
 */
package sqip.internal.nonce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import paymentserver.PaymentServer;
import sqip.InAppPaymentsSdk;
import sqip.internal.CardEntryResult;
import sqip.internal.ContextCaptureContentProvider;
import sqip.internal.GooglePayGraph;

@RunWith(RobolectricTestRunner.class)
public class GooglePayNonceTest {
    /**
     * The escaped quotes make signedMessage a string value that itself holds JSON. This ECv2 token
     * is the one the server accepts.
     */
    static final String TOKEN = "{\"protocolVersion\":\"ECv2\",\"signature\":\"MEUC\",\"signedMessage\":\"{\\\"encryptedMessage\\\":\\\"abc\\\"}\"}";
    // getInstance() keeps one graph, with its server URL, for the whole run: one server serves it.
    private static PaymentServer server;

    @BeforeClass
    public static void startServer() {
        server = PaymentServer.start();
        // The property is set once before any graph exists, so the graph that getInstance keeps is
        // built with this URL.
        System.setProperty("sqip.payment_url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ContextCaptureContentProvider.class);
        InAppPaymentsSdk.setSquareApplicationId("sq0idp-google-pay-test");
    }

    private static CardEntryResult exchange(String token) {
        // create builds a call for one token, and execute runs it on the calling thread and
        // returns the result directly.
        return GooglePayGraph.Companion.getInstance().createNonceCallFactory().create(token).execute();
    }

    @Test
    public void tokenGivesTheServersNonce() {
        CardEntryResult.Success success = (CardEntryResult.Success) exchange(TOKEN);
        assertTrue(success.getNonce().startsWith("cnon:"));
        assertEquals("VISA", success.getCard().getBrand());
    }

    @Test
    public void rejectedTokenGivesTheServersError() {
        // A token holding only protocolVersion ECv1 comes back with the error code
        // INVALID_GOOGLE_PAY_TOKEN.
        CardEntryResult.Error error = (CardEntryResult.Error) exchange("{\"protocolVersion\":\"ECv1\"}");
        assertEquals("INVALID_GOOGLE_PAY_TOKEN", error.getCode());
    }

    @Test
    public void offlineGivesNoNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // A new graph, so it reads this test's (offline) connectivity.
        CardEntryResult result = GooglePayGraph.Companion.obtainInstance().createNonceCallFactory().create(TOKEN).execute();
        assertEquals(CardEntryResult.NO_NETWORK, ((CardEntryResult.Error) result).getCode());
    }
}
