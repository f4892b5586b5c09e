package sqip.internal.verification.models

import kotlinx.serialization.Serializable

/** What the buyer is verified for: intent STORE, CHARGE or CHARGE_AND_STORE, with the amount to charge. */
@Serializable
internal data class VerificationDetails(
  val intent: String,
  val billing_contact: InternalContact,
  val amount_money: InternalMoney? = null
)
