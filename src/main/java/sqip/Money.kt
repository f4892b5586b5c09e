package sqip

/**
 * An amount in the smallest unit of [currencyCode], e.g. cents.
 */
data class Money(val amount: Int, val currencyCode: Currency)
