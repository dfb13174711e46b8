package ir.lorritro.quiz.ui.base;

import app.base.BasePresenter;

/**
 * The view models' name for {@link BasePresenter}: N is the screen's navigator.
 */
public class BaseViewModel<N> extends BasePresenter<N> {
}
