/*
 * Carries the body for creating a verification; the property names are used as its JSON keys.
 */
package sqip.internal.verification.server

import kotlinx.serialization.Serializable
import sqip.internal.nonce.DeviceInfoRequest
import sqip.internal.verification.models.UnitToken
import sqip.internal.verification.models.VerificationDetails

/**
 * device_profile defaults to null, and default Json settings leave that default out of the encoded
 * output.
 */
@Serializable
internal data class CreateVerificationRequest(
  val client_id: String,
  val universal_token: UnitToken,
  val payment_source: String,
  val verification_details: VerificationDetails,
  val device_profile: DeviceInfoRequest? = null
)
