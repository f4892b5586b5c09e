/*
 * Carries either a verification token or an error made of one of three codes, a user-facing
 * message and developer details; as data classes, results with equal fields are equal.
 */
package sqip

/**
 * The outcome of a buyer verification handed back to the app.
 */
sealed class BuyerVerificationResult {
    /** The buyer was verified; [verificationToken] goes with the charge or card storage. */
    data class Success(val verificationToken: String) : BuyerVerificationResult()

    /** [message] is for the user; [debugCode] and [debugMessage] are for the developer. */
    data class Error(
        val code: Code,
        val message: String,
        val debugCode: String,
        val debugMessage: String
    ) : BuyerVerificationResult() {
        enum class Code { USAGE_ERROR, UNSUPPORTED_SDK_VERSION, NO_NETWORK }
    }
}
