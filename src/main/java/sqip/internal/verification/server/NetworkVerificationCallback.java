/*
 * Turns the outcome of a Retrofit call to the verification server into one NetworkResponse and
 * passes it to the wrapped callback. A transport failure, a non-2xx reply (whose error body is
 * parsed as a ConnectErrorResponse) and a 2xx reply that still lists errors all become a Failure
 * holding a BuyerVerificationResult.Error. Only a 2xx body with a null or empty errors list
 * becomes a Success. User-facing and debug texts come from the supplied Resources.
 */
package sqip.internal.verification.server;

import android.content.res.Resources;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import sqip.BuyerVerificationResult;
import sqip.internal.R;
import sqip.internal.verification.UtilsKt;
import sqip.internal.verification.models.ConnectError;
import sqip.internal.verification.models.ConnectErrorResponse;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JvmStreamsKt;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.CollectionUtils;
import unnamed.UnaryFunction;

public final class NetworkVerificationCallback<T extends ResponseWithErrors> implements Callback<T> {

    private final Resources resources;
    private final Json json;
    private final UnaryFunction callback;

    public NetworkVerificationCallback(UnaryFunction callback, Resources resources,
            Json json) {
        this.callback = callback;
        this.resources = resources;
        this.json = json;
    }

    public UnaryFunction getCallback() {
        return callback;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Transport-level problems such as I/O errors are mapped to an Error by UtilsKt.toError
        // using the same Resources.
        callback.invoke(ResponsesKt.asNetworkResponse(UtilsKt.toError(t, resources)));
    }

    @Override public void onResponse(Call<T> call,
            Response<T> response) {
        // OkHttp counts only status codes 200 through 299 as successful; any other status goes to
        // the error-body branch.
        if (response.raw().isSuccessful()) {
            // A successful reply must carry a body; a null body throws NullPointerException here
            // instead of reaching the callback.
            final T result = Objects.requireNonNull(response.body());

            List<ConnectError> errors = result.getErrors();
            // A 2xx reply can still report errors in its payload, and those are reported as a
            // Failure, not a Success.
            if (errors != null && !errors.isEmpty()) {
                callback.invoke(ResponsesKt.asNetworkResponse(
                        firstError(Objects.requireNonNull(result.getErrors()))));
            } else {
                callback.invoke(ResponsesKt.asNetworkResponse(result));
            }
        } else {
            callback.invoke(ResponsesKt.asNetworkResponse(
                    toError(Objects.requireNonNull(response.errorBody()))));
        }
    }

    private BuyerVerificationResult.Error toError(ResponseBody errorBody) {
        try {
            // The error body is streamed straight into the kotlinx Json decoder; malformed JSON or
            // a read failure lands in the catch below.
            final ConnectErrorResponse errorResponse =
                    JvmStreamsKt.decodeFromStream(
                            json,
                            ConnectErrorResponse.Companion.serializer(),
                            errorBody.source().inputStream());

            List<ConnectError> errors = errorResponse.getErrors();
            // A parsed error response with no entries gives no code to report, so a fixed
            // USAGE_ERROR is returned.
            if (errors.isEmpty()) {
                return emptyResponseError();
            }

            return firstError(errors);
        } catch (Exception e) {
            return UtilsKt.toError(e, resources);
        }
    }

    private BuyerVerificationResult.Error emptyResponseError() {
        return new BuyerVerificationResult.Error(BuyerVerificationResult.Error.Code.USAGE_ERROR,
                Objects.requireNonNull(
                resources.getString(R.string.sqip_developer_error_message,
                        "unexpected_empty_response_error_list")),
                "buyer_verification_unexpected_empty_response_error_list",
                Objects.requireNonNull(
                resources.getString(R.string.sqip_debug_message_unexpected,
                        "unexpected_empty_response_error_list")));
    }

    private BuyerVerificationResult.Error firstError(List<ConnectError> errors) {
        // Only the first error is reported; any later entries in the list are dropped.
        ConnectError first = (ConnectError) CollectionUtils.first(errors);
        // Locale.US keeps lowercasing independent of the device language, so a code such as
        // "INVALID_X" always gives the tag "buyer_verification_invalid_x".
        final String codeString = first.getCode().toLowerCase(Locale.US);
        final String tag = "buyer_verification_" + codeString;
        ConnectError.Code errorCode = first.codeAsEnum();
        // Only an unsupported client version gets its own result code and texts; every other
        // server code becomes USAGE_ERROR, with the raw ConnectError text as the debug message.
        if (errorCode == ConnectError.Code.UNSUPPORTED_CLIENT_VERSION) {
            return new BuyerVerificationResult.Error(
                    BuyerVerificationResult.Error.Code.UNSUPPORTED_SDK_VERSION,
                    Objects.requireNonNull(
                    resources.getString(R.string.sqip_error_message_unsupported_client_version)),
                    tag, Objects.requireNonNull(resources.getString(
                R.string.sqip_debug_message_unsupported_client_version)));
        } else {
            return new BuyerVerificationResult.Error(BuyerVerificationResult.Error.Code.USAGE_ERROR,
                    Objects.requireNonNull(resources.getString(
                    R.string.sqip_developer_error_message, codeString)), tag, first.toString());
        }
    }
}
