/*
 * Declares a file-private Gson TypeToken that captures the String type.
 */
package app.network

import com.google.gson.reflect.TypeToken

private class StringTypeTokenAlt : TypeToken<String>()
