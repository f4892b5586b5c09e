/*
 * Pairs an integer amount with its currency for serialization.
 */
package sqip.internal.verification.models

import kotlinx.serialization.Serializable
import sqip.Currency

@Serializable
internal data class InternalMoney(val amount: Int, val currency: Currency)
