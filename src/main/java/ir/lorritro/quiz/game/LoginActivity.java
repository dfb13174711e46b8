/*
 * Logs a user in from a typed name and password, or with credentials returned by an external app
 * whose package name is a string resource, and offers account recovery through ConfirmActivity.
 * Both login paths meet in loginMe, which sends name and pass through MainNetwork.Login, stores
 * the session in EncryptedPrefs on success and calls onLoginSuccess. That method returns RESULT_OK
 * with an isSuccess extra and finishes; a successful recovery result is forwarded the same way.
 * The name and pass fields are shared state that validateLogin or loginFromBaham must fill before
 * loginMe can send anything.
 */
package ir.lorritro.quiz.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import ir.lorritro.quiz.R;
import app.helper.QuizUtils;
import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.model.LoginJson;
import ir.lorritro.quiz.model.Return;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.model.LoginRequestModel;
import ir.lorritro.quiz.game.tools.QuizAlertDialog;
import ir.lorritro.quiz.game.tools.QuizProgressDialog;
import ir.lorritro.quiz.network.MainNetwork;
import ir.lorritro.quiz.tools.EncryptionTool;
import ir.lorritro.quiz.tools.SoundPlayer;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class LoginActivity extends AppCompatActivity {
    /**
     * RESULT_CODE_BAHAM and RESULT_CODE are request codes matched in onActivityResult;
     * RESULT_CANCELED_ is a result code from the external app that is handled silently.
     */
    private static final int RESULT_CODE_BAHAM = 2332;
    private static final int RESULT_CANCELED_ = 32;
    private static final int RESULT_CODE = 23412;
    private static final int RESULT_ZERO = 0;
    private SoundPlayer soundPlayer;
    private QuizProgressDialog pd;
    private TextView tvName, tvPass;
    private String name, pass;
    private LoginJson loginJson;
    private ImageView bulb;
    //-----------------------------------------------------------------------------

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    //-----------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setUp();
    }

    //-------------------------------------------------------------------------
    private void setUp() {
        soundPlayer = SoundPlayer.getInstance(this);
        pd = QuizProgressDialog.DefinePD(this);
        tvName = findViewById(R.id.tvLoginName);
        tvPass = findViewById(R.id.tvLoginPass);
        bulb = findViewById(R.id.img_bulb);
        // Frames loop because oneShot is false: lit for 2500 ms, then unlit, lit and unlit for 100
        // ms each, so each cycle lasts 2800 ms and ends in a short flicker.
        AnimationDrawable anim = new AnimationDrawable();
        anim.addFrame(ContextCompat.getDrawable(this, R.drawable.bulblight), 2500);
        anim.addFrame(ContextCompat.getDrawable(this, R.drawable.bulb), 100);
        anim.addFrame(ContextCompat.getDrawable(this, R.drawable.bulblight), 100);
        anim.addFrame(ContextCompat.getDrawable(this, R.drawable.bulb), 100);
        anim.setOneShot(false);
        bulb.setBackgroundDrawable(anim);
        anim.start();
    }

    //-------------------------------------------------------------------------
    public void onClick(View view) {
        // The button sound plays for any clicked view, even one whose id matches no case.
        soundPlayer.playBtn();
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.constraintLayoutLogin:
                loginMe(false);
                break;
            case R.id.login_recover:
                // Recovery starts with no user data. Its result comes back under RESULT_CODE, and
                // if it reports success this activity finishes as a successful login.
                startActivityForResult(ConfirmActivity.createIntentWithUser(this, null, null), RESULT_CODE);
                break;
            case R.id.login_baham:
                onLoginWithBaham();
                break;
        }
    }

    private void onLoginWithBaham() {
        checkBahamIsInstalled();
    }

    private void checkBahamIsInstalled() {
        // If the package is installed the login request is sent at once. Otherwise a yes/no dialog
        // offers to open the package in the market, and either button plays the sound and closes
        // the dialog.
        if (QuizUtils.isPackageInstalled(getResources().getString(R.string.baham_package), LoginActivity.this)) {
            startBahamIntent();
        } else {
            QuizAlertDialog dialog = new QuizAlertDialog(LoginActivity.this);
            dialog.setTitle(getString(R.string.login_with_baham));
            dialog.setMessage(getString(R.string.baham_login_install_description));
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), (v) -> {
                soundPlayer.playBtn();
                openBahamInMarket();
                dialog.dismiss();
            });

            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), (v) -> {
                soundPlayer.playBtn();
                dialog.dismiss();
            });
            dialog.show();
        }
    }

    private void openBahamInMarket() {
        QuizUtils.openUriWithFallback(this, getString(R.string.baham_package));
    }

    private void startBahamIntent() {
        // The request holds this app's package name and display name, serialized with Gson and
        // encrypted into the RequestInfo extra. If encryption throws, the exception is printed and
        // the intent is still sent without that extra.
        LoginRequestModel model = new LoginRequestModel(getApplicationContext().getPackageName(), getString(R.string.app_name));
        Intent bahamIntent = new Intent("Login.Me");
        bahamIntent.setPackage(getResources().getString(R.string.baham_package));
        try {
            bahamIntent.putExtra("RequestInfo", new EncryptionTool().encrypt(new Gson().toJson(model)));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // The answer arrives in onActivityResult under RESULT_CODE_BAHAM. If no activity in
            // that package handles the Login.Me action, the exception is printed and nothing else
            // happens.
            startActivityForResult(bahamIntent, RESULT_CODE_BAHAM);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void loginMe(boolean isBahamLogin) {
        // The null test is nested under the first if, so it only runs for an external login or
        // after validation passed. If name or pass is still null, no request is sent and no
        // message is shown.
        if (isBahamLogin || validateLogin())
            if (name != null && pass != null) {
                pd.show();
                MainNetwork.Login(
                        this,
                        response -> {
                            // The progress dialog is dismissed first in both callbacks, so it
                            // closes whether the request succeeds, fails or its reply can't be
                            // parsed.
                            pd.dismiss();
                            try {
                                Gson gson = new GsonBuilder().create();
                                Type type = new TypeToken<LoginJson>() {
                                }.getType();
                                loginJson = gson.fromJson(response, type);
                                // An error value of -1 means the login was rejected: the server's
                                // message is shown and the activity stays open. Any other value is
                                // treated as success.
                                if (loginJson.getError() == -1) {
                                    mToast.ShowQuizToast(this, ToastType.Alert, loginJson.getStr());
                                } else {
                                    // Stores the session: guest and login flags, token, the name
                                    // and password sent, user id and picture. getReturn() must be
                                    // present here; otherwise the exception is caught below and
                                    // the HTTP error toast is shown.
                                    QuizUtils.saveGuestFlag(this, false);
                                    EncryptedPrefs.saveData(getBaseContext(), "login", "1");
                                    EncryptedPrefs.saveData(getBaseContext(), "qtoken", loginJson.getReturn().getToken());
                                    EncryptedPrefs.saveData(getBaseContext(), "uname", name);
                                    EncryptedPrefs.saveData(getBaseContext(), "upw", pass);
                                    EncryptedPrefs.saveData(getBaseContext(), "MyID", loginJson.getReturn().getMID());
                                    EncryptedPrefs.saveData(getBaseContext(), "MyPic", String.valueOf(loginJson.getReturn().getMPic()));
                                    // An MConfirm of 0 saves the confirm flag as false; any other
                                    // value saves true.
                                    if (loginJson.getReturn().getMConfirm() == 0) {
                                        QuizUtils.saveConfirmFlag(this, false);
                                    } else {
                                        QuizUtils.saveConfirmFlag(this, true);
                                    }
                                    // Logins through the external app show a fixed success string;
                                    // typed logins show the server's message.
                                    mToast.ShowQuizToast(this, ToastType.Success, isBahamLogin ? getString(R.string.login_with_baham_success) : loginJson.getStr());
                                    onLoginSuccess();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                mToast.ShowQuizHttpError(this);
                            }
                        }, error -> {
                            pd.dismiss();
                            mToast.ShowQuizHttpError(this);
                        },
                        name, pass

                );
            }
    }

    private void loginFromBaham(final Return _return) {
        // Credentials decoded from the external app's reply replace name and pass, and
        // loginMe(true) skips validateLogin, so the text fields are never read on this path.
        name = _return.getMName();
        pass = _return.getPWD();
        loginMe(true);
    }

    private void onLoginSuccess() {
        Intent mIntent = new Intent();
        mIntent.putExtra("isSuccess", true);
        // The caller receives RESULT_OK with isSuccess true; the finish override adds the fade
        // transition.
        setResult(Activity.RESULT_OK, mIntent);
        finish();
    }

    private boolean validateLogin() {
        // The user name is stored trimmed, e.g. "  bob " becomes "bob". It is assigned before the
        // password check, so it stays updated even when that check fails.
        if (tvName.getText().toString().trim().equals("") || tvName.getText().toString().trim().length() < 1) {
            mToast.ShowQuizToast(this, ToastType.Alert, getString(R.string.insert_user_name));
            return false;
        }
        name = tvName.getText().toString().trim();
        if (tvPass.getText().toString().trim().equals("") || tvPass.getText().toString().trim().length() < 1) {
            mToast.ShowQuizToast(this, ToastType.Alert, getString(R.string.insert_password));
            return false;
        }
        // The password is checked trimmed but stored as typed, so "   " is rejected while " abc "
        // is sent with its spaces.
        pass = tvPass.getText().toString();
        return true;
    }
    //-------------------------------------------------------------------------

    @Override
    public void onBackPressed() {
        // Finishes without setting a result, so the caller gets RESULT_CANCELED.
        finish();
    }

    //-------------------------------------------------------------------------
    @Override
    public void finish() {
        super.finish();
        // Because finish is overridden, every exit path (back, login success or recovery) gets the
        // fade transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    //-------------------------------------------------------------------------
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULT_CODE_BAHAM: {
                // RESULT_OK carries the encrypted LoginInfo extra, the external app's own cancel
                // code is ignored, and any other result code shows the out-of-update message.
                switch (resultCode) {
                    case RESULT_OK:
                        try {
                            // Decrypts the LoginInfo string to JSON and parses it into a Return.
                            // Crypto exceptions are only printed, so a bad payload leaves the user
                            // on this screen with no message.
                            String encryptedLoginData = new EncryptionTool().decrypt(data.getExtras().getString("LoginInfo"));
                            Return _return = new Gson().fromJson(encryptedLoginData, Return.class);
                            loginFromBaham(_return);
                        } catch (InvalidKeyException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (InvalidAlgorithmParameterException e) {
                            e.printStackTrace();
                        } catch (IllegalBlockSizeException e) {
                            e.printStackTrace();
                        } catch (BadPaddingException e) {
                            e.printStackTrace();
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        } catch (NoSuchPaddingException e) {
                            e.printStackTrace();
                        }
                        break;
                    case RESULT_CANCELED_:
                        break;
                    default:
                        mToast.ShowQuizToast(this, ToastType.Info, getString(R.string.baham_is_out_of_update));
                        break;
                }
            }
            break;
            case RESULT_CODE: {
                // The login completes only when recovery returns RESULT_OK and also sets isSuccess
                // to true; a missing extra counts as false.
                if (resultCode == RESULT_OK) {
                    boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                    if (isSuccess) {
                        onLoginSuccess();
                    }
                }
            }
        }
    }
    //-------------------------------------------------------------------------
}
