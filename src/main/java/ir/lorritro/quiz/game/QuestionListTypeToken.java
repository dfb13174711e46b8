package ir.lorritro.quiz.game;

import com.google.gson.reflect.TypeToken;

import ir.lorritro.quiz.model.QuestionForConfirm;

import java.util.List;

/**
 * TypeToken reads the type argument from this subclass's generic superclass.
 */
class QuestionListTypeToken extends TypeToken<List<QuestionForConfirm>> {

    private final CheckQuestionActivity activity;

    QuestionListTypeToken(CheckQuestionActivity activity) {
        this.activity = activity;
    }

    // ConfirmQuizActivity's form (its ConfirmQuizActivity$QuestionListTypeToken.java twin stays out).
    QuestionListTypeToken() {
        this.activity = null;
    }

}
