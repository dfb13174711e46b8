package ir.lorritro.quiz.ui.zone;

import android.content.Context;

import ir.lorritro.quiz.game.models.QuizCatRequiredData;
import ir.lorritro.quiz.game.models.Steps;
import ir.lorritro.quiz.ui.base.BaseNavigator;

/**
 * Actions the quiz zone view model triggers. playButton comes from BaseNavigator.
 */
public interface QuizZoneNavigator extends BaseNavigator {
    Context getContext();

    void onProfileRightClicked();

    void onProfileLeftClicked();

    void finishActivity();

    void onWhiteFlagClicked();

    void onImgQuestionClicked();

    void openSelectQuizCategory(String categoryId);

    void openProfileActivity(boolean isRight,String userName,String userNumber);

    void openQuestionActivity(QuizCatRequiredData category, String userId, String enemyId);

    void openSurveyActivity(Steps steps);

}
