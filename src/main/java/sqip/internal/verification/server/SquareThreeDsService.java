/*
 * Retrofit declaration of the three verification endpoints; each returns an unexecuted Call and
 * sends the trace id as the X-Speleo-Trace-Id header.
 */
package sqip.internal.verification.server;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface SquareThreeDsService {

    @POST("/v2/analytics/verifications")
    Call<sqip.internal.verification.server.VerificationResponse> createVerifyBuyerToken(
            @Body CreateVerificationRequest body,
            @Header("X-Speleo-Trace-Id") String speleoTraceId);

    /**
     * The token argument fills the {token} path segment, and PUT replaces the state of that
     * verification with the challenge updates in the body.
     */
    @PUT("/v2/analytics/verifications/{token}")
    Call<sqip.internal.verification.server.VerificationResponse> updateVerifyBuyerToken(
            @Path("token") String token,
            @Body UpdateVerificationRequest body,
            @Header("X-Speleo-Trace-Id") String speleoTraceId);

    /**
     * This uses the same {token} path as an update, with a three-ds-authentication sub-resource.
     */
    @PUT("/v2/analytics/verifications/{token}/three-ds-authentication")
    Call<sqip.internal.verification.server.ThreeDsAuthenticateResponse> authenticate(
            @Path("token") String token,
            @Body ThreeDsAuthenticateRequest body,
            @Header("X-Speleo-Trace-Id") String trackingId);
}
