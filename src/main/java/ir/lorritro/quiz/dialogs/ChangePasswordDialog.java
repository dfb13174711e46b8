/*
 * Dialog that checks a new password locally and sends it, together with the current one, to the
 * server. onSubmitClick validates the inputs and, when they pass, swaps the submit button for a
 * progress view while changePassword runs. onPasswordChanged reads the body. A body longer than
 * five characters is parsed as JSON and its "str" message is shown. A shorter body is read as a
 * number, where 2 means success. On success the new password is stored through DeviceIdProvider2
 * and under "upw", and the generated-password flag is reset to 0.
 */
package ir.lorritro.quiz.dialogs;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import app.network.ErrorCallback;
import app.network.QuizApi;
import app.network.ResponseListener;

import app.helper.QuizUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.device.DeviceIdProvider2;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.share.AppSettings;
import ir.lorritro.quiz.tools.AppAnalytics;

import java.util.Objects;

import network.ApiResponse;

public class ChangePasswordDialog extends AppCompatDialogFragment {

    public Button submitButton;
    public View progressView;

    /**
     * Minimum length of the trimmed new password: "abc12" (5) is rejected, while "abc123" passes
     * this check.
     */
    public int minPasswordLength = 6;
    public EditText passwordInput;
    public EditText confirmPasswordInput;
    public EditText currentPasswordInput;

    @Override
    public @NonNull View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Objects.requireNonNull(getDialog()).getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_change_password, container, false);

        submitButton = view.findViewById(R.id.quiz_btn_default__change_password_change_pssword);
        passwordInput = view.findViewById(R.id.password_edt);
        confirmPasswordInput = view.findViewById(R.id.repeat_password_edt);
        currentPasswordInput = view.findViewById(R.id.current_password_edt);

        // For a generated password, the current-password field is hidden but filled with the
        // stored "upw" value. That way the non-empty check in onSubmitClick still passes, and the
        // stored value is sent as the current password.
        if(AppSettings.isPasswordGenerated(getActivity())){
            view.findViewById(R.id.quiz_tv_current_password).setVisibility(View.GONE);
            currentPasswordInput.setVisibility(View.GONE);
            currentPasswordInput.setText(EncryptedPrefs.getString(getActivity(), "upw", ""));
        }

        progressView = view.findViewById(R.id.change_password_progress);
        submitButton.setOnClickListener(this::onSubmitClick);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MyCustomTheme);
    }

    /**
     * Both callbacks go to observe in onSubmitClick; they restore the button and progress view on
     * the paths that keep the dialog open.
     */
    public ResponseListener successCallback = apiResponse -> onPasswordChanged((ApiResponse) apiResponse);
    public ErrorCallback errorCallback = this::onChangeError;

    private void onSubmitClick(View view) {
        // Only the new password is trimmed. The confirmation is compared untrimmed, so "abc123"
        // against "abc123 " fails the match check. Checks run in this order: empty, length, match,
        // letter and digit. The first one that fails shows its toast and nothing is sent.
        String password = passwordInput.getText().toString().trim();
        if (password.isEmpty() || confirmPasswordInput.getText().toString().isEmpty() || currentPasswordInput.getText().toString().isEmpty())
            mToast.ShowToast(getActivity(), android.R.drawable.ic_dialog_alert, getResources().getString(R.string.password_error));
        else if (password.length() < minPasswordLength)
            mToast.ShowToast(getActivity(), android.R.drawable.ic_dialog_alert, getResources().getString(R.string.wrong_password));
        else if (!password.equals(confirmPasswordInput.getText().toString()))
            mToast.ShowToast(getActivity(), android.R.drawable.ic_dialog_alert, getResources().getString(R.string.doesnt_match_password));
        else if (!QuizUtils.containsLetterAndDigit(password))
            mToast.ShowToast(getActivity(), android.R.drawable.ic_dialog_alert, getResources().getString(R.string.only_letter_and_digit));
        else {
            // The current password is sent exactly as typed, without trimming.
            QuizApi.instance.changePassword(currentPasswordInput.getText().toString(), password)
                    .observe(this, successCallback, errorCallback);

            // The controls are swapped only after the request starts; onPasswordChanged undoes the
            // swap on its JSON and exception paths.
            progressView.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A JSON body clears the three fields and leaves the dialog open for another try. A numeric
     * body always closes the dialog, whatever the number.
     */
    private void onPasswordChanged(@Nullable ApiResponse apiResponse) {
            try {
                String str = apiResponse.getBody();
                if (str.length() > 5) {
                        JsonObject jobj = new JsonParser().parse(str).getAsJsonObject();
                        str = jobj.get("str").getAsString();
                        submitButton.setVisibility(View.VISIBLE);
                        progressView.setVisibility(View.INVISIBLE);
                        passwordInput.setText("");
                        confirmPasswordInput.setText("");
                        currentPasswordInput.setText("");
                        mToast.ShowToast(requireActivity(), ToastType.Alert, str);
                    }else {
                        // 2 is the only success value; any other number shows the wrong-password
                        // toast before the dialog closes.
                        int response = Integer.valueOf(str.trim());
                         if(response == 2) {
                            mToast.ShowToast(getActivity(), android.R.drawable.ic_dialog_info, getResources().getString(R.string.ChangePassword_success));
                             // Uses the trimmed value of passwordInput, the same value that was
                             // sent.
                             DeviceIdProvider2.setPassword(passwordInput.getText().toString().trim());
                             EncryptedPrefs.putString2(getActivity(), "upw", passwordInput.getText().toString().trim());
                             AppSettings.setPasswordGenerated(getActivity(),0);
                        } else
                            mToast.ShowToast(getActivity(), android.R.drawable.ic_dialog_alert, getResources().getString(R.string.ChangePassword_wrong));

                        // Reached on both the success and the failure number, so the form is not
                        // cleared on this path.
                        getDialog().dismiss();
                    }
                } catch (Exception e) {
                    // A short body that is not a number lands here. It is logged with its request,
                    // and the submit button is shown again in place of the progress view.
                    submitButton.setVisibility(View.VISIBLE);
                    progressView.setVisibility(View.INVISIBLE);
                    mToast.ShowToast(getActivity(), android.R.drawable.ic_dialog_alert, getResources().getString(R.string.http_error));
                    AppAnalytics.INSTANCE.logRequest(apiResponse.getRequest(), false, apiResponse.getBody());
                    e.printStackTrace();
                }
    }

    /**
     * Guarded by isAdded because getResources and getDialog need an attached fragment. On a
     * network error the dialog is closed rather than reset.
     */
    private void onChangeError(Throwable t) {
        if (isAdded()) {
            mToast.ShowToast(getActivity(), android.R.drawable.ic_dialog_alert, getResources().getString(R.string.http_error));
            getDialog().dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Slides the dialog in with the shared animation and stretches it across the screen width,
        // as the other dialogs do.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            getDialog().getWindow().setGravity(Gravity.FILL_HORIZONTAL);
        }
    }
}
