/*
 * Records 3DS buyer-verification events through EventLogger: challenge outcomes via the receiver
 * returned by asChallengeStatusReceiver, authentication responses, errors, exceptions and security
 * warnings. Every failure path goes through logError, which attaches the time elapsed since
 * construction and the verification token. Callers must assign serverTransactionId and
 * verificationToken before any method that reads them is called.
 */
package sqip.internal.verification.vendor

import android.content.res.Resources
import dev.zacsweers.metro.Inject
import sqip.BuyerVerificationResult
import sqip.internal.event.EventLogger
import sqip.internal.event.IapEvent
import sqip.internal.verification.server.ResponseWithErrors
import sqip.internal.verification.server.SquareThreeDsClient
import sqip.internal.verification.server.ThreeDsAuthenticateResponse
import sqip.internal.verification.threeds.security.Warning
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver
import sqip.verifybuyer.R
import unnamed.Factory
import unnamed.NoArgFunction

internal class VerifierEventLogger @Inject constructor(
  private val eventLogger: EventLogger,
  private val resources: Resources
) {
  /**
   * Both lateinit fields are read when events are built, and reading either before assignment
   * throws UninitializedPropertyAccessException, so set them before the challenge or
   * authentication flow reports back.
   */
  lateinit var serverTransactionId: String
  lateinit var verificationToken: String

  /**
   * Captured once at construction, so every error duration is measured from when this logger was
   * created; for example, a logger created at 1000 ms that records an error at 4500 ms logs 3500.
   */
  private val verificationStartTime = System.currentTimeMillis()
  private fun calculateDuration(): Long {
    return System.currentTimeMillis() - verificationStartTime
  }

  companion object {
    fun <T : ResponseWithErrors> logResponse(
      response: SquareThreeDsClient.NetworkResponse<T>,
      tag: String
    ) {
    }
  }

  /**
   * Builds the logger from positional providers: index 0 must supply the EventLogger and index 1
   * the Resources, or the casts throw ClassCastException.
   */
  class MetroFactory(private vararg val providers: NoArgFunction) : Factory {
    override fun invoke(): Any = VerifierEventLogger(providers[0].invoke() as EventLogger, providers[1].invoke() as Resources)
    companion object { fun create(vararg providers: NoArgFunction) = MetroFactory(*providers) }
  }

  private fun logw(
    message: String,
    throwable: Throwable = Exception()
  ) {
  }

  /**
   * Shared sink for all failure paths, and it needs verificationToken to be set.
   */
  private fun logError(
    errorCode: String,
    errorMessage: String
  ) {
    logw("Verification Error [$errorCode - $errorMessage]")
    eventLogger.log(
        IapEvent.BuyerVerification.ThreeDSError(
            errorCode, errorMessage, calculateDuration(), verificationToken))
  }

  /**
   * Each call returns a new receiver, but all receivers read this logger's fields when a callback
   * fires, so they see the transaction id and token assigned at that moment.
   */
  fun asChallengeStatusReceiver(): ChallengeStatusReceiver = object : ChallengeStatusReceiver {
    override fun completed(completionEvent: ChallengeStatusReceiver.CompletionEvent) {
      eventLogger.log(IapEvent.BuyerVerification.ThreeDSChallengeCompleted(
          completionEvent.transactionStatus,
          "SQUARE_THREEDS",
          verificationToken,
          serverTransactionId))
    }

    // Cancellation and timeout log fixed codes, each paired with a localized message from string
    // resources.
    override fun cancelled() = logError("Canceled", resources.getString(
        R.string.sqip_verify_challenge_cancelled_message))

    override fun timedout() = logError("Timed out", resources.getString(
        R.string.sqip_verify_challenge_timedout_message))

    override fun protocolError(protocolErrorEvent: ChallengeStatusReceiver.ProtocolErrorEvent) =
        logError(
            protocolErrorEvent.errorMessage.errorCode,
            protocolErrorEvent.errorMessage.errorDescription)

    // A missing runtime error code is logged as an empty string.
    override fun runtimeError(runtimeErrorEvent: ChallengeStatusReceiver.RuntimeErrorEvent) =
        logError(
            errorCode = runtimeErrorEvent.errorCode ?: "",
            errorMessage = runtimeErrorEvent.errorMessage)
  }

  /**
   * The error code is converted to its string form to fit the string-typed error event.
   */
  fun logAuthenticationError(error: BuyerVerificationResult.Error) {
    logError(error.code.toString(), error.message)
  }

  /**
   * The server transaction id here comes from the response itself, not from the
   * serverTransactionId field.
   */
  fun logAuthenticationResponse(response: ThreeDsAuthenticateResponse) {
    eventLogger.log(IapEvent.BuyerVerification.ThreeDSAuthenticationRequestCompleted(
        response.three_ds_trans_status.value,
        "SQUARE_THREEDS",
        verificationToken,
        response.three_ds_server_trans_id))
  }

  fun logException(e: Throwable) {
    logw("Exception in 3DS SDK", e)
    // The exception's simple class name serves as the error code, so an IllegalStateException logs
    // the code IllegalStateException, and a null message becomes an empty string.
    logError(e::class.java.simpleName, e.message ?: "")
  }

  /**
   * Emits one event per warning in list order, and an empty list logs nothing; no transaction
   * fields are read, so this method is usable before they are set.
   */
  fun logSecurityWarnings(securityWarnings: List<Warning>) {
    securityWarnings.forEach { securityWarning ->
      eventLogger.log(IapEvent.BuyerVerification.ThreeDSSecurityWarning(
          securityWarning.id,
          securityWarning.message,
          securityWarning.severity.name))
    }
  }
}
