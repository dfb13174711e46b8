/*
 * Gson type token subclass keeping the List of QuestionForConfirm type.
 */
package app.network

import ir.lorritro.quiz.model.QuestionForConfirm

class QuestionListTypeToken : com.google.gson.reflect.TypeToken<List<QuestionForConfirm>>()
