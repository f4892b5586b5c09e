/*
 * Makes a fresh random UUID string on each generate call, for request tracing.
 */
package sqip.internal

import unnamed.Factory
import java.util.UUID

/** Makes the trace ids sent in the X-Speleo-Trace-Id header. */
class SpeleoIdGenerator {
  fun generate(): String = UUID.randomUUID().toString()

  object MetroFactory {
    @JvmStatic fun create(): Factory = provider { SpeleoIdGenerator() }
  }
}
