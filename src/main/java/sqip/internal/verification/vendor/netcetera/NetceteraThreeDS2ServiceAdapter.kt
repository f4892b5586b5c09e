/*
 * Adapts a vendor 3-D Secure SDK to the internal ThreeDS2Service interface. initialize builds the
 * vendor service from a factory, stores it in a lateinit field and suspends until the SDK's
 * callback reports the outcome. The remaining service calls, and every call on a wrapped
 * transaction, go through tryCatch, which rethrows vendor exceptions as the matching internal
 * ones. Requests, UI customizations and challenge events are converted field by field in both
 * directions. initialize must finish before any other call; before that, reading the field throws
 * UninitializedPropertyAccessException, which tryCatch rethrows unchanged.
 */
package sqip.internal.verification.vendor.netcetera

import android.app.Activity
import android.content.Context
import com.netcetera.threeds.sdk.ThreeDS2ServiceInstance
import com.netcetera.threeds.sdk.api.configparameters.ConfigParameters
import com.netcetera.threeds.sdk.api.exceptions.InvalidInputException
import com.netcetera.threeds.sdk.api.exceptions.SDKAlreadyInitializedException
import com.netcetera.threeds.sdk.api.exceptions.SDKNotInitializedException
import com.netcetera.threeds.sdk.api.exceptions.SDKRuntimeException
import com.netcetera.threeds.sdk.api.security.Warning
import com.netcetera.threeds.sdk.api.ui.logic.ButtonCustomization
import com.netcetera.threeds.sdk.api.ui.logic.LabelCustomization
import com.netcetera.threeds.sdk.api.ui.logic.TextBoxCustomization
import com.netcetera.threeds.sdk.api.ui.logic.ToolbarCustomization
import java.util.HashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import sqip.internal.verification.threeds.ThreeDS2Service
import sqip.internal.verification.threeds.exceptions.SdkAlreadyInitializedException
import sqip.internal.verification.threeds.exceptions.SdkNotInitializedException
import sqip.internal.verification.threeds.exceptions.SdkRuntimeException
import sqip.internal.verification.threeds.security.Severity
import sqip.internal.verification.threeds.transaction.AuthenticationRequestParameters
import sqip.internal.verification.threeds.transaction.Transaction
import sqip.internal.verification.threeds.transaction.challenge.ChallengeParameters
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver
import sqip.internal.verification.threeds.ui.Customization
import sqip.internal.verification.threeds.ui.Customization.ButtonType
import sqip.internal.verification.threeds.ui.ProgressView
import sqip.internal.verification.threeds.ui.UiCustomization
import sqip.internal.verification.threeds.ui.UiCustomization.UiCustomizationType

/**
 * Both factories are invoked on every initialize call, so repeated initialization asks the factory
 * for the service again and builds a fresh config.
 */
