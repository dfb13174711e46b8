/*
 * Captures FcmResponse as a Gson type token for FcmCall's parsing.
 */
package app.remote.request

import com.example.myquizesupport.models.api.FcmResponse
import com.google.gson.reflect.TypeToken

class FcmResponseType : TypeToken<FcmResponse>()
