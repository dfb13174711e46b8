/*
 * Gson type token used to parse a body into a list of QuestionForConfirm.
 */
package ir.lorritro.quiz.game;

import com.google.gson.reflect.TypeToken;

import ir.lorritro.quiz.model.QuestionForConfirm;

import java.util.List;

class QuestionListTypeToken extends TypeToken<List<QuestionForConfirm>> {
}
