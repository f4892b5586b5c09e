/*
 * Declares the asynchronous calls of a three-DS verification client. Each call returns nothing
 * directly and reports through a callback that receives either a success response or a buyer
 * verification error.
 */
package sqip.internal.verification.server

import sqip.BuyerVerificationResult
import sqip.VerificationParameters
import sqip.internal.verification.models.ChallengeUpdate
import sqip.internal.verification.models.SdkInfo
import unnamed.UnaryFunction

internal interface SquareThreeDsClient {
  fun createVerification(parameters: VerificationParameters, callback: UnaryFunction<NetworkResponse<VerificationResponse>, Unit>)
  fun authenticate(verificationToken: String, sdkInfo: SdkInfo, messageVersion: String, callback: UnaryFunction<NetworkResponse<ThreeDsAuthenticateResponse>, Unit>)
  fun updateVerification(
    verificationToken: String,
    challengeUpdates: List<ChallengeUpdate>,
    callback: UnaryFunction<NetworkResponse<VerificationResponse>, Unit>
  )

  fun cancel()

  /**
   * Because the class is sealed, a when expression can cover Success and Failure exhaustively, and
   * T is limited to ResponseWithErrors types.
   */
  sealed class NetworkResponse<T : ResponseWithErrors> {
    data class Success<T : ResponseWithErrors>(val response: T) : NetworkResponse<T>()
    data class Failure<T : ResponseWithErrors>(val error: BuyerVerificationResult.Error) :
      NetworkResponse<T>()
  }
}
