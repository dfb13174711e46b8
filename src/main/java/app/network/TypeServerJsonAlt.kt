/*
 * Gson type token that fetchTypedServerJson uses for ServerJson when no class is passed.
 */
package app.network

import com.google.gson.reflect.TypeToken
import ir.lorritro.quiz.model.ServerJson

class TypeServerJsonAlt : TypeToken<ServerJson>()
