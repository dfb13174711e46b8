/*
 * Derives a device id by reading a unique-id property from a MediaDrm, writing its bytes as
 * lowercase hex and hashing that text with SHA1. getDeviceId returns an empty string on old
 * platforms or on any failure, and getDeviceIdSafe then replaces it with the hash of a fixed text.
 */
package app.common

import android.media.MediaDrm
import android.os.Build
import com.example.myquizesupport.utils.Algorithm
import java.io.IOException
import java.util.UUID

object DeviceId {
    fun getDeviceId(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            val WIDEVINE_UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
            var wvDrm: MediaDrm? = null
            try {
                wvDrm = MediaDrm(WIDEVINE_UUID)
                return HashUtils.getSHA(wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID).toHex(), Algorithm.SHA1)
            } catch (e: Exception) {
                return ""
            } finally {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
                    wvDrm?.release()
                else
                    wvDrm?.release()
            }
        } else {
            return ""
        }
    }

    /**
     * Each byte becomes two lowercase digits, with negative bytes written as unsigned, so the
     * bytes 0x0A and -1 give "0aff".
     */
    @Throws(IOException::class)
    fun ByteArray.toHex(): String = joinToString(separator = "") { eachByte -> "%02x".format(eachByte) }

    /**
     * When the fallback is used, every such device gets the same value, and an empty string is
     * left only if hashing itself throws.
     */
    fun getDeviceIdSafe(): String {
        var androidId = getDeviceId()
        if (androidId.isEmpty()) {
            // Fall back to a fixed id when the DRM id is unavailable
            try {
                androidId = HashUtils.getSHA("wwfvdscfgbjuxxsxw875o", Algorithm.SHA1)
            } catch (e: Exception) {
                e.printStackTrace()
                androidId = ""
            }
        }
        return androidId
    }
}
