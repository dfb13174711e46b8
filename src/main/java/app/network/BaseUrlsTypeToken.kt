/*
 * Builds the request from the form and tag, runs it through the caller against a chosen host, and
 * returns an ApiResponse whose data body is decoded into the reified T. Between request and
 * decode, the body is parsed as ServerJson. An error whose getStr() equals the app name, for a
 * user with a stored user name, is reported with the device id under the tag and clears the
 * session. The isError flag mirrors ServerJson's IsError, and every stage swallows its own
 * exceptions.
 */
package app.network

import ir.lorritro.quiz.model.BaseURLs

class BaseUrlsTypeToken : com.google.gson.reflect.TypeToken<BaseURLs>()
