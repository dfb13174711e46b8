/*
 * Runs each league and event flow from the screen where it starts, using LeagueTestBase helpers to
 * open screens, collect every text in a view tree and wait on the stub GameServer. Players other
 * than me are added to the server and act through direct calls, so their scores and memberships
 * exist before the app loads anything. The checks cover both the screens and the server's state:
 * league membership, per-player scores, the requests the app sent and my coins.
 */
package ir.lorritro.quiz.league;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import app.databinding.EventGameItemBinding;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.adapters.EventGameAdapter;
import ir.lorritro.quiz.ui.event.EventActivity;
import ir.lorritro.quiz.ui.event.detail.EventDetailActivity;
import ir.lorritro.quiz.ui.league.LeagueActivity;
import ir.lorritro.quiz.ui.leaguemanager.LeagueManagerActivity;
import ir.lorritro.quiz.ui.leaguemanager.helpdialog.HelpDialogFragment;
import ir.lorritro.quiz.ui.main.MainActivity;
import ir.lorritro.quiz.ui.question.QuizActivity;
import stubs.GameServer;

/** One test per job of the league area (J31-J35), each from the screen the user starts from. */
public class LeagueJobsTest extends LeagueTestBase {

    // J31: the home's league button lists the stand-in's leagues; joining one opens its leaderboard.
    @Test
    public void leagueListShowsLeaguesAndJoinOpensLeaderboard() {
        LeagueManagerActivity list = leagueList();
        List<View> rows = rows(list.binding.recyclerView);
        assertEquals(2, rows.size());
        assertTrue(texts(rows.get(0)).contains("Speed league"));
        assertTrue(texts(rows.get(1)).contains("Skill league"));

        rows.get(0).performClick();
        // Clicking a league first shows its help dialog, and only its OK button goes on to join.
        HelpDialogFragment help = dialog(list, HelpDialogFragment.class);
        assertTrue(texts(help.binding.getRoot()).toString(), texts(help.binding.getRoot()).contains(
                "Answer the league questions as fast as you can; the best scores win."));
        help.binding.okButton.performClick();

        LeagueActivity board = next(list, LeagueActivity.class);
        assertEquals("1", game.lastRequest("Quiz_Create_League").get("LeagueType"));
        assertEquals("Speed league", board.leagueBinding.titleText.getText().toString());
        assertTrue(game.league(board.leagueId).members.containsKey(me.id));
        assertEquals(480, me.coins);
    }

    // J32: the leaderboard lists the players by score with the league's rewards; an update broadcast
    // (a player's new score, as the push handler sends it) moves that player.
    @Test
    public void leaderboardListsPlayersByScoreAndUpdateMovesPlayer() {
        GameServer.Player sara = game.addPlayer("sara", "pw");
        GameServer.Player reza = game.addPlayer("reza", "pw");
        // The two other players join a type 1 league first; sara's repeated call only reads the
        // league's id, and the board later shows that all three share that league.
        for (GameServer.Player p : List.of(reza, sara)) call(p, "fnname", "Quiz_Create_League", "LeagueType", "1");
        long lid = call(sara, "fnname", "Quiz_Create_League", "LeagueType", "1")
                .getAsJsonObject().getAsJsonObject("return").get("LID").getAsLong();
        call(sara, "fnname", "Quiz_Set_League_Questions", "LeagueID", String.valueOf(lid), "QID", "0", "Score", "3", "Time", "20");
        call(reza, "fnname", "Quiz_Set_League_Questions", "LeagueID", String.valueOf(lid), "QID", "0", "Score", "2", "Time", "30");

        LeagueActivity board = join(leagueList(), "Speed league");
        assertEquals(lid, board.leagueId);
        List<View> rows = rows(board.leagueBinding.leagueList);
        assertEquals(4, rows.size()); // header + three players
        // Rewards go by rank: 300, 200 and 100 for first to third.
        assertRow(rows.get(1), "sara", "300", digits(3));
        assertRow(rows.get(2), "reza", "200", digits(2));
        assertRow(rows.get(3), "ali", "100", digits(0));

        // The update's last argument is a league id, and one that is not the shown league leaves
        // the list as it was.
        LocalBroadcastManager.getInstance(board).sendBroadcast( // another league's result: no change
                LeagueActivity.createUpdateIntent(Long.parseLong(me.id), 15, 4, lid + 1));
        // Idling the main looper delivers the local broadcast before the rows are read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertRow(rows(board.leagueBinding.leagueList).get(1), "sara", "300", digits(3));
        LocalBroadcastManager.getInstance(board).sendBroadcast(
                LeagueActivity.createUpdateIntent(Long.parseLong(me.id), 15, 4, lid));
        shadowOf(Looper.getMainLooper()).idle();
        rows = rows(board.leagueBinding.leagueList);
        assertRow(rows.get(1), "ali", "300", digits(4));
        assertRow(rows.get(2), "sara", "200", digits(3));
        assertRow(rows.get(3), "reza", "100", digits(2));
    }

