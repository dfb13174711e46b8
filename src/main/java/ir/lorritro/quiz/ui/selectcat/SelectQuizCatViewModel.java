/*
 * Empty view model bound to SelectQuizCatNavigator, adding nothing beyond BaseViewModel.
 */
package ir.lorritro.quiz.ui.selectcat;

import ir.lorritro.quiz.ui.base.BaseViewModel;

public class SelectQuizCatViewModel extends BaseViewModel<SelectQuizCatNavigator> {

    public SelectQuizCatViewModel() {
    }
}
