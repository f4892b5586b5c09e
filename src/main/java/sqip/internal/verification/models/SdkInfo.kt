/*
 * Serializable SDK transaction record whose snake_case property names become the serialized keys
 * unchanged.
 */
package sqip.internal.verification.models

import kotlinx.serialization.Serializable

@Serializable
internal data class SdkInfo(
  val device_data: String,
  val sdk_transaction_id: String,
  val sdk_app_id: String,
  val sdk_reference_number: String,
  val sdk_ephemeral_public_key: String,
  val sdk_max_timeout: Int
)
