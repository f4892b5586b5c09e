/*
 * Drives RealSquareThreeDsClient over real HTTP against a PaymentServer started for each test, and
 * checks what its callbacks deliver for good answers and for failures. setUp points the
 * sqip.payment_url property at that server, builds Retrofit from the wiring's okHttp and json
 * providers, and gives the client a NetworkMonitor over the Robolectric ConnectivityManager. Every
 * client call reports to collect, which queues the NetworkResponse. next then idles the main
 * looper until a response appears, unwrapping Success to its response and Failure to its error.
 * create and authenticate chain these calls so that one call's result feeds the next.
 */
package sqip.internal.verification.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static sqip.BuyerVerificationResult.Error.Code.*;

import android.app.Application;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlinx.serialization.json.Json;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import retrofit2.Response;
import retrofit2.Retrofit;

import paymentserver.PaymentServer;
import sqip.*;
import sqip.BuyerVerificationResult.Error;
import sqip.internal.*;
import sqip.internal.verification.models.*;
import unnamed.DoubleCheck;

@RunWith(RobolectricTestRunner.class)
public class VerificationClientTest {
    /**
     * Written by collect and drained by next; the blocking poll with a timeout lets next wait for
     * an answer without spinning.
     */
    private final LinkedBlockingQueue<SquareThreeDsClient.NetworkResponse<?>> responses = new LinkedBlockingQueue<>();
    private PaymentServer server;
    private Wiring wiring;
    private ConnectivityManager cm;
    private RealSquareThreeDsClient client;

    @Before
    public void setUp() {
        server = PaymentServer.start();
        // Each test starts its own server on its own URL, so the property is set again in every
        // setUp.
        System.setProperty("sqip.payment_url", server.getUrl());
        // failuresMapToErrorCodes swaps this id to get a different server answer and sets it back
        // to app-1 afterwards.
        InAppPaymentsSdk.setSquareApplicationId("app-1");
        wiring = new Wiring();
        Retrofit retrofit = (Retrofit) DoubleCheck.provider(HttpProviders.RetrofitMetroFactory.Companion.create(
                wiring.okHttp, wiring.json, DoubleCheck.provider(UrlProviders.PaymentUrlMetroFactory.create()))).invoke();
        Application app = (Application) wiring.app.invoke();
        // Kept as a field so failuresMapToErrorCodes can remove the active network through its
        // shadow.
        cm = app.getSystemService(ConnectivityManager.class);
        client = new RealSquareThreeDsClient((Json) wiring.json.invoke(), retrofit.create(SquareThreeDsService.class),
                new NetworkMonitor(cm), (Resources) wiring.resources.invoke(),
                new DeviceInfo("", wiring.locale, app, (String) wiring.deviceId.invoke()), "trace-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Used as a method reference wherever a UnaryFunction callback is expected. It returns
     * Unit.INSTANCE because the Kotlin function type needs a Unit result.
     */
    private Unit collect(Object response) {
        responses.add((SquareThreeDsClient.NetworkResponse<?>) response);
        return Unit.INSTANCE;
    }

    /**
     * Each of up to 100 rounds first idles the main looper, so callbacks posted there can reach
     * collect, and then waits 50 ms: roughly 5 s in all before "no response". Any response that is
     * not a Success is cast to Failure, so callers cast the returned value to the type they
     * expect.
     */
    private Object next() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            SquareThreeDsClient.NetworkResponse<?> response = responses.poll(50, TimeUnit.MILLISECONDS);
            if (response instanceof SquareThreeDsClient.NetworkResponse.Success) return ((SquareThreeDsClient.NetworkResponse.Success<?>) response).getResponse();
            if (response != null) return ((SquareThreeDsClient.NetworkResponse.Failure<?>) response).getError();
        }
        throw new AssertionError("no response");
    }

    /**
     * The amount goes straight into a USD Money. The first test relies on 25000 to get an
     * authentication answer of CHALLENGE_REQUIRED.
     */
    private Object create(int amount) throws InterruptedException {
        client.createVerification(new VerificationParameters("cnon:card", new BuyerAction.Charge(new Money(amount, Currency.USD)),
                new SquareIdentifier.LocationToken("LOC1"), new Contact.Builder().build("Ann")), this::collect);
        return next();
    }

    /**
     * created must be the VerificationResponse returned by create. If create produced an Error,
     * the cast fails here with a ClassCastException.
     */
    private ThreeDsAuthenticateResponse authenticate(Object created) throws InterruptedException {
        client.authenticate(((VerificationResponse) created).getToken(), new SdkInfo("data", "sdk-tx", "app", "ref", "key", 5), "2.2.0", this::collect);
        return (ThreeDsAuthenticateResponse) next();
    }

    @Test
    public void theServersLetterCodeDecodesToItsStatus() throws Exception {
        assertEquals(ThreeDsTransactionStatus.CHALLENGE_REQUIRED, authenticate(create(25000)).getThree_ds_trans_status());
        // The same enum written back out becomes the single-letter JSON string C, so the letter
        // code works in both directions.
        assertEquals("\"C\"", ((Json) wiring.json.invoke()).encodeToString(
                ThreeDsTransactionStatus.Companion.serializer(), ThreeDsTransactionStatus.CHALLENGE_REQUIRED));
    }

    @Test
    public void failuresMapToErrorCodes() throws Exception {
        // With this application id the server answers with the unsupported-client-version error.
        InAppPaymentsSdk.setSquareApplicationId("unsupported");
        Error unsupported = (Error) create(500);
        assertEquals(UNSUPPORTED_SDK_VERSION, unsupported.getCode());
        assertEquals("buyer_verification_unsupported_client_version", unsupported.getDebugCode());

        InAppPaymentsSdk.setSquareApplicationId("app-1");
        // An unknown verification token comes back as a usage error, not as a network failure.
        client.updateVerification("vtok:unknown", Collections.emptyList(), this::collect);
        Error notFound = (Error) next();
        assertEquals(USAGE_ERROR, notFound.getCode());
        assertEquals("buyer_verification_not_found", notFound.getDebugCode());

        // Calls the callback directly with a 400 response whose errors array is empty, with no
        // request made, to reach the empty-error-list case.
        new NetworkVerificationCallback<VerificationResponse>(this::collect, (Resources) wiring.resources.invoke(), (Json) wiring.json.invoke())
                .onResponse(null, Response.error(400, ResponseBody.create("{\"errors\":[]}", MediaType.get("application/json"))));
        assertEquals("buyer_verification_unexpected_empty_response_error_list", ((Error) next()).getDebugCode());

        // With the server stopped the request cannot connect, and this is reported as NO_NETWORK.
        server.stop();
        assertEquals(NO_NETWORK, ((Error) create(500)).getCode());

        // With no active network at all, the error carries this user-facing message.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("No network connection. Check your connection and try again.", ((Error) create(500)).getMessage());
    }
}
