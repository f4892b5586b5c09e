/*
 * Holds a 3-D Secure authentication reply: transaction identifiers, an ACS reference number and a
 * status, plus errors exposed through ResponseWithErrors.
 */
package sqip.internal.verification.server

import kotlinx.serialization.Serializable
import sqip.internal.verification.models.ConnectError
import sqip.internal.verification.models.ThreeDsTransactionStatus
import sqip.internal.verification.models.ThreeDsTransactionStatusSerializer

/**
 * The status is decoded with its own serializer, and signed content and errors may be absent, in
 * which case they default to null.
 */
@Serializable
internal data class ThreeDsAuthenticateResponse(
  val three_ds_server_trans_id: String,
  @Serializable(with = ThreeDsTransactionStatusSerializer::class)
  val three_ds_trans_status: ThreeDsTransactionStatus,
  val acs_trans_id: String,
  val acs_ref_number: String,
  val acs_signed_content: String? = null,
  override val errors: List<ConnectError>? = null
) : ResponseWithErrors
