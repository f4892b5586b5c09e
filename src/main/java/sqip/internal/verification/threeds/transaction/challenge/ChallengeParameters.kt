/*
 * Holds the string transaction IDs, ACS reference number and ACS signed content for a challenge.
 */
package sqip.internal.verification.threeds.transaction.challenge

internal data class ChallengeParameters(
    val threeDsServerTransactionID: String,
    val acsRefNumber: String,
    val acsSignedContent: String,
    val acsTransactionID: String,
)
