package file

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/**
 * Resolves a picked Uri to a file name or path and hands it to onPath: the file path of a file://
 * Uri, else the display name the content provider gives (its extension tells images from videos).
 */
class FileHelper(
    private val context: Context,
    private val onPath: (String) -> Unit,
    private val activity: Activity
) {
    fun handleUri(uri: Uri?, sdk: Int) {
        if (uri == null) return
        val path = if (uri.scheme == ContentResolver.SCHEME_FILE) uri.path else displayName(uri)
        onPath(path ?: uri.toString())
    }

    private fun displayName(uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
}
