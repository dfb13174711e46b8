package ir.lorritro.quiz.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.example.myquizesupport.ui.SupportMainActivity;
import com.example.myquizesupport.utils.workmanager.WorkerCheckNewMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import ir.lorritro.support.R;
import stubs.SupportServer;

/** J44: the reply check that a sent message schedules posts a notification of a new support reply. */
public class SupportWorkerTest extends SupportTestBase {

    /** The reply checks scheduled now (not cancelled), as WorkManager stores them. */
    private static List<WorkSpec> scheduledChecks(Context context) {
        List<WorkSpec> specs = new ArrayList<>();
        try {
            for (WorkInfo info : WorkManager.getInstance(context).getWorkInfosByTag("worker_cnm_tag").get()) {
                if (info.getState() == WorkInfo.State.CANCELLED) continue;
                // Room refuses the main thread.
                specs.add(Executors.newSingleThreadExecutor().submit(() -> WorkManagerImpl.getInstance(context)
                        .getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString())).get());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return specs;
    }

    @Test
    public void newReplyIsNotified() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SupportMainActivity activity = openUserChat();
        send(activity, "My coins are missing");
        waitFor(() -> support.tickets().size() == 1 && support.messages(1).size() == 2);

        // Support answers; the player comes back, reads the answer (the check stops) and writes again.
        support.addOperatorReply(1, "We added your coins");
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(activity::isFinishing);
        SupportMainActivity again = open("player1", false);
        waitForDestination(again, R.id.FAQSCategoryFragment);
        waitFor(() -> current(again).requireView().findViewById(R.id.layout_chat_history).getVisibility() == View.VISIBLE);
        current(again).requireView().findViewById(R.id.btn_view_messages).performClick();
        waitForDestination(again, R.id.chatFragment);
        waitFor(() -> chatTexts(again).contains("We added your coins"));
        // Opened from the history, the chat makes a ticket in the stored category; the app stores its id in the background.
        waitFor(() -> support.tickets().size() == 2
                && Integer.valueOf(support.tickets().get(1).id).equals(stored((store, c) -> store.getTicketId(c))));
        send(again, "Thanks, one more question");
        waitFor(() -> !support.messages(support.tickets().get(support.tickets().size() - 1).id).isEmpty());
        SupportServer.Ticket ticket = support.tickets().get(support.tickets().size() - 1);
        assertEquals("Thanks, one more question", support.messages(ticket.id).get(0).text);

        // The app schedules the check on a background thread once the send is answered.
        waitFor(() -> !scheduledChecks(context).isEmpty());
        List<WorkSpec> checks = scheduledChecks(context);
        assertEquals(1, checks.size());
        WorkSpec check = checks.get(0);
        assertEquals(TimeUnit.DAYS.toMillis(1), check.intervalDuration);
        assertEquals(String.valueOf(ticket.id), check.input.getString("worker_ticket_id_key"));

        // Two new replies; then the check's next period (run once with the scheduled input).
        support.addOperatorReply(ticket.id, "One more thing");
        support.addOperatorReply(ticket.id, "Is it solved now?");
        OneTimeWorkRequest run = new OneTimeWorkRequest.Builder(WorkerCheckNewMessage.class).setInputData(check.input).build();
        WorkManager.getInstance(context).enqueue(run);
        waitFor(() -> state(context, run) == WorkInfo.State.SUCCEEDED);

        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        // Android shows a notification only on a channel that exists (no support push came before).
        assertNotNull(notifications.getNotificationChannel(posted.get(0).getChannelId()));
        assertEquals("New message from support", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Is it solved now?", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    private static WorkInfo.State state(Context context, OneTimeWorkRequest request) {
        try {
            return WorkManager.getInstance(context).getWorkInfoById(request.getId()).get().getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
