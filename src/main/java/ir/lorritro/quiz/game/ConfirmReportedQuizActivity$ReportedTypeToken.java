/*
 * Gson type token used to parse a body into a QuizReportedQuestionsModel.
 */
package ir.lorritro.quiz.game;

import com.google.gson.reflect.TypeToken;

import ir.lorritro.quiz.model.QuizReportedQuestionsModel;

class ReportedTypeToken extends TypeToken<QuizReportedQuestionsModel> {
}
