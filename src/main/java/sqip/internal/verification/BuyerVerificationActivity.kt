/*
 * Callers start this activity with an Intent from createIntent, which wraps the parameters in a
 * parcelable extra. onCreate injects its dependencies, unwraps the parameters and asks a
 * controller from the injected factory to verify. It flattens the result into extras: a token
 * string on success, or a four-string array on error. getResult reverses that mapping for whoever
 * receives the activity result. MetroMembersInjector sets the two lateinit fields, and onCreate
 * needs them set before it reads viewModelFactory.
 */
package sqip.internal.verification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import sqip.BuyerVerificationResult
import sqip.VerificationParameters
import sqip.internal.ActivityComponentProvider
import sqip.internal.event.EventLogger
import sqip.internal.verification.parcelers.VerifyBuyerParametersParcelable

/**
 * Verifies the buyer for the [VerificationParameters] of its Intent and finishes with the
 * [BuyerVerificationResult] as the result data ([getResult] reads it).
 */
class BuyerVerificationActivity : Activity() {
  lateinit var viewModelFactory: BuyerVerificationControllerFactory
  lateinit var eventLogger: EventLogger

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must come before the factory is used below; a lateinit field read before it is set
    // throws UninitializedPropertyAccessException.
    ActivityComponentProvider.INSTANCE.activityComponent.inject(this)
    // The !! turns a missing extra into a NullPointerException, so the activity must be started
    // with an Intent from createIntent.
    val parameters = intent.getParcelableExtra<VerifyBuyerParametersParcelable>(EXTRA_PARAMETERS)!!
    // The first lambda gives the controller this activity only while it is neither finishing nor
    // destroyed, and null otherwise, so later steps never get an activity that is going away.
    viewModelFactory.create(BuyerVerificationController::class.java).verify(
        { takeUnless { isFinishing || isDestroyed } },
        parameters.`getParams$buyer_verification_release`()) {
      // Both outcomes are returned as RESULT_OK; only the extra that is present tells success from
      // error. The error array is always ordered code name, message, debug code, debug message.
      setResult(RESULT_OK, when (it) {
        is BuyerVerificationResult.Success -> Intent().putExtra(EXTRA_TOKEN, it.verificationToken)
        is BuyerVerificationResult.Error -> Intent().putExtra(EXTRA_ERROR,
            arrayOf(it.code.name, it.message, it.debugCode, it.debugMessage))
      })
      // setResult comes before finish, so the result set here is the one delivered when the
      // activity ends.
      finish()
    }
  }

  class MetroMembersInjector {
    companion object {
      fun injectViewModelFactory(instance: BuyerVerificationActivity, factory: BuyerVerificationControllerFactory) {
        instance.viewModelFactory = factory
      }

      fun injectEventLogger(instance: BuyerVerificationActivity, eventLogger: EventLogger) {
        instance.eventLogger = eventLogger
      }
    }
  }

  companion object {
    const val EXTRA_PARAMETERS = "sqip.internal.verification.VERIFY_BUYER_PARAMETERS"
    const val EXTRA_TOKEN = "sqip.internal.verification.VERIFICATION_TOKEN"
    const val EXTRA_ERROR = "sqip.internal.verification.VERIFICATION_ERROR"

    @JvmStatic fun createIntent(context: Context, parameters: VerificationParameters): Intent =
      Intent(context, BuyerVerificationActivity::class.java)
          .putExtra(EXTRA_PARAMETERS, VerifyBuyerParametersParcelable(parameters))

    /** The result in the data the activity finished with, or null if it ended without one. */
    @JvmStatic fun getResult(data: Intent?): BuyerVerificationResult? {
      // The token is checked first, so the error array is read only when no token is present.
      data?.getStringExtra(EXTRA_TOKEN)?.let { return BuyerVerificationResult.Success(it) }
      // Null data, or data with neither extra, for example after the activity ended without
      // reaching setResult, gives null.
      val error = data?.getStringArrayExtra(EXTRA_ERROR) ?: return null
      // This relies on the array order written in onCreate. valueOf throws
      // IllegalArgumentException for a name that is not a Code constant.
      return BuyerVerificationResult.Error(
          BuyerVerificationResult.Error.Code.valueOf(error[0]), error[1], error[2], error[3])
    }
  }
}
