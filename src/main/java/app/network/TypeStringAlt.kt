/*
 * Gson type token that fetchStringBodyAlt2 uses to read the body as a string.
 */
package app.network

import com.google.gson.reflect.TypeToken

class TypeStringAlt : TypeToken<String>()
