package ir.lorritro.quiz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;


import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.helper.QuizUtils;
import app.network.QuizApi;
import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.WelcomeActivity;
import ir.lorritro.quiz.game.ChangePasswordActivity;
import ir.lorritro.quiz.game.ConfirmActivity;
import ir.lorritro.quiz.game.LoginActivity;
import ir.lorritro.quiz.game.ProfileActivity;
import ir.lorritro.quiz.game.RegisterActivity;
import ir.lorritro.quiz.tools.SoundManager;
import ir.lorritro.quiz.ui.login.SelectAccountActivity;
import ir.lorritro.quiz.ui.main.MainActivity;
import ir.lorritro.quiz.ui.setting.SettingActivity;
import network.ApiResponse;
import stubs.GameServer;

/** J7-J11 and J4: register, confirm and recover, saved accounts, settings, the two screens started by Intent. */
public class AccountJobsTest extends AccountBaseTest {

    private static final String PHONE = "09121234567";

    // ------------------------------------------------------------------------------- J7 register

    // J7: the welcome screen's phone login finds no account, opens the register form; the new name
    // signs up, the session is saved and the welcome screen goes on to the home of the new user.
    @Test
    public void newNameFromThePhoneLoginRegistersAndSignsIn() {
        WelcomeActivity w = welcome();
        phoneLogin(w, PHONE.substring(1));
        RegisterActivity reg = next(w, RegisterActivity.class);
        assertEquals(PHONE, text(reg, R.id.phone_input));

        type(reg.findViewById(R.id.name_input), "nima");
        type(reg.findViewById(R.id.pw_input), "abc123");
        reg.findViewById(R.id.radioButtonFemale).performClick();
        reg.findViewById(R.id.btn_submit).performClick();
        waitFor(reg::isFinishing);

        GameServer.Player nima = game.player("nima");
        assertNotNull(nima);
        assertEquals("abc123", nima.password);
        assertEquals("F", nima.gender);
        assertEquals(nima.id, pref("MyID"));
        assertEquals("abc123", pref("upw"));
        returnResult(w, reg);
        MainActivity home = next(w, MainActivity.class);
        waitFor(() -> text(home, R.id.txtName).equals("nima"));
    }

    // J7: a taken name gets the server's refusal under the field and its suggestions as chips; a
    // chip fills the field. A name taken between the check and the sign-up is refused by the server.
    @Test
    public void takenNameIsRefusedWithSuggestionsAndAtSignUp() {
        game.addPlayer("sara", "secret1");
        RegisterActivity reg = launch(RegisterActivity.class);
        ChipGroup chips = reg.findViewById(R.id.suggestionGroup);
        type(reg.findViewById(R.id.name_input), "sara");
        waitFor(() -> chips.getVisibility() == View.VISIBLE);
        assertEquals("The name sara is taken", String.valueOf(((TextInputLayout) reg.findViewById(R.id.name_layout)).getError()));
        assertEquals(3, chips.getChildCount());
        String pick = text(chips.getChildAt(0));
        assertNull(game.player(pick));
        chips.getChildAt(0).performClick();
        assertEquals(pick, text(reg, R.id.name_input));
        assertEquals(View.GONE, chips.getVisibility());

        game.addPlayer(pick, "other1");
        type(reg.findViewById(R.id.phone_input), PHONE);
        type(reg.findViewById(R.id.pw_input), "abc123");
        reg.findViewById(R.id.radioButtonMale).performClick();
        clearToasts();
        reg.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The name " + pick + " is taken", toast());
        assertFalse(reg.isFinishing());
        assertEquals("", pref("uname"));
    }

