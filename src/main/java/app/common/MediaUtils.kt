/*
 * Groups helpers for the support screens: opening images and videos in another app, relative and
 * clock time text, clipboard copy, handing text to a translation app, shrinking a picked image
 * into a cache file, a network check and file type guesses by name. The image path runs saveImage,
 * which decodes a downscaled bitmap through decodeSampledBitmap and calculateInSampleSize, finds a
 * cache folder with getMediaDir and writes the file with saveBitmap.
 */
package app.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import com.example.myquizesupport.config.Support
import com.example.myquizesupport.utils.Type
import ir.lorritro.support.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.round

/**
 * Media, time and clipboard helpers of the support screens.
 */
object MediaUtils {


fun openMedia(context: Context, mediaPath: String, mediaType: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val path = Uri.parse(mediaPath)
        val intent = Intent(Intent.ACTION_VIEW)
        val type = context.contentResolver.getType(path)
        if (type != null) {
            intent.setDataAndType(path, type)
        } else {
            intent.setDataAndType(path, "image/*")
        }
        context.startActivity(intent)
    } else {
        val data = File(mediaPath)
        val path = FileProvider.getUriForFile(context, "${context.packageName}.provider", data)
        val intent = Intent(Intent.ACTION_VIEW)
        if (mediaType.equals("image")) {
            intent.setDataAndType(path, "image/*")
        } else if (mediaType.equals("video")) {
            intent.setDataAndType(path, "video/*")
        }
        // Lets the viewer app read the FileProvider Uri it is handed.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        context.startActivity(intent)
    }
}

// Relative time text for a past timestamp in milliseconds
fun timeAgo(context: Context, value: Long): String {
    val now = Calendar.getInstance().time.time
    // Future or non-positive timestamps are answered as a few moments ago before any difference is
    // taken.
    if (value > now || value <= 0) {
        return context.getString(R.string.s_a_few_moments) + " " + context.getString(R.string.s_ago)
    }
    // Difference in whole seconds, then whole minutes; for example 150000 ms gives 150 seconds and
    // 2 minutes.
    val diff: Int = (Math.abs(Calendar.getInstance().time.time - value) / 1000).toInt()
    val minutes = diff / 60
    return when {
        minutes == 0 -> {
            context.getString(R.string.s_a_few_moments) + " " + context.getString(R.string.s_ago)
        }

        minutes == 1 -> {
            context.getString(R.string.s_one_minute_ago)
        }

        minutes in 2..44 -> {
            minutes.toString() + " " + context.getString(R.string.s_minutes) + " " + context.getString(R.string.s_ago)
        }

        minutes in 45..89 -> {
            context.getString(R.string.s_an_hour) + " " + context.getString(R.string.s_ago)
        }

        // Hours round with ties to even, so 90 minutes gives round(1.5) = 2 hours and 150 minutes
        // gives round(2.5) = 2 hours.
        minutes in 90..1439 -> {
            (round(minutes / 60F)).toInt().toString() + " " + context.getString(R.string.s_hours) + " " + context.getString(R.string.s_ago)
        }

        minutes >= 1440 && minutes < 2520 -> {
            context.getString(R.string.s_yesterday)
        }

        // Days start at 2520 minutes, since 1440 to 2519 is yesterday; 3000 minutes gives
        // round(2.08) = 2 days ago.
        minutes >= 2520 && minutes < 43200 -> {
            (round(minutes / 1440F).toInt()).toString() + " " + context.getString(R.string.s_days) + " " + context.getString(R.string.s_ago)
        }

        minutes >= 43200 && minutes < 86400 -> {
            context.getString(R.string.s_a_month) + " " + context.getString(R.string.s_ago)
        }

        // A month is taken as 43200 minutes (30 days), so 100000 minutes gives round(2.31) = 2
        // months ago.
        minutes >= 86400 && minutes < 525600 -> {
            (round(minutes / 43200F).toInt()).toString() + " " + context.getString(R.string.s_months) + " " + context.getString(
                R.string.s_ago
            )
        }

        minutes >= 525600 && minutes < 655200 -> {
            context.getString(R.string.s_a_year) + " " + context.getString(R.string.s_ago)
        }

        minutes >= 655200 && minutes < 914400 -> {
            context.getString(R.string.s_over_a_year) + " " + context.getString(
                R.string.s_ago
            )
        }

        // From 1051200 minutes on, the else branch divides by 525600 (a 365-day year), so 1200000
        // minutes gives round(2.28) = 2 years ago.
        minutes >= 914400 && minutes < 1051200 -> {
            context.getString(R.string.s_almost_2_years) + " " + context.getString(
                R.string.s_ago
            )
        }

        else -> {
            (round(minutes / 525600F)).toInt().toString() + " " + context.getString(R.string.s_years) + " " + context.getString(R.string.s_ago)
        }
    }
}

/**
 * This has the same JVM signature as the String extension below (String, Context, String), so it
 * needs its own JVM name to compile beside it.
 */
@JvmName("copyTextToClipboard")
fun copyToClipboard(text: String, context: Context, tag: String) = text.copyToClipboard(context, tag)

/**
 * Sets the text as the primary clip under the given label and confirms with a short toast.
 */
fun String.copyToClipboard(context: Context, label: String) {
    val clipBoard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipBoard.setPrimaryClip(ClipData.newPlainText(label, this))
    Toast.makeText(context, context.getString(R.string.s_text_copied), Toast.LENGTH_SHORT).show()
}

/**
 * Sends the text to one fixed translation app package; if no activity there takes the intent,
 * startActivity throws and the error is only logged.
 */
