package ir.lorritro.quiz.start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import ir.lorritro.quiz.AppTestBase;
import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.game.HelpUtils;
import ir.lorritro.quiz.network.AdvanceRequestQueue;
import ir.lorritro.quiz.tools.Application;
import ir.lorritro.quiz.ui.main.MainActivity;
import stubs.GameServer;

/** What the start area's tests share: starting screens as the system would, a saved session. */
abstract class StartTestBase extends AppTestBase {

    /**
     * A new process starts with no game board open; Robolectric keeps the app's statics from the
     * test before, and the board never clears this one when it closes (reported to the game area).
     */
    @Before
    public void noBoardOpen() {
        HelpUtils.helpText = "0";
    }

    /** The app's Volley queue is a process-wide singleton: a late answer must not reach the next test. */
    @After
    public void dropVolleyQueue() throws Exception {
        Field field = AdvanceRequestQueue.class.getDeclaredField("instance");
        field.setAccessible(true);
        AdvanceRequestQueue queue = (AdvanceRequestQueue) field.get(null);
        if (queue != null) {
            queue.getRequestQueue().stop();
            field.set(null, null);
        }
    }

    /** Starts an activity the way the system would and returns it once created and resumed. */
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next activity the app started, created as the system would. */
    static Activity follow() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        try {
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A session as an earlier sign-in leaves it. */
    static void signIn(GameServer.Player player) {
        Application app = Application.getInstance();
        EncryptedPrefs.putString(app, "login", "1");
        EncryptedPrefs.putString(app, "uname", player.username);
        EncryptedPrefs.putString(app, "upw", player.password);
        EncryptedPrefs.putString(app, "MyID", player.id);
    }

    /**
     * The home screen of a signed-in user, opened as the launcher opens it for a saved user,
     * once it shows the server's status. The notification permission counts as granted, so the
     * permission sheet stays away.
     */
    static ActivityController<MainActivity> home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        MainActivity home = controller.get();
        waitFor(() -> text(home, ir.lorritro.quiz.R.id.txtName).length() > 0);
        return controller;
    }

    /** The first view under root showing this text (a button, a label), or null. */
    static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