@Suppress("TooManyFunctions")
internal class NetceteraThreeDS2ServiceAdapter(
  private val serviceFactory: () -> com.netcetera.threeds.sdk.api.ThreeDS2Service = { ThreeDS2ServiceInstance.get() },
  private val configFactory: (Context) -> ConfigParameters = { DirectoryServers.createConfig(it) }
) : ThreeDS2Service {

  // Assigned only inside initialize. Each call replaces it with whatever serviceFactory returns.
  private lateinit var threeDs2Service: com.netcetera.threeds.sdk.api.ThreeDS2Service

  override suspend fun initialize(
    context: Context,
    uiCustomizationMap: Map<UiCustomization.UiCustomizationType, UiCustomization>
  ): ThreeDS2Service.InitializationResult {
    // No cancellation handler is registered, so cancelling the caller does not stop the SDK's own
    // initialization work.
    return suspendCancellableCoroutine { continuation ->
      threeDs2Service = serviceFactory()
      threeDs2Service.initialize(
          context,
          configFactory(context),
          getDefaultLocale(context),
          uiCustomizationMap.toNetceteraType(),
          object : com.netcetera.threeds.sdk.api.ThreeDS2Service.InitializationCallback {
            override fun onCompleted() {
              continuation.resume(ThreeDS2Service.InitializationResult.Success)
            }

            // An already-initialized SDK counts as success, so a second initialize resolves to
            // Success. A null throwable becomes an IllegalStateException through toSquareType.
            override fun onError(throwable: Throwable?) {
              continuation.resume(
                  when (throwable) {
                    is SDKAlreadyInitializedException -> ThreeDS2Service.InitializationResult.Success
                    else -> ThreeDS2Service.InitializationResult.Failure(throwable.toSquareType())
                  }
              )
            }
          })
    }
  }

  override fun cleanup(context: Context) = tryCatch {
    threeDs2Service.cleanup(context)
  }

  override fun getSDKVersion(): String = tryCatch {
    threeDs2Service.sdkVersion
  }

  override fun getWarnings(): List<sqip.internal.verification.threeds.security.Warning> = tryCatch {
    threeDs2Service.warnings.map { it.toSquareType() }
  }

  override fun createTransaction(
    directoryServerId: String,
    messageVersion: String
  ): Transaction = tryCatch {
    threeDs2Service.createTransaction(directoryServerId, messageVersion).toSquareType()
  }

  // Only Exception is caught, so Errors pass through. Exceptions of vendor types are mapped, and
  // any other exception is rethrown as the same object.
  internal fun <R> tryCatch(block: () -> R): R = try {
    block()
  } catch (e: Exception) {
    throw e.toSquareType()
  }

  // Every field is required. A missing one throws NullPointerException, which tryCatch rethrows
  // unchanged when this runs inside it.
  private fun com.netcetera.threeds.sdk.api.transaction.AuthenticationRequestParameters.toSquareType() =
    AuthenticationRequestParameters(
        deviceData = deviceData!!,
        messageVersion = messageVersion!!,
        sdkAppId = sdkAppID!!,
        sdkEphemeralPublicKey = sdkEphemeralPublicKey!!,
        sdkReferenceNumber = sdkReferenceNumber!!,
        sdkTransactionID = sdkTransactionID!!)

  // Severity is matched by constant name. valueOf throws IllegalArgumentException if the internal
  // enum has no constant with that name.
  private fun Warning.toSquareType() =
    sqip.internal.verification.threeds.security.Warning(
        id = id!!,
        message = message!!,
        severity = Severity.valueOf(severity.name))

  private fun com.netcetera.threeds.sdk.api.transaction.Transaction.toSquareType() =
    TransactionAdapter(this)

  // Takes the first configured locale and joins language and country with a hyphen; for example,
  // French in Canada gives "fr-CA".
  private fun getDefaultLocale(context: Context): String {
    val primaryLocale = context.resources.configuration.locales[0]
    return "${primaryLocale.language}-${primaryLocale.country}"
  }

  /**
   * Wraps a Netcetera transaction and converts the exceptions it throws to the Square types.
   */
  private inner class TransactionAdapter(
    private val netceteraTransaction: com.netcetera.threeds.sdk.api.transaction.Transaction
  ) : Transaction {

    /**
     * Inner class so that it can reuse the outer tryCatch and the converter extensions.
     */
    override fun close(): Unit = tryCatch {
      netceteraTransaction.close()
    }

    override fun doChallenge(
      activity: Activity?,
      challengeParameters: ChallengeParameters,
      challengeStatusReceiver: ChallengeStatusReceiver,
      timeOut: Int
    ) {
      // The Square challenge parameters and receiver are converted before the vendor call.
      // Exceptions raised synchronously by doChallenge are mapped; later results arrive through
      // the bridged receiver instead.
      tryCatch {
        netceteraTransaction.doChallenge(
            activity,
            challengeParameters.toNetceteraType(),
            challengeStatusReceiver.toNetceteraType(),
            timeOut)
      }
    }

    override val authenticationRequestParameters: AuthenticationRequestParameters
      get() = tryCatch {
        // Converted on every read, not cached, so each access calls the vendor again and repeats
        // the non-null checks.
        netceteraTransaction.authenticationRequestParameters.toSquareType()
      }

    /**
     * Only fetching the view goes through tryCatch. showProgress and hideProgress call the vendor
     * view directly, so exceptions from them are not mapped.
     */
    override fun getProgressView(activity: Activity): ProgressView {
      val view = tryCatch {
        netceteraTransaction.getProgressView(activity)
      }
      return object : ProgressView {
        override fun showProgress() {
          view.showProgress()
        }

        override fun hideProgress() {
          view.hideProgress()
        }
      }
    }
  }

  // Copies the three text properties that every customization kind shares. It returns the receiver
  // so that the caller can chain kind-specific settings after it.
  private fun <R> R.applyStyleFrom(customization: Customization) where R : com.netcetera.threeds.sdk.api.ui.logic.Customization =
    apply {
      textColor = customization.textColor
      textFontSize = customization.textFontSize
      textFontName = customization.textFontName
    }

  private fun ChallengeParameters.toNetceteraType(): com.netcetera.threeds.sdk.api.transaction.challenge.ChallengeParameters =
    com.netcetera.threeds.sdk.api.transaction.challenge
        .ChallengeParameters()
        .apply {
          // Copies the four identifiers onto a fresh vendor object. The this@toNetceteraType
          // labels read the Square object's values, not the vendor object being built.
          set3DSServerTransactionID(threeDsServerTransactionID)
          acsRefNumber = this@toNetceteraType.acsRefNumber
          acsSignedContent = this@toNetceteraType.acsSignedContent
          setAcsTransactionID(this@toNetceteraType.acsTransactionID)
        }

  // Each vendor callback forwards to the wrapped Square receiver. These run on the SDK's callbacks
  // outside tryCatch, so a NullPointerException from a missing required event field escapes
  // unmapped.
  private fun ChallengeStatusReceiver.toNetceteraType() = object :
      com.netcetera.threeds.sdk.api.transaction.challenge.ChallengeStatusReceiver {
    override fun cancelled() {
      this@toNetceteraType.cancelled()
    }

    override fun completed(completionEvent: com.netcetera.threeds.sdk.api.transaction.challenge.events.CompletionEvent) {
      this@toNetceteraType.completed(
          ChallengeStatusReceiver.CompletionEvent(
              sdkTransactionId = completionEvent.sdkTransactionID!!,
              transactionStatus = completionEvent.transactionStatus!!
          )
      )
    }

    override fun protocolError(protocolErrorEvent: com.netcetera.threeds.sdk.api.transaction.challenge.events.ProtocolErrorEvent) {
      this@toNetceteraType.protocolError(
          ChallengeStatusReceiver.ProtocolErrorEvent(
              protocolErrorEvent.errorMessage.let {
                ChallengeStatusReceiver.ProtocolErrorEvent.ErrorMessage(
                    errorCode = it.errorCode!!,
                    errorComponent = it.errorComponent!!,
                    errorDescription = it.errorDescription!!,
                    errorDetails = it.errorDetails,
                    errorMessageType = it.errorMessageType,
                    messageVersionNumber = it.messageVersionNumber!!
                )
              },
              protocolErrorEvent.sdkTransactionID!!
          )
      )
    }

    override fun runtimeError(runtimeErrorEvent: com.netcetera.threeds.sdk.api.transaction.challenge.events.RuntimeErrorEvent) {
      this@toNetceteraType.runtimeError(
          ChallengeStatusReceiver.RuntimeErrorEvent(
              errorCode = runtimeErrorEvent.errorCode,
              errorMessage = runtimeErrorEvent.errorMessage!!
          )
      )
    }

    override fun timedout() {
      this@toNetceteraType.timedout()
    }
  }

  // Handles a nullable receiver so that initialize can pass the callback's throwable straight in.
  // Unrecognised throwables are returned unchanged.
  private fun Throwable?.toSquareType(): Throwable = when (this) {
    is SDKAlreadyInitializedException -> SdkAlreadyInitializedException(message, cause)
    is SDKNotInitializedException -> SdkNotInitializedException(message, cause)
    is InvalidInputException -> sqip.internal.verification.threeds.exceptions.InvalidInputException(message, cause)
    is SDKRuntimeException -> SdkRuntimeException(message, cause, errorCode)
    // No throwable at all is reported as a failed initialization
    null -> java.lang.IllegalStateException("Verifier failed to initialize")
    else -> this
  }

  // Converts each key and value, then copies the pairs into a HashMap, the map type this
  // function's declared return type requires. An empty map yields an empty HashMap.
  private fun Map<UiCustomizationType, UiCustomization>.toNetceteraType(): HashMap<com.netcetera.threeds.sdk.api.ui.logic.UiCustomization.UiCustomizationType, com.netcetera.threeds.sdk.api.ui.logic.UiCustomization> =
    toList().associate { (type, customization) -> type.toNetceteraType() to customization.toNetceteraType() }
        .let { HashMap(it) }

  // These when expressions list every constant, so adding a constant to the internal enum fails
  // compilation until it is mapped here.
  private fun UiCustomizationType.toNetceteraType() = when (this) {
    UiCustomizationType.DEFAULT -> com.netcetera.threeds.sdk.api.ui.logic.UiCustomization.UiCustomizationType.DEFAULT
    UiCustomizationType.DARK -> com.netcetera.threeds.sdk.api.ui.logic.UiCustomization.UiCustomizationType.DARK
    UiCustomizationType.MONOCHROME -> com.netcetera.threeds.sdk.api.ui.logic.UiCustomization.UiCustomizationType.MONOCHROME
  }

  private fun ButtonType.toNetceteraType() = when (this) {
    ButtonType.SUBMIT -> com.netcetera.threeds.sdk.api.ui.logic.UiCustomization.ButtonType.SUBMIT
    ButtonType.CONTINUE -> com.netcetera.threeds.sdk.api.ui.logic.UiCustomization.ButtonType.CONTINUE
    ButtonType.NEXT -> com.netcetera.threeds.sdk.api.ui.logic.UiCustomization.ButtonType.NEXT
    ButtonType.CANCEL -> com.netcetera.threeds.sdk.api.ui.logic.UiCustomization.ButtonType.CANCEL
    ButtonType.RESEND -> com.netcetera.threeds.sdk.api.ui.logic.UiCustomization.ButtonType.RESEND
  }

  // Builds one vendor customization: the text box, toolbar and label are always set, then each
  // entry in buttons is registered under its mapped button type.
  private fun UiCustomization.toNetceteraType(): com.netcetera.threeds.sdk.api.ui.logic.UiCustomization {
    return com.netcetera.threeds.sdk.api.ui.logic.UiCustomization()
        .apply {
          setTextBoxCustomization(
              TextBoxCustomization()
                  .applyStyleFrom(textBox)
                  .apply {
                    // Border and corner settings are copied after the shared text style, so they
                    // sit alongside the font and colour values on the same object.
                    borderWidth = textBox.borderWidth
                    borderColor = textBox.borderColor
                    cornerRadius = textBox.cornerRadius
                  })
          setToolbarCustomization(ToolbarCustomization()
              .applyStyleFrom(toolbar)
              .apply {
                headerText = toolbar.headerText
                buttonText = toolbar.buttonText
                backgroundColor = toolbar.backgroundColor
              })
          setLabelCustomization(LabelCustomization()
              .applyStyleFrom(label)
              .apply {
                headingTextColor = label.headingTextColor
                headingTextFontSize = label.headingTextFontSize
                headingTextFontName = label.headingTextFontName
              })
          // Buttons are registered in list order, each under its own mapped type; an empty list
          // registers no buttons.
          buttons.forEach {
            setButtonCustomization(
                ButtonCustomization()
                    .applyStyleFrom(it)
                    .apply {
                      backgroundColor = it.backgroundColor
                      cornerRadius = it.cornerRadius
                    },
                it.buttonType.toNetceteraType())
          }
        }
  }
}
