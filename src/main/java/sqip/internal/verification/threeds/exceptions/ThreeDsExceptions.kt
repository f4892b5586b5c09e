/*
 * Four unchecked exceptions that keep their message and cause. Only SdkRuntimeException adds a
 * field, the SDK's nullable error code.
 */
package sqip.internal.verification.threeds.exceptions

/** The 3DS SDK's failures, as the verifier sees them. */
class SdkAlreadyInitializedException(message: String?, cause: Throwable?) : RuntimeException(message, cause)

class SdkNotInitializedException(message: String?, cause: Throwable?) : RuntimeException(message, cause)

class InvalidInputException(message: String?, cause: Throwable?) : RuntimeException(message, cause)

class SdkRuntimeException(
  message: String?,
  cause: Throwable?,
  val errorCode: String?
) : RuntimeException(message, cause)
