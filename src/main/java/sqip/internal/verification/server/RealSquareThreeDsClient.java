/*
 * Sends buyer-verification requests (create, update with challenge answers, 3-D Secure
 * authenticate) through the Retrofit service and reports each result as a NetworkResponse through
 * a callback supplied by the caller. Each public request method hands enqueueCall a lambda that
 * builds its Call. enqueueCall first checks connectivity, then cancels the call held in
 * activeNetworkCall, stores the new call and enqueues it with a NetworkVerificationCallback.
 * Because of this, at most one call is tracked: starting a request abandons the previous one, and
 * cancel() stops the current one. The nested MetroFactory holds one InstanceProvider per
 * constructor argument and builds a fresh client each time it is invoked.
 */
package sqip.internal.verification.server;

import android.content.res.Resources;

import java.util.List;
import java.util.Locale;

import sqip.BuyerVerificationResult;
import sqip.InAppPaymentsSdk;
import sqip.VerificationParameters;
import sqip.internal.DeviceInfo;
import sqip.internal.NetworkMonitor;
import sqip.internal.R;
import sqip.internal.verification.UtilsKt;
import sqip.internal.verification.models.ChallengeUpdate;
import sqip.internal.verification.models.SdkInfo;

import kotlinx.serialization.json.Json;
import retrofit2.Call;
import unnamed.InstanceProvider;
import unnamed.NoArgFunction;
import unnamed.ProviderFactory;
import unnamed.UnaryFunction;

public final class RealSquareThreeDsClient implements SquareThreeDsClient {

    private final Json json;
    private final SquareThreeDsService squareThreeDsService;
    private final NetworkMonitor networkMonitor;
    private final Resources resources;
    private final DeviceInfo deviceInfo;
    /**
     * Sent as the X-Speleo-Trace-Id header on every request this client makes.
     */
    private final String speleoId;

    /**
     * Holds the most recently enqueued call. It is replaced only once the connectivity check
     * passes and is cleared only by cancel(), so it can still point at a call that has already
     * completed.
     */
    private Call<?> activeNetworkCall;

    public RealSquareThreeDsClient(Json json,
            SquareThreeDsService squareThreeDsService, NetworkMonitor networkMonitor,
            Resources resources, DeviceInfo deviceInfo,
            String speleoId) {
        this.json = json;
        this.squareThreeDsService = squareThreeDsService;
        this.networkMonitor = networkMonitor;
        this.resources = resources;
        this.deviceInfo = deviceInfo;
        this.speleoId = speleoId;
    }

    /**
     * The Call is built inside the lambda, so the request object and the device-info capture are
     * produced only after the connectivity check passes.
     */
    @Override public void createVerification(
            VerificationParameters parameters,
            UnaryFunction callback) {
        enqueueCall(callback,
                () -> createVerificationCall(this, parameters));
    }

    /**
     * The verification token goes both into the URL path and into the request body.
     */
    @Override public void updateVerification(
            String verificationToken,
            List<ChallengeUpdate> challengeUpdates,
            UnaryFunction<NetworkResponse<VerificationResponse>, kotlin.Unit> callback) {
        enqueueCall(callback,
                () -> updateVerificationCall(this, verificationToken, challengeUpdates));
    }

    /**
     * Only the token and sdkInfo go into the request; messageVersion is not sent.
     */
    @Override public void authenticate(String verificationToken, SdkInfo sdkInfo,
            String messageVersion,
            UnaryFunction callback) {
        enqueueCall(callback,
                () -> authenticateCall(this, verificationToken, sdkInfo));
    }

    /**
     * Clearing the field after cancelling means a later cancel() does nothing until another
     * request is enqueued.
     */
    @Override public void cancel() {
        if (activeNetworkCall != null) {
            activeNetworkCall.cancel();
        }
        activeNetworkCall = null;
    }

    /**
     * The method is static and takes the client explicitly. It sends the application id from
     * InAppPaymentsSdk, the Square identifier converted to a universal token, the payment source
     * id, the details derived from the parameters, and freshly captured device info.
     */
    private static Call<VerificationResponse> createVerificationCall(
            RealSquareThreeDsClient client, VerificationParameters parameters) {
        return client.squareThreeDsService.createVerifyBuyerToken(
                new CreateVerificationRequest(InAppPaymentsSdk.getSquareApplicationId(),
                        UtilsKt.convertToUniversalToken(parameters.getSquareIdentifier()),
                        parameters.getPaymentSourceId(),
                        UtilsKt.convertToDetails(parameters),
                        client.deviceInfo.captureDeviceInfo()),
                client.speleoId);
    }

    private static Call<VerificationResponse> updateVerificationCall(
            RealSquareThreeDsClient client, String verificationToken,
            List<ChallengeUpdate> challengeUpdates) {
        return client.squareThreeDsService.updateVerifyBuyerToken(verificationToken,
                new UpdateVerificationRequest(InAppPaymentsSdk.getSquareApplicationId(),
                        verificationToken, challengeUpdates),
                client.speleoId);
    }

