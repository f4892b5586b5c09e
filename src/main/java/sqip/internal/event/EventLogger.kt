/*
 * Collects analytics events and uploads them in batches to the events server. log appends to a
 * shared pending list, and for the first event of a batch it schedules that list on the upload
 * executor after the batch window. a then swaps out the list and uploads it. Each upload wraps the
 * events with device, locale, app and screen density data and sends them as JSON; a failure only
 * logs a warning.
 */
package sqip.internal.event

import android.content.res.Resources
import android.util.Log
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import sqip.internal.ApkInfo
import sqip.internal.provider
import unnamed.DispatchRunnable
import unnamed.Factory
import unnamed.NoArgFunction
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

interface EventLogger {
  fun log(event: IapEvent)

  /**
   * Collects events for [BATCH_WINDOW_MS] after the first one, then uploads them as one batch on
   * the upload executor.
   */
  class Real(
    private val service: EventStreamService,
    private val executor: ScheduledExecutorService,
    private val json: Json,
    private val resources: Resources,
    private val apkInfo: ApkInfo,
    private val localeProvider: NoArgFunction,
    private val squareDeviceId: String
  ) : EventLogger {
    // Guarded by this object's lock, and replaced by a new list each time a batch is taken.
    private var pending = ArrayList<IapEvent>()

    override fun log(event: IapEvent) {
      val batch = synchronized(this) {
        pending.add(event)
        // A list holding more than one event already has its upload scheduled, so only the first
        // event schedules. Example: three events within 500 ms share one scheduled upload.
        if (pending.size > 1) return
        pending
      }
      executor.schedule(DispatchRunnable(6, this, batch), BATCH_WINDOW_MS, TimeUnit.MILLISECONDS)
    }

    private fun upload(events: List<IapEvent>) {
      val batch = EventBatch(
        squareDeviceId, (localeProvider.invoke() as Locale).toLanguageTag(), apkInfo.packageName,
        apkInfo.versionName, resources.displayMetrics.densityDpi,
        events.map { EventRecord(it.name, it.loggedAt, it.fields) })
      val body = json.encodeToString(EventBatch.serializer(), batch)
        .toRequestBody("application/json".toMediaType())
      try {
        val response = service.upload(body).execute()
        response.body()?.close()
        // The body is closed to release the connection. A failed batch is then dropped, with only
        // the warning left behind.
        if (!response.isSuccessful) Log.w(TAG, "Event upload failed: ${response.code()}")
      } catch (e: IOException) {
        Log.w(TAG, "Event upload failed", e)
      }
    }

    class MetroFactory private constructor() {
      companion object {
        fun create(
          service: NoArgFunction, executor: NoArgFunction, json: NoArgFunction, resources: NoArgFunction,
          apkInfo: NoArgFunction, locale: NoArgFunction, squareDeviceId: NoArgFunction
        ): Factory = provider {
          Real(service.invoke() as EventStreamService, executor.invoke() as ScheduledExecutorService,
            json.invoke() as Json, resources.invoke() as Resources, apkInfo.invoke() as ApkInfo, locale,
            squareDeviceId.invoke() as String)
        }
      }
    }

    companion object {
      const val BATCH_WINDOW_MS = 500L
      private const val TAG = "EventLogger"

      /** Uploads one batch; DispatchRunnable action 6 runs it on the upload executor. */
      @JvmStatic fun a(real: Real, batch: ArrayList<IapEvent>) {
        // The identity check replaces the list only if it is still the live one. Events logged
        // after the swap therefore start a new batch and a new schedule.
        synchronized(real) { if (real.pending === batch) real.pending = ArrayList() }
        real.upload(batch)
      }
    }
  }
}

@Serializable
internal class EventBatch(
  val device_id: String,
  val locale: String,
  val app_package: String,
  val app_version: String?,
  val density_dpi: Int,
  val events: List<EventRecord>
)

@Serializable
internal class EventRecord(val name: String, val logged_at: Long, val fields: Map<String, String>)
