package app.base;

import ir.lorritro.quiz.enums.ToastType;

/**
 * Base of the presenters' views (also imported as base., mvp. and navigator.SpecialEventView):
 * the wait dialog, the network check, the http error, the button sound and toasts. Every
 * ui.base.BaseActivity has these.
 */
public interface SpecialEventView {

    boolean checkNetwork(boolean showDialog);

    void showWaitDialog();

    void hideWaitDialog();

    void dismissLoading();

    void showHttpError();

    void showToast(String message, ToastType type);
}
