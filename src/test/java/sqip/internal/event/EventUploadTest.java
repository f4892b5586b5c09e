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
import sqip.internal.AndroidProviders;
import sqip.internal.ContextCaptureContentProvider;
import sqip.internal.ApkInfo;
import sqip.internal.GzipRequestInterceptor;
import sqip.internal.HttpProviders;
import sqip.internal.SquareHeadersInterceptor;
import sqip.internal.UrlProviders;
import unnamed.a51;
import unnamed.tj0;

@RunWith(RobolectricTestRunner.class)
public class EventUploadTest {
    private PaymentServer server;

    @Before
    public void startServer() {
        // RobolectricTestRunner does not create the manifest's providers at app start.
        Robolectric.setupContentProvider(ContextCaptureContentProvider.class);
        server = PaymentServer.start();
        System.setProperty("sqip.events_url", server.getUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The event logger, from the providers wired as BuyerVerificationActivityGraph wires them. */
    public static EventLogger graphEventLogger() {
        tj0 app = AndroidProviders.ApplicationMetroFactory.create();
        tj0 deviceId = a51.D(HttpProviders.SquareDeviceIdMetroFactory.Companion.create(
                a51.D(HttpProviders.SharedPreferencesMetroFactory.Companion.create(app))));
        tj0 locale = HttpProviders.ProvideLocaleMetroFactory.Companion.create(app);
        tj0 json = a51.D(HttpProviders.JsonMetroFactory.create());
        tj0 client = a51.D(HttpProviders.OkHttpClientMetroFactory.Companion.create(
                a51.D(HttpProviders.SquareTruststoreMetroFactory.Companion.create(app)),
                SquareHeadersInterceptor.MetroFactory.Companion.create(deviceId, locale),
                GzipRequestInterceptor.MetroFactory.create()));
        tj0 retrofit = a51.D(EventProviders.Companion.RetrofitMetroFactory.Companion.create(
                client, json, a51.D(UrlProviders.EventsUrlMetroFactory.create())));
        return (EventLogger) a51.D(EventLogger.Real.MetroFactory.Companion.create(
                a51.D(EventProviders.Companion.EventStreamServiceMetroFactory.Companion.create(retrofit)),
                a51.D(EventProviders.Companion.EventsUploadExecutorMetroFactory.create()), json,
                AndroidProviders.ResourcesMetroFactory.Companion.create(app),
                ApkInfo.MetroFactory.Companion.create(app), locale, deviceId)).invoke();
    }

    public static List<PaymentServer.EventUpload> awaitUploads(PaymentServer server, int count) throws InterruptedException {
        for (int i = 0; i < 100 && server.getEventUploads().size() < count; i++) Thread.sleep(50);
        return server.getEventUploads();
    }

    @Test
    public void eventsReachTheServerInBatchesWithDeviceAndLocaleHeaders() throws Exception {
        EventLogger logger = graphEventLogger();
        logger.log(new IapEvent.BuyerVerification.ThreeDSSecurityWarning("SW01", "Rooted", "HIGH"));
        logger.log(new IapEvent.BuyerVerification.ThreeDSError("Timed out", "Too slow", 42L, "vtok:1"));
        logger.log(new IapEvent.BuyerVerification.ThreeDSAuthenticationRequestCompleted("Y", "SQUARE_THREEDS", "vtok:1", "srv"));
        awaitUploads(server, 1);
        logger.log(new IapEvent.BuyerVerification.ThreeDSChallengeCompleted("Y", "SQUARE_THREEDS", "vtok:2", "srv"));
        List<PaymentServer.EventUpload> uploads = awaitUploads(server, 2);

        assertEquals(2, uploads.size());
        PaymentServer.EventUpload first = uploads.get(0);
        String deviceId = RuntimeEnvironment.getApplication().getSharedPreferences("sqip_http", 0).getString("device_id", null);
        assertEquals(deviceId, first.getHeaders().get("x-device-id"));
        assertEquals("en-US", first.getHeaders().get("accept-language"));
        assertEquals("gzip", first.getHeaders().get("content-encoding"));
        JsonArray events = (JsonArray) first.getBody().get("events");
        assertEquals(3, events.size());
        assertEquals("\"buyer_verification_3ds_error\"", ((JsonObject) events.get(1)).get("name").toString());
        assertEquals("{\"error_code\":\"Timed out\",\"error_message\":\"Too slow\",\"duration_ms\":\"42\",\"verification_token\":\"vtok:1\"}",
                ((JsonObject) events.get(1)).get("fields").toString());
        assertEquals(1, ((JsonArray) uploads.get(1).getBody().get("events")).size());
    }
}
