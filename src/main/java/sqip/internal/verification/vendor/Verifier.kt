/*
 * BuyerVerificationController calls this to run a 3DS challenge. It passes an activity provider
 * that may return null, the pending verification, UI customizations (empty from the controller),
 * the verification token, and a scope whose coroutines run on the main thread.
 */
package sqip.internal.verification.vendor

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import sqip.internal.verification.models.ThreeDsVerification
import sqip.internal.verification.threeds.ui.UiCustomization
import sqip.internal.verification.threeds.ui.UiCustomization.UiCustomizationType

/** Authenticates the buyer for a pending 3DS verification and reports the outcome once. */
internal interface Verifier {
  fun verify(
    activityProvider: () -> Activity?,
    verification: ThreeDsVerification,
    uiCustomization: Map<UiCustomizationType, UiCustomization?>,
    verificationToken: String,
    scope: CoroutineScope,
    callback: (ThreeDsVerificationResponse) -> Unit
  )
}