    /**
     * Passes when the row's texts include the name, the reward and the score; on failure the
     * message lists all texts found.
     */
    private static void assertRow(View row, String name, String reward, String score) {
        List<String> t = texts(row);
        assertTrue(t.toString(), t.contains(name) && t.contains(reward) && t.contains(score));
    }

    // J33: a league quiz from the leaderboard's start button: one right and one wrong answer each send
    // the running count of right answers, which the stand-in keeps as the player's league score.
    @Test
    public void leagueQuizSendsTheScoreTheAppCounts() {
        QuizActivity quiz = speedQuiz(480);
        // answer returns the text labelTwo showed for that question, used below to wait until the
        // next question replaces it.
        String first = answer(quiz, true);
        waitFor(() -> game.requests("Quiz_Set_League_Questions").size() == 1);
        // Waiting for the label to change keeps the second answer from landing on the first
        // question.
        waitFor(() -> !quiz.quizBinding.timer.labelTwo.getText().toString().equals(first));
        answer(quiz, false);
        waitFor(() -> game.requests("Quiz_Set_League_Questions").size() == 2);

        List<Map<String, String>> sent = game.requests("Quiz_Set_League_Questions");
        assertEquals(List.of("0", "1"), List.of(sent.get(0).get("QID"), sent.get(1).get("QID")));
        // Score is the running count sent with each answer: 1 after the right one and still 1
        // after the wrong one, which is what the server keeps as my league score.
        assertEquals(List.of("1", "1"), List.of(sent.get(0).get("Score"), sent.get(1).get("Score")));
        assertEquals(1, game.league(quiz.leagueId).members.get(me.id).score);
    }

