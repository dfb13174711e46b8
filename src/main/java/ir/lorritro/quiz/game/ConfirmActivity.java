/*
 * Verifies a mobile number with an SMS code in one of two modes, chosen by the static hasUserId
 * flag: createIntent clears it and createIntentWithUser sets it. One mode confirms the current
 * account; the other recovers an account and logs into it. The user enters a number in the phone
 * panel, and requestCode validates it and calls checkAccountMobile; a successful reply switches to
 * the code panel and starts a two-minute countdown. The code, typed or filled in by smsReceiver,
 * goes through confirmCode to confirmAccount or recoverAccount. Each request shows loadingDialog,
 * each reply or error handler dismisses it, and success stores a flag or login data and finishes.
 */
package ir.lorritro.quiz.game;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;

import app.network.QuizApi;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.GsonBuilder;

import app.helper.QuizUtils;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.enums.AppEvents;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.model.LoginJson;
import ir.lorritro.quiz.model.ServerJson;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.tools.AppAnalytics;
import ir.lorritro.quiz.tools.CenteredProgressDialog;
import ir.lorritro.quiz.tools.MessageDialog;
import ir.lorritro.quiz.tools.SoundManager;

import java.util.HashMap;

import network.ApiResponse;

public class ConfirmActivity extends AppCompatActivity {
  /**
   * Static, so every instance shares it and it holds the choice of whichever factory method ran
   * last; initViews, requestCode and confirmCode all branch on it.
   */
  public static boolean hasUserId;
  /**
   * Last parsed login reply; saveLoginAndFinish reads its return block, so a recovery handler must
   * set it first.
   */
  public LoginJson data;
  public CenteredProgressDialog loadingDialog;
  public TextView timerView, titleView, subtitleView, resendView;
  public EditText mobileInput, codeInput;
  public CountDownTimer timer;
  /**
   * phoneNumber is the number that passed requestCode's checks, later sent with the recovery code
   * and saved; mobileNum is only the "mobilenum" extra, used to prefill the input.
   */
  public String phoneNumber, mobileNum;
  public RelativeLayout codeLayout;
  public LinearLayout phoneLayout;
  /**
   * Remaining countdown in milliseconds, where 120000 is two minutes; startTimer resets it and
   * each tick overwrites it.
   */
  public long timeLeftMillis = 120000;
  /**
   * codeSent makes the shared send/confirm button submit a code instead of requesting one;
   * confirmed makes back navigation still return a success result.
   */
  public boolean codeSent = false, confirmed = false;
  public SoundManager soundManager;
  // Fills in the code delivered by the SMS retriever broadcast and submits it
  public BroadcastReceiver smsReceiver = new BroadcastReceiver() {
    public void onReceive(Context context, Intent intent) {
      try {
        if (intent.getExtras() != null) {
          // Submission happens only for a non-null "code" extra, and confirmCode still checks its
          // length and digits.
          String code = intent.getExtras().getString("code");
          if (code != null) {
            codeInput.setText(code);
            confirmCode();
            return;
          }
        }
      } catch (Exception exception) {
        exception.printStackTrace();
      }
    }
  };

  /**
   * Confirmation mode carries no extras, so requestCode falls back to the stored user id.
   */
  public static Intent createIntent(Activity activity) {
    hasUserId = false;
    return new Intent(activity, ConfirmActivity.class);
  }

  /**
   * Recovery mode passes the number to prefill and the user id that is sent with the mobile check.
   */
  public static Intent createIntentWithUser(Activity activity, String mobileNum, String userId) {
    hasUserId = true;
    Intent intent = new Intent(activity, ConfirmActivity.class);
    intent.putExtra("mobilenum", mobileNum);
    intent.putExtra("EXTRA_USER_ID", userId);
    return intent;
  }

  private void showResendButton() {
    this.resendView.setVisibility(View.VISIBLE);
  }

