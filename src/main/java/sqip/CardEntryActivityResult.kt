/*
 * Serializable so CardEntryActivity can put a result into its result Intent. Success carries the
 * nonce and card details, Error a code and message, and Canceled holds no data.
 */
package sqip

/** What the card entry screen hands back to its caller. */
sealed class CardEntryActivityResult : java.io.Serializable {
  data class Success(
    val nonce: String,
    val brand: String,
    val lastFour: String,
    val expirationMonth: Int,
    val expirationYear: Int
  ) : CardEntryActivityResult()

  data class Error(val code: String, val message: String) : CardEntryActivityResult()

  data object Canceled : CardEntryActivityResult()
}
