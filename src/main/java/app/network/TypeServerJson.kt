/*
 * Gson type token that fetchServerJson2 uses to decode the body as ServerJson.
 */
package app.network

import com.google.gson.reflect.TypeToken
import ir.lorritro.quiz.model.ServerJson

class TypeServerJson : TypeToken<ServerJson>()
