/*
 * Asks an existing user to re-enter their password and confirms it with MainNetwork.Login. The
 * dialog shows the user's round profile picture, name and a password field. The listener and User
 * come in only through the two-argument constructor; the no-argument constructor leaves them null,
 * and onViewCreated then dismisses at once. A successful reply saves the session (token, name,
 * password, ID, picture, confirmation flag) and hands the User, with the password set, to
 * onConfirmSuccess. An error reply only toasts the server text, and "forgot password" dismisses
 * the dialog and calls openRecoverActivity.
 */
package ir.lorritro.quiz.game.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ir.lorritro.quiz.AppDialogFragment;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ShareData;
import ir.lorritro.quiz.classes.LoginJson;
import ir.lorritro.quiz.classes.User;
import ir.lorritro.quiz.classes.mToast;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.game.tools.QuizAlertDialog;
import ir.lorritro.quiz.game.tools.QuizProgressDialog;
import ir.lorritro.quiz.network.MainNetwork;
import ir.lorritro.quiz.share.Public_Function;

public class UserConfirmDialog extends AppDialogFragment {

    private TextView tvForget, tvName;
    private EditText tvPass;
    private Button btnLogin;
    /**
     * Holds the last parsed login reply; each response overwrites it.
     */
    private LoginJson loginJson;
    /**
     * Set only by validateLogin, so it stays null until a non-blank password is entered; loginMe
     * will not send a request while it is null.
     */
    private String pass;
    /**
     * Created in setUp, shown before the login request and dismissed in both network callbacks.
     */
    private QuizProgressDialog pd;

    private User user;
    private UserConfirmDialogListener mListener;

    /**
     * Both values are stored as given; setUp reads user without a null check, so a null User fails
     * once the view is built.
     */
    public UserConfirmDialog(UserConfirmDialogListener mListener, User user) {
        this.mListener = mListener;
        this.user = user;
    }

