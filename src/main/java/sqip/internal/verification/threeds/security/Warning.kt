/*
 * One warning: an id, a readable message and a severity.
 */
package sqip.internal.verification.threeds.security

internal data class Warning(
    val id: String,
    val message: String,
    val severity: Severity
)