    // J7: the form's own checks (short name, no phone, no gender, short password) each stop the
    // sign-up with their message; nothing is sent.
    @Test
    public void registerFormChecksItsFieldsBeforeSigningUp() {
        RegisterActivity reg = launch(RegisterActivity.class);
        View submit = reg.findViewById(R.id.btn_submit);
        type(reg.findViewById(R.id.name_input), "ab");
        submit.performClick();
        assertEquals(string(R.string.name_len_message), dialogMessage());
        dialogOk();

        type(reg.findViewById(R.id.name_input), "nima");
        submit.performClick();
        assertEquals(string(R.string.pleaseEnterPhone), dialogMessage());
        dialogOk();

        type(reg.findViewById(R.id.phone_input), PHONE);
        submit.performClick();
        assertEquals(string(R.string.selectGender), dialogMessage());
        dialogOk();

        ((RadioButton) reg.findViewById(R.id.radioButtonMale)).setChecked(true);
        type(reg.findViewById(R.id.pw_input), "abc1");
        submit.performClick();
        assertEquals(string(R.string.create_password_condition_note), dialogMessage());
        assertTrue(game.requests("Quiz_Signup_Me").isEmpty());
        assertFalse(reg.isFinishing());
    }

    // ------------------------------------------------------------------------ J8 confirm, recover

    // J8: the home's unconfirmed badge opens the confirm screen; the number gets a code, a wrong
    // code is refused, the code the server sent confirms the phone.
    @Test
    public void phoneIsConfirmedWithTheSentCodeAndAWrongCodeIsRefused() {
        GameServer.Player me = signIn("omid", "secret1", 100);
        MainActivity home = home();
        home.findViewById(R.id.support).performClick();
        ConfirmActivity c = next(home, ConfirmActivity.class);

        type(c.findViewById(R.id.activity_confirm_mobile_input_et), "0912");
        c.findViewById(R.id.activity_confirm_send_btn).performClick();
        assertEquals(string(R.string.validPhoneNumber), toast());
        assertTrue(game.requests("check_account_mobile").isEmpty());

        type(c.findViewById(R.id.activity_confirm_mobile_input_et), PHONE);
        c.findViewById(R.id.activity_confirm_send_btn).performClick();
        waitFor(() -> c.findViewById(R.id.activity_confirm_code_pnl).getVisibility() == View.VISIBLE);
        String code = game.codeSentTo(PHONE);
        assertNotNull(code);

        View confirm = c.findViewById(R.id.activity_confirm_confirm_btn);
        confirm.performClick();
        assertEquals(string(R.string.enter_confirm_code), toast());

        String wrong = code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
        type(c.findViewById(R.id.activity_confirm_code_input_et), wrong);
        clearToasts();
        confirm.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The code is not right", toast());
        assertFalse(QuizUtils.isConfirmed(c));

        type(c.findViewById(R.id.activity_confirm_code_input_et), code);
        confirm.performClick();
        waitFor(c::isFinishing);
        assertTrue(QuizUtils.isConfirmed(c));
        assertTrue(me.confirmed);
        assertEquals(PHONE, me.phone);
    }

