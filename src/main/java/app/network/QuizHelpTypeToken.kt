/*
 * Gson type token for QuizHelpModel, used when QuizHelpFetcher gets no class.
 */
package app.network

import com.google.gson.reflect.TypeToken

import ir.lorritro.quiz.model.QuizHelpModel

class QuizHelpTypeToken : TypeToken<QuizHelpModel>()
