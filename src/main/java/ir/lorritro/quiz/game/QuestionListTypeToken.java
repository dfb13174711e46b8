/*
 * Gson TypeToken subclass capturing List<QuestionForConfirm>; CheckQuestionActivity passes its
 * getType() to Gson to parse the question response.
 */
package ir.lorritro.quiz.game;

import com.google.gson.reflect.TypeToken;

import ir.lorritro.quiz.model.QuestionForConfirm;

import java.util.List;

class QuestionListTypeToken extends TypeToken<List<QuestionForConfirm>> {

    private final CheckQuestionActivity activity;

    QuestionListTypeToken(CheckQuestionActivity activity) {
        this.activity = activity;
    }

    // ConfirmQuizActivity's list needs no activity.
    QuestionListTypeToken() {
        this(null);
    }

}
