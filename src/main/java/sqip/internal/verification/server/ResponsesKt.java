/*
 * Wraps either a server response or an Error in the matching NetworkResponse subtype; Java picks
 * the overload from the static type of the argument.
 */
package sqip.internal.verification.server;

import sqip.BuyerVerificationResult;

public final class ResponsesKt {
    public static <T extends ResponseWithErrors> SquareThreeDsClient.NetworkResponse.Success<T> asNetworkResponse(
            T responseWithErrors) {
        return new SquareThreeDsClient.NetworkResponse.Success<T>(responseWithErrors);
    }

    /**
     * T cannot be inferred from the Error argument, so it comes from the call site's target type.
     */
    public static <T extends ResponseWithErrors> SquareThreeDsClient.NetworkResponse.Failure<T> asNetworkResponse(
            BuyerVerificationResult.Error error) {
        return new SquareThreeDsClient.NetworkResponse.Failure<T>(error);
    }
}
