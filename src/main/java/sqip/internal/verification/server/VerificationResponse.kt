/*
 * Holds a decoded verification reply: its token, its status, any challenges, and any errors
 * exposed through ResponseWithErrors.
 */
package sqip.internal.verification.server

import kotlinx.serialization.Serializable
import sqip.internal.verification.models.ConnectError
import sqip.internal.verification.models.VerificationChallenge
import sqip.internal.verification.models.VerificationStatus

/**
 * Because challenges and errors default to null, kotlinx.serialization treats them as optional, so
 * a reply without those keys still decodes.
 */
@Serializable internal data class VerificationResponse(
  val token: String,
  val status: VerificationStatus,
  val challenges: List<VerificationChallenge>? = null,
  override val errors: List<ConnectError>? = null
) : ResponseWithErrors
