package sqip.internal.verification.models

import kotlinx.serialization.Serializable

/**
 * Represents the response data when the request fails.
 * @property errors An array of information for error(s) that occurred with the request.
 */
@Serializable
internal data class ConnectErrorResponse(val errors: List<ConnectError>)
