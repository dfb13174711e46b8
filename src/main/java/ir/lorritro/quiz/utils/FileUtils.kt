package ir.lorritro.quiz.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import ir.lorritro.quiz.tools.Application
import java.io.File
import java.io.FileOutputStream

/**
 * File helpers of the picture screens: saves a cropped bitmap as a JPEG file and turns a picked
 * image's Uri into a file path.
 */
object FileUtils {

    /** The longest side, in pixels, of a saved picture. */
    fun getMaxSize(): Int = 800

    /**
     * Scales the bitmap down to fit maxWidth x maxHeight, writes it to the cache folder and returns
     * the file's Uri as text. index tells the files of one screen apart.
     */
    fun saveBitmap(bitmap: Bitmap, maxWidth: Int, maxHeight: Int, index: Int): String {
        val scale = minOf(1f, maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        val scaled = if (scale < 1f) Bitmap.createScaledBitmap(bitmap,
            (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
        else bitmap
        val file = File(Application.getInstance().cacheDir, "image_$index.jpg")
        FileOutputStream(file).use { scaled.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file).toString()
    }

    object UriPathResolver {

        /** A file Uri gives its path; a content Uri is copied to the cache folder first. */
        @JvmStatic
        fun getPath(context: Context, uri: Uri): String? {
            if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
            val file = File(context.cacheDir, "picked_" + (uri.lastPathSegment ?: "image").replace('/', '_'))
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(file).use { input.copyTo(it) }
            } ?: return null
            return file.absolutePath
        }
    }
}
