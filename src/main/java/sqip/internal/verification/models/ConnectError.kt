package sqip.internal.verification.models

import kotlinx.serialization.Serializable

/**
 * [ConnectError] specifies the details of an error caused by a request made to a Connect API endpoint.
 *
 * @property category A high-level category for an error.
 * @property code The specific code of the error.
 * @property detail A human-readable description of the error for debugging purposes.
 * @property field The name of the field provided in the original request (if any) that the error pertains to.
 */
@Serializable
internal data class ConnectError(
    val code: String,
    val detail: String? = null,
    val field: String? = null,
    val category: Category
) {

    /**
     * Returns the value of [code] as an enum if its value is known.
     * If code's value is not represented as an enum's name, returns null.
     */
    fun codeAsEnum(): Code? {
        // Matching is exact and case-sensitive. For example, "NOT_AUTHORIZED" gives
        // Code.NOT_AUTHORIZED, while "not_authorized" or an empty code gives null. Callers
        // therefore have to handle null for any code sent that is not one of the three listed
        // here.
        return when {
            // valueOf throws IllegalArgumentException for a name the enum does not have, so the
            // name check has to run first. Without it, a code unknown to this enum would throw
            // instead of returning null.
            Code.values().map { it.name }.contains(code) -> Code.valueOf(code)
            else -> null
        }
    }

    /**
     * Defines values for [ConnectError.category].
     */
    enum class Category {

        /**
         * Indicates that there was an error semantically related to handling the request.
         *
         * To understand the error better, see the [code][ConnectError.code] field.
         */
        API_ERROR,

        /**
         * Indicates that there was an error related to a request's credential information
         * or to permissions on the credential.
         */
        AUTHENTICATION_ERROR,

        /**
         * Indicates that the request has errors related to invalid query parameters or
         * an invalid request body.
         */
        INVALID_REQUEST_ERROR,

        /**
         * Indicates that the request exceeded a rate limit.
         *
         * To understand the error, see the [code][ConnectError.code] field.
         */
        RATE_LIMIT_ERROR,

        /**
         * Indicates that there was an error related to the payment method that the request
         * specified.
         *
         * To understand the error better, see the [code][ConnectError.code] field.
         */
        PAYMENT_METHOD_ERROR,

        /**
         * Indicates that there was an error related to refunding a payment.
         *
         * To understand the error better, see the [code][ConnectError.code] field.
         */
        REFUND_ERROR
    }

    /**
     * Defines values for [ConnectError.code].
     */
    enum class Code {

        /**
         * A required field or parameter was missing in the request.
         */
        MISSING_REQUIRED_PARAMETER,

        /**
         * The credential in the request is not authorized to access the API.
         */
        NOT_AUTHORIZED,

        /**
         * The client SDK version is unsupported.
         */
        UNSUPPORTED_CLIENT_VERSION
    }
}
