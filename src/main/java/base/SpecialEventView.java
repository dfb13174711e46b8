package base;

import ir.lorritro.quiz.enums.ToastType;

/**
 * The screen side of a presenter (app.base.BasePresenter): the calls every presenter makes on its
 * view, all answered by ui.base.BaseActivity. Also imported as mvp.SpecialEventView and
 * navigator.SpecialEventView; the screens' own views extend it.
 */
public interface SpecialEventView {

    boolean checkNetwork(boolean showDialog);

    void showWaitDialog();

    void hideWaitDialog();

    void dismissLoading();

    void showHttpError();

    void showToast(String message, ToastType type);
}
