/*
 * Reads the app's package name and version name from the PackageManager once, at construction. The
 * factory builds it from a function that yields the Application.
 */
package sqip.internal

import android.app.Application
import unnamed.Factory
import unnamed.NoArgFunction

/** The app's package name and version. */
class ApkInfo(application: Application) {
  val packageName: String = application.packageName
  val versionName: String? =
    application.packageManager.getPackageInfo(packageName, 0).versionName

  class MetroFactory private constructor() {
    companion object {
      fun create(application: NoArgFunction): Factory =
        provider { ApkInfo(application.invoke() as Application) }
    }
  }
}
