package sqip.internal.verification.threeds.transaction.challenge

/**
 * [ChallengeStatusReceiver] receives the outcome of a challenge.
 */
internal interface ChallengeStatusReceiver {
    /**
     * This method is called upon completion of the challenge.
     */
    fun completed(event: CompletionEvent)

    /**
     * This method is called upon a challenge protocol error.
     */
    fun protocolError(event: ProtocolErrorEvent)

    /**
     * This method is called upon a challenge runtime error.
     */
    fun runtimeError(event: RuntimeErrorEvent)

    /**
     * This method is called when the challenge is cancelled.
     */
    fun cancelled()

    /**
     * This method is called upon timeout of the challenge.
     */
    fun timedout()

    /**
     * errorCode may be null, while errorMessage is always present.
     */
    data class RuntimeErrorEvent(
        val errorCode: String?,
        val errorMessage: String,
    )

    /**
     * Both fields are required. Unlike this event, cancelled and timedout carry no data.
     */
    data class CompletionEvent(
        val sdkTransactionId: String,
        val transactionStatus: String,
    )

    /**
     * The transaction ID sits beside the error details, not inside ErrorMessage.
     */
    data class ProtocolErrorEvent(
        val errorMessage: ErrorMessage,
        val sdkTransactionID: String,
    ) {
        // Only errorDetails and errorMessageType may be null. The other four fields are always
        // required.
        data class ErrorMessage(
            val errorCode: String,
            val errorComponent: String,
            val errorDescription: String,
            val errorDetails: String?,
            val errorMessageType: String?,
            val messageVersionNumber: String,
        )
    }
}
