/*
 * Tests for the app's push and notification paths against the stubbed game server: sending the
 * push token, incoming Firebase messages handled by `GcmMessageHandler`, the background
 * `QuizWorker` pulling notifications, the notifications list and the server selector. Helpers
 * create the messaging service as the system would and wrap server JSON in a `RemoteMessage` under
 * the "cloud" key. Others read posted notifications from the shadow `NotificationManager` and
 * unwrap the intent each one opens. Tests use the inherited `game`, `signIn`, `home`, `launch`,
 * `waitFor` and `advance`, and observe asynchronous effects by polling server request logs, posted
 * notifications or views.
 */
package ir.lorritro.quiz.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.helper.QuizUtils;
import app.network.QuizApi;
import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.GcmMessageHandler;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.services.QuizWorker;
import ir.lorritro.quiz.tools.Application;
import ir.lorritro.quiz.ui.main.MainActivity;
import ir.lorritro.quiz.ui.notifications.NotificationsActivity;
import ir.lorritro.quiz.ui.supervision.ServerSelectorActivity;
import ir.lorritro.quiz.ui.zone.QuizZoneActivity;
import network.ApiResponse;
import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;
import stubs.GameServer;

/** J5, J6, J36-J38: the notifications screen, the server selector, push token and messages, the worker. */
public class PushJobsTest extends StartTestBase {

    /** The messaging service the manifest routes, created as the system creates it. */
    private static GcmMessageHandler messagingService() {
        return Robolectric.setupService(GcmMessageHandler.class);
    }

    /** A push as Firebase hands it over: the game server's message in the "cloud" data key. */
    private static RemoteMessage push(String cloudJson) {
        return new RemoteMessage.Builder("quiz@fcm.googleapis.com").setData(Map.of("cloud", cloudJson)).build();
    }

    /**
     * Returns every notification posted so far; tests compare its size to count what the app
     * posted.
     */
    private static List<Notification> posted() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /**
     * Unwraps the notification's content PendingIntent to the Intent saved in it, so a test can
     * check which screen a tap would open.
     */
    private static Intent opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /** A game between the two, opened by me and joined by the other (who is told by a Quiz message). */
    private String gameBetween(GameServer.Player me, GameServer.Player other) {
        // Calls the server's handler directly, so the game exists without any UI. The first create
        // with an empty competitor returns the new game id, and the second create, for the other
        // player, pairs with it.
        String id = JsonParser.parseString(game.handle(Map.of("fnname", "Quiz_Create_Game", "competitor", "", "Userid", me.id)))
                .getAsJsonObject().get("gameid").getAsString();
        game.handle(Map.of("fnname", "Quiz_Create_Game", "competitor", "", "Userid", other.id));
        return id;
    }

    @Test
    public void newTokenIsSentWithSetGcmOnceSignedIn() {
        GcmMessageHandler service = messagingService();
        // This token arrives before anyone is signed in.
        service.onNewToken("token-before-sign-in");
        GameServer.Player me = game.addPlayer("sara", "secret");
        signIn(me);
        // A device id is stored before the second token arrives.
        EncryptedPrefs.putString(Application.getInstance(), "DeviceID", "1000");
        service.onNewToken("token-2");
        waitFor(() -> "token-2".equals(me.gcmCode));
        // Only one setGCM request exists in all, and it carried "token-2", so the token given
        // before sign-in produced no request.
        assertEquals(1, game.requests("setGCM").size());
    }

