/*
 * Holds a contact's name, email, phone and postal address in a kotlinx-serializable record.
 */
package sqip.internal.verification.models

import kotlinx.serialization.Serializable
import sqip.Country

/**
 * Only given_name is required; all other fields default to null.
 */
@Serializable
internal data class InternalContact(
    val given_name: String,
    val family_name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val address_lines: List<String>? = null,
    val city: String? = null,
    val region: String? = null,
    val postal_code: String? = null,
    val country_code: Country? = null
)
