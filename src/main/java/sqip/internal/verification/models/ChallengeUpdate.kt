package sqip.internal.verification.models

import kotlinx.serialization.Serializable

/**
 * Contains information about the challenge.
 * @property type The type of [verification challenge][VerificationChallenge].
 * @property square_threeds_verification A valid [ThreeDsVerification] object containing
 * information required to authenticate the buyer.
 */
@Serializable
internal data class ChallengeUpdate(
    val type: VerificationChallenge.ChallengeType,
    val square_threeds_verification: ThreeDsVerification? = null
)
