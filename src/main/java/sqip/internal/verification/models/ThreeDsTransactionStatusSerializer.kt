package sqip.internal.verification.models

import kotlinx.serialization.KSerializer

/** Reads and writes the status by its letter code ("Y", "C", ...). */
@Suppress("UNCHECKED_CAST")
internal object ThreeDsTransactionStatusSerializer : KSerializer<ThreeDsTransactionStatus>
by (ThreeDsTransactionStatus.buildSerializer() as KSerializer<ThreeDsTransactionStatus>)
