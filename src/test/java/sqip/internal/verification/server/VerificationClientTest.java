package sqip.internal.verification.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import sqip.BuyerAction;
import sqip.BuyerVerificationResult;
import sqip.Contact;
import sqip.Currency;
import sqip.InAppPaymentsSdk;
import sqip.Money;
import sqip.SquareIdentifier;
import sqip.VerificationParameters;
import sqip.internal.DeviceInfo;
import sqip.internal.HttpProviders;
import sqip.internal.NetworkMonitor;
import sqip.internal.UrlProviders;
import sqip.internal.Wiring;
import sqip.internal.verification.models.ChallengeUpdate;
import sqip.internal.verification.models.SdkInfo;
import sqip.internal.verification.models.ThreeDsTransactionStatus;
import sqip.internal.verification.models.ThreeDsVerification;
import sqip.internal.verification.models.ThreeDsVerificationStatus;
import sqip.internal.verification.models.VerificationChallenge;
import sqip.internal.verification.models.VerificationStatus;
import unnamed.a51;

@RunWith(RobolectricTestRunner.class)
public class VerificationClientTest {
    private final LinkedBlockingQueue<SquareThreeDsClient.NetworkResponse<?>> responses = new LinkedBlockingQueue<>();
    private PaymentServer server;
    private Wiring w;
    private RealSquareThreeDsClient client;

    @Before
    public void setUp() {
        server = PaymentServer.start();
        System.setProperty("sqip.payment_url", server.getUrl());
        InAppPaymentsSdk.setSquareApplicationId("app-1");
        w = new Wiring();
        Retrofit retrofit = (Retrofit) a51.D(HttpProviders.RetrofitMetroFactory.Companion.create(
                w.okHttp, w.json, a51.D(UrlProviders.PaymentUrlMetroFactory.create()))).invoke();
        Application app = (Application) w.app.invoke();
        client = new RealSquareThreeDsClient((Json) w.json.invoke(), retrofit.create(SquareThreeDsService.class),
                new NetworkMonitor((ConnectivityManager) app.getSystemService(ConnectivityManager.class)),
                (Resources) w.resources.invoke(),
                new DeviceInfo("", w.locale, app, (String) w.deviceId.invoke()), "trace-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Unit collect(Object response) {
        responses.add((SquareThreeDsClient.NetworkResponse<?>) response);
        return Unit.INSTANCE;
    }

    private Object next() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            SquareThreeDsClient.NetworkResponse<?> r = responses.poll(50, TimeUnit.MILLISECONDS);
            if (r instanceof SquareThreeDsClient.NetworkResponse.Success) return ((SquareThreeDsClient.NetworkResponse.Success<?>) r).getResponse();
            if (r != null) return ((SquareThreeDsClient.NetworkResponse.Failure<?>) r).getError();
        }
        throw new AssertionError("no response");
    }

    private static VerificationParameters charge(int amount) {
        return new VerificationParameters("cnon:card", new BuyerAction.Charge(new Money(amount, Currency.USD)),
                new SquareIdentifier.LocationToken("LOC1"), new Contact.Builder().build("Ann"));
    }

    private ThreeDsAuthenticateResponse authenticate(VerificationResponse created) throws InterruptedException {
        client.authenticate(created.getToken(), new SdkInfo("data", "sdk-tx", "app", "ref", "key", 5), "2.2.0", this::collect);
        return (ThreeDsAuthenticateResponse) next();
    }

    @Test
    public void verificationRunsAgainstTheServerAndTheAmountDecidesTheChallenge() throws Exception {
        client.createVerification(charge(500), this::collect);
        assertEquals(ThreeDsTransactionStatus.AUTHENTICATED, authenticate((VerificationResponse) next()).getThree_ds_trans_status());

        client.createVerification(charge(25000), this::collect);
        VerificationResponse created = (VerificationResponse) next();
        assertEquals(VerificationStatus.PENDING, created.getStatus());
        ThreeDsAuthenticateResponse challenge = authenticate(created);
        assertEquals(ThreeDsTransactionStatus.CHALLENGE_REQUIRED, challenge.getThree_ds_trans_status());
        assertEquals("\"C\"", ((Json) w.json.invoke()).encodeToString(
                ThreeDsTransactionStatus.Companion.serializer(), ThreeDsTransactionStatus.CHALLENGE_REQUIRED));

        ThreeDsVerification done = new ThreeDsVerification(ThreeDsVerificationStatus.AUTHENTICATED,
                challenge.getThree_ds_server_trans_id(), "A000000003", "2.2.0");
        client.updateVerification(created.getToken(), Collections.singletonList(
                new ChallengeUpdate(VerificationChallenge.ChallengeType.SQUARE_THREEDS, done)), this::collect);
        assertEquals(VerificationStatus.COMPLETED, ((VerificationResponse) next()).getStatus());
    }

    @Test
    public void failuresMapToErrorCodes() throws Exception {
        InAppPaymentsSdk.setSquareApplicationId("unsupported");
        client.createVerification(charge(500), this::collect);
        BuyerVerificationResult.Error unsupported = (BuyerVerificationResult.Error) next();
        assertEquals(BuyerVerificationResult.Error.Code.UNSUPPORTED_SDK_VERSION, unsupported.getCode());
        assertEquals("buyer_verification_unsupported_client_version", unsupported.getDebugCode());

        InAppPaymentsSdk.setSquareApplicationId("app-1");
        client.updateVerification("vtok:unknown", Collections.emptyList(), this::collect);
        BuyerVerificationResult.Error notFound = (BuyerVerificationResult.Error) next();
        assertEquals(BuyerVerificationResult.Error.Code.USAGE_ERROR, notFound.getCode());
        assertEquals("buyer_verification_not_found", notFound.getDebugCode());

        new NetworkVerificationCallback<VerificationResponse>(this::collect, (Resources) w.resources.invoke(), (Json) w.json.invoke())
                .onResponse(null, Response.error(400, ResponseBody.create("{\"errors\":[]}", MediaType.get("application/json"))));
        assertEquals("buyer_verification_unexpected_empty_response_error_list", ((BuyerVerificationResult.Error) next()).getDebugCode());

        server.stop();
        client.createVerification(charge(500), this::collect);
        assertEquals(BuyerVerificationResult.Error.Code.NO_NETWORK, ((BuyerVerificationResult.Error) next()).getCode());

        shadowOf((ConnectivityManager) ((Application) w.app.invoke()).getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        client.createVerification(charge(500), this::collect);
        BuyerVerificationResult.Error offline = (BuyerVerificationResult.Error) next();
        assertEquals("buyer_verification_no_network", offline.getDebugCode());
        assertEquals("No network connection. Check your connection and try again.", offline.getMessage());
    }
}
