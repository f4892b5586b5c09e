package sqip.internal.nonce

import kotlinx.serialization.Serializable

/** The device profile sent with payment requests; property names are the JSON keys. */
@Serializable
data class DeviceInfoRequest(
  val device_id: String,
  val manufacturer: String? = null,
  val model: String? = null,
  val os_version: String? = null,
  val app_package: String,
  val app_version: String? = null,
  val installer_package: String? = null,
  val locale: String
)
