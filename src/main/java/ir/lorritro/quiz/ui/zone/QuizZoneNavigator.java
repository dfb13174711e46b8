/*
 * Screen actions for the quiz zone, covering profiles, dialogs, rules, category selection,
 * starting a quiz and opening a survey.
 */
package ir.lorritro.quiz.ui.zone;

import android.content.Context;

import ir.lorritro.quiz.model.QuizCatRequiredData;
import ir.lorritro.quiz.model.Steps;

/**
 * Actions the quiz zone view model triggers, implemented by QuizZoneActivity.
 */
public interface QuizZoneNavigator {
    void playButton();

    /**
     * QuizZoneViewModel.setupViewModel reads this once and keeps the result.
     */
    Context getContext();

    void openOpponentProfile();

    void showProfile();

    void closeScreen();

    void showFinishDialog();

    void showRules();

    void startCategorySelect(String categoryId);

    void openProfile(boolean isRight,String userName,String userNumber);

    void startQuiz(QuizCatRequiredData category, String userId, String enemyId);

    void openSurvey(Steps steps);

}
