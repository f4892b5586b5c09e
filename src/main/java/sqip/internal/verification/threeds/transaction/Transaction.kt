/*
 * Abstracts one 3DS transaction. Callers read its authentication request parameters, get a
 * progress view for an activity, and run a challenge whose outcome goes to the given receiver.
 * close ends the transaction.
 */
package sqip.internal.verification.threeds.transaction

import android.app.Activity
import sqip.internal.verification.threeds.transaction.challenge.ChallengeParameters
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver
import sqip.internal.verification.threeds.ui.ProgressView

/** One 3DS transaction: its authentication data, its progress view and its challenge. */
internal interface Transaction {
  val authenticationRequestParameters: AuthenticationRequestParameters

  fun getProgressView(activity: Activity): ProgressView

  /**
   * The activity may be null; the outcome arrives through one of the receiver's methods rather
   * than a return value.
   */
  fun doChallenge(
    activity: Activity?,
    challengeParameters: ChallengeParameters,
    challengeStatusReceiver: ChallengeStatusReceiver,
    timeOut: Int
  )

  fun close()
}
