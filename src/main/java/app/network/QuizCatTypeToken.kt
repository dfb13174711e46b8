/*
 * Gson type token carrying the QuizCatModel type for deserialization.
 */
package app.network

import com.google.gson.reflect.TypeToken

import ir.lorritro.quiz.model.QuizCatModel

class QuizCatTypeToken : TypeToken<QuizCatModel>()
