package sqip.internal.verification.server;

import unnamed.BodyParam;
import unnamed.CreateEndpoint;
import unnamed.HeaderParam;
import unnamed.NetworkCall;
import unnamed.PathParam;
import unnamed.UpdateEndpoint;

/**
 * Every endpoint takes the trace id as a header. The update and authenticate endpoints put the
 * verification token in the path, and the client also sends it in the body.
 */
public interface SquareThreeDsService {

    @CreateEndpoint("/v2/analytics/verifications")
    NetworkCall<sqip.internal.verification.server.VerificationResponse> createVerifyBuyerToken(
            @BodyParam CreateVerificationRequest body,
            @HeaderParam("X-Speleo-Trace-Id") String speleoTraceId);

    @UpdateEndpoint("/v2/analytics/verifications/{token}")
    NetworkCall<sqip.internal.verification.server.VerificationResponse> updateVerifyBuyerToken(
            @PathParam("token") String token,
            @BodyParam UpdateVerificationRequest body,
            @HeaderParam("X-Speleo-Trace-Id") String speleoTraceId);

    /**
     * Uses the same update method as the plain update endpoint, under the three-ds-authentication
     * sub-path.
     */
    @UpdateEndpoint("/v2/analytics/verifications/{token}/three-ds-authentication")
    NetworkCall<sqip.internal.verification.server.ThreeDsAuthenticateResponse> authenticate(
            @PathParam("token") String token,
            @BodyParam ThreeDsAuthenticateRequest body,
            @HeaderParam("X-Speleo-Trace-Id") String trackingId);
}
