/*
 * Bridges the 3DS SDK's multi-method receiver to a single callback. Every receiver method ends in
 * onSuccess or onFailure, and both go through finish. asError is the companion path for security
 * warnings; it builds the same kind of Error without going through a receiver.
 */
package sqip.internal.verification.vendor

import android.content.res.Resources
import java.util.Locale
import sqip.BuyerVerificationResult
import sqip.internal.verification.models.ThreeDsVerificationStatus
import sqip.internal.verification.threeds.security.Warning
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver
import sqip.verifybuyer.R

/**
 * Hands a verification's outcome to [callback] after [onFinish] has closed the 3DS transaction.
 */
internal class VerificationCallbackAdapter(
  private val callback: (ThreeDsVerificationResponse) -> Unit,
  private val resources: Resources?,
  private val onFinish: () -> Unit
) {
  fun onSuccess(status: ThreeDsVerificationStatus) = finish(ThreeDsVerificationResponse.Success(status))

  fun onFailure(error: BuyerVerificationResult.Error) = finish(ThreeDsVerificationResponse.Failure(error))

  private fun finish(response: ThreeDsVerificationResponse) {
    // onFinish runs before callback, so the callback never sees the response while the transaction
    // is still open.
    onFinish()
    callback(response)
  }

  /**
   * A completed challenge carries the card issuer's transaction status; the other outcomes end in
   * errors (the SDK's error codes have no room for them, so they are usage errors told apart by
   * their debug code).
   */
  fun asChallengeStatusReceiver(): ChallengeStatusReceiver = object : ChallengeStatusReceiver {
    // "Y" and "A" become AUTHENTICATED and "R" becomes REJECTED. Any other code, such as "N" or
    // "U", becomes COMPLETED.
    override fun completed(event: ChallengeStatusReceiver.CompletionEvent) = onSuccess(
        when (event.transactionStatus) {
          "Y", "A" -> ThreeDsVerificationStatus.AUTHENTICATED
          "R" -> ThreeDsVerificationStatus.REJECTED
          else -> ThreeDsVerificationStatus.COMPLETED
        })

    // With null resources the message is just the tag, "canceled" here and "timed_out" below.
    override fun cancelled() = onFailure(error("canceled",
        resources?.getString(R.string.sqip_verify_challenge_cancelled_message)))

    override fun timedout() = onFailure(error("timed_out",
        resources?.getString(R.string.sqip_verify_challenge_timedout_message)))

    // The error code is appended to the tag, so code "101" gives debug code
    // "buyer_verification_protocol_error_101".
    override fun protocolError(event: ChallengeStatusReceiver.ProtocolErrorEvent) =
      onFailure(error("protocol_error_" + event.errorMessage.errorCode, event.errorMessage.errorDescription))

    // A null code leaves the tag "runtime_error_", so the debug code ends in the underscore.
    override fun runtimeError(event: ChallengeStatusReceiver.RuntimeErrorEvent) =
      onFailure(error("runtime_error_" + (event.errorCode ?: ""), event.errorMessage))
  }

  companion object {
    /** The debug code is "buyer_verification_" + [tag]; with no message the tag stands in. */
    private fun error(tag: String, message: String?) =
      BuyerVerificationResult.Error(BuyerVerificationResult.Error.Code.USAGE_ERROR, message ?: tag,
          "buyer_verification_$tag", message ?: tag)

    /**
     * Each warning becomes "id (severity): message", lowercased with Locale.US so the result does
     * not depend on the device locale. Warnings are joined with ", ". An empty list gives an
     * empty, non-null message, so the tag does not stand in.
     */
    fun asError(warnings: List<Warning>, resources: Resources?): BuyerVerificationResult.Error =
      error("security_warning",
          warnings.joinToString { "${it.id} (${it.severity.name.lowercase(Locale.US)}): ${it.message}" })
  }
}
