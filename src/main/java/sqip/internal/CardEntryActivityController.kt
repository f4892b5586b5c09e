/*
 * Turns the typed card fields into a nonce request and hands the server's answer to the card entry
 * screen as its public result. submit cleans the input and calls the request handler. The
 * handler's callback is posted to the main looper, and there the companion's a maps the internal
 * result and finishes the activity.
 */
package sqip.internal

import android.os.Handler
import android.os.Looper
import sqip.CardEntryActivityResult
import sqip.internal.nonce.RealCreateCardNonceRequestHandler
import unnamed.DispatchRunnable

/** Sends the typed card to the server and closes the screen with the answer. */
class CardEntryActivityController(
  private val activity: CardEntryActivity,
  private val requestHandler: RealCreateCardNonceRequestHandler
) {
  /** [expiry] reads MM/YY as the expiry scrubber formats it; a part missing is sent as 0. */
  fun submit(cardNumber: String, expiry: String, cvv: String) {
    // Example: "12/27" gives the digits "1227", so the month is 12 and the year is 2027. "5/"
    // gives month 5 and year 0.
    val date = stripNonDigits(expiry)
    val month = date.take(2).toIntOrNull() ?: 0
    val year = date.drop(2).toIntOrNull()?.plus(2000) ?: 0
    requestHandler.createNonce(stripNonDigits(cardNumber), month, year, cvv) { result ->
      Handler(Looper.getMainLooper()).post(DispatchRunnable(1, this, result))
    }
  }

  companion object {
    /** Runs on the main thread (DispatchRunnable action 1). */
    @JvmStatic
    fun a(controller: CardEntryActivityController, result: CardEntryResult) {
      controller.activity.finishWithResult(when (result) {
        is CardEntryResult.Success -> with(result.card) {
          CardEntryActivityResult.Success(result.nonce, brand, last_four, expiration_month, expiration_year)
        }
        is CardEntryResult.Error -> CardEntryActivityResult.Error(result.code, result.message)
      })
    }
  }
}
