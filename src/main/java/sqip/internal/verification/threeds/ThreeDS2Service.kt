/*
 * Declares the service contract: initialize with a context and UI customizations, create
 * transactions per directory server ID and message version, query the SDK version and warnings,
 * and clean up with a context.
 */
package sqip.internal.verification.threeds

import android.content.Context
import sqip.internal.verification.threeds.security.Warning
import sqip.internal.verification.threeds.transaction.Transaction
import sqip.internal.verification.threeds.ui.UiCustomization

internal interface ThreeDS2Service {

    fun getSDKVersion(): String
    fun getWarnings(): List<Warning>
    fun createTransaction(
        directoryServerID: String,
        messageVersion: String,
    ): Transaction
    suspend fun initialize(
        context: Context,
        uiCustomizations: Map<UiCustomization.UiCustomizationType, UiCustomization>,
    ): InitializationResult
    fun cleanup(context: Context)

    /**
     * Lets initialize report its outcome as a value; Failure wraps the throwable, while Success
     * carries no data.
     */
    sealed class InitializationResult {
        data object Success : InitializationResult()
        data class Failure(val throwable: Throwable) : InitializationResult()
    }

}
