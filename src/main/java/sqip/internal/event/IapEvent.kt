/*
 * Defines analytics events as a name plus string fields. The buyer verification 3DS events are
 * fixed subclasses that name their own keys.
 */
package sqip.internal.event

/** An analytics event: a name and its fields (null fields are left out). */
abstract class IapEvent(val name: String, vararg fields: Pair<String, Any?>) {
  /**
   * Taken when the event object is built, not when it is uploaded.
   */
  val loggedAt: Long = System.currentTimeMillis()
  /**
   * Values become strings through toString, and null values are dropped. Example: duration_ms
   * 1200L becomes "1200". A repeated key keeps its last value.
   */
  val fields: Map<String, String> =
    fields.mapNotNull { (key, value) -> value?.let { key to it.toString() } }.toMap()

  object BuyerVerification {
    // Each subclass fixes its event name and field keys; these strings become the uploaded
    // record's name and keys unchanged.
    class ThreeDSError(errorCode: String, errorMessage: String, durationMillis: Long, verificationToken: String) :
      IapEvent("buyer_verification_3ds_error", "error_code" to errorCode, "error_message" to errorMessage,
        "duration_ms" to durationMillis, "verification_token" to verificationToken)

    class ThreeDSChallengeCompleted(
      transactionStatus: String, challengeType: String, verificationToken: String, serverTransactionId: String
    ) : IapEvent("buyer_verification_3ds_challenge_completed", "trans_status" to transactionStatus,
      "challenge_type" to challengeType, "verification_token" to verificationToken,
      "server_trans_id" to serverTransactionId)

    class ThreeDSAuthenticationRequestCompleted(
      transStatus: String, challengeType: String, verificationToken: String, serverTransactionId: String
    ) : IapEvent("buyer_verification_3ds_authentication_completed", "trans_status" to transStatus,
      "challenge_type" to challengeType, "verification_token" to verificationToken,
      "server_trans_id" to serverTransactionId)

    class ThreeDSSecurityWarning(id: String, message: String, severityName: String) :
      IapEvent("buyer_verification_3ds_security_warning", "id" to id, "message" to message,
        "severity" to severityName)
  }
}
