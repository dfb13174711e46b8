/*
 * Callbacks a my-question screen supplies: back navigation and filling its view.
 */
package ir.lorritro.quiz.ui.myquestion;

import ir.lorritro.quiz.ui.base.BaseNavigator;

public interface MyQuestionNavigator extends BaseNavigator {
    void onBackClicked();

    void fillView();
}
