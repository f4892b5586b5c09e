package sqip

/**
 * What the app asks to verify: the card (payment source), the buyer action, the seller and the buyer.
 */
data class VerificationParameters(
    val paymentSourceId: String,
    val action: BuyerAction,
    val squareIdentifier: SquareIdentifier,
    val contact: Contact
)
