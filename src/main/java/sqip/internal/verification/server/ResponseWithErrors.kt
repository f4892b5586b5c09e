/*
 * Lets callers read the error list of different response types through one shared property.
 */
package sqip.internal.verification.server

import sqip.internal.verification.models.ConnectError

/** A server response that may list errors instead of a result. */
internal interface ResponseWithErrors {
  val errors: List<ConnectError>?
}