fun translateText(context: Context, textToTranslate: String, targetLanguage: String) {
    try {
        // Create a new Intent object.
        val shareIntent = Intent("android.intent.action.SEND")
        // Put the text to translate and other transfer parameters into the extended data.
        shareIntent.putExtra(Intent.EXTRA_TEXT, textToTranslate)
        // The text to translate
        shareIntent.putExtra("key_text_input", textToTranslate)
        // Text returned after translation is complete
        shareIntent.putExtra("key_text_output", "")
        // The language to translate from, e.g., "en" for English
        shareIntent.putExtra("key_language_from", "")
        // The language to translate into, e.g., "de" for German
        shareIntent.putExtra("key_language_to", targetLanguage)
        // Whether to open recommended translations, can be ignored
        shareIntent.putExtra("key_suggest_translation", "")
        // Whether it was triggered by a floating window, can be ignored
        shareIntent.putExtra("key_from_floating_window", false)
        // Specify the mime type as plain text
        shareIntent.type = "text/plain"
        // Specify the package of the translation application
        shareIntent.setPackage("com.google.android.apps.translate")
        // A special flag declaring a new task for this activity
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Start the translation app via the Intent object
        context.startActivity(shareIntent)
    } catch (e: Exception) {
        Log.e("errorTranslate", "translateText: ${e.message}")
    }
}

// Compressed JPEG copy of a picked image, in the cache; null when it could not be made.
fun compressImage(context: Context?, uri: Uri): String? = saveImage(context, uri).ifEmpty { null }

/**
 * Returns the full file path, or an empty string when the image cannot be decoded, the cache
 * folder cannot be made or writing fails; a null context falls back to Support.context.
 */
fun saveImage(context: Context? = null, uri: Uri, compressFormat: CompressFormat = CompressFormat.JPEG): String {
    val image = decodeSampledBitmap(uri, 1024, 1024, context ?: Support.context) ?: return ""
    val mediaDir = getMediaDir(Type.IMAGE) ?: return ""
    val newFileName = saveBitmap(image, 100, mediaDir.path, compressFormat)
    return if (newFileName.isEmpty()) "" else mediaDir.path + "/" + newFileName
}

/**
 * Writes under a name of the form IMG_yyyyMMdd_HHmmss with the lowercased format name as
 * extension, and returns only that name, which saveImage joins to the folder; any exception leaves
 * the result empty.
 */
fun saveBitmap(bitmap: Bitmap?, quality: Int, path: String, compressFormat: CompressFormat): String {
    if (null == bitmap) return ""
    var filename = ""
    try {
        val imageName = "IMG_${timestampForFileName()}.${compressFormat.name.lowercase()}"
        val file = File(path, imageName)
        val stream: OutputStream = FileOutputStream(file)
        bitmap.compress(compressFormat, quality, stream)
        stream.close()
        filename = file.name
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return filename
}

// Time text of a message written now: hours and minutes.
fun formatDate(context: Context, value: Long): String =
    SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(value))

fun timestampForFileName(): String {
    val simpleDateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
    return simpleDateFormat.format(Date())
}

/**
 * Subfolder of the app cache named by the type's text; mkdir makes only that one level, and null
 * means the folder was missing and could not be made.
 */
fun getMediaDir(type: Type): File? {
    val mediaDir = File(Support.context.cacheDir, type.toString())
    return if (!mediaDir.exists() && !mediaDir.mkdir()) {
        null
    } else {
        mediaDir
    }
}

/**
 * Decodes in two passes: the first reads only the image size, the second decodes pixels with the
 * sample size worked out from it. Each pass opens its own stream because the first is read and
 * closed. Only IOException is caught, which gives null.
 */
fun decodeSampledBitmap(uri: Uri, reqWidth: Int, reqHeight: Int, context: Context): Bitmap? {
    var bitmap: Bitmap? = null
    try {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }

        val input = context.contentResolver.openInputStream(uri)
        BitmapFactory.decodeStream(input, null, options)
        input?.close()

        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight)

        options.inJustDecodeBounds = false
        bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    } catch (e: IOException) {
        e.printStackTrace()
    }

    return bitmap
}

// Sample size from the smaller of the two rounded-up scale ratios
fun calculateInSampleSize(width: Int, height: Int, reqWidth: Int, reqHeight: Int): Int {
    // For a 4000 by 3000 image with 1024 targets the ratios are ceil(3.91) = 4 and ceil(2.93) = 3,
    // so the sample size is 3, which BitmapFactory may round down to a power of two; images within
    // the target give 1.
    val widthRatio = ceil((width.toFloat() / reqWidth).toDouble()).toFloat()
    val heightRatio = ceil((height.toFloat() / reqHeight).toDouble()).toFloat()
    return minOf(widthRatio.toInt(), heightRatio.toInt())
}

/**
 * From Android M on, a network counts only when it has a Wi-Fi, cellular or Ethernet transport,
 * and other transports give false; whether it reaches the internet is not checked. Older versions
 * use the active network's connected flag.
 */
fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val nc = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        return nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    } else {
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }
}

/**
 * Guesses the type from the file name's extension alone, so names it does not recognise, such as
 * ones without an extension, give false.
 */
fun isVideoFile(path: String?): Boolean {
    if (path == null) return false
    val mimeType = URLConnection.guessContentTypeFromName(path)
    return mimeType != null && mimeType.startsWith("video")
}


/**
 * Same name-based guess; for example photo.jpg maps to image/jpeg and returns true.
 */
fun isImageFile(path: String?): Boolean {
    if (path == null) return false
    val mimeType = URLConnection.guessContentTypeFromName(path)
    return mimeType != null && mimeType.startsWith("image")
}
}
