/*
 * Builds the parts of the HTTP stack as providers that the dependency graphs wire together, from
 * stored preferences and a persistent device id up to the OkHttp client and Retrofit. Each factory
 * takes its inputs as providers and invokes them only when it is itself invoked, so values are
 * built lazily in the order the graph asks for them. The locale is read on each call, and the
 * client trusts the platform's certificate authorities.
 */
package sqip.internal

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import dev.zacsweers.metro.Qualifier
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import unnamed.Factory
import unnamed.NoArgFunction
import java.security.KeyStore
import java.util.Locale
import java.util.UUID
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/** A provider that computes its value anew on each invoke(); the graphs wrap it for caching. */
internal fun provider(block: () -> Any): Factory = object : Factory {
  override fun invoke(): Any = block()
}

/**
 * Retrofit rejects a base URL whose path does not end in "/", which is why the URL settings must
 * end in one.
 */
internal fun retrofit(client: NoArgFunction, json: NoArgFunction, url: NoArgFunction): Retrofit =
  Retrofit.Builder()
    .baseUrl(url.invoke() as String)
    .client(client.invoke() as OkHttpClient)
    .addConverterFactory((json.invoke() as Json).asConverterFactory("application/json".toMediaType()))
    .build()

private fun NoArgFunction.app() = invoke() as Application

/** Providers of the HTTP stack that the graphs share. */
class HttpProviders private constructor() {
  /**
   * These qualifiers tell apart the String bindings the graphs hold.
   */
  @Qualifier annotation class InstallerPackageName
  @Qualifier annotation class PaymentUrl
  @Qualifier annotation class SquareDeviceId

  class SharedPreferencesMetroFactory private constructor() {
    companion object {
      fun create(application: NoArgFunction): Factory =
        provider { application.app().getSharedPreferences("sqip_http", Context.MODE_PRIVATE) }
    }
  }

  /** A random id made on first use and kept in the preferences. */
  class SquareDeviceIdMetroFactory private constructor() {
    companion object {
      fun create(preferences: NoArgFunction): Factory = provider {
        val prefs = preferences.invoke() as SharedPreferences
        // Example: on first run no "device_id" is stored, so a new UUID is saved and returned, and
        // later calls read it back. apply writes to disk asynchronously.
        prefs.getString("device_id", null)
          ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).apply() }
      }
    }
  }

  /** The locale of the app's configuration, read at each call. */
  class ProvideLocaleMetroFactory private constructor() {
    companion object {
      /**
       * When the configuration holds no locale, the JVM default is used.
       */
      @Suppress("DEPRECATION")
      fun create(application: NoArgFunction): Factory =
        provider { application.app().resources.configuration.locale ?: Locale.getDefault() }
    }
  }

  object JsonMetroFactory {
    /**
     * One codec serves all calls. Unknown keys in server JSON are skipped instead of failing the
     * decode, and null properties are left out when encoding.
     */
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }

    @JvmStatic fun create(): Factory = provider { json }
  }

  /** The platform's trusted certificate authorities. */
  class SquareTruststoreMetroFactory private constructor() {
    companion object {
      fun create(application: NoArgFunction): Factory = provider {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory load the platform's default trusted authorities.
        // first() throws if no X509 trust manager is returned.
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
      }
    }
  }

  class OkHttpClientMetroFactory private constructor() {
    companion object {
      fun create(truststore: NoArgFunction, headers: NoArgFunction, gzip: NoArgFunction): Factory = provider {
        val trustManager = truststore.invoke() as X509TrustManager
        // The same trust manager goes to the TLS context and to OkHttp, which uses it alongside
        // the socket factory to check certificate chains.
        val ssl = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }
        // Interceptors run in the order they are added, so the header interceptor sees the request
        // before gzip compresses its body.
        OkHttpClient.Builder()
          .sslSocketFactory(ssl.socketFactory, trustManager)
          .addInterceptor(headers.invoke() as Interceptor)
          .addInterceptor(gzip.invoke() as Interceptor)
          .build()
      }
    }
  }

  class InstallerPackageNameMetroFactory private constructor() {
    companion object {
      @Suppress("DEPRECATION")
      fun create(application: NoArgFunction): Factory = provider {
        val app = application.app()
        // When the platform reports no installer, an empty string is bound instead of null.
        app.packageManager.getInstallerPackageName(app.packageName) ?: ""
      }
    }
  }

  class ConnectivityManagerMetroFactory private constructor() {
    companion object {
      /**
       * !! throws at once if the platform returns no connectivity service.
       */
      fun create(application: NoArgFunction): Factory =
        provider { application.app().getSystemService(Context.CONNECTIVITY_SERVICE)!! }
    }
  }

  /** The Retrofit for the payment server. */
  class RetrofitMetroFactory private constructor() {
    companion object {
      fun create(client: NoArgFunction, json: NoArgFunction, paymentUrl: NoArgFunction): Factory =
        provider { retrofit(client, json, paymentUrl) }
    }
  }
}
