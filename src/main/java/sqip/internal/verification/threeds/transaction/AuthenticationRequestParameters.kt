/*
 * Groups the string values an authentication request carries, including device data and an
 * ephemeral public key.
 */
package sqip.internal.verification.threeds.transaction

internal data class AuthenticationRequestParameters(
    val deviceData: String,
    val messageVersion: String,
    val sdkAppId: String,
    val sdkEphemeralPublicKey: String,
    val sdkReferenceNumber: String,
    val sdkTransactionID: String,
)
