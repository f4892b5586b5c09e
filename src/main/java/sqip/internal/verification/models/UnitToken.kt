/*
 * Serializable token wrapper whose type defaults to UNIT, including when absent during decoding.
 */
package sqip.internal.verification.models

import kotlinx.serialization.Serializable

@Serializable
internal data class UnitToken(
    val token: String,
    val type: String = "UNIT"
)
