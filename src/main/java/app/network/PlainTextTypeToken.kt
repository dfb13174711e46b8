/*
 * Gson type token subclass carrying the String type for deserialization.
 */
package app.network

class PlainTextTypeToken : com.google.gson.reflect.TypeToken<String>()
