/*
 * Declares the payment server's card nonce call and its JSON bodies, and turns its answers or
 * failures into a CardEntryResult. A 2xx reply with a body becomes Success, and an error body is
 * decoded for the server's first error. Anything that cannot be read, and any non-network
 * exception, becomes UNEXPECTED with a debug detail.
 */
package sqip.internal.nonce

import android.content.res.Resources
import java.io.IOException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import sqip.internal.CardEntryResult
import sqip.internal.R
import sqip.internal.verification.models.ConnectErrorResponse

/** The payment server's endpoint that turns a typed card into a card nonce. */
interface CardNonceService {
  /**
   * The leading slash makes Retrofit resolve this path against the host of the base URL, replacing
   * any path the URL has.
   */
  @POST("/v2/card-nonce")
  fun createCardNonce(@Body body: CreateCardNonceRequest): Call<CreateNonceResponse>
}

/** Property names double as JSON keys. */
@Serializable
data class CreateCardNonceRequest(
  val client_id: String,
  val card_number: String,
  val expiration_month: Int,
  val expiration_year: Int,
  val cvv: String,
  val device_profile: DeviceInfoRequest? = null
)

@Serializable
data class CreateGooglePayNonceRequest(
  val client_id: String,
  val google_pay_token: String,
  val device_profile: DeviceInfoRequest? = null
)

/** The answer of both nonce endpoints. */
@Serializable
data class CreateNonceResponse(val card_nonce: String, val card: Card) {
  @Serializable
  data class Card(
    val brand: String,
    val last_four: String,
    val expiration_month: Int,
    val expiration_year: Int
  )
}

internal fun noNetworkError(resources: Resources) = CardEntryResult.Error(
  CardEntryResult.NO_NETWORK, resources.getString(R.string.sqip_error_message_no_network))

/** A 2xx answer gives its nonce; otherwise the first error the server sent, by its code. */
internal fun Response<CreateNonceResponse>.toResult(json: Json, resources: Resources): CardEntryResult {
  // Retrofit gives a body only for a 2xx reply, so a null body falls through to the error path.
  body()?.let { return CardEntryResult.Success(it.card_nonce, it.card) }
  val text = errorBody()?.string().orEmpty()
  val error = runCatching {
    json.decodeFromString(ConnectErrorResponse.serializer(), text).errors.first()
  }.getOrNull() ?: return unexpected(resources, "${code()} $text")
  // With no detail, the code doubles as the message.
  return CardEntryResult.Error(error.code, error.detail ?: error.code)
}

/** A transport failure means the server could not be reached. */
internal fun Throwable.toResult(resources: Resources): CardEntryResult =
  if (this is IOException) noNetworkError(resources) else unexpected(resources, toString())

private fun unexpected(resources: Resources, detail: String) = CardEntryResult.Error(
  CardEntryResult.UNEXPECTED, resources.getString(R.string.sqip_debug_message_unexpected, detail))
