/*
 * Reads the payment and events base URLs each time their providers are invoked: from a system
 * property first, then from the app's manifest meta-data.
 */
package sqip.internal

import android.content.pm.PackageManager
import unnamed.Factory

/**
 * The base URLs are settings: a system property, else the application's manifest meta-data of
 * the same name. Each must end in "/".
 */
class UrlProviders private constructor() {
  object PaymentUrlMetroFactory {
    @JvmStatic fun create(): Factory = provider { setting("sqip.payment_url") }
  }

  object EventsUrlMetroFactory {
    @JvmStatic fun create(): Factory = provider { setting("sqip.events_url") }
  }
}

private fun setting(key: String): String = System.getProperty(key)
  ?: ContextCaptureContentProvider.getProviderContext()?.let {
    it.packageManager.getApplicationInfo(it.packageName, PackageManager.GET_META_DATA)
      .metaData?.getString(key)
  }
  ?: error("Setting $key is not set")
