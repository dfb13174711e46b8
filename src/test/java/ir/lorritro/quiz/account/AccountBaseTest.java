package ir.lorritro.quiz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ir.lorritro.quiz.AppTestBase;
import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.WelcomeActivity;
import ir.lorritro.quiz.WizardHelper;
import ir.lorritro.quiz.enums.WizardState;
import ir.lorritro.quiz.game.ConfirmActivity;
import ir.lorritro.quiz.network.AdvanceRequestQueue;
import ir.lorritro.quiz.tools.MessageDialog;
import ir.lorritro.quiz.ui.main.MainActivity;
import ir.lorritro.quiz.utils.iap.IabHelper;
import stubs.GameServer;

/** What the account and shop tests share: a saved session, screens started as the system would, dialogs and lists. */
abstract class AccountBaseTest extends AppTestBase {

    @Before
    public void newProcess() {
        // the guided tour and the notification sheet are other jobs; a returning user has seen them
        EncryptedPrefs.putString2(RuntimeEnvironment.getApplication(), "WizardState", String.valueOf(WizardState.none));
        WizardHelper.state = WizardState.none;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Process-wide state the screens leave behind: the Volley queue, the recovery flag, the test's market. */
    @After
    public void resetStatics() throws Exception {
        Field field = AdvanceRequestQueue.class.getDeclaredField("instance");
        field.setAccessible(true);
        AdvanceRequestQueue queue = (AdvanceRequestQueue) field.get(null);
        if (queue != null) {
            queue.getRequestQueue().stop();
            field.set(null, null);
        }
        ConfirmActivity.hasUserId = false;
        IabHelper.market = null;
    }

    /** A registered player whose session the app has saved, as after a sign-in. */
    GameServer.Player signIn(String name, String password, int coins) {
        GameServer.Player p = game.addPlayer(name, password, 0, coins);
        EncryptedPrefs.putString2(RuntimeEnvironment.getApplication(), "login", "1");
        EncryptedPrefs.putString2(RuntimeEnvironment.getApplication(), "uname", p.username);
        EncryptedPrefs.putString2(RuntimeEnvironment.getApplication(), "upw", p.password);
        EncryptedPrefs.putString2(RuntimeEnvironment.getApplication(), "MyID", p.id);
        EncryptedPrefs.putString2(RuntimeEnvironment.getApplication(), "uGuest", "false");
        return p;
    }

    static String pref(String key) {
        return EncryptedPrefs.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the screen the given one opened last (with or without a result), as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    static void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        Intent started = finished.getIntent();
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The welcome screen once the version check let it show the phone field. */
    static WelcomeActivity welcome() {
        WelcomeActivity w = launch(WelcomeActivity.class);
        waitFor(() -> w.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
        return w;
    }

    /** The welcome screen's phone login: the number typed without its leading zero. */
    static void phoneLogin(WelcomeActivity w, String digits) {
        type(w.findViewById(R.id.et_phone_number), digits);
        w.findViewById(R.id.layout_signup).performClick();
    }

    /** The home screen of the saved user, once its status has arrived. */
    static MainActivity home() {
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> text(main, R.id.txtName).length() > 0);
        return main;
    }

    static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The text of the last toast (the app's custom_toast layout). */
    static String toast() {
        assertNotNull("no toast", ShadowToast.getLatestToast());
        return text(ShadowToast.getLatestToast().getView().findViewById(R.id.txt_toast));
    }

    static void clearToasts() {
        ShadowToast.reset();
    }

    /** The dialog showing now (the app's MessageDialog for messages and server answers). */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        assertTrue("dialog not showing", d.isShowing());
        return d;
    }

    static String dialogMessage() {
        return text(dialog().findViewById(R.id.txt_message));
    }

    /** Waits for the app's message dialog (a server answer) to show. */
    static void waitForMessage() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    static void dialogOk() {
        dialog().findViewById(R.id.button_ok).performClick();
        waitFor(() -> true);
    }

    /** A dialog fragment shown by the screen under its tag, with its views created. */
    static View shownDialog(FragmentActivity screen, String tag) {
        waitFor(() -> {
            DialogFragment f = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null && f.getDialog() != null && f.getDialog().isShowing();
        });
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
    }

    /** Lays a list out on a tall screen and returns its rows in adapter order. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            rows.add(h == null ? null : h.itemView);
        }
        return rows;
    }

    /** A finger tap on a row of a list whose taps are read from touch events (the shop's grids). */
    static void tap(RecyclerView list, int position) {
        View row = rows(list).get(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        waitFor(() -> true);
    }

    /** Digits as the app shows them (QuizUtils.toPersianDigits). */
    static String digits(Object n) {
        StringBuilder b = new StringBuilder();
        for (char c : String.valueOf(n).toCharArray()) b.append(c >= '0' && c <= '9' ? (char) (c + 1584) : c);
        return b.toString();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
