/*
 * Drives the quiz app's start screens under Robolectric against the local game server in `game`,
 * checking what each start path shows and what it asks the server. Each test first seeds server
 * players or flags and, for a saved session, the encrypted prefs through `signIn`. It then opens
 * screens with `launch`, `home` or `follow`, which builds the next activity the previous one
 * started, so multi-screen paths are walked one hop at a time. Server answers arrive
 * asynchronously, so every check on them waits with `waitFor` until the expected view text,
 * started intent or recorded request appears.
 */
package ir.lorritro.quiz.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.helper.QuizUtils;
import app.network.QuizApi;
import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.LinkActivity;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.WelcomeActivity;
import ir.lorritro.quiz.game.ShopActivity;
import ir.lorritro.quiz.tools.Application;
import ir.lorritro.quiz.tools.MessageDialog;
import ir.lorritro.quiz.ui.main.MainActivity;
import network.ApiResponse;
import stubs.GameServer;

/** J1-J3 and the rules the start rests on: the launcher path, the home screen, deep links. */
public class StartJobsTest extends StartTestBase {

    @Test
    public void applicationStartsWithItsResourcesAndPeriodicWorker() throws Exception {
        Application app = Application.getInstance();
        assertNotNull(app);
        // 0x7f1400a3 is app_name in the first commit's R table; the code also uses such numbers directly.
        assertEquals(app.getString(R.string.app_name), app.getString(0x7f1400a3));
        // The future's `get` blocks until WorkManager answers; a count of one means exactly one
        // work item is enqueued under this unique name by the time the application exists.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("QuizWorker").get();
        assertEquals(1, work.size());
    }

    @Test
    public void serverErrorReachesTheCallerThroughQuizApi() {
        game.addPlayer("sara", "secret");
        AtomicReference<ApiResponse<?>> answer = new AtomicReference<>();
        // The error callback throws, so a failure outside the normal answer path fails the test,
        // while a refused login must arrive through the answer callback with `getError()` set.
        QuizApi.INSTANCE.login("sara", "wrong").execute(null, answer::set, error -> { throw new AssertionError(error); });
        // The answer comes back asynchronously; polling the reference avoids reading it before the
        // callback runs.
        waitFor(() -> answer.get() != null);
        assertTrue(answer.get().getError());
        // A refused login must leave no saved user name behind.
        assertFalse(QuizUtils.hasUserName(Application.getInstance()));
    }

    @Test
    public void guestSignUpLandsOnHomeWithTheServersNumbers() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        // The guest row is only clicked once the content layout is visible, since the welcome
        // screen shows it after its own start work.
        waitFor(() -> welcome.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
        welcome.findViewById(R.id.layout_guest).performClick();
        // `peek` leaves the intent in place so that `follow` can take it and build the screen.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity home = follow();
        assertTrue(home instanceof MainActivity);
        // The home fills its header from the server's status, so the name is empty until that
        // answer is handled.
        waitFor(() -> text(home, R.id.txtName).length() > 0);
        // A guest's user name is chosen during sign-up, so the shown name is the key for finding
        // the new player's record on the server.
        GameServer.Player guest = game.player(text(home, R.id.txtName));
        assertNotNull(guest);
        // Numbers are shown in Persian digits, so the server's coin count goes through the same
        // conversion before comparing.
        assertEquals(QuizUtils.toPersianDigits(String.valueOf(guest.coins)), text(home, R.id.txtCoins));
    }

    @Test
    public void savedUserGoesStraightToHome() {
        // The fourth argument is the coin count the home must show, as the check on "300" below
        // confirms.
        signIn(game.addPlayer("nima", "secret", 120, 300));
        launch(WelcomeActivity.class);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity home = follow();
        assertTrue(home instanceof MainActivity);
        waitFor(() -> text(home, R.id.txtName).equals("nima"));
        assertEquals(QuizUtils.toPersianDigits("300"), text(home, R.id.txtCoins));
        // A saved session must skip sign-up entirely, so the server must have no sign-up request
        // at all.
        assertTrue(game.requests("Quiz_Signup_Me").isEmpty());
    }

    @Test
    public void coinsLinkOpensTheShopAndGameLinkCreatesTheGame() {
        launch(LinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://quiz.example/coins")));
        // The coins link needs no signed-in user: the link screen starts the shop directly.
        Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());

        signIn(game.addPlayer("leila", "secret"));
        // The game link is only followed after sign-in, and it takes two started screens before
        // the game is created.
        launch(LinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://quiz.example/game?token=abc123")));
        follow();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        follow();
        waitFor(() -> game.lastRequest("Quiz_Create_Game") != null);
        // The game token comes from the link's `token` query parameter and must reach the
        // create-game request unchanged.
        assertEquals("abc123", game.lastRequest("Quiz_Create_Game").get("gameToken"));
    }

    /** A shown MessageDialog whose message is this text, or null. */
    private static MessageDialog messageDialog(String message) {
        // The shadow keeps every dialog shown since its last reset, dismissed ones included, so
        // only those still showing count.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // `String.valueOf` turns the message `CharSequence` into a string for `equals`; a null
            // message becomes "null" and does not match.
            if (d instanceof MessageDialog && d.isShowing() && message.equals(String.valueOf(((MessageDialog) d).message))) {
                return (MessageDialog) d;
            }
        }
        return null;
    }

