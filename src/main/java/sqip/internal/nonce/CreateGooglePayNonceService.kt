/*
 * Retrofit declaration of the Google Pay token exchange, answered with the same nonce response as
 * cards.
 */
package sqip.internal.nonce

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The payment server's endpoint that turns a Google Pay token into a card nonce. */
interface CreateGooglePayNonceService {
  @POST("/v2/google-pay-nonce")
  fun createNonce(@Body body: CreateGooglePayNonceRequest): Call<CreateNonceResponse>
}
