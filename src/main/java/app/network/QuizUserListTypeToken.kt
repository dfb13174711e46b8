/*
 * Gson type token subclass keeping the ArrayList of QuizUser type.
 */
package app.network

import ir.lorritro.quiz.model.QuizUser
import java.util.ArrayList

class QuizUserListTypeToken : com.google.gson.reflect.TypeToken<ArrayList<QuizUser>>()
