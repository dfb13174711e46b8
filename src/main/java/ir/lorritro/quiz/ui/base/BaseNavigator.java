/*
 * Declares what a base screen must offer its view model: showing and hiding a loading indicator,
 * network checks (one with a show flag), network and HTTP error dialogs, toasts from text or a
 * string resource, a two-listener quiz JSON dialog and playButton.
 */
package ir.lorritro.quiz.ui.base;

import android.view.View;

import androidx.annotation.StringRes;

import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.interfaces.DialogClickListener;

public interface BaseNavigator {

    void hideLoading();

    boolean isNetworkConnected();

    void showQuizJsonDialog(String title, View.OnClickListener onClickListener1, View.OnClickListener onClickListener2);

    boolean isNetworkConnected(boolean show);

    void showNetworkError(DialogClickListener dialogClickListener);

    void showQuizHttpError();

    void showToast(String toast, ToastType toastType);

    void showToast(@StringRes int toast, ToastType toastType);

    void playButton();

    boolean isLoading();

    void showLoading();

}
