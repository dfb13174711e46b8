package app.account

import android.content.Context
import app.helper.QuizUtils

/** The device id the server gave at registration (pref "DeviceID"). */
class DeviceIdProvider(private val context: Context) {

    fun deviceId(): String = QuizUtils.getDeviceId(context)
}
