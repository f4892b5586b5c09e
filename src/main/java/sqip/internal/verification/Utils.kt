/*
 * Converts between the public verification API and internal models. toError maps any throwable to
 * a BuyerVerificationResult.Error. convertToUniversalToken unwraps a location identifier into a
 * UnitToken. convertToDetails builds the VerificationDetails, with intent, billing contact and
 * optional amount, from the caller's VerificationParameters.
 */
package sqip.internal.verification

import android.content.res.Resources
import sqip.BuyerAction
import sqip.BuyerVerificationResult
import sqip.Money
import sqip.SquareIdentifier
import sqip.VerificationParameters
import sqip.internal.R
import sqip.internal.verification.models.InternalContact
import sqip.internal.verification.models.InternalMoney
import sqip.internal.verification.models.UnitToken
import sqip.internal.verification.models.VerificationDetails
import java.io.IOException

/**
 * A transport failure (IOException) becomes NO_NETWORK; anything else is an unexpected
 * USAGE_ERROR. Without resources the throwable's message is the text.
 */
fun Throwable.toError(resources: Resources?): BuyerVerificationResult.Error {
  // With a null message the simple class name stands in, so a bare SocketTimeoutException gives
  // "SocketTimeoutException".
  val detail = message ?: javaClass.simpleName
  return if (this is IOException) {
    // The user-facing text is the localized string when resources are given, else detail; the
    // debug message is always the raw detail.
    val text = resources?.getString(R.string.sqip_error_message_no_network) ?: detail
    BuyerVerificationResult.Error(BuyerVerificationResult.Error.Code.NO_NETWORK, text,
      "buyer_verification_no_network", detail)
  } else {
    // The message and the debug message fall back to detail separately, each only when resources
    // are null. With resources, the message is formatted with the class name and the debug message
    // with detail.
    BuyerVerificationResult.Error(BuyerVerificationResult.Error.Code.USAGE_ERROR,
      resources?.getString(R.string.sqip_developer_error_message, javaClass.simpleName) ?: detail,
      "buyer_verification_unexpected",
      resources?.getString(R.string.sqip_debug_message_unexpected, detail) ?: detail)
  }
}

/**
 * Precondition: id must be a LocationToken; the cast throws ClassCastException for any other
 * SquareIdentifier.
 */
internal fun convertToUniversalToken(id: SquareIdentifier): UnitToken =
  UnitToken((id as SquareIdentifier.LocationToken).tokenId)

internal fun convertToDetails(parameters: VerificationParameters): VerificationDetails {
  val contact = parameters.contact
  // Any action other than Charge or ChargeAndStore is sent as STORE with no money, so amount_money
  // ends up null.
  val (intent, money) = when (val action = parameters.action) {
    is BuyerAction.Charge -> "CHARGE" to action.money
    is BuyerAction.ChargeAndStore -> "CHARGE_AND_STORE" to action.money
    else -> "STORE" to null as Money?
  }
  // Contact fields are copied one to one; money, when present, becomes InternalMoney from its
  // amount and currency code.
  return VerificationDetails(
    intent,
    InternalContact(contact.given_name, contact.family_name, contact.email, contact.phone,
      contact.address_lines, contact.city, contact.region, contact.postal_code, contact.country_code),
    money?.let { InternalMoney(it.amount, it.currencyCode) })
}
