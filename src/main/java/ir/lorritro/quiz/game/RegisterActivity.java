/*
 * Registration screen that collects a name, phone number, gender and password, checks them locally
 * and signs the user up through the quiz API. While the name is typed, a NameSuggestWatcher reads
 * the views through the getters here and calls showSuggestions, which draws server-proposed names
 * as chips that fill the field when tapped. Submitting first checks connectivity, then runs the
 * validation chain, which either shows a dialog for the first failed rule or calls register. A
 * successful signup stores the session values in encrypted preferences and finishes with RESULT_OK
 * and an isSuccess extra.
 */
package ir.lorritro.quiz.game;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import app.helper.QuizUtils;
import app.network.QuizApi;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.WizardHelper;
import ir.lorritro.quiz.enums.AppEvents;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.enums.WizardState;
import ir.lorritro.quiz.model.ServerJson;
import ir.lorritro.quiz.model.User;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.share.AppSettings;
import ir.lorritro.quiz.tools.AppAnalytics;
import ir.lorritro.quiz.tools.CenteredProgressDialog;
import ir.lorritro.quiz.tools.MessageDialog;
import ir.lorritro.quiz.tools.SoundManager;

import network.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import androidx.core.content.ContextCompat;

public class RegisterActivity extends AppCompatActivity {

    /**
     * The view fields are set in initViews. Gender stays empty until a radio button is checked at
     * submit time, and password is null until validateAndRegister runs or a code is generated.
     */
    public EditText nameInput, phoneInput, passwordInput;
    public SoundManager soundManager;
    public ChipGroup suggestionGroup;
    public RadioButton maleRadio, femaleRadio;
    public View loadingView;
    public TextInputLayout nameLayout;
    public String gender = "", password;
    public CenteredProgressDialog progressDialog;
    /**
     * True only when the screen was opened through createGuestIntent; the value is passed on to
     * the signup call.
     */
    public boolean guest = false;

    public static Intent createIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    public static Intent createGuestIntent(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("EXTRA_GUEST", true);
        return intent;
    }

    public EditText getNameInput() {
        return nameInput;
    }

    public ChipGroup getSuggestionGroup() {
        return suggestionGroup;
    }

