/*
 * OkHttp interceptor that replaces a request body with its gzip-compressed bytes and marks the
 * request with Content-Encoding.
 */
package sqip.internal

import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import okio.GzipSink
import okio.buffer
import unnamed.Factory

/** Compresses request bodies with gzip. */
class GzipRequestInterceptor : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val body = request.body
    // A request with no body, or one that already carries an encoding, passes through untouched,
    // so a body is never compressed twice.
    if (body == null || request.header("Content-Encoding") != null) return chain.proceed(request)
    val buffer = Buffer()
    // Closing the sink through use writes the gzip trailer, and the buffer is read only after
    // that.
    GzipSink(buffer).buffer().use { body.writeTo(it) }
    return chain.proceed(request.newBuilder()
      .header("Content-Encoding", "gzip")
      .method(request.method, buffer.readByteString().toRequestBody(body.contentType()))
      .build())
  }

  object MetroFactory {
    @JvmStatic fun create(): Factory = provider { GzipRequestInterceptor() }
  }
}
