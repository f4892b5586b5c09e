/*
 * Holds one verification challenge as decoded by kotlinx.serialization; a missing error or
 * three-DS payload becomes null.
 */
package sqip.internal.verification.models

import kotlinx.serialization.Serializable

/**
 * Property names are used unchanged as the wire keys.
 */
@Serializable
internal data class VerificationChallenge(
  val type: ChallengeType,
  val status: ChallengeStatus,
  val error: ConnectError? = null,
  val square_three_ds_verification: ThreeDsVerification? = null
) {
  enum class ChallengeStatus { UNKNOWN_CHALLENGE_STATUS, PENDING, CANCELED, COMPLETED }
  enum class ChallengeType { UNKNOWN_CHALLENGE_TYPE, SQUARE_THREEDS }
}
