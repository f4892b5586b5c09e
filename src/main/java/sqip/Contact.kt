/*
 * Holds the buyer's contact details. The Builder collects the optional fields, and build supplies
 * the given name, leaving unset fields null or the address list empty.
 */
package sqip

/**
 * The buyer's contact details. Only [given_name] is required; build one with [Builder].
 */
data class Contact(
    val given_name: String,
    val family_name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val address_lines: List<String> = emptyList(),
    val city: String? = null,
    val region: String? = null,
    val postal_code: String? = null,
    val country_code: Country? = null
) {
    /**
     * Each setter returns the Builder, so calls chain, as in
     * Contact.Builder().city("Oslo").build("Ann").
     */
    class Builder {
        private var familyName: String? = null
        private var email: String? = null
        private var phone: String? = null
        private var addressLines: List<String> = emptyList()
        private var city: String? = null
        private var region: String? = null
        private var postalCode: String? = null
        private var countryCode: Country? = null

        fun familyName(familyName: String) = apply { this.familyName = familyName }
        fun email(email: String) = apply { this.email = email }
        fun phone(phone: String) = apply { this.phone = phone }
        /**
         * toList copies the list, so later changes to the caller's list do not reach the Contact.
         */
        fun addressLines(addressLines: List<String>) = apply { this.addressLines = addressLines.toList() }
        fun city(city: String) = apply { this.city = city }
        fun region(region: String) = apply { this.region = region }
        fun postalCode(postalCode: String) = apply { this.postalCode = postalCode }
        fun countryCode(countryCode: Country) = apply { this.countryCode = countryCode }

        /**
         * One Builder can build several Contacts with different given names from the same fields.
         */
        fun build(givenName: String) = Contact(
            givenName, familyName, email, phone, addressLines, city, region, postalCode, countryCode)
    }
}
