/*
 * Serializable verification record pairing a ThreeDsVerificationStatus with server-transaction,
 * directory-server and message-version strings.
 */
package sqip.internal.verification.models

import kotlinx.serialization.Serializable

@Serializable
internal data class ThreeDsVerification(
  val status: ThreeDsVerificationStatus,
  val three_ds_server_transaction_id: String,
  val directory_server_id: String,
  val message_version: String
)
