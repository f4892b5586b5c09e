/*
 * The controller keeps no per-call state. Whatever a later step needs (the creation token, the
 * chosen 3DS verification, onResult) travels in closures from one callback to the next. main and
 * scope are shared: server callbacks are re-posted to the main looper, and scope's dispatcher
 * posts to the same handler, so verifier coroutines also resume on the main thread. MetroFactory
 * builds the controller from positional providers.
 */
package sqip.internal.verification

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import sqip.BuyerVerificationResult
import sqip.VerificationParameters
import sqip.internal.verification.models.ChallengeUpdate
import sqip.internal.verification.models.ThreeDsVerification
import sqip.internal.verification.models.VerificationChallenge.ChallengeStatus
import sqip.internal.verification.models.VerificationChallenge.ChallengeType
import sqip.internal.verification.server.SquareThreeDsClient
import sqip.internal.verification.server.SquareThreeDsClient.NetworkResponse
import sqip.internal.verification.server.VerificationResponse
import sqip.internal.verification.vendor.ThreeDsVerificationResponse
import sqip.internal.verification.vendor.Verifier
import unnamed.Factory
import unnamed.NoArgFunction
import unnamed.ViewModel

/**
 * Runs one buyer verification: creates it on the server, authenticates a pending 3DS challenge
 * with a new [Verifier], sends the outcome as a [ChallengeUpdate] and ends with the token or an
 * error. Every step after a server answer runs on the main thread.
 */
internal class BuyerVerificationController(
  private val client: SquareThreeDsClient,
  private val verifierFactory: NoArgFunction
) : ViewModel() {
  private val main = Handler(Looper.getMainLooper())
  /**
   * Dispatching through this Executor means posting to the main looper. SupervisorJob keeps a
   * failing child coroutine from cancelling its siblings in the scope.
   */
  private val scope = CoroutineScope(SupervisorJob() + Executor { main.post(it) }.asCoroutineDispatcher())

  fun verify(
    activityProvider: () -> Activity?,
    parameters: VerificationParameters,
    onResult: (BuyerVerificationResult) -> Unit
  ) = client.createVerification(parameters) { created: NetworkResponse<VerificationResponse> ->
    main.post {
      // Any response that is not a Success gives null here, and the first branch below handles it.
      val response = (created as? NetworkResponse.Success)?.response
      // Only the first challenge that is both SQUARE_THREEDS and PENDING is used. A response whose
      // challenges are all of another type or status counts as verified, with no verifier run.
      val threeDs = response?.challenges?.firstOrNull {
        it.type == ChallengeType.SQUARE_THREEDS && it.status == ChallengeStatus.PENDING
      }?.square_three_ds_verification
      when {
        // A null response means created was not a Success; the cast takes it as the Failure
        // carrying the error.
        response == null -> onResult((created as NetworkResponse.Failure).error)
        // With no pending 3DS challenge, the token from creation is the result and no update call
        // is made.
        threeDs == null -> onResult(BuyerVerificationResult.Success(response.token))
        else -> (verifierFactory.invoke() as Verifier).verify(
            activityProvider, threeDs, emptyMap(), response.token, scope) {
          // The verifier's outcome goes back to the server together with the token from creation.
          update(response.token, threeDs, it, onResult)
        }
      }
    }
  }

  private fun update(
    token: String,
    verification: ThreeDsVerification,
    outcome: ThreeDsVerificationResponse,
    onResult: (BuyerVerificationResult) -> Unit
  ) {
    // A verifier failure ends the flow with its error and sends no update to the server.
    if (outcome is ThreeDsVerificationResponse.Failure) return onResult(outcome.error)
    val status = (outcome as ThreeDsVerificationResponse.Success).response
    // The update resends the original verification as a copy in which only status is replaced, by
    // the verifier's status.
    val update = ChallengeUpdate(ChallengeType.SQUARE_THREEDS, verification.copy(status = status))
    client.updateVerification(token, listOf(update)) { updated: NetworkResponse<VerificationResponse> ->
      main.post {
        // On success the final token comes from the update response, not from the creation
        // response.
        onResult(when (updated) {
          is NetworkResponse.Success -> BuyerVerificationResult.Success(updated.response.token)
          is NetworkResponse.Failure -> updated.error
        })
      }
    }
  }

  /** Takes the graph's client, verifier, event logger and resources providers; the last two go unused. */
  class MetroFactory(private vararg val providers: NoArgFunction) : Factory {
    /**
     * providers[0] is resolved once, when the controller is made. providers[1] is passed on
     * unresolved, so every verify call invokes it for a Verifier.
     */
    override fun invoke(): Any = BuyerVerificationController(providers[0].invoke() as SquareThreeDsClient, providers[1])

    companion object {
      fun create(vararg providers: NoArgFunction) = MetroFactory(*providers)
    }
  }
}
