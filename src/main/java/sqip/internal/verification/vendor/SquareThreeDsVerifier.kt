/*
 * Runs a 3DS verification: it initializes the 3DS service off the calling context, checks security
 * warnings, creates a transaction, calls the authenticate endpoint and then either finishes or
 * starts a challenge. The outcome of each step reaches the caller through one
 * VerificationCallbackAdapter built in verify. The transaction and progress view are held in
 * fields between these steps, so verify must run first. The progress view stays visible for at
 * least two seconds before the network result is passed on.
 */
package sqip.internal.verification.vendor

import android.app.Activity
import android.content.res.Resources
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sqip.internal.DelayedExecutor
import sqip.internal.NetworkMode
import sqip.internal.verification.toError
import sqip.internal.verification.models.SdkInfo
import sqip.internal.verification.models.ThreeDsTransactionStatus
import sqip.internal.verification.models.ThreeDsVerification
import sqip.internal.verification.models.ThreeDsVerificationStatus
import sqip.internal.verification.server.SquareThreeDsClient
import sqip.internal.verification.server.ThreeDsAuthenticateResponse
import sqip.internal.verification.threeds.ThreeDS2Service
import sqip.internal.verification.threeds.ThreeDS2Service.InitializationResult
import sqip.internal.verification.threeds.exceptions.SdkNotInitializedException
import sqip.internal.verification.threeds.exceptions.SdkRuntimeException
import sqip.internal.verification.threeds.security.Severity
import sqip.internal.verification.threeds.transaction.AuthenticationRequestParameters
import sqip.internal.verification.threeds.transaction.Transaction
import sqip.internal.verification.threeds.transaction.challenge.ChallengeParameters
import sqip.internal.verification.threeds.ui.ProgressView
import sqip.internal.verification.threeds.ui.UiCustomization
import sqip.internal.verification.threeds.ui.UiCustomization.UiCustomizationType
import unnamed.Factory
import unnamed.NoArgFunction

/**
 * An [Activity] based 3DS verification.
 */
