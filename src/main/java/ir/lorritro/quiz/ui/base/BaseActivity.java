/*
 * Generic base for data-bound screens that pairs a layout binding with a presenter-type view
 * model. onCreate inflates the layout named by getLayoutResId, binds the view model from
 * createViewModel to the binding variable, and then creates the wait dialog and sound manager, so
 * helpers that use these only work after onCreate. Subclasses provide the layout and view model
 * and build on the shared helpers for network checks, message dialogs, toasts and the wait dialog.
 * The isLoading flag follows the wait dialog: showWaitDialog sets it and hideWaitDialog clears it.
 */
package ir.lorritro.quiz.ui.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ir.lorritro.quiz.interfaces.DialogClickListener;

import app.helper.QuizUtils;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.tools.CenteredProgressDialog;
import ir.lorritro.quiz.tools.MessageDialog;
import ir.lorritro.quiz.tools.SoundManager;

import app.base.BasePresenter;

public abstract class BaseActivity<T extends ViewDataBinding, V extends BasePresenter> extends AppCompatActivity {

    public T binding;

    public V viewModel;

    public CenteredProgressDialog waitDialog;

    public SoundManager soundManager;

    public boolean isLoading = false;

    /**
     * Sets the content view and binding together, then reuses a view model that is already
     * assigned and calls createViewModel only when the field is null. executePendingBindings
     * applies the variable at once instead of on the next frame, so views show bound values
     * straight after onCreate.
     */
    public final void initBinding() {
        binding = DataBindingUtil.setContentView(this, getLayoutResId());
        viewModel = viewModel == null ? createViewModel() : viewModel;
        binding.setVariable(getBindingVariable(), viewModel);
        binding.executePendingBindings();
    }

    // id of the binding variable that receives the view model
    public int getBindingVariable() {
        return 1;
    }

    public abstract int getLayoutResId();

    public abstract V createViewModel();

    public boolean isNetworkAvailable() {
        return QuizUtils.isNetworkAvailable(this);
    }

    /**
     * With showDialog false this only reports connectivity. With true and no connection, it shows
     * a message dialog whose positive button plays the button sound and closes it through
     * onDialogPositive, and it returns false so the caller can stop.
     */
    public boolean checkNetwork(boolean showDialog) {
        if (!showDialog)
            return isNetworkAvailable();

        if (!QuizUtils.isNetworkAvailable(this)) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setTitle(getString(R.string.attention_needed_title));
            dialog.setMessage(getString(R.string.no_connection));
            dialog.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.close_btn), (view) -> {
                onDialogPositive(dialog, view);
            });

            dialog.show();

            return false;
        }

        return true;
    }

    public void showDialog(String message, View.OnClickListener onOk, View.OnClickListener onCancel) {
        QuizUtils.showServerResponseDialog(this, message, onOk, onCancel);
    }

    public void showHttpError() {
        mToast.ShowQuizHttpError(this);
    }

    /**
     * soundManager is assigned in onCreate, so this must not run before it.
     */
    public final void onDialogPositive(MessageDialog dialog, View view) {
        soundManager.playBtnSound();
        dialog.dismiss();
    }

    public void showToast(String message, ToastType type) {
        mToast.ShowQuizToast(this, type, message);
    }

    public void showToastRes(int resId, ToastType type) {
        showToast(getString(resId), type);
    }


    public void onStartHook() {

    }

    public void onMessageHook(String key) {

    }

    public T getBinding() {
        return binding;
    }

    public void navigate(DialogClickListener callback) {
        QuizUtils.showDialog(this, callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBinding();

        waitDialog = CenteredProgressDialog.create(this);

        soundManager = SoundManager.getInstance(this);
    }

    @Override
    public void onDestroy() {
        // A dialog still showing is dismissed before the activity is torn down so it is not left
        // attached to a destroyed window.
        if (waitDialog != null && waitDialog.isShowing())
            waitDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Only plays the button sound, and does nothing until onCreate has set soundManager.
     */
    public void dismissLoading() {
        if (soundManager != null)
            soundManager.playBtnSound();
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void hideWaitDialog() {
        // Dismissing is skipped while the activity is finishing, but isLoading is cleared in every
        // case, so the flag can become false while the dialog is still on screen.
        if (!isFinishing() && waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        isLoading = false;
    }

    public void showWaitDialog() {
        // waitDialog must already exist, so this works only after onCreate. A second call while
        // the dialog is showing does nothing and leaves isLoading unchanged.
        if (!waitDialog.isShowing()) {
            waitDialog.show();
            isLoading = true;
        }
    }
}
