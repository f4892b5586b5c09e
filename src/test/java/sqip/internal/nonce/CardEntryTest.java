/*
 * Runs the whole card entry flow through CardEntryDriver against a local PaymentServer. Before
 * each test the Application is captured and the server is started. Its URL is set as
 * sqip.payment_url and an application id is set. The tests cover a valid card, an invalid number,
 * no network and backing out.
 */
package sqip.internal.nonce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import paymentserver.PaymentServer;
import sqip.InAppPaymentsSdk;
import sqip.internal.ContextCaptureContentProvider;
import sqip.internal.R;

@RunWith(RobolectricTestRunner.class)
public class CardEntryTest {
    private PaymentServer server;

    @Before
    public void startServer() {
        Robolectric.setupContentProvider(ContextCaptureContentProvider.class);
        server = PaymentServer.start();
        System.setProperty("sqip.payment_url", server.getUrl());
        InAppPaymentsSdk.setSquareApplicationId("sq0idp-card-test");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Fills all three fields in the order a buyer would, and leaves submitting to the caller.
     */
    static CardEntryDriver typeCard(String number, String expiry, String cvv) {
        CardEntryDriver driver = new CardEntryDriver();
        driver.type(R.id.sqip_card_number, number);
        driver.type(R.id.sqip_expiration_date, expiry);
        driver.type(R.id.sqip_cvv, cvv);
        return driver;
    }

    @Test
    public void typedCardGivesTheServersNonce() throws Exception {
        CardEntryDriver driver = new CardEntryDriver();
        // The fields reformat as they are typed. A 16-digit Visa number is shown in groups of
        // four, 1230 becomes 12/30, and the fourth CVV digit is dropped.
        assertEquals("4111 1111 1111 1111", driver.type(R.id.sqip_card_number, "4111111111111111"));
        assertEquals("12/30", driver.type(R.id.sqip_expiration_date, "1230"));
        assertEquals("123", driver.type(R.id.sqip_cvv, "1234"));
        Map<?, ?> answer = (Map<?, ?>) driver.submit();
        assertTrue(answer.get("nonce").toString().startsWith("cnon:"));
        Map<?, ?> card = (Map<?, ?>) answer.get("card");
        assertEquals("VISA", card.get("brand"));
        assertEquals("1111", card.get("lastFourDigits"));
        // The two-digit year 30 comes back as 2030, and the month comes back as the integer 12.
        assertEquals(12, card.get("expirationMonth"));
        assertEquals(2030, card.get("expirationYear"));
    }

    @Test
    public void invalidCardGivesTheServersError() throws Exception {
        // This number differs from the valid one only in its last digit, and the server refuses it
        // with INVALID_CARD_NUMBER.
        Object answer = typeCard("4111111111111112", "1230", "123").submit();
        assertTrue(answer.toString(), answer.toString().startsWith("error INVALID_CARD_NUMBER"));
    }

    @Test
    public void offlineGivesNoNetwork() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the flow answer NO_NETWORK, even though the card is
        // valid.
        shadowOf(cm).setActiveNetworkInfo(null);
        Object answer = typeCard("4111111111111111", "1230", "123").submit();
        assertTrue(answer.toString(), answer.toString().startsWith("error NO_NETWORK: No network"));
    }

    @Test
    public void backGivesCancelled() throws Exception {
        CardEntryDriver driver = new CardEntryDriver();
        // The brand comes from the typed number: an Amex number is grouped 4-6-5.
        assertEquals("3782 822463 10005", driver.type(R.id.sqip_card_number, "378282246310005"));
        // Backing out closes the screen without a card, and the caller is answered with null.
        driver.screen.onBackPressed();
        assertNull(driver.finish());
    }
}
