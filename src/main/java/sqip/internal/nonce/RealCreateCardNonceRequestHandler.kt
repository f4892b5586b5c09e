/*
 * Sends a typed card to the payment server without blocking and reports the result through a
 * callback. It checks connectivity first, builds the request with the application id and a fresh
 * device profile, and enqueues the call. Replies and transport failures both reach the callback as
 * a CardEntryResult, so the callback runs once per createNonce.
 */
package sqip.internal.nonce

import android.content.res.Resources
import kotlinx.serialization.json.Json
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import sqip.InAppPaymentsSdk
import sqip.internal.CardEntryResult
import sqip.internal.DeviceInfo
import sqip.internal.NetworkMonitor
import unnamed.Factory
import unnamed.NoArgFunction

/** Asks the payment server for a card nonce for the typed card. */
class RealCreateCardNonceRequestHandler(
  private val json: Json,
  private val cardNonceService: CardNonceService,
  private val networkMonitor: NetworkMonitor,
  private val deviceInfo: DeviceInfo,
  private val resources: Resources
) {
  /** Offline, [callback] gets NO_NETWORK at once; else it runs on the HTTP client's thread. */
  fun createNonce(
    cardNumber: String,
    expirationMonth: Int,
    expirationYear: Int,
    cvv: String,
    callback: (CardEntryResult) -> Unit
  ) {
    // Offline, the callback runs on the caller's thread before this method returns, and no request
    // is sent.
    if (!networkMonitor.isConnected()) return callback(noNetworkError(resources))
    val request = CreateCardNonceRequest(InAppPaymentsSdk.squareApplicationId, cardNumber,
      expirationMonth, expirationYear, cvv, deviceInfo.captureDeviceInfo())
    cardNonceService.createCardNonce(request).enqueue(object : Callback<CreateNonceResponse> {
      // Any HTTP status arrives here; toResult separates 2xx replies from error replies.
      override fun onResponse(call: Call<CreateNonceResponse>, response: Response<CreateNonceResponse>) =
        callback(response.toResult(json, resources))

      // Transport failures, such as a timeout or a lost connection, arrive here as an exception.
      override fun onFailure(call: Call<CreateNonceResponse>, t: Throwable) = callback(t.toResult(resources))
    })
  }

  /** The event logger provider is taken for the graph's shape; the handler logs nothing. */
  class MetroFactory private constructor(
    private val json: NoArgFunction,
    private val cardNonceService: NoArgFunction,
    private val networkMonitor: NoArgFunction,
    private val deviceInfo: NoArgFunction,
    private val resources: NoArgFunction
  ) : Factory {
    /**
     * Each invoke resolves every provider and builds a new handler.
     */
    override fun invoke(): Any = RealCreateCardNonceRequestHandler(json.invoke() as Json,
      cardNonceService.invoke() as CardNonceService, networkMonitor.invoke() as NetworkMonitor,
      deviceInfo.invoke() as DeviceInfo, resources.invoke() as Resources)

    companion object {
      fun create(
        json: NoArgFunction,
        cardNonceService: NoArgFunction,
        networkMonitor: NoArgFunction,
        eventLogger: NoArgFunction,
        deviceInfo: NoArgFunction,
        resources: NoArgFunction
      ): Factory = MetroFactory(json, cardNonceService, networkMonitor, deviceInfo, resources)
    }
  }
}
