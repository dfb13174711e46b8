/*
 * Lets the user replace the value stored under "upw". onClick routes the change button to
 * changePassword, which runs validateInputs, shows a loading dialog and sends the stored value
 * along with the new one through QuizApi. A reply body of "2" saves the new value locally and
 * closes the screen; any other reply or a network error leaves the screen open with a toast.
 */
package ir.lorritro.quiz.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.network.QuizApi;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.tools.CenteredProgressDialog;
import ir.lorritro.quiz.tools.SoundManager;

import network.ApiResponse;

public class ChangePasswordActivity extends AppCompatActivity {

    public EditText newPasswordInput;
    public EditText repeatPasswordInput;
    public String newPassword;
    public String repeatPassword;
    public CenteredProgressDialog loadingDialog;
    public SoundManager soundPlayer;

    public static Intent createIntent(Activity act) {
        return new Intent(act, ChangePasswordActivity.class);
    }

    private void initViews() {
        this.soundPlayer = SoundManager.getInstance(this);
        this.loadingDialog = CenteredProgressDialog.create(this);
        this.newPasswordInput = this.findViewById(R.id.password_new);
        this.repeatPasswordInput = this.findViewById(R.id.password_repeat_new);
    }

    /**
     * Only a trimmed body of exactly "2" counts as success; any exception here is swallowed after
     * the dialog has already been dismissed.
     */
    public final void onPasswordChanged(ApiResponse data) {
        loadingDialog.dismiss();
        try {
            if (data.getBody().trim().equals("2")) {
                mToast.ShowQuizToast(ChangePasswordActivity.this, ToastType.Success, getResources().getString(2132017610));
                savePassword();
            } else
                mToast.ShowQuizToast(ChangePasswordActivity.this, ToastType.Alert, getResources().getString(2132017154));

        } catch (Exception ignored) {
        }
    }

    /**
     * The activity stays open after the error toast, so the user can press the button again.
     */
    public final void onChangeError(Throwable throwable) {
        loadingDialog.dismiss();
        mToast.ShowQuizHttpError(ChangePasswordActivity.this);
    }

    /**
     * Relies on validateInputs to fill newPassword first; the first argument is the value
     * currently stored under "upw".
     */
    public final void changePassword() {
        if (validateInputs()) {
            loadingDialog.show();

            QuizApi.INSTANCE.changePassword(String.valueOf(EncryptedPrefs.getString(this, "upw", "")),String.valueOf(newPassword)).enqueue(
                    ChangePasswordActivity.this, data -> onPasswordChanged((ApiResponse)data), throwable -> onChangeError(throwable)
            );

        }
    }

    /**
     * Called from the success branch of onPasswordChanged, so the local value under "upw" changes
     * after the server confirms; finishing follows the save.
     */
    public final void savePassword() {
        EncryptedPrefs.putString2(getBaseContext(), "upw", newPassword);
        this.finish();
    }

    /**
     * Checks in order, after trimming: non-empty, at least 6 characters, then equal to the repeat
     * field. For example, "abc12" fails at length 5, while " abc123 " becomes "abc123" and passes
     * if the repeat matches. Each failure shows its own alert toast.
     */
    public final boolean validateInputs() {
        if (this.newPasswordInput.getText().toString().trim().equals("") || this.newPasswordInput.getText().toString().trim().length() < 1) {
            mToast.ShowQuizToast(ChangePasswordActivity.this, ToastType.Alert, ChangePasswordActivity.this.getString(2132017460));
            return false;
        }
        newPassword = this.newPasswordInput.getText().toString().trim();
        repeatPassword = this.repeatPasswordInput.getText().toString().trim();
        if (newPassword.length() < 6) {
            mToast.ShowQuizToast(ChangePasswordActivity.this, ToastType.Alert, this.getString(2132017613));
            return false;
        } else if (!newPassword.equals(repeatPassword)) {
            mToast.ShowQuizToast(ChangePasswordActivity.this, ToastType.Alert, this.getString(2132017614));
            return false;
        }
        return true;
    }

    /**
     * The button sound plays for every click, including back.
     */
    public void onClick(View view) {
        soundPlayer.playBtnSound();
        int id = view.getId();
        if (id == R.id.back) {
            this.finish();
        } else if (id == R.id.btn_change_password) {
            this.changePassword();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558429);
        initViews();
    }
}
