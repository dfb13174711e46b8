package app.auth

import app.device.DeviceIdProvider2

/** Who the rejected session belonged to, as the InvalidAuth event reports it. */
object AuthState {

    @JvmStatic
    fun describe(): String = DeviceIdProvider2.getDeviceId()
}
