/*
 * OkHttp interceptor that stamps each request with the device id and an Accept-Language tag. The
 * id is fixed at construction; the locale is read per request.
 */
package sqip.internal

import okhttp3.Interceptor
import okhttp3.Response
import unnamed.Factory
import unnamed.NoArgFunction
import java.util.Locale

/** Adds the device id and the current locale to every request. */
class SquareHeadersInterceptor(
  private val squareDeviceId: String,
  private val localeProvider: NoArgFunction
) : Interceptor {
  /**
   * header() replaces any value of the same name the request already has.
   */
  override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
    chain.request().newBuilder()
      .header(DEVICE_ID_HEADER, squareDeviceId)
      .header("Accept-Language", (localeProvider.invoke() as Locale).toLanguageTag())
      .build()
  )

  class MetroFactory private constructor() {
    companion object {
      fun create(squareDeviceId: NoArgFunction, locale: NoArgFunction): Factory =
        provider { SquareHeadersInterceptor(squareDeviceId.invoke() as String, locale) }
    }
  }

  companion object {
    const val DEVICE_ID_HEADER = "X-Device-Id"
  }
}
