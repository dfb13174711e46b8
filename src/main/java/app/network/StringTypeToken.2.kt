/*
 * Gson type token subclass carrying the String type for deserialization.
 */
package app.network

class StringTypeToken : com.google.gson.reflect.TypeToken<String>()
