/*
 * Captures the application context when the system creates this provider. Code with no Context of
 * its own, such as the URL settings, can then read it through getProviderContext. The provider
 * answers no queries and makes no changes.
 */
package sqip.internal

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.net.Uri

/** Created by the system at app start; keeps the Application for the SDK's providers. */
class ContextCaptureContentProvider : ContentProvider() {
  override fun onCreate(): Boolean {
    captured = context!!.applicationContext
    return true
  }

  override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) = null
  override fun getType(uri: Uri): String? = null
  override fun insert(uri: Uri, values: ContentValues?): Uri? = null
  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
  override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

  companion object {
    /**
     * Null until onCreate runs; volatile so other threads see the write.
     */
    @Volatile private var captured: Context? = null

    fun getProviderContext(): Context? = captured
  }
}
