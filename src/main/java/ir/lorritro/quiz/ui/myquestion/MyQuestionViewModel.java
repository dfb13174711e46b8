/*
 * Forwards back clicks to the navigator, which must be attached before onBackClicked runs.
 */
package ir.lorritro.quiz.ui.myquestion;

import ir.lorritro.quiz.ui.base.BaseViewModel;

public class MyQuestionViewModel extends BaseViewModel<MyQuestionNavigator> {
    public void onBackClicked(){
        getNavigator().onBackClicked();
    }
}