  // API 33+ requires an explicit export flag when registering receivers
  public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
    try {
      if (Build.VERSION.SDK_INT >= 33) {
        return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
      } else {
        return context.registerReceiver(receiver, filter);
      }
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  private void initViews() {
    // Extras are read first so mobileNum is ready for the recovery prefill below.
    readExtras();
    this.soundManager = SoundManager.getInstance(this);
    AppCompatImageView imageView = findViewById(R.id.activity_confirm_logo_img);
    this.loadingDialog = CenteredProgressDialog.create(this);
    this.timerView = findViewById(R.id.activity_confirm_timer_tv);
    this.titleView = findViewById(R.id.activity_confirm_title_tv);
    this.subtitleView = findViewById(R.id.activity_confirm_subtitle_tv);
    this.resendView = findViewById(R.id.activity_confirm_resend_tv);
    this.mobileInput = findViewById(R.id.activity_confirm_mobile_input_et);
    this.codeInput = findViewById(R.id.activity_confirm_code_input_et);
    this.codeLayout = findViewById(R.id.activity_confirm_code_pnl);
    this.phoneLayout = findViewById(R.id.activity_confirm_phone_pnl);
    // Recovery mode swaps in the locked image and password texts and prefills the passed number;
    // confirmation mode prefills the saved phone and animates the logo.
    if (hasUserId) {
      imageView.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.locked_image));
      this.titleView.setText(getResources().getString(R.string.change_password_title_for_sms));
      this.subtitleView.setText(getResources().getString(R.string.change_password_subtitle));
      if (this.mobileNum != null)
        this.mobileInput.setText(this.mobileNum);
    } else {
      this.mobileInput.setText(QuizUtils.getSavedPhone(this));
      YoYo.with(Techniques.Swing).duration(1700L).repeat(-1).playOn(imageView);
    }
    // The keyboard's done action submits the number the same way the send button does.
    this.mobileInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
  }

  /**
   * Checks for network, then requires a trimmed number of at least 10 characters that matches
   * Patterns.PHONE and starts with "09". For example, an 11-digit number beginning "09" passes,
   * while a 10-digit one beginning "91" fails the prefix check. Each failed check shows the same
   * alert.
   */
  private void requestCode() {
    if (!checkNetwork())
      return;
    String phone = this.mobileInput.getText().toString().trim();
    if (phone.length() >= 10) {
      if (isValidPhone(phone)) {
        if (phone.substring(0, 2).equals("09")) {
          this.phoneNumber = phone;
          this.loadingDialog.show();
          // A user id from the extra is used first; a missing or empty one falls back to the
          // stored id.
          String userId = getIntent().getStringExtra("EXTRA_USER_ID");
          if (TextUtils.isEmpty(userId))
            userId = QuizUtils.getMyId(this);
          // The receiver is registered and the retriever started before the request, so
          // smsReceiver is in place when the code arrives.
          registerReceiverCompat(this, this.smsReceiver, new IntentFilter("SECRETIVE.SMS_RETRIEVED_ACTION"));

          QuizUtils.startSmsRetriever2();
          // Both modes call the same endpoint with the same arguments; only the reply handler
          // differs.
          if (hasUserId) {
            QuizApi.INSTANCE.checkAccountMobile(phone, userId).subscribe(this, response -> handleRecoveryCheckResponse((ApiResponse) response), e -> onRecoveryCheckError(e));
            return;
          }
          QuizApi.INSTANCE.checkAccountMobile(phone, userId).subscribe(this, response -> handleConfirmCheckResponse((ApiResponse) response), e -> onConfirmCheckError(e));
          return;
        }
        mToast.ShowQuizToast(this, ToastType.Alert, getResources().getString(R.string.validPhoneNumber));
        return;
      }
      mToast.ShowQuizToast(this, ToastType.Alert, getResources().getString(R.string.validPhoneNumber));
      return;
    }
    mToast.ShowQuizToast(this, ToastType.Alert, getResources().getString(R.string.validPhoneNumber));
  }

  /**
   * Returns false after showing a non-cancelable notice, so callers stop before sending any
   * request.
   */
  private boolean checkNetwork() {
    if (QuizUtils.isNetworkAvailable(this))
      return true;
    MessageDialog messageDialog = new MessageDialog(this);
    messageDialog.setCancelable(false);
    messageDialog.setTitle(getString(R.string.note));
    messageDialog.setMessage(getString(R.string.noNetwork));
    messageDialog.setActionButton(-1, getString(R.string.ok), view -> dismissDialog(messageDialog, view));
    messageDialog.show();
    return false;
  }

  public static void hideKeyboard(Activity activity) {
    View view = activity.getCurrentFocus();
    if (view != null)
      ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /**
   * Null or empty input is rejected before the pattern match.
   */
  public static final boolean isValidPhone(CharSequence phone) {
    if (phone != null && !TextUtils.isEmpty(phone)) {
      return Patterns.PHONE.matcher(phone).matches();
    } else {
      return false;
    }
  }

  public static void dismissDialog(MessageDialog messageDialog, View view) {
    messageDialog.dismiss();
  }

  public final void onChangeError(Throwable error) {
    this.loadingDialog.dismiss();
    mToast.ShowQuizHttpError(this);
  }

  /**
   * 6 is EditorInfo.IME_ACTION_DONE; returning true consumes it, and returning false leaves every
   * other action to default handling.
   */
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    if (actionId == 6) {
      hideKeyboard(this);
      requestCode();
      return true;
    }
    return false;
  }

  /**
   * Stores the session taken from data.getReturn(): the login flag, token, name, password, id and
   * picture, plus the verified phoneNumber. It also clears the guest flag. The confirm flag is
   * false only when MConfirm is 0.
   */
  public final void saveLoginAndFinish(boolean recovered) {
    QuizUtils.saveGuestFlag(this, false);
    EncryptedPrefs.putString2(getBaseContext(), "login", "1");
    EncryptedPrefs.putString2(getBaseContext(), "qtoken", this.data.getReturn().getToken());
    EncryptedPrefs.putString2(getBaseContext(), "uname", this.data.getReturn().getMName());
    EncryptedPrefs.putString2(getBaseContext(), "upw", this.data.getReturn().getPWD());
    EncryptedPrefs.putString2(getBaseContext(), "MyID", String.valueOf(this.data.getReturn().getMID()));
    EncryptedPrefs.putString2(getBaseContext(), "MyPic", String.valueOf(this.data.getReturn().getMPic()));
    EncryptedPrefs.putString2(this, "phone", this.phoneNumber);
    if (this.data.getReturn().getMConfirm().intValue() == 0) {
      QuizUtils.saveConfirmFlag(this, false);
    } else {
      QuizUtils.saveConfirmFlag(this, true);
    }
    onLoginSuccess(recovered);
  }

  /**
   * Marks the code as sent, swaps the phone panel for the code panel and restarts the countdown.
   */
  public void showCodeInput() {
    this.codeSent = true;
    this.phoneLayout.setVisibility(View.GONE);
    this.codeLayout.setVisibility(View.VISIBLE);
    startTimer();
  }

  /**
   * Confirmation mode finishes here without setting a result.
   */
  public final void finishWithConfirm() {
    QuizUtils.saveConfirmFlag(this, true);
    finish();
  }

  /**
   * A recovered login shows a toast and then opens the password change screen through
   * finishWithResult(true).
   */
  public void onLoginSuccess(boolean recovered) {
    this.confirmed = true;
    if (recovered) {
      mToast.ShowQuizToast(this, ToastType.Success, getString(R.string.ConfirmRecovered));
      finishWithResult(true);
      return;
    }
    finishWithResult(false);
  }

  /**
   * Always sets RESULT_OK (-1) with isSuccess true; the password screen is started before finish
   * so it is shown next.
   */
  public final void finishWithResult(boolean openChangePassword) {
    Intent intent = new Intent();
    intent.putExtra("isSuccess", true);
    setResult(-1, intent);
    if (openChangePassword)
      startActivity(ChangePasswordActivity.createIntent(this));
    finish();
  }

  /**
   * Confirmation mode sends only the code, while confirmRecovery also sends the phone number
   * checked in requestCode.
   */
  public final void confirmNumber(String code) {
    this.loadingDialog.show();
    QuizApi.INSTANCE.confirmAccount(code).subscribe(this, response -> handleConfirmAccountResponse((ApiResponse) response), e -> onConfirmAccountError(e));
  }

  public final void confirmRecovery(String code, String phone) {
    this.loadingDialog.show();
    QuizApi.INSTANCE.recoverAccount(code, phone).subscribe(this, response -> handleRecoverAccountResponse((ApiResponse) response), e -> onChangeError(e));
  }

  /**
   * Requires network and non-blank input, then routes the code to recovery or confirmation
   * according to hasUserId; blank input shows an alert.
   */
  public final void confirmCode() {
    if (!checkNetwork())
      return;
    if (!(this.codeInput.getText().toString() == null) &&
            !this.codeInput.getText().toString().trim().isEmpty()) {
      String code = this.codeInput.getText().toString().trim();
      // Accepts only 4 to 6 digit codes, sent as typed (leading zeros kept)
      if (code.length() >= 4 && code.length() <= 6 && TextUtils.isDigitsOnly(code))
        if (hasUserId) {
          confirmRecovery(code, this.phoneNumber);
        } else {
          confirmNumber(code);
        }
      return;
    }
    mToast.ShowQuizToast(this, ToastType.Alert, getString(R.string.enter_confirm_code));
  }

  /**
   * Each call builds and starts a new two-minute timer that ticks once per second; when it ends,
   * the timer text reads resend and the resend link appears.
   */
  public final void startTimer() {
    this.timerView.setVisibility(View.VISIBLE);
    this.timeLeftMillis = 120000L;
    this.resendView.setVisibility(View.GONE);
    this.timer = new CountDownTimer(this.timeLeftMillis, 1000L) {
      public void onFinish() {
        ConfirmActivity.this.timerView.setText(ConfirmActivity.this.getString(R.string.resend));
        ConfirmActivity.this.showResendButton();
      }

      public void onTick(long millisUntilFinished) {
        ConfirmActivity.this.timeLeftMillis = millisUntilFinished;
        ConfirmActivity.this.updateTimerText();
      }
    };
    this.timer.start();
  }

  /**
   * Converts milliseconds to whole seconds, then to minutes and seconds: 95000 gives 95 s, shown
   * as 01:35.
   */
  public final void updateTimerText() {
    long millis = this.timeLeftMillis;
    int minutes = (int)(millis / 1000L) / 60;
    int seconds = (int)(millis / 1000L) % 60;
    this.timerView.setText(String.format("%02d:%02d", new Object[] { Integer.valueOf(minutes), Integer.valueOf(seconds) }));
  }

  @Override
  public void onBackPressed() {
    // After a successful login the caller still receives the success result.
    if (this.confirmed) {
      finishWithResult(false);
    } else {
      super.onBackPressed();
    }
  }

  /**
   * The confirm and send buttons share one path chosen by codeSent; the resend link clears
   * codeSent and returns to the phone panel so a new request can be made.
   */
  public void onClick(View view) {
    this.soundManager.playBtnSound();
    int id = view.getId();
    if (id == R.id.activity_confirm_confirm_btn || id == R.id.activity_confirm_send_btn) {
      hideKeyboard(this);
      if (this.codeSent) {
        confirmCode();
        return;
      }
      requestCode();
    } else if (id == R.id.activity_confirm_resend_tv) {
      this.codeSent = false;
      this.resendView.setVisibility(View.GONE);
      this.codeLayout.setVisibility(View.GONE);
      this.phoneLayout.setVisibility(View.VISIBLE);
    } else if (id == R.id.activity_confirm_quiz_back_btn) {
      finish();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_confirm);
    initViews();
  }

  @Override
  public void onDestroy() {
    // unregisterReceiver throws if the receiver was never registered, as happens when no code was
    // requested, so the exception is caught; cancelling the timer stops ticks after the views are
    // gone.
    try {
      unregisterReceiver(this.smsReceiver);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    if (this.timer != null)
      this.timer.cancel();
    super.onDestroy();
  }

  public void readExtras() {
    this.mobileNum = getIntent().getStringExtra("mobilenum");
  }

  /**
   * Parses the body as LoginJson. An error of -1 shows the server message; a reply with a
   * non-empty MID logs in at once through saveLoginAndFinish(true); any other reply opens the code
   * panel. Parse or null-field exceptions are only printed.
   */
  public final void handleRecoveryCheckResponse(ApiResponse response) {
    this.loadingDialog.dismiss();
    try {
      this.data = (LoginJson) new GsonBuilder().create().fromJson(response.getBody(), new LoginTypeToken().getType());
      if (this.data.getError().intValue() == -1) {
        mToast.ShowQuizToast(this, ToastType.Alert, this.data.getStr());
      } else if (this.data.getReturn().getMID() != null && !this.data.getReturn().getMID().equals("")) {
        saveLoginAndFinish(true);
      } else {
        mToast.ShowQuizToast(this, ToastType.Success, this.data.getStr());
        showCodeInput();
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  public final void onRecoveryCheckError(Throwable error) {
    this.loadingDialog.dismiss();
    mToast.ShowQuizHttpError(this);
  }

  /**
   * An error of -1 shows the server message; any other value logs the confirm_account event with
   * no parameters and opens the code panel.
   */
  public final void handleConfirmCheckResponse(ApiResponse response) {
    this.loadingDialog.dismiss();
    ServerJson json = (ServerJson) QuizUtils.parseJson(ServerJson.class, response.getBody());
    if (json.getError().intValue() == -1) {
      mToast.ShowQuizToast(this, ToastType.Alert, json.getStr());
    } else {
      AppAnalytics.logEventWithParams(AppEvents.confirm_account, new HashMap<>());
      mToast.ShowQuizToast(this, ToastType.Success, json.getStr());
      showCodeInput();
    }
  }

  public final void onConfirmCheckError(Throwable error) {
    this.loadingDialog.dismiss();
    mToast.ShowQuizHttpError(this);
  }

  /**
   * Unlike the other handlers, it casts the already parsed result instead of parsing the raw body.
   */
  public final void handleConfirmAccountResponse(ApiResponse response) {
    this.loadingDialog.dismiss();
    ServerJson json = (ServerJson) response.getResult();
    if (json.getError().intValue() == -1) {
      mToast.ShowQuizToast(this, ToastType.Alert, json.getStr());
    } else {
      mToast.ShowQuizToast(this, ToastType.Success, json.getStr());
      finishWithConfirm();
    }
  }

  public final void onConfirmAccountError(Throwable error) {
    this.loadingDialog.dismiss();
    mToast.ShowQuizHttpError(this);
  }

  /**
   * An error of -1 shows the server message; otherwise the login is saved with recovered false, so
   * no password screen opens. A parse failure shows the generic HTTP error.
   */
  public final void handleRecoverAccountResponse(ApiResponse response) {
    this.loadingDialog.dismiss();
    try {
      this.data = (LoginJson) new GsonBuilder().create().fromJson(response.getBody(), new RecoveryLoginTypeToken().getType());
      if (this.data.getError().intValue() == -1) {
        mToast.ShowQuizToast(this, ToastType.Alert, this.data.getStr());
      } else {
        saveLoginAndFinish(false);
      }
    } catch (Exception exception) {
      exception.printStackTrace();
      mToast.ShowQuizHttpError(this);
    }
  }
}
