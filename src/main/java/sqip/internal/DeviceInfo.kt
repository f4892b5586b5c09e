/*
 * Builds the device profile attached to nonce requests. It mixes values fixed when the factory
 * builds the instance with values read at each capture. The locale is kept as a provider, so a
 * language change after construction shows up in the next profile.
 */
package sqip.internal

import android.app.Application
import android.os.Build
import sqip.internal.nonce.DeviceInfoRequest
import unnamed.Factory
import unnamed.NoArgFunction
import java.util.Locale

/** Device, app and locale data sent along with payment requests. */
class DeviceInfo(
  private val installerPackageName: String,
  private val localeProvider: NoArgFunction,
  private val application: Application,
  private val squareDeviceId: String
) {
  fun captureDeviceInfo(): DeviceInfoRequest {
    val apk = ApkInfo(application)
    return DeviceInfoRequest(
      device_id = squareDeviceId,
      manufacturer = Build.MANUFACTURER,
      model = Build.MODEL,
      os_version = Build.VERSION.RELEASE,
      app_package = apk.packageName,
      app_version = apk.versionName,
      installer_package = installerPackageName,
      locale = (localeProvider.invoke() as Locale).toLanguageTag()
    )
  }

  class MetroFactory private constructor() {
    companion object {
      fun create(
        installerPackageName: NoArgFunction,
        locale: NoArgFunction,
        application: NoArgFunction,
        squareDeviceId: NoArgFunction
      ): Factory = provider {
        // The installer name, application and device id are resolved once here; the locale
        // provider is passed on unresolved.
        DeviceInfo(installerPackageName.invoke() as String, locale,
          application.invoke() as Application, squareDeviceId.invoke() as String)
      }
    }
  }
}
