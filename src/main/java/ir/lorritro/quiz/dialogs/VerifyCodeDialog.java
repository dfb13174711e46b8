/*
 * Verifies a code the user types and, on success, opens EnterPhoneDialog to collect a new number.
 * onCreateView binds the views and starts a two-minute countdown. When the countdown ends, it
 * hides the timer and its label and reveals a resend button. One clickable view runs requestCode,
 * which checks connectivity and code length, then sends the code for confirmation under a progress
 * dialog. The response either goes to QuizUtils.handleLoginResponse with no-op buttons or moves on
 * to openChangeNumberStep3. The resend button opens ChangeNumberDialog instead, and the timer is
 * cancelled when the view is destroyed.
 */
package ir.lorritro.quiz.dialogs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import app.network.ErrorCallback;
import app.network.QuizApi;
import app.network.ResponseListener;

import app.helper.QuizUtils;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.model.ServerJson;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.tools.AppAnalytics;

import java.util.concurrent.TimeUnit;

import network.ApiResponse;

public class VerifyCodeDialog extends AppCompatDialogFragment {
    public ProgressDialog progressDialog;
    public TextView timerText;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Runs after the view exists. Both the dialog and its window are checked before
            // styling.
            getDialog().getWindow().getAttributes().windowAnimations = 2132082983;
            getDialog().getWindow().setGravity(Gravity.FILL_HORIZONTAL);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run here, before the dialog is created, for the style to take effect.
        setStyle(STYLE_NORMAL, 2132082984);
    }

    public TextView resendLabel;
    public EditText codeInput;
    public Button resendButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before the content view is attached, or the window rejects the request.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(2131558473, container, false);
        timerText = v.findViewById(2131362843);
        progressDialog = QuizUtils.createProgressDialog(requireActivity());

        resendLabel = v.findViewById(2131362879);
        codeInput = v.findViewById(2131361869);
        resendButton = v.findViewById(2131361994);

        // Started only after timerText, resendLabel and resendButton are bound, because the timer
        // callbacks use them directly.
        startCountdown();

        TextView changeNumber = v.findViewById(2131362011);
        changeNumber.setOnClickListener(view -> onChangeNumberClick(view));
        resendButton.setOnClickListener(view -> onRetryClick(view));
        v.findViewById(2131362266).setOnClickListener(view -> onCancelClick(view));

        return v;
    }

    private void onChangeNumberClick(View view) {
        requestCode();
    }

    private void onRetryClick(View view) {
        openRetrySms();
    }

    public void openChangeNumberStep3() {
        String code = codeInput.getText().toString();
        // The typed code is kept in encrypted preferences under "lastOldCode" as well as passed on
        // in the bundle.
        EncryptedPrefs.putString2(requireActivity(), "lastOldCode", code);
        AppCompatDialogFragment dialogFragment = new EnterPhoneDialog();
        dialogFragment.setCancelable(false);
        Bundle bundle = new Bundle();
        // Code, oldCountryCode and oldNumber are the keys EnterPhoneDialog.openStep4 reads and
        // forwards to VerificationDialog.
        bundle.putString("Code", code);
        bundle.putString("oldCountryCode", QuizUtils.getCountryCodeDial(requireActivity(), true));
        bundle.putString("oldNumber", QuizUtils.getSavedPhone(requireActivity()));
        dialogFragment.show(requireActivity().getSupportFragmentManager(), "ChangeNumberStep3Dialog");
        dialogFragment.setArguments(bundle);
        dismiss();
    }

    public void openRetrySms() {
        AppAnalytics.logSimpleEvent("RetrySendSMSCode");
        DialogFragment dialogFragment = new ChangeNumberDialog();
        // Cancelable, unlike the code-entry dialogs, so the user can back out of it.
        dialogFragment.setCancelable(true);
        dialogFragment.show(requireActivity().getSupportFragmentManager(), "ChangeNumberStep1Dialog");
        dismiss();
    }

    public void requestCode() {
        // Without a network, an alert toast is shown and nothing is sent.
        if (QuizUtils.isNetworkAvailable(requireActivity())) {
            String code = codeInput.getText().toString();
            // Six characters or more are sent, so 123456 goes through, while 12345 gets a toast
            // instead.
            if (code.length() >= 6) {
                QuizApi.INSTANCE.getResponseConfirmation(code).enqueue(requireActivity(), codeCallback, errorCallback);
                // Dismissed later by handleCodeResponse or onSendError.
                progressDialog.show();
            } else
                mToast.ShowToast(requireActivity(), android.R.drawable.ic_dialog_alert, getString(2132017227));
        } else
            mToast.ShowToast(requireActivity(), android.R.drawable.ic_dialog_alert, getString(2132017451));
    }



    private CountDownTimer countDownTimer;

    public final void startCountdown() {
        try {
            // Runs for two minutes in total and ticks about once a second.
            countDownTimer = new CountDownTimer(120000, 1000) {
                @Override
                public void onFinish() {
                    timerText.setVisibility(View.GONE);
                    resendLabel.setVisibility(View.GONE);
                    resendButton.setVisibility(View.VISIBLE);
                }

                public void onTick(long millisUntilFinished) {
                    // Shows the whole minutes, then the seconds left over. For example, 75000 ms
                    // gives 1 minute and 75 - 60 = 15 seconds, shown as 01:15.
                    String timeLeft = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    timerText.setText(timeLeft);
                }
            };
            countDownTimer.start();
        }catch (Exception e) {
        }
    }


    public ResponseListener codeCallback = response -> handleCodeResponse((ApiResponse) response);
    public ErrorCallback errorCallback = e -> onSendError(e);

    public final void handleCodeResponse(ApiResponse response) {
        // Responses that arrive after the dialog is removed are dropped, since requireActivity
        // would throw.
        if (isAdded()) {
            try {
                progressDialog.dismiss();
                ServerJson res = (ServerJson) QuizUtils.parseJson(ServerJson.class, response.getBody());
                if (res != null) {
                    // Error -1 passes the raw body to handleLoginResponse with handlers that do
                    // nothing. Any other value opens the next step.
                    if (res.getError() == -1)
                        QuizUtils.handleLoginResponse(requireActivity(), response.getBody(), v -> ignoreView(v),
                                v -> ignoreView2(v));
                    else
                        openChangeNumberStep3();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Click handlers that do nothing, given to handleLoginResponse for its two buttons.
     */
    public static void ignoreView(View unused) {
    }

    private static void ignoreView2(View unused) {
    }

    private void onSendError(Throwable error) {
        if (isAdded()) {
            progressDialog.dismiss();
            // Uses the same message resource that requestCode shows when there is no network.
            mToast.ShowToast(requireActivity(), android.R.drawable.ic_dialog_alert,
                    (getResources().getString(2132017451)));

        }
    }

    public final void onCancelClick(View view) {
        getDialog().dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops onTick and onFinish from touching views that no longer exist.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