    // J33 (demo): the home's speed-event card opens the event help; its button starts the demo quiz,
    // whose answers go to the stand-in's demo calls.
    @Test
    public void demoQuizRunsFromTheEventHelp() throws Exception {
        // Home is restarted with a speed-type event, so its event button leads to the help dialog
        // and the demo quiz.
        restartWithEvent(e -> e.addProperty("type", "SpeedEvent"));
        MainActivity main = home();
        main.findViewById(R.id.btnTournament).performClick();
        HelpDialogFragment help = dialog(main, HelpDialogFragment.class);
        assertTrue(texts(help.binding.getRoot()).contains("Autumn challenge"));
        holdFrames();
        help.binding.okButton.performClick();

        QuizActivity quiz = next(main, QuizActivity.class);
        waitFor(() -> game.lastRequest("Quiz_Get_Demo_Questions") != null);
        waitFor(() -> quiz.quizBinding.timer.labelTwo.getText().length() > 0);
        boolean[] picks = {true, false, true, true}; // the stand-in's demo has four questions
        for (int i = 0; i < picks.length; i++) {
            String shown = answer(quiz, picks[i]);
            // A fresh final copy of the count is needed because the lambda below cannot capture
            // the changing loop index.
            int sent = i + 1;
            waitFor(() -> game.requests("Quiz_Set_Demo_Questions").size() == sent);
            // After the last answer no next question comes, so only the earlier answers wait for
            // the label to change.
            if (sent < picks.length) waitFor(() -> !quiz.quizBinding.timer.labelTwo.getText().toString().equals(shown));
        }
        List<Map<String, String>> sent = game.requests("Quiz_Set_Demo_Questions");
        assertEquals("3", sent.get(3).get("QID"));
        // The fourth request's Score is the running count over right, wrong, right, right: 1, 1,
        // 2, 3.
        assertEquals("3", sent.get(3).get("Score"));
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && texts(d.getWindow().getDecorView()).contains("The challenge is over. Thanks for playing!")));
    }

    // J34: the home's event card opens the event hub: day 1 finished, day 2 open, day 3 locked; the open
    // day opens its league's leaderboard.
    @Test
    public void eventHubShowsDayStatesAndADayOpensItsLeague() {
        GameServer.Player sara = game.addPlayer("sara", "pw");
        // Sara takes the day 1 league and plays its game with 2 right answers, which the hub's
        // ranking then shows.
        long day1 = call(sara, "fnname", "get_event_league_id", "day", "1")
                .getAsJsonObject().getAsJsonObject("return").get("LID").getAsLong();
        game.playStep(String.valueOf(game.league(day1).members.get(sara.id).gameId), sara.id, 2);
        MainActivity main = home();
        main.findViewById(R.id.btnTournament).performClick();
        EventActivity hub = next(main, EventActivity.class);
        RecyclerView days = hub.getBinding().gridView;
        // The day list is filled later, so the test waits for its three items before laying it
        // out.
        waitFor(() -> days.getAdapter().getItemCount() == 3);
        layout(days);
        String[] states = {"Finished", "Open now", "Locked"};
        for (int i = 0; i < 3; i++) {
            assertEquals("Day " + (i + 1), day(days, i).titleText.getText().toString());
            assertEquals(states[i], day(days, i).dateText.getText().toString());
        }

        RecyclerView ranking = hub.getBinding().listView;
        // The ranking's first row is a spacer, so sara's entry is at position 1.
        waitFor(() -> ranking.getAdapter().getItemCount() == 2); // spacer + sara
        List<String> first = texts(rows(ranking).get(1));
        assertTrue(first.toString(), first.contains("sara") && first.contains(digits(2)) && first.contains("Reward: " + digits(1000)));

        // Clicking a locked day does nothing: in the end only one get_event_league_id request, for
        // day 2, is recorded.
        day(days, 2).dateText.performClick(); // locked: nothing
        day(days, 1).dateText.performClick();
        LeagueActivity league = next(hub, LeagueActivity.class);
        assertEquals("2", game.lastRequest("get_event_league_id").get("day"));
        assertEquals(1, game.requests("get_event_league_id").size());
        assertTrue(game.league(league.leagueId).members.containsKey(me.id));
        // The league opened from the hub is flagged as a special event.
        assertTrue(league.specialEvent);
    }

    private static EventGameItemBinding day(RecyclerView days, int position) {
        // The list must be laid out first, otherwise the holder is null.
        return ((EventGameAdapter.EventGameViewHolder) days.findViewHolderForAdapterPosition(position)).getBinding();
    }

    // J35: an event that has not started opens its detail card from home; Join reaches the stand-in
    // and its answer is shown.
    @Test
    public void eventDetailJoinReachesTheStandIn() throws Exception {
        // A startDaysAgo of -1 places the start in the future, so home opens the detail card
        // instead of the hub.
        restartWithEvent(e -> e.addProperty("startDaysAgo", -1));
        MainActivity main = home();
        main.findViewById(R.id.btnTournament).performClick();
        EventDetailActivity detail = next(main, EventDetailActivity.class);
        assertTrue(texts(detail.getBinding().getRoot()).contains("Autumn challenge"));
        assertFalse(me.eventJoined);

        detail.getBinding().mButton.performClick();
        // The join reaches the server, which marks me as joined, and the app then shows its answer
        // in a dialog.
        waitFor(() -> me.eventJoined);
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && texts(d.getWindow().getDecorView()).contains("You joined the event")));
    }
}