internal class SquareThreeDsVerifier(
  private val threeDs2Service: ThreeDS2Service,
  private val eventLogger: VerifierEventLogger,
  private val networkClient: SquareThreeDsClient,
  private val delayedExecutor: DelayedExecutor,
  private val backgroundDispatcher: CoroutineDispatcher
) : Verifier {

  /**
   * Set only when the transaction supplies a view and an activity is available; read when the
   * network response arrives.
   */
  private var progressView: ProgressView? = null
  /**
   * Created in continueVerification and then used for the challenge and closed by the adapter's
   * cleanup lambda.
   */
  private var transaction: Transaction? = null
  /**
   * Epoch milliseconds at which the progress view was shown, the base for its minimum display
   * time.
   */
  private var progressShownStartTime: Long = 0

  /**
   * Sends the transaction's SDK parameters with the token, then hides the progress view before
   * handing the response to the callback.
   */
  private fun callAuthenticationEndpoint(
    verificationToken: String,
    parameters: AuthenticationRequestParameters,
    callback: (SquareThreeDsClient.NetworkResponse<ThreeDsAuthenticateResponse>) -> Unit
  ) {
    networkClient.authenticate(verificationToken, SdkInfo(
        parameters.deviceData,
        parameters.sdkTransactionID,
        parameters.sdkAppId,
        parameters.sdkReferenceNumber,
        parameters.sdkEphemeralPublicKey,
        SDK_MAX_TIMEOUT_MINUTES
    ), parameters.messageVersion) { networkResponse ->
      hideProgressViewAndExecute {
        callback(networkResponse)
      }
    }
  }

  /**
   * Logs the error, tears down the 3DS service if an activity is still available, and reports the
   * error to the adapter.
   */
  private fun cleanupAndFinish(
    e: Throwable,
    activityProvider: () -> Activity?,
    adapter: VerificationCallbackAdapter
  ) {
    eventLogger.logException(e)

    // Cleanup of a service that was never initialized is ignored so that the failure report below
    // still happens.
    try {
      activityProvider()?.let {
        threeDs2Service.cleanup(it.applicationContext)
      }
    } catch (ignored: SdkNotInitializedException) {
    }

    // Resources may be null when the activity is gone, and the error is still produced.
    adapter.onFailure(e.toError(activityProvider()?.resources))
  }

  /**
   * Runs after a successful initialization; any RuntimeException before the transaction exists
   * ends the flow through cleanupAndFinish.
   */
  private fun continueVerification(
    activityProvider: () -> Activity?,
    verification: ThreeDsVerification,
    verificationToken: String,
    adapter: VerificationCallbackAdapter
  ) {
    try {
      val warnings = threeDs2Service.getWarnings()
      eventLogger.logSecurityWarnings(warnings)

      val highSeverityWarnings = warnings.filter { it.severity == Severity.HIGH }
      // High-severity warnings stop the flow only against the production endpoint; other endpoints
      // only log them.
      if (NetworkMode.getEndpoint() == NetworkMode.Endpoint.PRODUCTION
          && highSeverityWarnings.isNotEmpty()
      ) {
        adapter.onFailure(
            VerificationCallbackAdapter.asError(highSeverityWarnings, activityProvider()?.resources))
        return
      }

      transaction = threeDs2Service.createTransaction(
          verification.directory_server_id, verification.message_version)
    } catch (e: RuntimeException) {
      return cleanupAndFinish(e, activityProvider, adapter)
    }

    activityProvider()?.let {
      progressView = transaction?.getProgressView(it)
          ?.apply { showProgress() }
    }
    // Recorded even when no view was shown; hideProgressViewAndExecute then skips the wait.
    progressShownStartTime = System.currentTimeMillis()

    // The transaction was assigned above, since any failure to create it already returned.
    callAuthenticationEndpoint(verificationToken, transaction!!.authenticationRequestParameters) {
      VerifierEventLogger.logResponse(it, "ThreeDsAuthenticate")

      when (it) {
        is SquareThreeDsClient.NetworkResponse.Success -> {
          val response = it.response
          eventLogger.serverTransactionId = response.three_ds_server_trans_id
          eventLogger.logAuthenticationResponse(response)
          when (response.three_ds_trans_status) {
            ThreeDsTransactionStatus.CHALLENGE_REQUIRED -> {
              // Without an activity a challenge cannot be shown, so the result is reported as
              // CANCELED.
              activityProvider()?.let { activity ->
                doChallenge(activity, response, adapter)
              } ?: adapter.onSuccess(ThreeDsVerificationStatus.CANCELED)
            }
            // Attempted authentication is reported the same as full authentication.
            ThreeDsTransactionStatus.AUTHENTICATED,
            ThreeDsTransactionStatus.AUTHENTICATION_ATTEMPTED ->
              adapter.onSuccess(ThreeDsVerificationStatus.AUTHENTICATED)
            ThreeDsTransactionStatus.AUTHENTICATION_ATTEMPT_REJECTED ->
              adapter.onSuccess(ThreeDsVerificationStatus.REJECTED)
            // These statuses mean no challenge or authentication followed, and they are reported
            // as COMPLETED rather than as failures.
            ThreeDsTransactionStatus.NOT_AUTHENTICATED,
            ThreeDsTransactionStatus.UNABLE_TO_PERFORM_AUTHENTICATION,
            ThreeDsTransactionStatus.DECOUPLED_AUTHENTICATION_REQUIRED ->
              adapter.onSuccess(ThreeDsVerificationStatus.COMPLETED)
          }
        }
        is SquareThreeDsClient.NetworkResponse.Failure -> {
          eventLogger.logAuthenticationError(it.error)
          adapter.onFailure(it.error)
        }
      }
    }
  }

  /**
   * Passes the server's challenge data to the transaction, and a composite receiver fans status
   * events out to both the event logger and the adapter.
   */
  private fun doChallenge(
    activity: Activity,
    response: ThreeDsAuthenticateResponse,
    adapter: VerificationCallbackAdapter
  ) {
    transaction?.doChallenge(
        activity,
        ChallengeParameters(
            response.three_ds_server_trans_id,
            response.acs_ref_number,
            response.acs_signed_content ?: "",
            response.acs_trans_id
        ),
        CompositeChallengeStatusReceiver(
            null,
            eventLogger.asChallengeStatusReceiver(),
            adapter.asChallengeStatusReceiver()
        ),
        SDK_MAX_TIMEOUT_MINUTES)
  }

  /**
   * Delays the callback until progressShownStartTime plus 2000 ms; for example, a view shown at
   * 10,000 ms gives 12,000 ms as the time passed to the executor.
   */
  private fun hideProgressViewAndExecute(callback: () -> Unit) {
    val view = progressView
    if (view != null && view.isProgressShown) {
      delayedExecutor.execute(progressShownStartTime + MINIMUM_PROGRESS_SHOW_DURATION) {
        progressView!!.hideProgress()
        callback()
      }
    } else {
      // With no visible view the callback runs at once.
      callback()
    }
  }

  /**
   * The lambda closes the current transaction when the adapter finishes, ignoring SDK errors so
   * that closing cannot block the result.
   */
  private fun toCallbackAdapter(
    callback: (ThreeDsVerificationResponse) -> Unit,
    resources: Resources?
  ): VerificationCallbackAdapter {
    return VerificationCallbackAdapter(callback, resources) {
      try {
        transaction?.close()
      } catch (ignored: SdkRuntimeException) {
      }
    }
  }

  override fun verify(
    activityProvider: () -> Activity?,
    verification: ThreeDsVerification,
    uiCustomization: Map<UiCustomizationType, UiCustomization?>,
    verificationToken: String,
    scope: CoroutineScope,
    callback: (ThreeDsVerificationResponse) -> Unit
  ) {
    // Resources are read once here and used by the adapter for its error messages.
    val adapter = toCallbackAdapter(callback, activityProvider()?.resources)

    // Set before any step runs, so every logged event carries the token.
    eventLogger.verificationToken = verificationToken

    scope.launch {
      // Initialization runs on the background dispatcher, and a missing activity becomes a Failure
      // result instead of an exception.
      val result = withContext(backgroundDispatcher) {
        val applicationContext = activityProvider()?.applicationContext
            ?: return@withContext InitializationResult.Failure(
                NullPointerException("applicationContext cannot be null")
            )
        threeDs2Service.initialize(
            applicationContext,
            uiCustomization.mapNotNull { (type, ui) -> ui?.let { type to it } }.toMap()
        )
      }

      // Handled after withContext returns, in the scope's own context.
      when (result) {
        is InitializationResult.Success -> {
          continueVerification(
              activityProvider, verification, verificationToken, adapter)
        }
        is InitializationResult.Failure -> {
          cleanupAndFinish(result.throwable, activityProvider, adapter)
        }
      }
    }
  }

  /**
   * Builds the verifier from five providers read by position, in the same order as the constructor
   * parameters.
   */
  class MetroFactory(private vararg val providers: NoArgFunction) : Factory {
    override fun invoke(): Any = SquareThreeDsVerifier(providers[0].invoke() as ThreeDS2Service, providers[1].invoke() as VerifierEventLogger,
        providers[2].invoke() as SquareThreeDsClient, providers[3].invoke() as DelayedExecutor, providers[4].invoke() as CoroutineDispatcher)
    companion object { fun create(vararg providers: NoArgFunction) = MetroFactory(*providers) }
  }

  /**
   * Constants for [SquareThreeDsVerifier].
   */
  private companion object {

    /**
     * Timeout passed to the 3DS SDK, in minutes.
     */
    const val SDK_MAX_TIMEOUT_MINUTES = 5

    /**
     * The minimum amount of time the progress view should be shown for.
     */
    const val MINIMUM_PROGRESS_SHOW_DURATION: Long = 2000 // 2 seconds
  }
}
