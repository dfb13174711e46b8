/*
 * Runs the entry screen, which either goes straight to the main screen or offers phone, guest or
 * login-app sign-in. onCreate hides the content and calls checkAppVersion, which either fetches
 * version info from the server or reads cached VCode, VLC and VForce values. Both paths end in
 * setLoginState, which shows VersionCheckDialog or, when no user name is saved, builds the login
 * UI in setupUi. Each sign-in request goes through QuizApi execute with a success and an error
 * listener, and errors open a retry dialog that reruns the same request. A successful guest or
 * credential login writes the token and identity to EncryptedPrefs before goToMain starts
 * MainActivity and finishes this screen. loadingDialog, soundPlayer and phoneInput are assigned
 * only in setupUi, so the click and submit handlers depend on it having run.
 */
package ir.lorritro.quiz;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.network.QuizApi;
import app.network.ResponseListener;

import ir.lorritro.quiz.interfaces.DialogClickListener;

import com.example.myquizesupport.config.Support;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import app.dialog.VersionCheckDialog;

import app.helper.QuizUtils;

import ir.lorritro.quiz.enums.AppEvents;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.enums.WizardState;
import ir.lorritro.quiz.game.RegisterActivity;
import ir.lorritro.quiz.model.LoginJson;
import ir.lorritro.quiz.model.LoginRequestModel;
import ir.lorritro.quiz.model.Return;
import ir.lorritro.quiz.model.ServerJson;
import ir.lorritro.quiz.model.User;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.tools.AppAnalytics;
import ir.lorritro.quiz.tools.CenteredProgressDialog;
import ir.lorritro.quiz.tools.DebugPrinter;
import ir.lorritro.quiz.tools.EncryptionTool;
import ir.lorritro.quiz.tools.MessageDialog;
import ir.lorritro.quiz.tools.SoundManager;
import ir.lorritro.quiz.ui.login.SelectAccountActivity;
import ir.lorritro.quiz.ui.main.MainActivity;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiResponse;

/**
 * Implements VersionCheckDialog.DialogCallback so onClosed receives the dialog's close event; the
 * callback is registered through the static setCallback each time setLoginState shows the dialog.
 */
public class WelcomeActivity extends AppCompatActivity implements VersionCheckDialog.DialogCallback {

    // UI fields
    public ConstraintLayout contentLayout;
    /**
     * Visible while the version check runs; setupUi hides it and reveals contentLayout.
     */
    public ProgressBar progressBar;
    /**
     * Created in setupUi, shown before each network request and dismissed first thing in each
     * success and error handler.
     */
    public CenteredProgressDialog loadingDialog;
    public ImageView logoImage;
    /**
     * Bound in setupUi rather than onCreate, so it is null until the login UI has been built.
     */
    public EditText phoneInput;
    /**
     * Bound to R.id.layout_guest; the keyboard listener uses its bottom edge to decide how far to
     * lift the content.
     */
    public RelativeLayout loginContainer;

    // User data
    public String phoneNumber;
    /**
     * userName and password are filled from the login app's Return in onRegistrationReturned, sent
     * by loginWithCredentials and saved to prefs on success.
     */
    public String userName;
    public String password;

    // Helper objects
    public SoundManager soundPlayer;
    /**
     * Holds the last parsed login reply; onLoginResponse reads the token, MID, picture and confirm
     * flag from its getReturn().
     */
    public LoginJson loginResponse;

    // State fields
    public int attemptCount = 0;
    /**
     * True while the version dialog has been requested; onBackPressed and onClosed use it to move
     * on to setLoginState(false).
     */
    public boolean versionDialogShown = false;

    /**
     * Callback for version check response.
     */
    public ResponseListener versionCallback = response -> onVersionResponse((ApiResponse) response);