    @Test
    public void homeRefreshShowsTheChangedStatusAndTheTopMessageOnlyOnce() {
        GameServer.Player me = game.addPlayer("nima", "secret", 120, 300);
        signIn(me);
        // Every home that opens will ask the server for this top message.
        game.setTopMessage("Double coins tonight", "");
        ActivityController<MainActivity> first = home();
        MainActivity home = first.get();
        assertEquals(QuizUtils.toPersianDigits("300"), text(home, R.id.txtCoins));
        waitFor(() -> messageDialog("Double coins tonight") != null);
        messageDialog("Double coins tonight").findViewById(R.id.button_ok).performClick();

        // Only the server's record changes here; the home must fetch it again to show 450.
        me.coins = 450;
        // Pausing and resuming the same home is what makes it refresh its status.
        first.pause().resume();
        waitFor(() -> text(home, R.id.txtCoins).equals(QuizUtils.toPersianDigits("450")));

        first.pause().stop().destroy();
        // Without the reset, the dialog from the first home would still be on the shadow's list.
        ShadowDialog.reset();
        // Counting beforehand lets the wait below detect the second home's own request rather than
        // the first one's.
        int asked = game.requests("Get_Quiz_Message").size();
        home();
        waitFor(() -> game.requests("Get_Quiz_Message").size() > asked);
        waitFor(() -> true);
        // The message was already shown and dismissed once, so the second home asks but must not
        // show it again.
        assertNull(messageDialog("Double coins tonight"));
    }

    @Test
    public void ratePromptComesOnTheTenthStartAndSendsTheOpinion() {
        GameServer.Player me = game.addPlayer("sara", "secret");
        signIn(me);
        // Eight starts so far: the counter, kept from 1 up, holds 9.
        EncryptedPrefs.putInt(Application.getInstance(), "isUserRateGame", 9);
        // This start lifts the counter to 10, the ninth start, so no prompt yet.
        assertNull(home().get().getSupportFragmentManager().findFragmentByTag("RateDialog"));

        // The tenth start, and the first to show the rate dialog.
        MainActivity tenth = home().get();
        DialogFragment rate = (DialogFragment) tenth.getSupportFragmentManager().findFragmentByTag("RateDialog");
        assertNotNull(rate);
        View form = rate.getView();
        ((RatingBar) form.findViewById(R.id.rating_bar)).setRating(3);
        // The send button is found by its visible label through a depth-first search of the
        // dialog's views.
        View send = viewWithText(form, tenth.getString(R.string.rate_dialog_send));
        // With 3 stars, the first tap does not send: it opens the opinion field shown below.
        send.performClick();
        advance(1000);
        EditText opinion = form.findViewById(R.id.rate_edit_text);
        assertEquals(View.VISIBLE, opinion.getVisibility());
        opinion.setText("Too slow on my phone");
        // The second tap sends the rating and the opinion together; the server stores them as one
        // text.
        send.performClick();
        waitFor(() -> !me.opinion.isEmpty());
        assertEquals("Rating: 3 stars. Opinion: Too slow on my phone", me.opinion);
    }

    private static void pressBack(Activity screen) {
        // A down and an up event together make one full key press, as a real back key sends.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(() -> true);
    }

    private static String lastToast() {
        // The app's toasts use a custom view, so the text is read from its `txt_toast` label.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_toast)).getText().toString();
    }

    @Test
    public void backTwiceLeavesTheHome() {
        signIn(game.addPlayer("omid", "secret"));
        MainActivity home = home().get();
        pressBack(home);
        // The first back only warns with a toast and keeps the home open.
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.exitMSG), lastToast());
        pressBack(home);
        // A second back right after the warning closes the home.
        assertTrue(home.isFinishing());
    }

    @Test
    public void forcedUpdateKeepsEvenASavedUserOut() {
        signIn(game.addPlayer("nima", "secret"));
        game.setForceUpdate(true);
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        // The saved session is ignored: the update dialog comes instead of the home.
        waitFor(() -> welcome.getSupportFragmentManager().findFragmentByTag("LoginOrRegister") != null);
        View dialog = ((DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag("LoginOrRegister")).getView();
        // In forced-update mode, this dialog's `btnEnable` button is the exit button.
        TextView exit = dialog.findViewById(R.id.btnEnable);
        assertEquals(welcome.getString(R.string.exit_app), exit.getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.textLog)).getText().length() > 0);
        exit.performClick();
        assertTrue(welcome.isFinishing());
        // Exit finishes the app without starting any other screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The next start does not ask again: the stored answer keeps the user out.
        int asked = game.requests("checkversionv2").size();
        WelcomeActivity again = launch(WelcomeActivity.class);
        // The dialog is there straight after setup, without waiting for the server, so it comes
        // from the answer stored on the first start.
        assertNotNull(again.getSupportFragmentManager().findFragmentByTag("LoginOrRegister"));
        assertEquals(asked, game.requests("checkversionv2").size());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void invalidCredentialsAnswerEndsTheSessionAndReturnsToWelcome() {
        signIn(game.addPlayer("reza", "secret", 10, 100));
        ActivityController<MainActivity> controller = home();
        MainActivity home = controller.get();
        // From now on, the server answers the home's status request with this invalid-credentials
        // text.
        game.setInvalidAuth(home.getString(R.string.invalid_credentails));
        controller.pause().resume();
        // The resume refresh gets the invalid answer, and the home reacts by starting the welcome
        // screen.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
        // The saved user name is erased, so the next start asks for sign-in again.
        assertFalse(QuizUtils.hasUserName(home));
    }
}
