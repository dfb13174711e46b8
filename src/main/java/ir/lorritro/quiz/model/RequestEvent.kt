/*
 * Wraps one FNName result under its function name and renders that map as JSON in toString.
 */
package ir.lorritro.quiz.model

import app.network.GsonHolder

import java.io.Serializable
import java.util.HashMap

class RequestEvent(
    val fnname: String,
    val ok: Boolean,
    val errorMessage: String? = null
) : Serializable {

    var params: HashMap<String, FNName>? = HashMap()

    init {
        // Keyed by fnname, so the map starts with exactly one entry.
        params?.put(fnname, FNName(ok, errorMessage))
    }

    override fun toString(): String = GsonHolder.createGson().toJson(params)
}
