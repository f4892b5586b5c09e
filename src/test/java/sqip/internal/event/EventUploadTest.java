/*
 * Checks that events logged through the verification graph's EventLogger reach a per-test
 * PaymentServer in batches. Each test starts a server and publishes its URL in sqip.events_url.
 * graphEventLogger builds the logger that the graph would inject, and awaitUploads polls the
 * server's record of uploads.
 */
package sqip.internal.event;

import static org.junit.Assert.assertEquals;

import java.util.List;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import paymentserver.PaymentServer;
import sqip.internal.BuyerVerificationActivityGraph;
import sqip.internal.ContextCaptureContentProvider;
import sqip.internal.verification.BuyerVerificationActivity;

@RunWith(RobolectricTestRunner.class)
public class EventUploadTest {
    private PaymentServer server;

    @Before
    public void startServer() {
        server = PaymentServer.start();
        System.setProperty("sqip.events_url", server.getUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The event logger that BuyerVerificationActivityGraph injects into the verification screen. */
    public static EventLogger graphEventLogger() {
        // The graph is invoked right after this, and it needs the Application that this provider
        // captures.
        Robolectric.setupContentProvider(ContextCaptureContentProvider.class);
        // A bare activity is enough: it only serves as the target that inject fills, and it never
        // goes through a lifecycle.
        BuyerVerificationActivity activity = new BuyerVerificationActivity();
        BuyerVerificationActivityGraph.invoke().inject(activity);
        return activity.getEventLogger();
    }

    public static List<PaymentServer.EventUpload> awaitUploads(PaymentServer server, int count) throws InterruptedException {
        // Polls at most 100 times with 50 ms sleeps, about 5 s. It returns the list even if fewer
        // than count uploads came, so callers check the size.
        for (int i = 0; i < 100 && server.getEventUploads().size() < count; i++) Thread.sleep(50);
        return server.getEventUploads();
    }

    @Test
    public void eventsReachTheServerInBatchesWithDeviceAndLocaleHeaders() throws Exception {
        EventLogger logger = graphEventLogger();
        logger.log(new IapEvent.BuyerVerification.ThreeDSSecurityWarning("SW01", "Rooted", "HIGH"));
        logger.log(new IapEvent.BuyerVerification.ThreeDSError("Timed out", "Too slow", 42L, "vtok:1"));
        // Both events were logged before this wait, and the asserts below show they went out
        // together as a first upload of two events.
        awaitUploads(server, 1);
        // This event is logged after the first upload arrived, so it forms a second batch of one.
        logger.log(new IapEvent.BuyerVerification.ThreeDSChallengeCompleted("Y", "SQUARE_THREEDS", "vtok:2", "srv"));
        List<PaymentServer.EventUpload> uploads = awaitUploads(server, 2);

        assertEquals(2, uploads.size());
        PaymentServer.EventUpload first = uploads.get(0);
        // The device id header must match the value the app stored under device_id in the
        // sqip_http preferences.
        String deviceId = RuntimeEnvironment.getApplication().getSharedPreferences("sqip_http", 0).getString("device_id", null);
        assertEquals(deviceId, first.getHeaders().get("x-device-id"));
        // en-US is Robolectric's default locale.
        assertEquals("en-US", first.getHeaders().get("accept-language"));
        assertEquals("gzip", first.getHeaders().get("content-encoding"));
        JsonArray events = (JsonArray) first.getBody().get("events");
        assertEquals(2, events.size());
        // Event order is kept: the error logged second sits at index 1. Its 42L duration is sent
        // as a JSON string, not a number.
        assertEquals("\"buyer_verification_3ds_error\"", ((JsonObject) events.get(1)).get("name").toString());
        assertEquals("\"42\"", ((JsonObject) ((JsonObject) events.get(1)).get("fields")).get("duration_ms").toString());
        assertEquals(1, ((JsonArray) uploads.get(1).getBody().get("events")).size());
    }
}
