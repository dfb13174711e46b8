package ir.lorritro.quiz.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.helper.QuizUtils;
import app.network.QuizApi;
import ir.lorritro.quiz.AppTestBase;
import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.LinkActivity;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.WelcomeActivity;
import ir.lorritro.quiz.game.ShopActivity;
import ir.lorritro.quiz.tools.Application;
import ir.lorritro.quiz.ui.main.MainActivity;
import network.ApiResponse;
import stubs.GameServer;

/** J1-J3 and the rules the start rests on: the launcher path, the home screen, deep links. */
public class StartJobsTest extends AppTestBase {

    /** Starts an activity the way the system would and returns it once created and resumed. */
    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the app started, created as the system would. */
    private static Activity follow() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        try {
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void signIn(GameServer.Player player) {
        Application app = Application.getInstance();
        EncryptedPrefs.putString(app, "login", "1");
        EncryptedPrefs.putString(app, "uname", player.username);
        EncryptedPrefs.putString(app, "upw", player.password);
        EncryptedPrefs.putString(app, "MyID", player.id);
    }

    @Test
    public void applicationStartsWithItsResourcesAndPeriodicWorker() throws Exception {
        Application app = Application.getInstance();
        assertNotNull(app);
        // 0x7f1400a3 is app_name in the first commit's R table; the code also uses such numbers directly.
        assertEquals(app.getString(R.string.app_name), app.getString(0x7f1400a3));
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("QuizWorker").get();
        assertEquals(1, work.size());
    }

    @Test
    public void serverErrorReachesTheCallerThroughQuizApi() {
        game.addPlayer("sara", "secret");
        AtomicReference<ApiResponse<?>> answer = new AtomicReference<>();
        QuizApi.INSTANCE.login("sara", "wrong").execute(null, answer::set, error -> { throw new AssertionError(error); });
        waitFor(() -> answer.get() != null);
        assertTrue(answer.get().getError());
        assertFalse(QuizUtils.hasUserName(Application.getInstance()));
    }

    @Test
    public void guestSignUpLandsOnHomeWithTheServersNumbers() {
        WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        // the buttons work once the version check has answered and the screen is set up
        waitFor(() -> welcome.soundPlayer != null);
        welcome.findViewById(R.id.layout_guest).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity home = follow();
        assertTrue(home instanceof MainActivity);
        waitFor(() -> text(home, R.id.txtName).length() > 0);
        GameServer.Player guest = game.player(text(home, R.id.txtName));
        assertNotNull(guest);
        assertEquals(QuizUtils.toPersianDigits(String.valueOf(guest.coins)), text(home, R.id.txtCoins));
    }

    @Test
    public void savedUserGoesStraightToHome() {
        signIn(game.addPlayer("nima", "secret", 120, 300));
        launch(WelcomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity home = follow();
        assertTrue(home instanceof MainActivity);
        waitFor(() -> text(home, R.id.txtName).equals("nima"));
        assertEquals(QuizUtils.toPersianDigits("300"), text(home, R.id.txtCoins));
        assertTrue(game.requests("Quiz_Signup_Me").isEmpty());
    }

    @Test
    public void coinsLinkOpensTheShopAndGameLinkCreatesTheGame() {
        launch(LinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://quiz.example/coins")));
        Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());

        signIn(game.addPlayer("leila", "secret"));
        launch(LinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://quiz.example/game?token=abc123")));
        follow();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        follow();
        waitFor(() -> game.lastRequest("Quiz_Create_Game") != null);
        assertEquals("abc123", game.lastRequest("Quiz_Create_Game").get("gameToken"));
    }
}