    private static Call<ThreeDsAuthenticateResponse> authenticateCall(
            RealSquareThreeDsClient client, String verificationToken, SdkInfo sdkInfo) {
        return client.squareThreeDsService.authenticate(verificationToken,
                new ThreeDsAuthenticateRequest(InAppPaymentsSdk.getSquareApplicationId(),
                        verificationToken, sdkInfo),
                client.speleoId);
    }

    private <T extends ResponseWithErrors> void enqueueCall(UnaryFunction callback,
            NoArgFunction networkCall) {
        // When offline, the callback is invoked synchronously on the caller's thread and no call
        // is built. activeNetworkCall is left untouched, so an earlier call keeps running.
        if (!networkMonitor.isConnected()) {
            final String message = resources.getString(R.string.sqip_error_message_no_network);
            // For example, "NO_NETWORK" lowercased gives the tag "buyer_verification_no_network";
            // the same resource text serves as both the user message and the debug message.
            final String tag = "buyer_verification_" + "NO_NETWORK".toLowerCase(Locale.US);
            final BuyerVerificationResult.Error error = new BuyerVerificationResult.Error(
                    BuyerVerificationResult.Error.Code.NO_NETWORK, message, tag, message);
            callback.invoke(ResponsesKt.asNetworkResponse(error));
            return;
        }

        // Cancelling first means a newer request supersedes any call still in flight on this
        // client.
        if (activeNetworkCall != null) {
            activeNetworkCall.cancel();
        }

        // The lambda returns an untyped value, so it is cast back to a Call before being stored
        // and enqueued.
        Call<T> call = (Call<T>) networkCall.invoke();
        activeNetworkCall = call;

        // enqueue runs the request asynchronously, and the outcome reaches the caller only through
        // the wrapping NetworkVerificationCallback.
        call.enqueue(new NetworkVerificationCallback<>(callback, resources, json));
    }

    /**
     * Stores one provider per constructor dependency; providers are resolved only when a client is
     * requested, not when the factory is created.
     */
    public static final class MetroFactory implements ProviderFactory {
        public static final Companion Companion = new Companion();

        private final InstanceProvider json;

        private final InstanceProvider squareThreeDsService;

        private final InstanceProvider networkMonitor;

        private final InstanceProvider resources;

        private final InstanceProvider deviceInfo;

        private final InstanceProvider speleoId;

        private MetroFactory(InstanceProvider json,
                InstanceProvider squareThreeDsService,
                InstanceProvider networkMonitor, InstanceProvider resources,
                InstanceProvider deviceInfo,
                InstanceProvider speleoId) {
            this.json = json;
            this.squareThreeDsService = squareThreeDsService;
            this.networkMonitor = networkMonitor;
            this.resources = resources;
            this.deviceInfo = deviceInfo;
            this.speleoId = speleoId;
        }

        /**
         * Each provider is invoked and cast to the parameter type it feeds, so a provider that
         * yields the wrong type fails with ClassCastException here.
         */
        @Override
        public RealSquareThreeDsClient invoke() {
            return newInstance(
                    (Json) json.invoke(),
                    (SquareThreeDsService) squareThreeDsService.invoke(),
                    (NetworkMonitor) networkMonitor.invoke(),
                    (Resources) resources.invoke(),
                    (DeviceInfo) deviceInfo.invoke(),
                    (String) speleoId.invoke());
        }

        /**
         * Static entry points forward to the Companion singleton, which does the actual
         * construction.
         */
        public static ProviderFactory create(
                InstanceProvider json,
                InstanceProvider squareThreeDsService,
                InstanceProvider networkMonitor, InstanceProvider resources,
                InstanceProvider deviceInfo, InstanceProvider speleoId) {
            return Companion.create(json, squareThreeDsService, networkMonitor, resources,
                    deviceInfo, speleoId);
        }

        public static RealSquareThreeDsClient newInstance(Json json,
                SquareThreeDsService squareThreeDsService, NetworkMonitor networkMonitor,
                Resources resources, DeviceInfo deviceInfo, String speleoId) {
            return Companion.newInstance(json, squareThreeDsService, networkMonitor,
                    resources, deviceInfo, speleoId);
        }

        /**
         * This method always throws IllegalStateException and never builds a client.
         */
        public RealSquareThreeDsClient mirrorFunction(Json json,
                SquareThreeDsService squareThreeDsService, NetworkMonitor networkMonitor,
                Resources resources, DeviceInfo deviceInfo, String speleoId) {
            throw new IllegalStateException("Never called");
        }

        public static final class Companion {
            private Companion() {
            }

            public ProviderFactory create(
                    InstanceProvider json,
                    InstanceProvider squareThreeDsService,
                    InstanceProvider networkMonitor, InstanceProvider resources,
                    InstanceProvider deviceInfo, InstanceProvider speleoId) {
                return new MetroFactory(json, squareThreeDsService, networkMonitor, resources,
                        deviceInfo, speleoId);
            }

            public RealSquareThreeDsClient newInstance(Json json,
                    SquareThreeDsService squareThreeDsService, NetworkMonitor networkMonitor,
                    Resources resources, DeviceInfo deviceInfo, String speleoId) {
                return new RealSquareThreeDsClient(json, squareThreeDsService, networkMonitor,
                        resources, deviceInfo, speleoId);
            }
        }
    }
}
