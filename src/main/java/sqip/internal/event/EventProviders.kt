/*
 * Wires the events upload path: a Retrofit on the events URL, the upload service made from it, and
 * the executor that runs uploads.
 */
package sqip.internal.event

import dev.zacsweers.metro.Qualifier
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import sqip.internal.provider
import sqip.internal.retrofit
import unnamed.Factory
import unnamed.NoArgFunction
import java.util.concurrent.Executors

/** The events server's upload endpoint. */
interface EventStreamService {
  /**
   * The path has no leading slash, so Retrofit appends it to the events base URL's path.
   */
  @POST("v1/events")
  fun upload(@Body batch: RequestBody): Call<ResponseBody>
}

class EventProviders private constructor() {
  @Qualifier annotation class Events
  @Qualifier annotation class EventsUrl

  object Companion {
    object EventsUploadExecutorMetroFactory {
      @JvmStatic fun create(): Factory = provider {
        // A single daemon thread, so uploads run one after another and the thread does not keep
        // the JVM alive.
        Executors.newSingleThreadScheduledExecutor { Thread(it, "sqip-events").apply { isDaemon = true } }
      }
    }

    /** The Retrofit for the events server. */
    class RetrofitMetroFactory private constructor() {
      companion object {
        fun create(client: NoArgFunction, json: NoArgFunction, eventsUrl: NoArgFunction): Factory =
          provider { retrofit(client, json, eventsUrl) }
      }
    }

    class EventStreamServiceMetroFactory private constructor() {
      companion object {
        fun create(retrofit: NoArgFunction): Factory =
          provider { (retrofit.invoke() as Retrofit).create(EventStreamService::class.java) }
      }
    }
  }
}
