/*
 * Carries the outcome of a nonce request from the request code to the screen: either a nonce with
 * card details, or an error code with a message.
 */
package sqip.internal

import sqip.internal.nonce.CreateNonceResponse

/** What the payment server made of a card or a Google Pay token: a card nonce, or an error. */
sealed class CardEntryResult {
  data class Success(val nonce: String, val card: CreateNonceResponse.Card) : CardEntryResult()

  /** [code] is the server's error code, or [NO_NETWORK] / [UNEXPECTED]. */
  data class Error(val code: String, val message: String) : CardEntryResult()

  companion object {
    const val NO_NETWORK = "NO_NETWORK"
    const val UNEXPECTED = "UNEXPECTED"
  }
}
