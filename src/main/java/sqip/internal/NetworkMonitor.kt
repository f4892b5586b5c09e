package sqip.internal

import android.net.ConnectivityManager
import unnamed.NoArgFunction
import unnamed.kq

class NetworkMonitor(private val connectivityManager: ConnectivityManager) {
  @Suppress("DEPRECATION")
  fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true

  class MetroFactory private constructor() {
    companion object {
      fun create(connectivityManager: NoArgFunction): kq =
        provider { NetworkMonitor(connectivityManager.invoke() as ConnectivityManager) }
    }
  }
}