    /**
     * Callback for phone number submission response.
     */
    public ResponseListener phoneCallback = new ResponseListener() {
        @Override
        public void onResponse(Object object) {
            handleResponse((ApiResponse) object);
        }

        // Outcome of checkMobile: an error of -1 goes to QuizUtils.handleLoginResponse with no-op
        // listeners; otherwise the phone is stored and a MID of 1 opens account selection, while
        // any other MID opens registration.
        public void handleResponse(ApiResponse response) {
            try {
                // Dismissed before parsing, so the dialog closes even when the cast or parsing
                // below throws.
                loadingDialog.dismiss();
                ServerJson serverResponse = (ServerJson) response.getResult();
                if (serverResponse.getError() == -1) {
                    QuizUtils.handleLoginResponse(WelcomeActivity.this, response.getBody(), view -> { }, view -> { });
                } else {
                    // Saved before branching, so both account selection and registration find the
                    // number in prefs.
                    EncryptedPrefs.putString(WelcomeActivity.this, "phone", phoneNumber);
                    // When MID is 1 but getData() is null, nothing further happens and the user
                    // stays on this screen.
                    if (serverResponse.getMID() == 1) {
                        if (serverResponse.getData() != null) {
                            // The anonymous TypeToken subclass keeps the ArrayList<User> element
                            // type that Gson needs to build User objects.
                            Type userListType = new TypeToken<ArrayList<User>>() {}.getType();
                            ArrayList<User> users = new GsonBuilder().create().fromJson(serverResponse.getData(), userListType);
                            Intent selectIntent = SelectAccountActivity.Companion.createIntent(WelcomeActivity.this, phoneNumber, users);
                            // The result comes back through onActivityResult, which handles 23419
                            // the same way as the registration code 23412.
                            startActivityForResult(selectIntent, 23419);
                        }
                    } else {
                        startActivityForResult(RegisterActivity.createIntent(WelcomeActivity.this), 23412);
                    }
                }
            } catch (Exception e) {
                // Any failure, including a bad cast of getResult(), is only printed; the user sees
                // no message.
                e.printStackTrace();
            }
        }
    };

