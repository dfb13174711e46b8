/*
 * Gson type token for String, the fixed target of RawBodyFetcher.
 */
package app.network

import com.google.gson.reflect.TypeToken

class RawBodyTypeToken : TypeToken<String>()
