/*
 * Second step of a phone number change: the user types the code sent to the new number, and the
 * dialog submits it with the old and new numbers. Callers pass the numbers in a Bundle built by
 * createArguments, which submitCode and finishChange read back. onCreateView starts a two-minute
 * countdown. When it ends, the timer and label are hidden and the change-number button appears,
 * which reopens EnterPhoneDialog. A submitted code goes through QuizUtils.handleLoginResponse,
 * whose confirm action calls finishChange to save the new number and close the dialog.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import app.network.ErrorCallback;
import app.network.QuizApi;
import app.network.ResponseListener;

import app.helper.QuizUtils;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.model.mToast;

import java.util.concurrent.TimeUnit;

import network.ApiResponse;

public class VerificationDialog extends AppCompatDialogFragment {

    public EditText codeInput;
    public TextView timerText;
    public TextView resendLabel;
    public Button resendButton;
    public ProgressDialog progressDialog;
    private CountDownTimer countDownTimer;

    /**
     * These keys must match the ones read in submitCode and finishChange: "Number", "CountryCode",
     * "oldNumber" and "oldCountryCode".
     */
    public static Bundle createArguments(boolean isForeign, String code, String oldCountryCode, String oldPhone, String newPhone, String newCountryCode) {
        Bundle arg = new Bundle();
        arg.putBoolean("isForeign", isForeign);
        arg.putString("Code", code);
        arg.putString("oldCountryCode", oldCountryCode);
        arg.putString("oldNumber", oldPhone);
        arg.putString("Number", newPhone);
        arg.putString("CountryCode", newCountryCode);
        return arg;
    }

    /**
     * Despite its name, this submits the typed code again instead of asking for a new one.
     */
    private void onResendClick(View view) {
        submitCode();
    }

    /**
     * Passes the saved old number and dial code to EnterPhoneDialog, then closes this dialog.
     */
    private void onChangeNumberClick(View view) {
        EnterPhoneDialog dialog = new EnterPhoneDialog();
        dialog.setCancelable(false);
        dialog.show(requireActivity().getSupportFragmentManager(), "ChangeNumberStep3Dialog");
        Bundle args = new Bundle();

        // The old values come from the phone and dial code saved on the device, not from this
        // dialog's arguments.
        args.putString("oldCountryCode", QuizUtils.getCountryCodeDial(requireActivity(), true));
        args.putString("oldNumber", QuizUtils.getSavedPhone(requireActivity()));

        dialog.setArguments(args);
        dismiss();
    }

    private void onCodeError(Throwable e) {
        if (isAdded()) {
            progressDialog.dismiss();
            mToast.ShowToast(requireActivity(), android.R.drawable.ic_dialog_alert, getResources().getString(R.string.http_error));
        }
    }

    /**
     * Hides the progress and passes the body to handleLoginResponse. Confirm runs finishChange and
     * the other action does nothing. Exceptions are only printed, so an unreadable body leaves the
     * dialog open with no message.
     */
    private void onCodeSent(@Nullable ApiResponse apiResponse) {
        if (isAdded()) {
            try {
                progressDialog.dismiss();
                QuizUtils.handleLoginResponse(requireActivity(), apiResponse.getBody(),
                        this::onSuccessConfirm,
                        VerificationDialog::ignoreClick);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void ignoreClick(View view) {
    }

    private void onSuccessConfirm(View view) {
        finishChange();
    }

    private void onDismissClick(View view) {
        getDialog().dismiss();
    }

    private void startCountdown() {
        try {
            // Runs for 120000 ms and ticks every 1000 ms. At 95000 ms it shows 1 minute and 95 -
            // 60 = 35 seconds, as "01:35".
            countDownTimer = new CountDownTimer(120000, 1000) {
                public void onTick(long millisUntilFinished) {
                    String timeString = String.format("%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                    - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    timerText.setText(timeString);
                }

                // When time runs out, the timer and its label are replaced by the button that
                // leads back to number entry.
                public void onFinish() {
                    timerText.setVisibility(View.GONE);
                    resendLabel.setVisibility(View.GONE);
                    resendButton.setVisibility(View.VISIBLE);
                }
            }.start();
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MyCustomTheme);
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled here so that onTick and onFinish never touch views that have been
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            getDialog().getWindow().setGravity(Gravity.FILL_HORIZONTAL);
        }
    }


    public ResponseListener verifyCallback = apiResponse -> onCodeSent((ApiResponse) apiResponse);
    public ErrorCallback errorCallback = this::onCodeError;

    /**
     * The code must be at least six characters long, so "12345" shows the invalid-code toast and
     * nothing is sent.
     */
    public void submitCode() {
        if (!QuizUtils.isNetworkAvailable(requireActivity())) {
            mToast.ShowToast(requireActivity(), android.R.drawable.ic_dialog_alert, getString(R.string.http_error));
        } else {
            String code = codeInput.getText().toString();
            if (code.length() < 6)
                mToast.ShowToast(requireActivity(), android.R.drawable.ic_dialog_alert, getString(R.string.invalid_code));
            else {
                // The arguments must have been set, for example from createArguments; otherwise
                // the getString calls below throw.
                Bundle arg = getArguments();
                String lastCode = EncryptedPrefs.getString(requireActivity(), "lastOldCode", "");
                QuizApi.instance.changePhoneNumber(
                        arg.getString("Number"),
                        code,
                        arg.getString("CountryCode"),
                        lastCode,
                        arg.getString("oldNumber"),
                        arg.getString("oldCountryCode")).observe(requireActivity(), verifyCallback, errorCallback);
                // The progress is shown after the request starts; onCodeSent and onCodeError each
                // dismiss it.
                progressDialog.show();
            }
        }
    }

    /**
     * Saves the new number both under "phone" and through savePhone, saves the new country code,
     * then closes the dialog.
     */
    public void finishChange() {
        Bundle arg = getArguments();
        EncryptedPrefs.putString2(requireActivity(), "phone", arg.getString("Number"));
        QuizUtils.saveCountryCode(requireActivity(), arg.getString("CountryCode"));
        QuizUtils.savePhone(requireActivity(), arg.getString("Number"));
        dismiss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is requested before the layout is inflated, as Android requires.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_verify_change_number, container, false);
        progressDialog = QuizUtils.createProgressDialog(requireActivity());

        timerText = view.findViewById(R.id.countdownText);
        resendLabel = view.findViewById(R.id.resendLabel);
        codeInput = view.findViewById(R.id.changePhoneCode);
        resendButton = view.findViewById(R.id.changePhoneBtn);

        // Started on every view creation and cancelled in onDestroyView, so each view gets its own
        // timer.
        startCountdown();

        TextView changePhone = view.findViewById(R.id.changePhone);
        changePhone.setOnClickListener(this::onResendClick);

        // Same view as resendButton (changePhoneBtn). Once the countdown ends it opens
        // EnterPhoneDialog.
        Button resendBtn = view.findViewById(R.id.changePhoneBtn);
        resendBtn.setOnClickListener(this::onChangeNumberClick);

        // Closes only this dialog; no request is made and nothing is saved.
        View dismissBtn = view.findViewById(R.id.backUnderDialog);
        dismissBtn.setOnClickListener(this::onDismissClick);
        return view;
    }
}
