/*
 * Gson type token that QuizViewModel uses to parse the league-one question response; it keeps a
 * final reference to that view model.
 */
package ir.lorritro.quiz.ui.question;

import com.google.gson.reflect.TypeToken;

import ir.lorritro.quiz.model.LeagueQuizResponse;

class LeagueQuizResponseType extends TypeToken<LeagueQuizResponse> {
    final QuizViewModel viewModel;

    LeagueQuizResponseType(QuizViewModel myViewModel) {
        viewModel = myViewModel;
    }
}
