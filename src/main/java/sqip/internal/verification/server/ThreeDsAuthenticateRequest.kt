/*
 * Serializable request body carrying a client id, a token and SDK info for 3-D Secure
 * authentication.
 */
package sqip.internal.verification.server

import kotlinx.serialization.Serializable
import sqip.internal.verification.models.SdkInfo

@Serializable internal data class ThreeDsAuthenticateRequest(
  val client_id: String,
  val token: String,
  val sdk_info: SdkInfo,
)
