/*
 * Answers whether the device has a connected active network, so requests can fail fast as
 * NO_NETWORK before any call.
 */
package sqip.internal

import android.net.ConnectivityManager
import unnamed.Factory
import unnamed.NoArgFunction

class NetworkMonitor(private val connectivityManager: ConnectivityManager) {
  /**
   * No active network gives null, which counts as not connected.
   */
  @Suppress("DEPRECATION")
  fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true

  class MetroFactory private constructor() {
    companion object {
      fun create(connectivityManager: NoArgFunction): Factory =
        provider { NetworkMonitor(connectivityManager.invoke() as ConnectivityManager) }
    }
  }
}