    // J8: "forgot your password" on a saved account of the phone opens the recovery; the code sent
    // to the phone signs that account in and the account list ends with success.
    @Test
    public void forgottenPasswordIsRecoveredByPhoneAndCode() {
        GameServer.Player reza = game.addPlayer("reza", "rezapw1");
        reza.phone = PHONE;
        WelcomeActivity w = welcome();
        phoneLogin(w, PHONE.substring(1));
        SelectAccountActivity s = next(w, SelectAccountActivity.class);
        rows(s.findViewById(R.id.listView)).get(0).findViewById(R.id.select_btn).performClick();
        shownDialog(s, "UserConfirmDialog").findViewById(R.id.cancel_text).performClick();

        ConfirmActivity c = next(s, ConfirmActivity.class);
        assertEquals(PHONE, text(c, R.id.activity_confirm_mobile_input_et));
        c.findViewById(R.id.activity_confirm_send_btn).performClick();
        waitFor(() -> c.findViewById(R.id.activity_confirm_code_pnl).getVisibility() == View.VISIBLE);
        type(c.findViewById(R.id.activity_confirm_code_input_et), game.codeSentTo(PHONE));
        c.findViewById(R.id.activity_confirm_confirm_btn).performClick();
        waitFor(c::isFinishing);

        assertEquals(reza.id, pref("MyID"));
        assertEquals("reza", pref("uname"));
        assertEquals("rezapw1", pref("upw"));
        returnResult(s, c);
        assertTrue(s.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
    }

    // ------------------------------------------------------------------------ J9 saved accounts

    // J9: a phone with two accounts lists both; an empty and a wrong password are refused, the
    // right one signs the chosen account in and the welcome screen goes on to its home.
    @Test
    public void phoneWithTwoAccountsListsBothAndSignsTheChosenOneIn() {
        game.addPlayer("reza", "rezapw1").phone = PHONE;
        GameServer.Player mina = game.addPlayer("mina", "minapw1");
        mina.phone = PHONE;
        WelcomeActivity w = welcome();
        phoneLogin(w, PHONE.substring(1));
        SelectAccountActivity s = next(w, SelectAccountActivity.class);
        List<View> rows = rows(s.findViewById(R.id.listView));
        assertEquals(2, rows.size());
        assertEquals("reza", text(rows.get(0).findViewById(R.id.username)));
        assertEquals("mina", text(rows.get(1).findViewById(R.id.username)));

        rows.get(1).findViewById(R.id.select_btn).performClick();
        View login = shownDialog(s, "UserConfirmDialog");
        assertEquals("mina", text(login.findViewById(R.id.username)));
        login.findViewById(R.id.submit_btn).performClick();
        assertEquals(string(R.string.error_password), toast());
        assertTrue(game.requests("Quiz_Login_Me").isEmpty());

        type(login.findViewById(R.id.password_input), "rezapw1");
        clearToasts();
        login.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong username or password", toast());
        assertFalse(s.isFinishing());
        assertEquals("", pref("uname"));

        type(login.findViewById(R.id.password_input), "minapw1");
        login.findViewById(R.id.submit_btn).performClick();
        waitFor(s::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        assertEquals(mina.id, pref("MyID"));
        returnResult(w, s);
        MainActivity home = next(w, MainActivity.class);
        waitFor(() -> text(home, R.id.txtName).equals("mina"));
    }

    // ---------------------------------------------------------------------------- J4 settings

    // J4: the own profile's settings button opens the settings; sound turned off there is still
    // off when the settings and the sound player start again.
    @Test
    public void soundTurnedOffInSettingsStaysOffAfterARestart() {
        GameServer.Player me = signIn("omid", "secret1", 100);
        ProfileActivity p = launch(ProfileActivity.class,
                ProfileActivity.createIntent(Robolectric.buildActivity(Activity.class).get(), true, me.id, me.username));
        waitFor(() -> p.profile != null);
        p.findViewById(R.id.bottomLinear).performClick();
        SettingActivity s = next(p, SettingActivity.class);
        ImageView icon = s.findViewById(R.id.timeTextView);
        assertEquals(R.drawable.volume, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        assertEquals(R.drawable.confi_sound_off, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // a restart: the process's sound player is gone, the settings screen starts from what was saved
        SoundManager.instance = null;
        SoundManager.soundEnabled = true;
        SettingActivity again = launch(SettingActivity.class);
        ImageView shown = again.findViewById(R.id.timeTextView);
        assertEquals(R.drawable.confi_sound_off, shadowOf(shown.getDrawable()).getCreatedFromResId());
        SoundManager.getInstance(again);
        assertFalse(SoundManager.soundEnabled);
    }

    // J4: the password changed in the settings dialog is accepted by the server, saved, and is the
    // one that then signs in.
    @Test
    public void passwordChangedInSettingsIsTheOneThatSignsIn() {
        GameServer.Player me = signIn("omid", "secret1", 100);
        // what the welcome screen saves from checkversionv2 (changePassInQuizWithBahamVer "1")
        EncryptedPrefs.putInt(RuntimeEnvironment.getApplication(), "canChangePassInQuiz", 1);
        SettingActivity s = launch(SettingActivity.class);
        s.findViewById(R.id.follow).performClick();
        View d = shownDialog(s, "ChangePasswordDialog");
        type(d.findViewById(R.id.current_password_edt), "secret1");
        type(d.findViewById(R.id.password_edt), "newpass1");
        type(d.findViewById(R.id.repeat_password_edt), "newpass1");
        d.findViewById(R.id.quiz_btn_default__change_password_change_pssword).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(string(R.string.ChangePassword_success), toast());
        assertEquals("newpass1", me.password);
        assertEquals("newpass1", pref("upw"));

        assertFalse(login("omid", "newpass1").getError());
        assertTrue(login("omid", "secret1").getError());
    }

    // J4: the password dialog's own checks stop short, unmatched and empty entries; a wrong current
    // password gets the server's refusal and nothing changes.
    @Test
    public void passwordDialogChecksItsFieldsAndShowsTheServersRefusal() {
        GameServer.Player me = signIn("omid", "secret1", 100);
        EncryptedPrefs.putInt(RuntimeEnvironment.getApplication(), "canChangePassInQuiz", 1);
        SettingActivity s = launch(SettingActivity.class);
        s.findViewById(R.id.follow).performClick();
        View d = shownDialog(s, "ChangePasswordDialog");
        View send = d.findViewById(R.id.quiz_btn_default__change_password_change_pssword);

        type(d.findViewById(R.id.password_edt), "new1");
        type(d.findViewById(R.id.repeat_password_edt), "new1");
        send.performClick();
        assertEquals(string(R.string.password_error), toast());
        type(d.findViewById(R.id.current_password_edt), "secret1");
        send.performClick();
        assertEquals(string(R.string.wrong_password), toast());
        type(d.findViewById(R.id.password_edt), "newpass1");
        send.performClick();
        assertEquals(string(R.string.doesnt_match_password), toast());
        assertTrue(game.requests("changepw").isEmpty());

        type(d.findViewById(R.id.current_password_edt), "notmine1");
        type(d.findViewById(R.id.repeat_password_edt), "newpass1");
        clearToasts();
        send.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(string(R.string.ChangePassword_wrong), toast());
        assertEquals("secret1", me.password);
        assertEquals("secret1", pref("upw"));
    }

    // J4: the phone change chain: current number shown, code to the old number (a wrong one is
    // refused), the new number, its code; it ends with the new number saved on both sides.
    @Test
    public void phoneChangeChainEndsWithTheNewNumberSaved() {
        GameServer.Player me = signIn("omid", "secret1", 100);
        me.phone = PHONE;
        me.confirmed = true;
        EncryptedPrefs.putString2(RuntimeEnvironment.getApplication(), "phone", PHONE);
        SettingActivity s = launch(SettingActivity.class);
        s.findViewById(R.id.like).performClick();

        View step1 = shownDialog(s, "ChangeNumberStep1Dialog");
        waitFor(() -> text(step1.findViewById(R.id.phoneNumber)).equals(PHONE));
        step1.findViewById(R.id.changePhoneBtn).performClick();

        View step2 = shownDialog(s, "ChangeNumberStep2Dialog");
        String oldCode = game.codeSentTo(PHONE);
        type(step2.findViewById(R.id.VerifyCode), "123");
        step2.findViewById(R.id.btn_send_code).performClick();
        assertEquals(string(R.string.PleaseEnterValidCode), toast());
        type(step2.findViewById(R.id.VerifyCode), oldCode.equals("100000") ? "100001" : "100000");
        step2.findViewById(R.id.btn_send_code).performClick();
        waitForMessage();
        assertEquals("The code is not right", dialogMessage());
        dialogOk();
        type(step2.findViewById(R.id.VerifyCode), oldCode);
        step2.findViewById(R.id.btn_send_code).performClick();

        View step3 = shownDialog(s, "ChangeNumberStep3Dialog");
        type(step3.findViewById(R.id.PhoneNumber), "9351112233");
        step3.findViewById(R.id.btn_send_phone).performClick();

        View step4 = shownDialog(s, "ChangeNumberStep4Dialog");
        type(step4.findViewById(R.id.changePhoneCode), game.codeSentTo("9351112233"));
        step4.findViewById(R.id.changePhone).performClick();
        waitForMessage();
        assertEquals("Your number was changed", dialogMessage());
        dialogOk();

        assertEquals("09351112233", me.phone);
        assertEquals("09351112233", pref("phone"));
    }

    // J4: logout asks, clears the session and returns to the welcome screen's phone login.
    @Test
    public void logoutClearsTheSessionAndReturnsToWelcome() {
        signIn("omid", "secret1", 100);
        SettingActivity s = launch(SettingActivity.class);
        s.findViewById(R.id.join).performClick();
        assertEquals(string(R.string.exit_msg), dialogMessage());
        dialogOk();
        assertEquals("", pref("uname"));
        assertEquals("", pref("MyID"));
        // the signed-in screens do not stay behind the welcome screen
        assertTrue((shadowOf(s).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        WelcomeActivity w = next(s, WelcomeActivity.class);
        waitFor(() -> w.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
        assertNull(shadowOf(w).peekNextStartedActivity());
    }

    // ------------------------------------------------------------------- J10, J11 by their Intent

    // J10: the change password screen refuses an empty, short or unmatched password itself, then
    // sends the stored one with the new one; the server takes it and the new one is saved.
    @Test
    public void changePasswordScreenChecksThenChangesThePassword() {
        GameServer.Player me = signIn("omid", "secret1", 100);
        ChangePasswordActivity c = launch(ChangePasswordActivity.class);
        View send = c.findViewById(R.id.btn_change_password);
        send.performClick();
        assertEquals(string(R.string.insert_password), toast());
        type(c.findViewById(R.id.password_new), "abc");
        type(c.findViewById(R.id.password_repeat_new), "abc");
        send.performClick();
        assertEquals(string(R.string.password_is_short), toast());
        type(c.findViewById(R.id.password_new), "newpass1");
        send.performClick();
        assertEquals(string(R.string.password_not_match), toast());
        assertTrue(game.requests("changepw").isEmpty());

        type(c.findViewById(R.id.password_repeat_new), "newpass1");
        clearToasts();
        send.performClick();
        waitFor(c::isFinishing);
        assertEquals(string(R.string.password_changed), toast());
        assertEquals("newpass1", me.password);
        assertEquals("newpass1", pref("upw"));
    }

    // J11: the old login screen refuses an empty name itself and a wrong password by the server;
    // the registered password signs in and the screen ends with success.
    @Test
    public void oldLoginScreenSignsInWithTheRegisteredPassword() {
        GameServer.Player sara = game.addPlayer("sara", "sarapw1");
        LoginActivity l = launch(LoginActivity.class);
        View login = l.findViewById(R.id.constraintLayoutLogin);
        login.performClick();
        assertEquals(string(R.string.insert_user_name), toast());

        type(l.findViewById(R.id.tvLoginName), "sara");
        type(l.findViewById(R.id.tvLoginPass), "wrong12");
        clearToasts();
        login.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong username or password", toast());
        assertFalse(l.isFinishing());

        type(l.findViewById(R.id.tvLoginPass), "sarapw1");
        login.performClick();
        waitFor(l::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(l).getResultCode());
        assertTrue(shadowOf(l).getResultIntent().getBooleanExtra("isSuccess", false));
        assertEquals(sara.id, pref("MyID"));
        assertEquals("sarapw1", pref("upw"));
    }

    // ---------------------------------------------------------------------------------- helpers

    private static ApiResponse<?> login(String name, String password) {
        AtomicReference<ApiResponse<?>> answer = new AtomicReference<>();
        QuizApi.INSTANCE.login(name, password).execute(null, answer::set, e -> { throw new AssertionError(e); });
        waitFor(() -> answer.get() != null);
        return answer.get();
    }
}
