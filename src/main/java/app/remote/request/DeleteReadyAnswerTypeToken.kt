/*
 * Gives Gson the full ResponseDeleteReadyAnswer type when DeleteReadyAnswerRequest parses a reply.
 */
package app.remote.request

import com.example.myquizesupport.models.api.caht.readyanswers.ResponseDeleteReadyAnswer
import com.google.gson.reflect.TypeToken

class DeleteReadyAnswerTypeToken: TypeToken<ResponseDeleteReadyAnswer>()
