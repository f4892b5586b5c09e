/*
 * Card input helpers; stripNonDigits cleans the fields before a nonce request.
 */
package sqip.internal

import unnamed.CardBrand

/** True once [digitCount] reaches the most digits a [brand] card number has. */
fun isMaxCardNumberLength(brand: CardBrand, digitCount: Int): Boolean =
    digitCount >= brand.maxLength

fun getMaxCvvLength(brand: CardBrand): Int = brand.cvvLength

/**
 * Keeps ASCII digits only: "4111 1111-1111" gives "411111111111".
 */
fun stripNonDigits(text: String): String = text.filter { it in '0'..'9' }
