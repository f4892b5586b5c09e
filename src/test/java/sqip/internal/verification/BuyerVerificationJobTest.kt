/*
 * Runs BuyerVerificationActivity end to end against a local PaymentServer that serves both the
 * payment and the event URLs. verify builds the activity for a charge and answers any challenge
 * dialog. It steps the main looper until the activity finishes, then reads the result from the
 * result intent. The tests cover frictionless and challenged charges, a cancelled challenge, a
 * refused application id and no network. A last test checks the controller factory's wiring.
 */
package sqip.internal.verification

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import paymentserver.PaymentServer
import sqip.BuyerAction
import sqip.BuyerVerificationResult
import sqip.Contact
import sqip.Currency
import sqip.InAppPaymentsSdk
import sqip.Money
import sqip.SquareIdentifier
import sqip.VerificationParameters
import sqip.internal.ActivityComponentProvider
import sqip.internal.ContextCaptureContentProvider
import sqip.internal.NetworkMode
import unnamed.ViewModelCreator

@RunWith(RobolectricTestRunner::class)
class BuyerVerificationJobTest {
  /**
   * JUnit makes a new instance for each test, so every test gets its own server, which tearDown
   * stops.
   */
  private val server = PaymentServer.start()

  @Before fun setUp() {
    Robolectric.setupContentProvider(ContextCaptureContentProvider::class.java)
    System.setProperty("sqip.payment_url", server.url)
    System.setProperty("sqip.events_url", server.url)
    InAppPaymentsSdk.squareApplicationId = "sq0idp-app"
    NetworkMode.endpoint = NetworkMode.Endpoint.SANDBOX
    // Clearing comes after the URLs, the application id and the endpoint are set, so components
    // made later in the test are made with these settings.
    ActivityComponentProvider.INSTANCE.clear()
  }

  @After fun tearDown() = server.stop()

  /** Starts the activity for a charge of [amount] cents, answering a challenge with [code]. */
  private fun verify(amount: Int, code: String?): BuyerVerificationResult? {
    // Only the amount changes between calls. In the tests below, 500 runs frictionless and 15000
    // draws a challenge.
    val parameters = VerificationParameters("cnon:card-1", BuyerAction.Charge(Money(amount, Currency.USD)),
        SquareIdentifier.LocationToken("loc-1"), Contact.Builder().email("ann@example.com").build("Ann"))
    val context = RuntimeEnvironment.getApplication()
    // Only create() runs here; the loop below drives the rest by idling the main looper.
    val activity = Robolectric.buildActivity(BuyerVerificationActivity::class.java,
        BuyerVerificationActivity.createIntent(context, parameters)).create().get()
    // Runs up to 300 rounds. Each round returns the result once the activity is finishing, or else
    // answers a showing challenge. It then advances the main looper by 100 ms and sleeps 10 ms of
    // real time for other threads. A null return means the activity never finished, and the
    // callers' casts then fail.
    repeat(300) {
      if (activity.isFinishing) return BuyerVerificationActivity.getResult(shadowOf(activity).resultIntent)
      challengeScreen()?.let { screen ->
        val views = (0 until screen.childCount).map { screen.getChildAt(it) }
        code?.let { (views.first { it is EditText } as EditText).setText(it) }
        // With a code, the code is typed into the first EditText and Submit is pressed; without a
        // code, Cancel is pressed.
        views.filterIsInstance<Button>().first { it.text == if (code == null) "Cancel" else "Submit" }.performClick()
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
      Thread.sleep(10)
    }
    return null
  }

  /**
   * Dialogs that were shown but are no longer showing are skipped, so a challenge that has already
   * been answered is not answered twice.
   */
  private fun challengeScreen(): LinearLayout? = ShadowDialog.getShownDialogs().filter(Dialog::isShowing)
      .firstNotNullOfOrNull { it.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? LinearLayout }

  @Test fun frictionlessAndChallengedChargesEndWithTheToken() {
    val frictionless = verify(500, null) as BuyerVerificationResult.Success
    assertTrue(frictionless.verificationToken.startsWith("vtok:"))
    val challenged = verify(15000, "123456") as BuyerVerificationResult.Success
    assertTrue(challenged.verificationToken.startsWith("vtok:"))
    // The verifier's events reach the events endpoint.
    repeat(50) { if ("challenge_completed" !in server.eventUploads.joinToString()) Thread.sleep(100) }
    // Events are uploaded in the background. The wait above allows up to 50 rounds of 100 ms for
    // the challenge event to appear.
    val events = server.eventUploads.joinToString()
    assertTrue(events, "buyer_verification_3ds_authentication_completed" in events)
    assertTrue(events, "buyer_verification_3ds_challenge_completed" in events)
  }

  @Test fun cancelledChallengeServerErrorAndNoNetworkEndInErrors() {
    val cancelled = verify(15000, null) as BuyerVerificationResult.Error
    assertEquals("buyer_verification_canceled", cancelled.debugCode)
    // The refused case changes only the application id, and the result carries
    // UNSUPPORTED_SDK_VERSION.
    InAppPaymentsSdk.squareApplicationId = "unsupported"
    val refused = verify(500, null) as BuyerVerificationResult.Error
    assertEquals(BuyerVerificationResult.Error.Code.UNSUPPORTED_SDK_VERSION, refused.code)
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)
    shadowOf(connectivity as ConnectivityManager).setActiveNetworkInfo(null)
    // The application id is still unsupported here, yet NO_NETWORK is expected. So the missing
    // network is reported ahead of any server refusal.
    val offline = verify(500, null) as BuyerVerificationResult.Error
    assertEquals(BuyerVerificationResult.Error.Code.NO_NETWORK, offline.code)
  }

  @Test fun metroFactoryTakesTheControllerProviderFromItsSource() {
    val activity = BuyerVerificationActivity().also { ActivityComponentProvider.INSTANCE.activityComponent.inject(it) }
    // creator asks the injected activity's viewModelFactory for a controller, and the lambda given
    // to create returns creator itself.
    val creator = ViewModelCreator { activity.viewModelFactory.create(BuyerVerificationController::class.java) }
    val factory = BuyerVerificationControllerFactory.MetroFactory.create { creator }.invoke() as BuyerVerificationControllerFactory
    // assertSame holds only if two calls to the activity's viewModelFactory return the same
    // controller, and the factory hands back its source's result unchanged.
    assertSame(creator.invoke(), factory.create(BuyerVerificationController::class.java))
  }
}
