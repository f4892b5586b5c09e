/*
 * Runs one blocking Google Pay token exchange, using dependencies shared through its Factory,
 * which makes one call object per token. execute checks connectivity, posts the token with a
 * device profile, and maps any answer or exception to a CardEntryResult.
 */
package sqip.internal.nonce

import android.content.res.Resources
import kotlinx.serialization.json.Json
import sqip.InAppPaymentsSdk
import sqip.internal.CardEntryResult
import sqip.internal.DeviceInfo
import sqip.internal.NetworkMonitor

/** One exchange of a Google Pay token for a card nonce; [execute] blocks until the server answers. */
class CreateNonceCall private constructor(
  private val factory: Factory,
  private val googlePayToken: String
) {
  fun execute(): CardEntryResult = with(factory) {
    if (!networkMonitor.isConnected()) return noNetworkError(resources)
    val request = CreateGooglePayNonceRequest(InAppPaymentsSdk.squareApplicationId,
      googlePayToken, deviceInfo.captureDeviceInfo())
    try {
      service.createNonce(request).execute().toResult(json, resources)
    } catch (e: Exception) {
      e.toResult(resources)
    }
  }

  class Factory(
    internal val json: Json,
    internal val service: CreateGooglePayNonceService,
    internal val networkMonitor: NetworkMonitor,
    internal val resources: Resources,
    internal val deviceInfo: DeviceInfo
  ) {
    fun create(googlePayToken: String) = CreateNonceCall(this, googlePayToken)
  }
}
