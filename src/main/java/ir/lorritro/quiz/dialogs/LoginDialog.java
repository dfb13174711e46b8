/*
 * Dialog that asks an already known user for their password and logs them in. It is built with a
 * LoginListener and a User. initViews fills in the avatar, background and username, and the submit
 * button calls login(false). login checks the network, reads the password through validateInput
 * and calls QuizApi.login. onLoginResponse then stores the token, ids and flags in EncryptedPrefs,
 * reports the user to the listener and closes the dialog. login(true) skips validateInput, so the
 * password field must be set beforehand for an automatic login.
 */
package ir.lorritro.quiz.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.network.QuizApi;

import app.helper.QuizUtils;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.WizardHelper;
import ir.lorritro.quiz.enums.AppEvents;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.enums.WizardState;
import ir.lorritro.quiz.model.LoginJson;
import ir.lorritro.quiz.model.User;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.tools.AppAnalytics;
import ir.lorritro.quiz.tools.CenteredProgressDialog;
import ir.lorritro.quiz.tools.MessageDialog;
import ir.lorritro.quiz.ui.base.BaseDialog;

import java.util.HashMap;
import java.util.Objects;

import network.ApiResponse;

public class LoginDialog extends BaseDialog {

    public LoginListener listener;
    public User user;
    /**
     * Set by validateInput from the untrimmed input. After a successful login it is saved under
     * "upw" and on the user.
     */
    public String password;
    /**
     * Holds the last parsed server reply; it is overwritten on every response.
     */
    public LoginJson loginResponse;

    public CenteredProgressDialog loadingDialog;
    public TextView cancelText;
    public EditText passwordInput;
    public TextView usernameView;
    public Button submitButton;

    public LoginDialog(LoginListener listener, User user) {
        this.listener = listener;
        this.user = user;
    }

    /**
     * Used by the fragment manager when it recreates the dialog; the listener and user are then
     * missing, so the dialog closes itself.
     */
    public LoginDialog() {
    }

    /**
     * Only hides the progress and shows a toast; the dialog stays open so the user can try again.
     */
    public final void onLoginError(Throwable t) {
        loadingDialog.dismiss();
        mToast.ShowQuizHttpError(getActivity());
    }

    /**
     * Returns before touching any view when the activity is finishing, which also leaves
     * loadingDialog as it is.
     */
    public final void onLoginResponse(boolean isAuto, @Nullable ApiResponse apiResponse) {
        if (getActivity().isFinishing()) return;
        loadingDialog.dismiss();
        try {
            // A null response, a missing body or malformed JSON throws. The catch below shows an
            // error, and the dialog stays open.
            final String body = apiResponse.getBody();

            Gson gson = new GsonBuilder().create();
            loginResponse = gson.fromJson(body, new LoginJsonToken(this).getType());

            // Error -1 shows the server's message and keeps the dialog open for a retry.
            if (loginResponse.getError() == -1)
                mToast.ShowQuizToast(getActivity(), ToastType.Alert, loginResponse.getStr());
            else {
                // A success without a return object throws here, before anything is saved, and the
                // catch shows the HTTP error.
                Objects.requireNonNull(loginResponse.getReturn());
                QuizUtils.saveGuestFlag(getActivity(), false);
                EncryptedPrefs.putString2(getActivity(), "login", "1");
                EncryptedPrefs.putString2(getActivity(), "qtoken", loginResponse.getReturn().getToken());
                EncryptedPrefs.putString2(getActivity(), "uname", user.getUsername());
                EncryptedPrefs.putString2(getActivity(), "upw", password);
                EncryptedPrefs.putString2(getActivity(), "MyID", loginResponse.getReturn().getMID());
                EncryptedPrefs.putString2(getActivity(), "MyPic", String.valueOf(loginResponse.getReturn().getMPic()));
                // An mConfirm of 0 saves the confirm flag as false; any other value saves it as
                // true.
                if (loginResponse.getReturn().getMConfirm() == 0)
                    QuizUtils.saveConfirmFlag(getActivity(), false);
                else
                    QuizUtils.saveConfirmFlag(getActivity(), true);

                WizardHelper.setState(getActivity(), WizardState.none);
                AppAnalytics.logTrackedEvent(AppEvents.login, new HashMap<>());

                // Automatic logins show a fixed welcome-back text; manual logins show the server's
                // own message.
                if (isAuto)
                    mToast.ShowQuizToast(getActivity(), ToastType.Success, getString(R.string.welcome_back));
                else
                    mToast.ShowQuizToast(getActivity(), ToastType.Success, loginResponse.getStr());

                // The listener is needed here. The no-argument constructor path never gets this
                // far, because onViewCreated closes that dialog first.
                user.setPassword(password);
                listener.onUserUpdate(user);
                dismiss();
            }
        } catch (Exception e) {
            mToast.ShowQuizHttpError(getActivity());
        }
    }

