/*
 * Gson String type token, used by ClassTypedFetcher when clazz is null.
 */
package app.network

import com.google.gson.reflect.TypeToken

class ClassStringTypeToken : TypeToken<String>()