    @Test
    public void quizPushRefreshesTheOpenGameBoard() {
        GameServer.Player me = game.addPlayer("sara", "secret");
        GameServer.Player bob = game.addPlayer("bob", "secret");
        signIn(me);
        // Bob opens the game and the signed-in player joins it.
        String id = gameBetween(bob, me);
        QuizZoneActivity board = launch(QuizZoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuizZoneActivity.class).putExtra("GameID", id));
        waitFor(() -> board.binding.headerLayout.getVisibility() == View.VISIBLE);
        // The system's task list: the board is on top.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The shadow ActivityManager reports the board as the top activity, so any check of
        // running tasks sees it on top.
        task.topActivity = new ComponentName(board, QuizZoneActivity.class);
        shadowOf((ActivityManager) board.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));

        // Bob plays a round on the server before the push announces it.
        game.playStep(id, bob.id, 2);
        // Counts the step loads so far, so the wait below can tell a fresh load caused by the push
        // from the board's first load.
        int loads = game.requests("Quiz_Get_Steps").size();
        messagingService().onMessageReceived(push("{\"FN\":\"Quiz\",\"NID\":7,\"GID\":\"" + id
                + "\",\"LeagueID\":0,\"myid\":" + bob.id + ",\"Message\":\"bob played his round\"}"));
        waitFor(() -> game.requests("Quiz_Get_Steps").size() > loads);
    }

    @Test
    public void notificationPushRaisesTheBadgeAndPostsANotificationThatOpensTheList_anOlderOneIsDropped() {
        signIn(game.addPlayer("sara", "secret"));
        MainActivity home = home().get();
        GcmMessageHandler service = messagingService();
        service.onMessageReceived(push("{\"FN\":\"Quiz_Notification\",\"NID\":5,\"ID\":5,\"GID\":\"0\","
                + "\"Message\":\"Weekly prizes are out\",\"isShow\":true}"));
        waitFor(() -> posted().size() == 1);
        // The badge shows the count 1 in Persian digits.
        assertEquals(QuizUtils.toPersianDigits("1"), text(home, R.id.txtNotifyBadge));
        Notification notification = posted().get(0);
        assertEquals("Weekly prizes are out", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(NotificationsActivity.class.getName(), opens(notification).getComponent().getClassName());

        // This message carries NID 3, lower than the 5 already handled.
        service.onMessageReceived(push("{\"FN\":\"Quiz_Notification\",\"NID\":3,\"ID\":3,\"GID\":\"0\","
                + "\"Message\":\"Old news\",\"isShow\":true}"));
        waitFor(() -> true);
        // The badge and the stored count both stay at 1, so the older message was dropped rather
        // than counted.
        assertEquals(QuizUtils.toPersianDigits("1"), text(home, R.id.txtNotifyBadge));
        assertEquals(1, QuizUtils.getNotificationCount(home));
    }

    /**
     * Enqueues the work and polls until its state is finished. Future.get's checked exceptions are
     * wrapped in AssertionError so the lambda fits `waitFor`, and the final state is returned for
     * the caller to assert.
     */
    private static WorkInfo.State run(OneTimeWorkRequest work) throws Exception {
        WorkManager manager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        manager.enqueue(work);
        waitFor(() -> {
            try {
                return manager.getWorkInfoById(work.getId()).get().getState().isFinished();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return manager.getWorkInfoById(work.getId()).get().getState();
    }

    @Test
    public void workerPullsTheServersNotificationsThroughTheMessagePath() throws Exception {
        GameServer.Player me = game.addPlayer("sara", "secret");
        GameServer.Player bob = game.addPlayer("bob", "secret");
        signIn(me);
        game.addNotification(me.id, "Quiz_Notification", "New questions in your category");
        String id = gameBetween(me, bob);

        assertEquals(WorkInfo.State.SUCCEEDED, run(OneTimeWorkRequest.from(QuizWorker.class)));
        // The first run asks from "0" because no message has been handled yet.
        assertEquals("0", game.lastRequest("quiz_get_notifications").get("lastNID"));
        assertEquals(1, QuizUtils.getNotificationCount(Application.getInstance()));
        // The fetched message is kept in the "notifications" preference as well as counted.
        assertTrue(EncryptedPrefs.getString(Application.getInstance(), "notifications", "").contains("New questions in your category"));
        waitFor(() -> posted().size() == 1);
        // The posted notification opens the game board for the game just made.
        Intent board = opens(posted().get(0));
        assertEquals(QuizZoneActivity.class.getName(), board.getComponent().getClassName());
        assertEquals(id, board.getStringExtra("GameID"));

        // The next run asks only for what is newer than the last message handled.
        long last = game.notifications().get(game.notifications().size() - 1).nid;
        assertEquals(WorkInfo.State.SUCCEEDED, run(OneTimeWorkRequest.from(QuizWorker.class)));
        assertEquals(String.valueOf(last), game.lastRequest("quiz_get_notifications").get("lastNID"));
        // Nothing newer exists, so the count stays at 1.
        assertEquals(1, QuizUtils.getNotificationCount(Application.getInstance()));
    }

    /**
     * Reads the title of each child the RecyclerView currently has laid out, in layout order, not
     * the whole adapter.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_title)).getText().toString());
        }
        return texts;
    }

    @Test
    public void notificationsScreenListsNewestFirstMarksSeenOnesAndClearsAll() {
        GameServer.Player me = game.addPlayer("sara", "secret");
        signIn(me);
        game.addNotification(me.id, "Quiz_Notification", "First news");
        game.addNotification(me.id, "Quiz_Notification", "Second news");
        MainActivity home = home().get();
        home.findViewById(R.id.img_noti).performClick();
        // The notifications screen is built from the intent the bell tap started.
        ActivityController<NotificationsActivity> first = Robolectric.buildActivity(NotificationsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        RecyclerView firstList = first.get().findViewById(R.id.my_recycler_view);
        waitFor(() -> firstList.getChildCount() == 2);
        assertEquals(List.of("Second news", "First news"), rows(firstList));
        // a row shows when its notice was made
        PersianDate made = new PersianDate(game.notifications().get(0).time * 1000L);
        assertEquals(String.format("%d:%02d %s", made.getHour(), made.getMinute(), new PersianDateFormat("j F Y").format(made)),
                ((TextView) firstList.getChildAt(1).findViewById(R.id.txt_time)).getText().toString());
        // Tearing the first screen down leaves the second one as the only live list.
        first.pause().stop().destroy();

        game.addNotification(me.id, "Quiz_Notification", "Third news");
        NotificationsActivity screen = launch(NotificationsActivity.class);
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals(List.of("Third news", "Second news", "First news"), rows(list));
        // Only the notice added after the first screen closed is drawn at full alpha; the two
        // already shown there are drawn at half alpha as seen.
        assertEquals(1f, list.getChildAt(0).getAlpha(), 0f);
        assertEquals(0.5f, list.getChildAt(1).getAlpha(), 0f);
        assertEquals(0.5f, list.getChildAt(2).getAlpha(), 0f);

        screen.findViewById(R.id.fab).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        // Confirming the clear empties the list, shows the empty text and blanks the stored list.
        waitFor(() -> list.getChildCount() == 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_no_notification).getVisibility());
        assertEquals("", EncryptedPrefs.getString(screen, "notifications", ""));
    }

    // A failed load offers a refresh; when the screen is made again (a rotation) and loads, the
    // old failure is not offered again.
    @Test
    public void notificationsFailureIsNotOfferedAgainOnceTheRecreatedScreenLoads() throws Exception {
        GameServer.Player me = game.addPlayer("sara", "secret");
        signIn(me);
        game.addNotification(me.id, "Quiz_Notification", "First news");
        // The port is kept so the server can come back at the same URL the app already uses.
        int port = game.getPort();
        game.stop();
        ActivityController<NotificationsActivity> screen = Robolectric.buildActivity(NotificationsActivity.class).setup();
        // With the server down, the load fails and a dialog is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        int shown = ShadowDialog.getShownDialogs().size();

        game.start(port);
        screen.recreate();
        RecyclerView list = screen.get().findViewById(R.id.my_recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        // After the recreated screen loads its one row, no dialog beyond those already counted has
        // been shown.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void serverSelectorSetsTheUrlTheNextRequestUses() throws Exception {
        GameServer other = new GameServer();
        // Port 0 lets the second server take any free port.
        other.start(0);
        try {
            signIn(other.addPlayer("sara", "secret"));
            ServerSelectorActivity selector = launch(ServerSelectorActivity.class);
            advance(1000);
            ((EditText) selector.findViewById(R.id.etUrl)).setText(other.url());
            // The save button is found by its text.
            View save = viewWithText(selector.getWindow().getDecorView(), "Save");
            save.performClick();
            assertTrue(selector.isFinishing());

            AtomicReference<ApiResponse<?>> answer = new AtomicReference<>();
            // Calls the API directly after the selector closes; the error callback throws so a
            // failed request fails the test.
            QuizApi.INSTANCE.getQuizStatus().execute(null, answer::set, error -> { throw new AssertionError(error); });
            waitFor(() -> answer.get() != null);
            // The request reached the newly chosen server and none reached the default one.
            assertNotNull(other.lastRequest("Quiz_Status"));
            assertTrue(game.requests("Quiz_Status").isEmpty());
        } finally {
            // Stopping in `finally` frees the second server even when an assertion fails.
            other.stop();
        }
    }
}