    public final void login(final boolean isAuto) {
        // The network check comes first, so an offline tap shows the connection dialog and
        // validation never runs.
        if (!checkConnection()) return;
        if (!isAuto && !validateInput()) return;

        if (user.getUsername() == null || password == null) ;
        else {
            loadingDialog.show();

            // The response is tied to the activity's lifecycle, and onLoginResponse guards against
            // an activity that is finishing.
            QuizApi.instance.login(user.getUsername(), password)
                    .observe(getActivity(), apiResponse -> onLoginResponse(isAuto, (ApiResponse) apiResponse), this::onLoginError);
        }
    }

    /**
     * Reads user for the avatar and name, so it runs only from onViewCreated, after the listener
     * check has passed.
     */
    public final void initViews(View view) {
        loadingDialog = CenteredProgressDialog.create(getActivity());

        cancelText = view.findViewById(R.id.cancel_text);
        cancelText.setOnClickListener(this::onClick);
        passwordInput = view.findViewById(R.id.password_input);
        usernameView = view.findViewById(R.id.username);
        submitButton = view.findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(this::onClick);

        SimpleDraweeView bgView = view.findViewById(R.id.bluur_bg);
        // Builds a "res" URI from the drawable's resource id, so Fresco loads the bundled
        // background the same way as a remote image.
        Uri uri = new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                .path(String.valueOf(R.drawable.bg_quiz)).build();
        bgView.setImageURI(uri);

        SimpleDraweeView img = view.findViewById(R.id.profile_view);
        // A zero corner radius combined with roundAsCircle draws the avatar as a circle.
        RoundingParams rp = RoundingParams.fromCornersRadius(0f);
        rp.setRoundAsCircle(true);
        img.getHierarchy().setRoundingParams(rp);
        img.setImageURI(user.getProfile_Picture());

        usernameView.setText(user.getUsername());
    }

    /**
     * The empty check uses the trimmed text, so "   " is rejected. The stored password is the raw
     * text, so " abc " keeps its spaces.
     */
    public final boolean validateInput() {
        if (passwordInput.getText().toString().trim().equals("") || passwordInput.getText().toString().trim().length() < 1) {
            mToast.ShowQuizToast(getActivity(), ToastType.Alert, getString(R.string.error_password));
            return false;
        } else {
            password = passwordInput.getText().toString();
        }

        return true;
    }

    /**
     * When offline, shows a non-cancelable message dialog whose only button closes it, and returns
     * false.
     */
    private boolean checkConnection() {
        if (!QuizUtils.isNetworkAvailable(getActivity())) {
            final MessageDialog ad = new MessageDialog(getActivity());
            ad.setCancelable(false);
            ad.setTitle(getString(R.string.title_error_connection));
            ad.setMessage(getString(R.string.message_error_connection));
            ad.setActionButton(Dialog.BUTTON_POSITIVE, getString(R.string.ok), (v) -> { ad.dismiss(); } );
            ad.show();
            return false;
        }
        return true;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is requested before inflating. The transparent window background lets
        // the layout's own background show through.
        Objects.requireNonNull(getDialog()).getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listener == null) {
            dismiss();
            return;
        }
        initViews(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the window to the full width with a height that wraps the content.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_text:
                dismiss();
                // dismiss runs before onRegister. A null user passes null as the id.
                listener.onRegister(user == null ? null : user.getUser_id());
                break;
            case R.id.submit_btn:
                login(false);
                break;
        }
    }

    public interface LoginListener {
        void onUserUpdate(User user);

        void onRegister(String qId);
    }
}
