/*
 * Captures the ServerJson type so Gson can decode bodies into it.
 */
package app.network

import com.google.gson.reflect.TypeToken
import ir.lorritro.quiz.model.ServerJson

internal class ServerJsonTypeToken : TypeToken<ServerJson>()
