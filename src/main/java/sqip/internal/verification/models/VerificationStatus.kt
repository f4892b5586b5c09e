package sqip.internal.verification.models

import kotlinx.serialization.Serializable

/** The state of a verification on the server. */
@Serializable
internal enum class VerificationStatus { UNKNOWN_VERIFICATION_STATUS, PENDING, COMPLETED, FAILED }
