/*
 * Gson type token describing a plain String decode target for Gson calls.
 */
package app.network

import com.google.gson.reflect.TypeToken

class TypeStringGroup : TypeToken<String>()
