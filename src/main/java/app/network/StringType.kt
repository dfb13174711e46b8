/*
 * Named TypeToken subclass that gives Gson the String type for decoding.
 */
package app.network

import com.google.gson.reflect.TypeToken

internal class StringType : TypeToken<String>() {}
