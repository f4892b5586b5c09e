package sqip.internal.verification.threeds.security

/** Severity of a security [Warning]; the names equal the vendor SDK's. */
internal enum class Severity { LOW, MEDIUM, HIGH }
