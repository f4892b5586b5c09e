/*
 * Holds the backend environment as one global mutable setting, production by default.
 */
package sqip.internal

/** The backend environment the SDK talks to. */
object NetworkMode {
  enum class Endpoint { PRODUCTION, STAGING, SANDBOX }

  @get:JvmName("endpoint")
  var endpoint: Endpoint = Endpoint.PRODUCTION

  fun getEndpoint(): Endpoint = endpoint
}