    public TextInputLayout getNameLayout() {
        return nameLayout;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public void showSuggestions(ArrayList<String> suggestions) {
        renderSuggestions(suggestions);
    }

    private void initViews() {
        guest = getIntent().getBooleanExtra("EXTRA_GUEST", false);
        soundManager = SoundManager.getInstance(this);
        progressDialog = CenteredProgressDialog.create(this);
        nameInput = findViewById(R.id.name_input);
        phoneInput = findViewById(R.id.phone_input);
        passwordInput = findViewById(R.id.pw_input);
        femaleRadio = findViewById(R.id.radioButtonFemale);
        maleRadio = findViewById(R.id.radioButtonMale);
        loadingView = findViewById(R.id.loading_view);
        nameLayout = findViewById(R.id.name_layout);
        suggestionGroup = findViewById(R.id.suggestionGroup);
        // A saved phone longer than six characters locks the field, so a number that already
        // passes the phone rule in validateAndRegister cannot be edited; a shorter or empty one
        // stays editable.
        String phone = QuizUtils.getSavedPhone(getBaseContext());
        phoneInput.setText(phone);
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() > 6) {
                phoneInput.setClickable(false);
                phoneInput.setFocusable(false);
            }
        }
        nameInput.addTextChangedListener(new NameSuggestWatcher(this));
        ImageView ivLogo = findViewById(R.id.img_logo_anim);
        try {
            // Builds a looping logo animation in code: the lit brain shows for 2500 ms, then it
            // flickers off, on and off for 100 ms each before repeating. It is skipped when either
            // drawable is missing, and any failure only prints a stack trace.
            AnimationDrawable drawAnim = new AnimationDrawable();
            Drawable brainOff = ContextCompat.getDrawable(this, R.drawable.brain_off);
            Drawable brainOn = ContextCompat.getDrawable(this, R.drawable.brain);
            if (brainOff != null && brainOn != null) {
                drawAnim.addFrame(brainOn, 2500);
                drawAnim.addFrame(brainOff, 100);
                drawAnim.addFrame(brainOn, 100);
                drawAnim.addFrame(brainOff, 100);
                drawAnim.setOneShot(false);
                ivLogo.setBackgroundDrawable(drawAnim);
                drawAnim.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // initViews must run after setContentView, because every findViewById call in it needs the
        // inflated layout.
        initViews();
    }

    public final void renderSuggestions(ArrayList<String> suggestions) {
        // Old chips are cleared first so each reply replaces the list rather than adding to it. A
        // null or empty list, or a name now shorter than four characters, hides the group and
        // clears the errors instead.
        suggestionGroup.removeAllViews();
        if (suggestions == null || suggestions.isEmpty() || nameInput.length() < 4) {
            suggestionGroup.setVisibility(View.GONE);
            nameInput.setError(null);
            nameLayout.setErrorEnabled(false);
            return;
        }
        for (String suggestion : suggestions) {
            // Each chip keeps its suggested name as its tag, which onSuggestionSelected reads back
            // to fill the field.
            Chip chip = (Chip) getLayoutInflater().inflate(R.layout.view_suggest_chip, suggestionGroup, false);
            chip.setText(suggestion);
            chip.setTag(suggestion);
            chip.setOnClickListener(this::onSuggestionSelected);
            suggestionGroup.addView(chip);
        }
        suggestionGroup.setVisibility(View.VISIBLE);
    }

    public final void onSuggestionSelected(View view) {
        nameLayout.setError(null);
        nameLayout.setErrorEnabled(false);
        // Setting the text fires the watcher again, which clears the errors and, for four or more
        // characters, sends a new check for the chosen name.
        nameInput.setText("");
        nameInput.setText((String) view.getTag());
        suggestionGroup.setVisibility(View.GONE);
        suggestionGroup.removeAllViews();
    }

    /**
     * When no network is available, this shows a dialog that cannot be cancelled and returns
     * false. Its OK button only closes it, so the user has to submit again.
     */
    private boolean checkInternet() {
        if (!QuizUtils.isNetworkAvailable(this)) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setCancelable(false);
            dialog.setTitle(getString(R.string.no_connection));
            dialog.setMessage(getString(R.string.check_connection_label));
            dialog.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), view -> dialog.dismiss());
            dialog.show();
            return false;
        }
        return true;
    }

    /**
     * True when at least one character passes Character.isLetter, which also counts letters from
     * non-Latin scripts; an empty string gives false.
     */
    public static boolean containsLetter(String s) {
        boolean containsLetter = false;
        for (char c : s.toCharArray()) {
            if (Character.isLetter(c)) {
                containsLetter = true;
            }
        }
        return containsLetter;
    }

    public static boolean containsDigit(String s) {
        boolean containsDigit = false;
        for (char c : s.toCharArray()) {
            if (Character.isDigit(c)) {
                containsDigit = true;
            }
        }
        return containsDigit;
    }


    public void onSubmitClick() {
        if (!checkInternet()) {
            return;
        }
        validateAndRegister();
    }

    public final void validateAndRegister() {
        // Gender becomes M or F from the checked radio button. With neither checked, it keeps its
        // earlier value, which is empty at first and then fails the gender rule below.
        if(maleRadio.isChecked()){
            gender = "M";
        }else if(femaleRadio.isChecked()){
            gender = "F";
        }
        String[] forbiddenTxt = getResources().getStringArray(R.array.forbidden_txt);
        String[] allowedTxt = getResources().getStringArray(R.array.allowed_txt);
        String username = nameInput.getText().toString().trim();
        // allowed fragments are stripped only for the forbidden-word check
        String strippedName = username;
        // For example, if an allowed fragment contains a forbidden one, a name made of that
        // allowed fragment passes, while the forbidden fragment on its own is still caught. The
        // name sent to the server keeps every fragment.
        for (String allowed : allowedTxt) {
            strippedName = strippedName.replace(allowed, "");
        }
        boolean containsForbiddenString = false;
        // Matching is a case-sensitive substring test that stops at the first forbidden entry
        // found.
        for (String forbidden : forbiddenTxt) {
            if (strippedName.contains(forbidden)) {
                containsForbiddenString = true;
                break;
            }
        }
        // One dialog is built up front, and each failed rule sets its message and a dismiss button
        // before showing it.
        MessageDialog dialog = MessageDialog.create(this);
        dialog.setTitle(getString(R.string.version_note));
        dialog.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), view -> dialog.dismiss());
        // Rules are checked in a fixed order, and only the first failure is reported: a name of at
        // least four characters, no forbidden text, a phone of more than six characters, a chosen
        // gender, no double space, then a password of six or more characters with a letter and a
        // digit.
        if (username.length() >= 4) {
            if (!containsForbiddenString) {
                String phone = phoneInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();
                if (!TextUtils.isEmpty(phone) && phone.length() > 6) {
                    if (gender.length() > 0) {
                        // Trimming removes only leading and trailing spaces, so a double space
                        // inside the name still fails here.
                        if (!username.contains("  ")) {
                            boolean hasDigit = containsDigit(password);
                            boolean hasLetter = containsLetter(password);
                            // For example, abc123 passes, abcdef fails only the digit check, and
                            // 12345 fails both the length and the letter checks.
                            if (password.length() >= 6 && hasLetter && hasDigit) {
                                register(username, phone);
                            } else {
                                // The note is coloured in three fixed character ranges, for
                                // length, letter and digit in that order. Each range is green when
                                // its check passed and red when it failed.
                                String passwordNote = getString(R.string.create_password_condition_note);
                                SpannableString spanText = new SpannableString(passwordNote);
                                spanText.setSpan(
                                        new ForegroundColorSpan(
                                                password.length() >= 6 ? ContextCompat.getColor(this,R.color.green) : ContextCompat.getColor(this, R.color.red)
                                        ),
                                        49,
                                        73,
                                        0
                                );
                                spanText.setSpan(
                                        new ForegroundColorSpan(hasLetter ? ContextCompat.getColor(this,R.color.green) : ContextCompat.getColor(this, R.color.red)),
                                        74,
                                        102,
                                        0
                                );
                                spanText.setSpan(
                                        new ForegroundColorSpan(hasDigit ? ContextCompat.getColor(this,R.color.green) : ContextCompat.getColor(this, R.color.red)),
                                        104,
                                        130,
                                        0
                                );
                                dialog.setMessage(spanText);
                                // The negative button replaces the typed password with a generated
                                // code, records that it was generated and registers at once. The
                                // positive button only closes the dialog so the user can edit the
                                // password.
                                dialog.setActionButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.generate_pw), (view) -> {
                                    password = QuizUtils.generateRandomCode();
                                    AppSettings.setPasswordGenerated(this, 1);
                                    register(username, phone);
                                });
                                dialog.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.setPassword), view -> dialog.dismiss());
                                dialog.show();
                            }
                        } else {
                            dialog.setMessage(getString(R.string.spaceInName));
                            dialog.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.dismissTxt), view -> dialog.dismiss());
                            dialog.show();
                        }
                    } else {
                        dialog.setMessage(getString(R.string.selectGender));
                        dialog.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.dismissTxt), view -> dialog.dismiss());
                        dialog.show();
                    }
                } else {
                    dialog.setMessage(getString(R.string.pleaseEnterPhone));
                    dialog.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.dismissTxt), view -> dialog.dismiss());
                    dialog.show();
                }
            } else {
                dialog.setMessage(getResources().getString(R.string.name_note_message));
                dialog.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.dismissTxt), view -> dialog.dismiss());
                dialog.show();
            }
        } else {
            dialog.setMessage(getResources().getString(R.string.name_len_message));
            dialog.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.dismissTxt), view -> dialog.dismiss());
            dialog.show();
        }

    }

    public final void register(String username, String userPhone) {
        // Nothing is sent and nothing is shown when any of the three values is null.
        if (username != null && password != null && gender != null) {
            progressDialog.show();
            QuizApi.INSTANCE.signup(username, password, gender, guest)
                    .observe(this, (ApiResponse response) -> {
                        progressDialog.dismiss();
                        try {
                            // An error field of -1 marks a rejected signup, and its message is
                            // shown as an alert. Any other value counts as success, and the user
                            // record is read from return.MID in the raw body.
                            ServerJson data = (ServerJson) QuizUtils.parseJson(ServerJson.class, response.getRawBody());
                            if (data.getError() == -1) {
                                mToast.ShowQuizToast(this, ToastType.Alert, data.getStr());
                            } else {
                                // This parsing sits inside the try block, so a body without return
                                // or MID only prints a stack trace and leaves the screen open with
                                // no message.
                                JSONObject rootObj = new JSONObject(response.getRawBody());
                                JSONObject jReturn = rootObj.getJSONObject("return");
                                User user = (User) QuizUtils.parseJson(User.class, jReturn.getJSONObject("MID").toString());
                                QuizUtils.saveGuestFlag(this, false);
                                // These entries form the stored session: a login flag, the token
                                // and id from the server, and the name, password and phone as
                                // submitted.
                                EncryptedPrefs.putString2(getBaseContext(), "login", "1");
                                EncryptedPrefs.putString2(getBaseContext(), "qtoken", user.getToken());
                                EncryptedPrefs.putString2(getBaseContext(), "uname", username);
                                EncryptedPrefs.putString2(getBaseContext(), "upw", password);
                                EncryptedPrefs.putString2(getBaseContext(), "MyID", user.getUser_id());
                                EncryptedPrefs.putString2(this, "phone", userPhone);
                                AppAnalytics.logTrackedEvent(AppEvents.register, new HashMap<>());
                                WizardHelper.setState(this, WizardState.s1_newGame);
                                mToast.ShowQuizToast(this, ToastType.Success, data.getStr());
                                finishWithSuccess();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, (error) -> {
                        progressDialog.dismiss();
                        mToast.ShowQuizHttpError(this);
                    });
        }
    }

    /**
     * A caller that started this screen for a result receives RESULT_OK with isSuccess set to
     * true. Leaving by back or the back icon calls finish without setting a result, so the caller
     * gets the default cancelled result.
     */
    public final void finishWithSuccess() {
        Intent data = new Intent();
        data.putExtra("isSuccess", true); // Extra boolean
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Every exit goes through this override, including finishWithSuccess and back, so each one
     * uses the fade transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void onClick(View view) {
        // The button sound plays for every click before dispatching; ids other than submit and
        // back do nothing else.
        soundManager.playBtnSound();
        switch (view.getId()) {
            case R.id.btn_submit:
                onSubmitClick();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
