package app.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The Gson that decodes the game server's answers: a plain one, since the models' field names are
 * the JSON keys.
 */
object GsonHolder {

    /** Callers write GsonHolder.instance / GsonHolder.getInstance() as well as GsonHolder. */
    @JvmField
    val instance = this

    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun createGson(): Gson = GsonBuilder().create()

    @JvmStatic
    fun <T> fromJson(type: Class<T>, json: String?): T? = createGson().fromJson(json, type)
}
