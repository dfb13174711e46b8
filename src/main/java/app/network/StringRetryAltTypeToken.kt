/*
 * Captures the String type so Gson can decode bodies into it.
 */
package app.network

import com.google.gson.reflect.TypeToken

internal class StringRetryAltTypeToken : TypeToken<String>()
