/*
 * Runs SquareThreeDsVerifier end to end with a canned 3DS client, to check how each transaction
 * status letter becomes a verification result. It also checks the DelayedExecutor that the
 * providers build. verify makes a fresh verifier on each call with Dispatchers.Unconfined and an
 * executor that runs its action at once, so the whole flow finishes inside the call and leaves its
 * outcome in result. The executor also records the absolute time the verifier asked for, and the
 * test compares that time with the clock.
 */
package sqip.internal.verification.vendor

import android.app.Activity
import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sqip.VerificationParameters
import sqip.internal.DelayedExecutor
import sqip.internal.NetworkMode
import sqip.internal.event.EventLogger
import sqip.internal.event.IapEvent
import sqip.internal.verification.BuyerVerificationProviders
import sqip.internal.verification.models.ChallengeUpdate
import sqip.internal.verification.models.SdkInfo
import sqip.internal.verification.models.ThreeDsTransactionStatus
import sqip.internal.verification.models.ThreeDsVerification
import sqip.internal.verification.models.ThreeDsVerificationStatus
import sqip.internal.verification.server.SquareThreeDsClient
import sqip.internal.verification.server.SquareThreeDsClient.NetworkResponse
import sqip.internal.verification.server.ThreeDsAuthenticateResponse
import sqip.internal.verification.server.VerificationResponse
import sqip.internal.verification.vendor.netcetera.NetceteraThreeDS2ServiceAdapter
import unnamed.NoArgFunction
import unnamed.UnaryFunction

@RunWith(RobolectricTestRunner::class)
class VerifierRulesTest {
  private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
  /**
   * Absolute times in milliseconds, one for each scheduled action. The list is never cleared, so
   * each loop pass checks only its last entry.
   */
  private val deadlines = mutableListOf<Long>()
  private val events = mutableListOf<IapEvent>()
  /**
   * Overwritten on every verify call; it stays null until the verifier's callback runs.
   */
  private var result: ThreeDsVerificationResponse? = null

  private fun verify(status: ThreeDsTransactionStatus) {
    NetworkMode.endpoint = NetworkMode.Endpoint.SANDBOX
    // Only authenticate answers, synchronously, with a Success that carries the given status; the
    // other calls do nothing.
    val client = object : SquareThreeDsClient {
      override fun authenticate(verificationToken: String, sdkInfo: SdkInfo, messageVersion: String,
          callback: UnaryFunction<NetworkResponse<ThreeDsAuthenticateResponse>, Unit>) {
        callback.invoke(NetworkResponse.Success(ThreeDsAuthenticateResponse("srv-1", status, "acs-1", "ref-1")))
      }
      override fun createVerification(parameters: VerificationParameters,
          callback: UnaryFunction<NetworkResponse<VerificationResponse>, Unit>) = Unit
      override fun updateVerification(verificationToken: String, challengeUpdates: List<ChallengeUpdate>,
          callback: UnaryFunction<NetworkResponse<VerificationResponse>, Unit>) = Unit
      override fun cancel() = Unit
    }
    // Runs the hiding at once, recording the time the verifier asked for.
    val executor = DelayedExecutor { time, action -> deadlines += time; action.invoke() }
    // The logger only collects events, and the activity supplier returns the activity built by
    // Robolectric. The verification starts in PENDING.
    SquareThreeDsVerifier(NetceteraThreeDS2ServiceAdapter(),
        VerifierEventLogger(object : EventLogger { override fun log(event: IapEvent) { events += event } },
            activity.resources), client, executor,
        Dispatchers.Unconfined).verify({ activity },
        ThreeDsVerification(ThreeDsVerificationStatus.PENDING, "srv-1", "A000000004", "2.2.0"),
        emptyMap(), "verf-1", CoroutineScope(Dispatchers.Unconfined)) { result = it }
  }

  @Test fun transactionStatusesMapToVerificationStatuses() {
    val expected = mapOf("Y" to "AUTHENTICATED", "A" to "AUTHENTICATED", "R" to "REJECTED",
        "N" to "COMPLETED", "U" to "COMPLETED", "D" to "COMPLETED")
    for ((code, status) in expected) {
      // start is taken before verify, so the recorded deadline minus start covers the flow's own
      // running time. The 2000..2500 range allows 500 ms for that.
      val start = System.currentTimeMillis()
      verify(ThreeDsTransactionStatus.values().first { it.value == code })
      // The status letter is the assertion message, so a failure names the letter that mapped
      // wrongly.
      assertEquals(code, status, (result as ThreeDsVerificationResponse.Success).response.name)
      // The progress view stays up until 2 s after it was shown.
      assertTrue(deadlines.last() - start in 2000..2500)
    }
  }

  /**
   * execute takes an absolute wall-clock time, not a delay, and runs the action on the main looper
   * once that time is reached.
   */
  @Test fun delayedExecutorRunsAtAnAbsoluteTime() {
    val executor = BuyerVerificationProviders.Companion.DelayedExecutorMetroFactory.create().invoke() as DelayedExecutor
    var ran = 0
    executor.execute(System.currentTimeMillis() + 2000, NoArgFunction { ran++ })
    // This time is already 5 s in the past, so the first idle runs it and ran becomes 10.
    executor.execute(System.currentTimeMillis() - 5000, NoArgFunction { ran += 10 })
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(10, ran)
    // Advancing the looper by 2100 ms passes the 2000 ms deadline: 10 + 1 = 11.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
    assertEquals(11, ran)
  }
}
