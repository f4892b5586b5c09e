/*
 * Holds one application id for the whole process; reading it before it is set throws
 * IllegalStateException. @JvmStatic gives Java callers a static setSquareApplicationId.
 */
package sqip

/**
 * SDK settings. The app sets [squareApplicationId] before any payment call.
 */
object InAppPaymentsSdk {
    private var applicationId: String? = null

    @JvmStatic
    var squareApplicationId: String
        get() = checkNotNull(applicationId) { "InAppPaymentsSdk.squareApplicationId is not set" }
        set(value) {
            applicationId = value
        }
}
