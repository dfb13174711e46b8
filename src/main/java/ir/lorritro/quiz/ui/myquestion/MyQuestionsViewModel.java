/*
 * Forwards back requests to the navigator, which must implement MyQuestionsView.
 */
package ir.lorritro.quiz.ui.myquestion;

import app.base.BasePresenter;

public class MyQuestionsViewModel extends BasePresenter {
    public void onBackRequested() {
        ((MyQuestionsView) getNavigator()).close();
    }
}