    /**
     * Used by the fragment manager when it recreates the dialog; the listener and user are then
     * missing, so the dialog closes itself.
     */
    public UserConfirmDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_user_confirmation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the listener is checked; on recreation through the empty constructor the listener
        // and user are both null, so this one test covers both.
        if (mListener == null) {
            dismiss();
            return;
        }
        setUp(view);
    }

    private void setUp(View view) {
        pd = QuizProgressDialog.DefinePD(getActivity());
        tvForget = view.findViewById(R.id.user_forget_pass);
        // Both clickable views share onClick, which branches on the view id.
        tvForget.setOnClickListener(this::onClick);
        tvPass = view.findViewById(R.id.user_et_pass);
        tvName = view.findViewById(R.id.user_tv_name);
        btnLogin = view.findViewById(R.id.user_et_login);
        btnLogin.setOnClickListener(this::onClick);
        SimpleDraweeView profileBorder = view.findViewById(R.id.ProfileBorder);
        // SimpleDraweeView loads images by URI, so the border drawable is addressed as a
        // local-resource URI built from its resource id.
        profileBorder.setImageURI(new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                .path(String.valueOf(R.drawable.q_user_profile_border))
                .build());
        SimpleDraweeView userImage = view.findViewById(R.id.UserImage);
        // Zero corner radius plus round-as-circle clips the profile picture to a circle whatever
        // its aspect.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(0f);
        roundingParams.setRoundAsCircle(true);
        userImage.getHierarchy().setRoundingParams(roundingParams);
        userImage.setImageURI(user.getProfile_Picture());
        tvName.setText(user.getUsername());
    }

    public interface UserConfirmDialogListener{
        void openRecoverActivity();
        void onConfirmSuccess(User user);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_et_login:
                loginMe(false);
                break;
            case R.id.user_forget_pass:{
                // The dialog is dismissed before the listener is called; mListener is still set
                // after dismiss, so the call goes through.
                dismiss();
                mListener.openRecoverActivity();
                break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * When offline, this shows a non-cancelable alert and returns false; OK closes only that
     * alert, which leaves this dialog open for a retry.
     */
    private boolean checkNetwork() {
        if (!Public_Function.isNetworkConnected(getActivity())) {
            QuizAlertDialog alert = new QuizAlertDialog(getActivity());
            alert.setCancelable(false);
            alert.setTitle(getString(R.string.bad_network));
            alert.setMessage(getString(R.string.bad_network_description));
            alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.Ok), view -> {
                alert.dismiss();
            });
            alert.show();
            return false;
        }
        return true;
    }

    private void loginMe(boolean isLoginWithBaham) {
        if (!checkNetwork())
            return;

        // A true flag skips validateLogin, but then pass is only non-null if an earlier validation
        // set it; the null check below stops the request otherwise. The login button path passes
        // false.
        if (isLoginWithBaham || validateLogin()) {
            if (user.getUsername() != null && pass != null) {
                pd.show();
                MainNetwork.Login(getActivity(), response -> {
                    // A reply that comes while the activity is finishing is dropped before any
                    // view or storage is touched.
                    if (getActivity().isFinishing()) return;
                    pd.dismiss();
                    try {
                        Gson gson = new GsonBuilder().create();
                        Type type = new TypeToken<LoginJson>() {
                        }.getType();
                        loginJson = gson.fromJson(response, type);
                        // Only -1 counts as failure: the server's message is toasted and the
                        // dialog stays open for another try. Any other value is treated as
                        // success.
                        if (loginJson.getError() == -1) {
                            mToast.ShowQuizToast(getActivity(), ToastType.Alert, loginJson.getStr());
                        } else {
                            // The stored name comes from the User and the stored password from the
                            // typed text, so both match what was just sent.
                            Public_Function.SetGuest(getActivity(), false);
                            ShareData.saveData(getActivity(), "login", "1");
                            ShareData.saveData(getActivity(), "qtoken", loginJson.getReturn().getToken());
                            ShareData.saveData(getActivity(), "uname", user.getUsername());
                            ShareData.saveData(getActivity(), "upw", pass);
                            ShareData.saveData(getActivity(), "MyID", loginJson.getReturn().getMID());
                            ShareData.saveData(getActivity(), "MyPic", String.valueOf(loginJson.getReturn().getMPic()));
                            // A confirmation value of 0 stores false; any other value, e.g. 1 or
                            // 2, stores true.
                            if (loginJson.getReturn().getMConfirm() == 0)
                                Public_Function.SetMyConfirm(getActivity(), false);
                            else
                                Public_Function.SetMyConfirm(getActivity(), true);

                            if (isLoginWithBaham) {
                                mToast.ShowQuizToast(getActivity(), ToastType.Success, getString(R.string.login_with_baham_success));
                            } else {
                                mToast.ShowQuizToast(getActivity(), ToastType.Success, loginJson.getStr());
                            }
                            // The password is set on the User before it goes to the listener, and
                            // the dialog closes only after the listener returns.
                            user.setPassword(pass);
                            mListener.onConfirmSuccess(user);
                            dismiss();
                        }
                    } catch (Exception e) {
                        // A malformed reply or a missing return object ends up here; the progress
                        // dialog was already dismissed above.
                        if (getActivity() != null)
                            mToast.ShowQuizHttpError(getActivity());
                    }
                }, error -> {
                    pd.dismiss();
                    mToast.ShowQuizHttpError(getActivity());
                }, user.getUsername(), pass);
            }
        }
    }

    private boolean validateLogin() {
        // Whitespace-only input such as "   " trims to empty, so it fails with a toast and leaves
        // pass unchanged.
        if (tvPass.getText().toString().trim().equals("") || tvPass.getText().toString().trim().length() < 1) {
            mToast.ShowQuizToast(getActivity(), ToastType.Alert, getString(R.string.insert_password));
            return false;
        }
        // The untrimmed text is kept, so " abc " is sent and saved with its spaces.
        pass = tvPass.getText().toString();
        return true;
    }
}
