/*
 * Holds one lazily created loading dialog and a loading flag that isLoading reports. Each call
 * that needs the host activity first checks that the fragment is attached; when it is not, the
 * call does nothing, and the network checks return false. Connection checks and server or network
 * dialogs go through QuizUtils, toasts through mToast, and the button sound through SoundManager.
 */
package ir.lorritro.quiz.ui.base;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.helper.QuizUtils;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.interfaces.DialogClickListener;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.tools.CenteredProgressDialog;
import ir.lorritro.quiz.tools.MessageDialog;
import ir.lorritro.quiz.tools.SoundManager;

/**
 * Base of the app's dialog fragments (also named ir.lorritro.quiz.BaseDialog and
 * AppDialogFragment by their importers). It answers the BaseNavigator calls of a dialog's view
 * model the way BaseActivity does for screens: loading dialog, network check, server dialogs,
 * toasts and the button sound.
 */
public class BaseDialog extends AppCompatDialogFragment implements BaseNavigator {

    /**
     * Created on the first showLoading and then kept, so later calls show and hide this same
     * dialog.
     */
    public CenteredProgressDialog loadingDialog;

    /**
     * Set only when showLoading really shows the dialog; every hideLoading clears it, even one
     * that found nothing showing.
     */
    public boolean loading = false;

    /**
     * Dismisses the dialog fragment shown under tag, if it is there.
     */
    public void dismissDialog(String tag) {
        // Without a host activity there is no fragment manager to search, so nothing is dismissed.
        if (getActivity() == null) return;
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(tag);
        // This also covers a missing tag (null); dismissAllowingStateLoss still works after the
        // state was saved.
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    @Override
    public void hideLoading() {
        // hideLoading may run before any showLoading, so the dialog can still be null here.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loading = false;
    }

    @Override
    public void showLoading() {
        if (getActivity() == null) return;
        if (loadingDialog == null) {
            loadingDialog = CenteredProgressDialog.create(getActivity());
        }
        // A second showLoading while the dialog is up neither shows it again nor changes the flag.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
            loading = true;
        }
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean isNetworkConnected() {
        return getActivity() != null && QuizUtils.isNetworkAvailable(getActivity());
    }

    /**
     * With show true, a missing connection is also told in a message dialog.
     */
    @Override
    public boolean isNetworkConnected(boolean show) {
        // When connected, this returns true at once with no dialog. Otherwise the dialog appears
        // only if asked for and attached, and false is returned either way.
        if (isNetworkConnected()) return true;
        if (show && getActivity() != null) {
            MessageDialog dialog = new MessageDialog(getActivity());
            dialog.setTitle(getString(R.string.attention_needed_title));
            dialog.setMessage(getString(R.string.no_connection));
            // The close button only dismisses; the caller acts on the false result.
            dialog.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.close_btn), view -> dialog.dismiss());
            dialog.show();
        }
        return false;
    }

    @Override
    public void showQuizJsonDialog(String title, View.OnClickListener onClickListener1, View.OnClickListener onClickListener2) {
        if (getActivity() != null)
            QuizUtils.showServerResponseDialog(getActivity(), title, onClickListener1, onClickListener2);
    }

    @Override
    public void showNetworkError(DialogClickListener dialogClickListener) {
        if (getActivity() != null)
            QuizUtils.showDialog(getActivity(), dialogClickListener);
    }

    @Override
    public void showQuizHttpError() {
        if (getActivity() != null)
            mToast.ShowQuizHttpError(getActivity());
    }

    @Override
    public void showToast(String toast, ToastType toastType) {
        if (getActivity() != null)
            mToast.ShowQuizToast(getActivity(), toastType, toast);
    }

    @Override
    public void showToast(@StringRes int toast, ToastType toastType) {
        // The resource is resolved here and handed to the String overload, which checks the
        // activity again.
        if (getActivity() != null)
            showToast(getString(toast), toastType);
    }

    @Override
    public void playButton() {
        if (getActivity() != null)
            SoundManager.getInstance(getActivity()).playBtnSound();
    }
}
