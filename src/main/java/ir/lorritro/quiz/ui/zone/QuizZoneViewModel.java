/*
 * Turns quiz zone clicks into navigator calls, each calling playButton before its one screen
 * action.
 */
package ir.lorritro.quiz.ui.zone;

import android.content.Context;

import ir.lorritro.quiz.ui.base.BaseViewModel;

public class QuizZoneViewModel extends BaseViewModel<QuizZoneNavigator> {

    private Context context;


    /**
     * Must run after the navigator is set, since it reads the context from it.
     */
    public void setupViewModel(){
        context = getNavigator().getContext();
    }

    public void onBackClicked(){
        getNavigator().playButton();
        getNavigator().closeScreen();
    }


    /**
     * Right is the opponent and left is the user, matching the left and right columns built in
     * StatusItemViewModel.
     */
    public void onProfileRightClicked(){
        getNavigator().playButton();
        getNavigator().openOpponentProfile();
    }

    public void onProfileLeftClicked(){
        getNavigator().playButton();
        getNavigator().showProfile();
    }

    public void onWhiteFlagClicked(){
        getNavigator().playButton();
        getNavigator().showFinishDialog();
    }

    public void onImgQuestionClicked(){
        getNavigator().playButton();
        getNavigator().showRules();
    }


}
