/*
 * Captures ResponseSendMessage's type so Gson can deserialize into it.
 */
package app.remote.request

import com.example.myquizesupport.models.api.caht.ResponseSendMessage
import com.google.gson.reflect.TypeToken

class ResponseSendMessageType : TypeToken<ResponseSendMessage>()
