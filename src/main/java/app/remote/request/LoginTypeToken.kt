/*
 * Holds the full ResponseLogin type so Gson can deserialize into it.
 */
package app.remote.request

import com.example.myquizesupport.models.api.ResponseLogin
import com.google.gson.reflect.TypeToken

class LoginTypeToken: TypeToken<ResponseLogin>() {}