    /**
     * Handle activity result from the login app and login/register screens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes on the request code: 2332 comes from launchLoginApp, while 23419 and 23412 come
        // from account selection and registration in phoneCallback.
        switch (requestCode) {
            case 2332:
                if (resultCode == RESULT_OK) {
                    try {
                        // "LoginInfo" holds encrypted JSON; after decryption it is parsed as
                        // Return and its credentials are used to log in.
                        String encryptedData = data.getExtras().getString("LoginInfo");
                        String decryptedData = new EncryptionTool().decrypt(encryptedData);
                        DebugPrinter.print("encryptedData received");
                        Return loginReturn = new Gson().fromJson(decryptedData, Return.class);
                        onRegistrationReturned(loginReturn);
                    } catch (InvalidKeyException e) { e.printStackTrace(); }
                    catch (UnsupportedEncodingException e) { e.printStackTrace(); }
                    catch (InvalidAlgorithmParameterException e) { e.printStackTrace(); }
                    catch (IllegalBlockSizeException e) { e.printStackTrace(); }
                    catch (BadPaddingException e) { e.printStackTrace(); }
                    catch (NoSuchAlgorithmException e) { e.printStackTrace(); }
                    catch (NoSuchPaddingException e) { e.printStackTrace(); }
                } else if (resultCode != 32) {
                    // A result code of 32 is treated as a silent cancel; any other non-OK code
                    // shows the registration-failed toast.
                    mToast.ShowQuizToast(this, ToastType.Info, getString(R.string.registeration_failed));
                }
                break;
            case 23419:
            case 23412:
                // Both screens must return RESULT_OK and an "isSuccess" extra of true; a missing
                // extra counts as false.
                if (resultCode == RESULT_OK && data.getBooleanExtra("isSuccess", false)) {
                    goToMain();
                }
                break;
        }
    }

    /**
     * Handle hardware/soft back button press.
     */
    @Override
    public void onBackPressed() {
        // While the version dialog is pending, back skips it and continues with the login flow
        // instead of closing the activity.
        if (versionDialogShown) {
            setLoginState(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handle global click events on Views with onClick attribute.
     */
    public void onClick(View view) {
        // The click sound plays for every id, including ones that fall through to the default
        // branch.
        soundPlayer.playBtnSound();
        switch (view.getId()) {
            // The signup layout and the next button both run the same phone validation and
            // request.
            case R.id.layout_signup:
            case R.id.btn_next:
                submitPhone();
                break;
            case R.id.layout_guest:
                fetchMainData();
                break;
            case R.id.layout_invite:
                onInviteClick();
                break;
            default:
                break;
        }
    }

    /**
     * Bind views, show the loading state and start the version check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        contentLayout = findViewById(R.id.layout_content);
        progressBar = findViewById(R.id.progress_loading);
        logoImage = findViewById(R.id.img_logo);
        loginContainer = findViewById(R.id.layout_guest);
        // The content stays hidden and the spinner visible until setupUi runs after the version
        // check resolves.
        contentLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // A saved user name means setLoginState will go straight to MainActivity, so the logo is
        // hidden first.
        if (QuizUtils.hasUserName(this)) {
            logoImage.setVisibility(View.GONE);
        }
        logoImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.logo_animation));
        // The listener is attached before checkAppVersion, so it is already in place when setupUi
        // reveals the content.
        setupKeyboardListener();
        checkAppVersion();
    }

    /**
     * Override attachBaseContext to wrap with locale.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(wrapWithLocale(base));
    }

    /**
     * Wrap context with Farsi locale.
     */
    private Context wrapWithLocale(Context context) {
        try {
            Configuration configuration = context.getResources().getConfiguration();
            // Builds the locale from the name of Support.Language.fa, so every resource lookup in
            // this activity uses that locale.
            Locale locale = new Locale(Support.Language.fa.toString());
            configuration.setLocale(locale);
            return context.createConfigurationContext(configuration);
        } catch (Exception e) {
            // If the configuration cannot be applied, the unmodified base context is used.
            return context;
        }
    }

    /**
     * Setup the main UI, listeners and animations.
     */
    public final void setupUi() {
        // Device registration starts on its own thread and is not awaited; the rest of setupUi
        // continues at once.
        initApiClient();
        loadingDialog = CenteredProgressDialog.create(this);
        progressBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        soundPlayer = SoundManager.getInstance(this);
        // After a 1000 ms delay the logo moves 50 px down over 7000 ms and then back, repeating
        // indefinitely because of REVERSE and INFINITE.
        ObjectAnimator animation = ObjectAnimator.ofFloat(logoImage, "translationY", 0.0f, 50.0f);
        animation.setStartDelay(1000L);
        animation.setDuration(7000L);
        animation.setRepeatMode(ValueAnimator.REVERSE);
        animation.setRepeatCount(ValueAnimator.INFINITE);
        animation.start();
        phoneInput = findViewById(R.id.et_phone_number);
        // Only IME_ACTION_DONE is consumed; returning false for other actions leaves them to the
        // default handling.
        phoneInput.setOnEditorActionListener((v, actionId, event) -> onPhoneEditorAction(v, actionId, event));
    }

    /**
     * Handle phone input editor action (keyboard 'Done').
     */
    public final boolean onPhoneEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard(this);
            submitPhone();
            return true;
        }
        return false;
    }

    /**
     * Hide the soft keyboard.
     */
    public static void hideKeyboard(Activity activity) {
        View focusedView = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (focusedView != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Run the device registration call on a background thread.
     */
    public final void initApiClient() {
        // registerDevice runs off the main thread; the thread is never joined and its result is
        // not read here.
        new Thread() {
            @Override
            public void run() {
                QuizApi.INSTANCE.registerDevice(WelcomeActivity.this);
            }
        }.start();
    }

    /**
     * Fetch current app version info from server.
     */
    public final void fetchVersionInfo() {
        // execute takes the activity, a success listener and an error listener; the error path
        // shows a retry dialog.
        QuizApi.INSTANCE
            .checkVersion(this)
            .execute(this, versionCallback, e -> onVersionError(e));
    }

    /**
     * Show error dialog after version info request failure.
     */
    public final void onVersionError(Throwable error) {
        // The retry listener ignores its view and dialog arguments and simply calls
        // fetchVersionInfo again.
        showError((v, d) -> retryFetchVersionInfo(v, d));
    }

    /**
     * Retry fetching version info after error.
     */
    public final void retryFetchVersionInfo(View view, AlertDialog dialog) {
        fetchVersionInfo();
    }

    /**
     * Called when the version dialog is closed; continue without it.
     */
    @Override
    public void onClosed() {
        // Clearing the flag first means a later back press falls through to the default behaviour.
        versionDialogShown = false;
        setLoginState(false);
    }

    /**
     * Show the version dialog, or else proceed to the main screen or set up the login UI.
     */
    public final void setLoginState(boolean showVersionDialog) {
        // The flag is stored before either branch so onBackPressed reflects the current choice.
        versionDialogShown = showVersionDialog;
        if (showVersionDialog) {
            DialogFragment dialogFragment = new VersionCheckDialog();
            // The callback is set through a static method before show, so onClosed reaches this
            // instance.
            VersionCheckDialog.setCallback(this);
            dialogFragment.show(getSupportFragmentManager(), "LoginOrRegister");
        } else {
            // tryProceedToMain returns true only when no user name is saved; otherwise it has
            // already started MainActivity and setupUi is skipped.
            if (!tryProceedToMain()) return;
            setupUi();
        }
    }

    /**
     * Check for saved login state and proceed if possible.
     */
    private boolean tryProceedToMain() {
        // Returns false after goToMain so setLoginState does not build UI for an activity that is
        // finishing.
        if (QuizUtils.hasUserName(this)) {
            goToMain();
            return false;
        }
        return true;
    }

    /**
     * Go to MainActivity and finish current one.
     */
    public final void goToMain() {
        // EXTRA_EVENT defaults to false and EXTRA_START_GAME_TOKEN is null when the launch intent
        // lacks them; see the createIntent variants below.
        startActivity(MainActivity.createStartGameIntent(
                this,
                getIntent().getBooleanExtra("EXTRA_EVENT", false),
                getIntent().getStringExtra("EXTRA_START_GAME_TOKEN")
        ));
        finish();
    }

    /**
     * Check if app version is up to date, or needs update.
     */
    public final void checkAppVersion() {
        // Without a network, a non-cancelable dialog appears and its retry button reruns this
        // whole method.
        if (!isNetworkAvailableForVersion()) return;
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // VCode is written only by onVersionResponse and defaults to "0", so a fresh install with
        // versionCode 57 sees 57 > 0 and fetches from the server.
        int savedVersionCode = Integer.valueOf(EncryptedPrefs.getString(getBaseContext(), "VCode", "0"));
        // After a fetch stores VCode 57, the next launch of the same build sees 57 > 57 as false
        // and uses the cached values below.
        if (packageInfo.versionCode > savedVersionCode) {
            fetchVersionInfo();
            return;
        }
        String loginCount = EncryptedPrefs.getString(getBaseContext(), "VLC", "0");
        boolean forceUpdate = EncryptedPrefs.getString(getBaseContext(), "VForce", "0").equals("1");
        // VLC counts launches: 0 or 10, or VForce equal to "1", shows the dialog; values 1 to 9
        // (and others) are incremented, for example "3" becomes "4", and the flow continues
        // without it.
        if (Integer.valueOf(loginCount) == 0 || Integer.valueOf(loginCount) == 10 || forceUpdate) {
            // This branch does not advance VLC, and this file otherwise only clears it in
            // onVersionResponse, so a stored 0 or 10 leads to the dialog again on the next check.
            setLoginState(true);
        } else {
            int newCount = Integer.valueOf(loginCount) + 1;
            EncryptedPrefs.putString(getBaseContext(), "VLC", String.valueOf(newCount));
            setLoginState(false);
        }
    }

    /**
     * Handle the version info JSON response.
     */
    public final void onVersionResponse(ApiResponse response) {
        boolean stateSet = false;
        try {
            // A reply that arrives after the activity began finishing is ignored, so no dialog is
            // shown on a dying window.
            if (isFinishing()) return;
            JSONObject jsonObject = new JSONObject(response.getBody());
            // A maintenance text longer than two characters blocks the flow: the dialog cannot be
            // cancelled and its OK button finishes the activity, so no login state is set.
            if (jsonObject.getString("maintenance").length() > 2) {
                MessageDialog dialog = new MessageDialog(this);
                dialog.setCancelable(false);
                dialog.setTitle(getString(R.string.notice));
                dialog.setMessage(jsonObject.getString("maintenance"));
                dialog.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), v -> closeOnMaintenance(dialog, v));
                dialog.show();
                return;
            }
            // A changelog shorter than two characters means no update notice; all four cached
            // version keys are cleared, so the next launch fetches again.
            if (jsonObject.getString("changelog").length() < 2) {
                EncryptedPrefs.clearValue(getBaseContext(), "VCLog");
                EncryptedPrefs.clearValue(getBaseContext(), "VForce");
                EncryptedPrefs.clearValue(getBaseContext(), "VCode");
                EncryptedPrefs.clearValue(getBaseContext(), "VLC");
                setLoginState(false);
            } else {
                // Caches the changelog, force flag and installed version code so later launches
                // with the same build skip the server and use the VLC counter.
                EncryptedPrefs.putString(getBaseContext(), "VCLog", jsonObject.getString("changelog"));
                EncryptedPrefs.putString(getBaseContext(), "VForce", jsonObject.getString("force"));
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                String versionCode = String.valueOf(packageInfo.versionCode);
                EncryptedPrefs.putString(getBaseContext(), "VCode", versionCode);
                setLoginState(true);
            }
            // Marks that setLoginState has run so the catch block does not run it a second time.
            stateSet = true;
            // This is read after setLoginState has already run. A missing key throws into the
            // catch below, which then leaves the state already set.
            String changePassInQuiz = jsonObject.getString("changePassInQuizWithBahamVer");
            // Only the exact string "0" disables the option; any other value stores 1, and the raw
            // value is saved as well.
            if (changePassInQuiz.equals("0")) {
                EncryptedPrefs.putInt(this, "canChangePassInQuiz", 0);
            } else {
                EncryptedPrefs.putInt(this, "canChangePassInQuiz", 1);
            }
            EncryptedPrefs.putString(this, "changePassInQuizWithBahamVer", changePassInQuiz);
        } catch (Exception e) {
            // Failures before a state was chosen, such as malformed JSON or a missing
            // "maintenance" or "changelog" key, still continue the flow without the dialog.
            if (!stateSet) {
                setLoginState(false);
            }
            e.printStackTrace();
        }
    }

    /**
     * Handle closing app if in maintenance mode.
     */
    public final void closeOnMaintenance(MessageDialog dialog, View view) {
        // Finishing the activity after maintenance leaves no other screen started from here.
        dialog.dismiss();
        finish();
    }

    /**
     * Check if network is available for version check. If not, show dialog.
     */
    public final boolean isNetworkAvailableForVersion() {
        if (!QuizUtils.isNetworkAvailable(this)) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setCancelable(false);
            dialog.setTitle(getString(R.string.error_network));
            dialog.setMessage(getString(R.string.error_network_connection));
            // Retry reruns checkAppVersion before dismissing, so a repeated failure stacks a new
            // dialog on the old one as it closes.
            dialog.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.retry), v -> onRetryCheckVersion(dialog, v));
            dialog.show();
            return false;
        }
        return true;
    }

    /**
     * Retry version check after network error.
     */
    public final void onRetryCheckVersion(MessageDialog dialog, View view) {
        checkAppVersion();
        dialog.dismiss();
    }

    /**
     * Launch the external login app if available.
     */
    public final void launchLoginApp() {
        // Prepare login request model
        LoginRequestModel requestModel = new LoginRequestModel(
                getApplicationContext().getPackageName(),
                getString(R.string.app_name)
        );
        // The implicit "Login.Me" action is restricted to the package named in
        // R.string.Package_Login, so only that app can answer.
        Intent intent = new Intent("Login.Me");
        intent.setPackage(getResources().getString(R.string.Package_Login));
        try {
            // RequestInfo is the encrypted JSON of this package name and app name; if encryption
            // throws, the intent is still sent without the extra.
            intent.putExtra("RequestInfo", new EncryptionTool().encrypt(new Gson().toJson(requestModel)));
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
            // The reply arrives in onActivityResult under 2332; if no activity handles the intent,
            // the exception is only printed.
            startActivityForResult(intent, 2332);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback from login app login result.
     */
    public final void onRegistrationReturned(Return returnData) {
        // MName and PWD from the decrypted reply become the credentials for the server login.
        userName = returnData.getMName();
        password = returnData.getPWD();
        loginWithCredentials();
    }

    /**
     * Validate the entered phone number and send it to the server.
     */
    public final void submitPhone() {
        // A leading "0" is added to the typed digits: "9123456789" becomes "09123456789", which
        // has 11 characters and starts with "09", so it passes.
        String phone = "0" + phoneInput.getText().toString().trim();
        // Input "12345" becomes "012345", six characters, and fails the length check with the
        // invalid-mobile toast.
        if (phone.length() >= 10 && isValidPhone(phone)) {
            // Numbers that pass Patterns.PHONE but do not start with "09" get the same alert as
            // numbers that are too short.
            if (phone.substring(0, 2).equals("09")) {
                phoneNumber = phone;
                // phoneNumber is already stored when the network check fails, so a later retry
                // reuses it.
                if (!isNetworkAvailable()) return;
                loadingDialog.show();
                requestPhoneCode();
            } else {
                mToast.ShowQuizToast(this, ToastType.Alert, getResources().getString(R.string.invalid_mobile));
            }
        } else {
            mToast.ShowQuizToast(this, ToastType.Alert, getResources().getString(R.string.invalid_mobile));
        }
    }

    /**
     * Check if phone number is valid.
     */
    public static boolean isValidPhone(CharSequence phoneNumber) {
        // Null and empty input return false before Patterns.PHONE is consulted.
        return phoneNumber != null && !TextUtils.isEmpty(phoneNumber) && Patterns.PHONE.matcher(phoneNumber).matches();
    }

    /**
     * Send the entered phone number to the server.
     */
    public void requestPhoneCode() {
        // Success goes to phoneCallback; failure dismisses the loading dialog and offers a retry
        // that resends the stored phoneNumber.
        QuizApi.INSTANCE.checkMobile(phoneNumber).execute(this, phoneCallback, e -> onRequestPhoneCodeError(e));
    }

    /**
     * Show error dialog after phone request failure.
     */
    public final void onRequestPhoneCodeError(Throwable error) {
        loadingDialog.dismiss();
        showError((v, d) -> retryRequestPhoneCode(v, d));
    }

    /**
     * Retry the phone request after error.
     */
    public final void retryRequestPhoneCode(View view, AlertDialog dialog) {
        requestPhoneCode();
    }

    /**
     * Show error dialog with retry action.
     */
    private void showError(DialogClickListener callback) {
        // QuizUtils.showDialog calls the listener with the clicked view and the dialog; the retry
        // methods here ignore both.
        QuizUtils.showDialog(this, callback);
    }

    /**
     * Handle the login-app button click.
     */
    public final void onInviteClick() {
        checkLoginAppAndLaunch();
    }

    /**
     * Check if login app is installed and launch, else show install dialog.
     */
    public final void checkLoginAppAndLaunch() {
        // The package name comes from resources, the same value launchLoginApp targets.
        if (QuizUtils.isPackageInstalled(getResources().getString(R.string.Package_Login), this)) {
            launchLoginApp();
        } else {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setTitle(getString(R.string.login_to_app));
            dialog.setMessage(getString(R.string.login_app_is_necessary));
            // Yes plays the sound, opens the login app link and dismisses; No only plays the sound
            // and dismisses.
            dialog.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes), v -> onOpenSettingsConfirmed(dialog, v));
            dialog.setActionButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no), v -> onOpenSettingsCancelled(dialog, v));
            dialog.show();
        }
    }

    /**
     * Handle install app dialog confirm (Yes).
     */
    public final void onOpenSettingsConfirmed(MessageDialog dialog, View view) {
        soundPlayer.playBtnSound();
        showMessage();
        dialog.dismiss();
    }

    /**
     * Handle install app dialog cancel (No).
     */
    public final void onOpenSettingsCancelled(MessageDialog dialog, View view) {
        soundPlayer.playBtnSound();
        dialog.dismiss();
    }

    /**
     * Point the user to the login app.
     */
    public final void showMessage() {
        // Passes the login package name string to openUriWithFallback.
        QuizUtils.openUriWithFallback(this, getString(R.string.Package_Login));
    }

    /**
     * Request main data (guest login) from server.
     */
    public void fetchMainData() {
        // The network check runs before the loading dialog is shown, so an offline tap shows only
        // the network dialog.
        if (!isNetworkAvailable()) return;
        loadingDialog.show();
        // signup is called with fixed arguments; the reply goes to onGuestRegisterResponse and
        // failures to a retry dialog.
        QuizApi.INSTANCE
            .signup("-1", "-1", "M", false)
            .execute(this, response -> onGuestRegisterResponse((ApiResponse) response), e -> onFetchMainDataError(e));
    }

    /**
     * Handle guest registration/login response and proceed.
     */
    public final void onGuestRegisterResponse(ApiResponse response) {
        loadingDialog.dismiss();
        // The same body is parsed twice: once as ServerJson for the error and message, then as raw
        // JSON for the user object.
        ServerJson serverResponse = QuizUtils.parseJson(ServerJson.class, response.getBody());
        if (serverResponse.getError() == -1) {
            mToast.ShowQuizToast(WelcomeActivity.this, ToastType.Alert, serverResponse.getStr());
        } else {
            try {
                // The guest user is read from the "MID" object inside "return"; a missing key
                // throws JSONException, which is only printed.
                String userJson = new JSONObject(response.getBody()).getJSONObject("return").getJSONObject("MID").toString();
                User guestUser = QuizUtils.parseJson(User.class, userJson);
                // Marks the session as guest, then stores the same prefs keys the credential login
                // writes, except MyPic.
                QuizUtils.saveGuestFlag(WelcomeActivity.this, true);
                EncryptedPrefs.putString(getBaseContext(), "login", "1");
                EncryptedPrefs.putString(getBaseContext(), "qtoken", guestUser.getToken());
                EncryptedPrefs.putString(getBaseContext(), "uname", guestUser.getUser_name());
                EncryptedPrefs.putString(getBaseContext(), "upw", guestUser.getPassword());
                EncryptedPrefs.putString(getBaseContext(), "MyID", guestUser.getUser_id());
                AppAnalytics.logTrackedEvent(AppEvents.guest_register, new HashMap());
                mToast.ShowQuizToast(WelcomeActivity.this, ToastType.Success, serverResponse.getStr());
                // Guests start the wizard at s1_newGame, while credential logins set it to none.
                WizardHelper.setState(WelcomeActivity.this, WizardState.s1_newGame);
                goToMain();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handle error from fetchMainData.
     */
    public final void onFetchMainDataError(Throwable error) {
        loadingDialog.dismiss();
        showError((v, d) -> retryFetchMainData(v, d));
    }

    /**
     * Retry fetchMainData after error.
     */
    public final void retryFetchMainData(View view, AlertDialog dialog) {
        fetchMainData();
    }

    /**
     * Login to server with stored username and password.
     */
    public final void loginWithCredentials() {
        if (!isNetworkAvailable()) return;
        // If either credential is null, nothing is sent and no message appears.
        if (userName != null && password != null) {
            loadingDialog.show();
            QuizApi.INSTANCE.login(userName, password).execute(this, response -> onLoginResponse((ApiResponse) response), e -> onLoginError(e));
        }
    }

    /**
     * Handle login response after credential check.
     */
    public final void onLoginResponse(ApiResponse response) {
        loadingDialog.dismiss();
        try {
            // The LoginJsonTypeToken subclass supplies the LoginJson type for Gson.
            loginResponse = new GsonBuilder().create().fromJson(response.getBody(), new LoginJsonTypeToken().getType());
            // An error of -1 shows the server's message and stays here; any other value is treated
            // as success.
            if (loginResponse.getError() == -1) {
                mToast.ShowQuizToast(this, ToastType.Alert, loginResponse.getStr());
            } else {
                QuizUtils.saveGuestFlag(WelcomeActivity.this, false);
                EncryptedPrefs.putString(getBaseContext(), "login", "1");
                EncryptedPrefs.putString(getBaseContext(), "qtoken", loginResponse.getReturn().getToken());
                EncryptedPrefs.putString(getBaseContext(), "uname", userName);
                EncryptedPrefs.putString(getBaseContext(), "upw", password);
                EncryptedPrefs.putString(getBaseContext(), "MyID", loginResponse.getReturn().getMID());
                EncryptedPrefs.putString(getBaseContext(), "MyPic", String.valueOf(loginResponse.getReturn().getMPic()));
                AppAnalytics.logTrackedEvent(AppEvents.login, new HashMap<String, String>());
                // MConfirm 0 stores false and every other value stores true.
                if (loginResponse.getReturn().getMConfirm() == 0) {
                    QuizUtils.saveConfirmFlag(this, false);
                } else {
                    QuizUtils.saveConfirmFlag(this, true);
                }
                WizardHelper.setState(this, WizardState.none);
                mToast.ShowQuizToast(this, ToastType.Success, getString(R.string.login_successful));
                goToMain();
            }
        } catch (Exception e) {
            // Any failure, such as a null getReturn(), is only printed after the loading dialog
            // was already dismissed.
            e.printStackTrace();
        }
    }

    /**
     * Handle error from login call.
     */
    public final void onLoginError(Throwable error) {
        loadingDialog.dismiss();
        showError((v, d) -> retryLogin(v, d));
    }

    /**
     * Retry login after error.
     */
    public final void retryLogin(View view, AlertDialog dialog) {
        loginWithCredentials();
    }

    /**
     * Check if network is available for main actions. If not, show dialog.
     */
    public final boolean isNetworkAvailable() {
        if (!QuizUtils.isNetworkAvailable(this)) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setCancelable(false);
            dialog.setTitle(getString(R.string.error_network));
            dialog.setMessage(getString(R.string.error_network_connection));
            // Unlike the version check, OK only dismisses; the caller has already returned, so the
            // user must repeat the action.
            dialog.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), v -> dismissDialog(dialog, v));
            dialog.show();
            return false;
        }
        return true;
    }

    /**
     * Dismiss a dialog view.
     */
    public static void dismissDialog(MessageDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Setup detection of keyboard show/hide and layout shifting.
     */
    public final void setupKeyboardListener() {
        // The content root is measured on every layout pass to detect the soft keyboard.
        final View activityRoot = findViewById(android.R.id.content);
        activityRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visibleArea = new Rect();
                activityRoot.getWindowVisibleDisplayFrame(visibleArea);
                int totalHeight = activityRoot.getHeight();
                // Height hidden below the visible frame: a root of 2000 px with visible bottom
                // 1200 gives 800 px.
                int keyboardHeight = totalHeight - visibleArea.bottom;
                int bottomSpace = totalHeight - contentLayout.getBottom();
                int topSpace = contentLayout.getHeight() - loginContainer.getBottom();
                // Covered heights at or below 15% of the root, 300 px for 2000 px, count as no
                // keyboard and reset the translation.
                double minKeyboardHeight = totalHeight * 0.15;
                if (keyboardHeight > minKeyboardHeight) {
                    // Example: keyboard 800, content bottom 1900 (bottomSpace 100), content height
                    // 1000 and login container bottom 900 (topSpace 100) give -800 + 100 - 200 =
                    // -900 px.
                    contentLayout.setTranslationY(-keyboardHeight + bottomSpace - topSpace * 2);
                    // When the layout's top is negative, subtracting it shifts the content back down
                    // by that amount.
                    if (contentLayout.getTop() < 0) {
                        contentLayout.setTranslationY(
                                -keyboardHeight + bottomSpace - topSpace * 2 - contentLayout.getTop());
                    }
                } else {
                    contentLayout.setTranslationY(0.0f);
                }
            }
        });
    }

    /**
     * Create intent for WelcomeActivity (basic).
     */
    public static Intent createIntent(Context context) {
        // Starts this screen with no extras, so goToMain passes false and a null token to
        // MainActivity.
        return new Intent(context, WelcomeActivity.class);
    }

    /**
     * Create intent for WelcomeActivity with event flag.
     */
    public static Intent createIntentWithEvent(Context context, boolean event) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        // goToMain forwards this flag to MainActivity.createStartGameIntent.
        intent.putExtra("EXTRA_EVENT", event);
        return intent;
    }

    /**
     * Create intent for WelcomeActivity with start game token.
     */
    public static Intent createIntentWithGameToken(Context context, String token) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        // goToMain reads this token back and hands it to MainActivity.
        intent.putExtra("EXTRA_START_GAME_TOKEN", token);
        return intent;
    }
}
