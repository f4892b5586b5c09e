/*
 * Holds the client id, token and challenge updates sent as one serializable request body;
 * snake_case property names become the serialized keys.
 */
package sqip.internal.verification.server

import kotlinx.serialization.Serializable
import sqip.internal.verification.models.ChallengeUpdate

@Serializable internal data class UpdateVerificationRequest(
  val client_id: String,
  val token: String,
  val challenge_updates: List<ChallengeUpdate>
)
