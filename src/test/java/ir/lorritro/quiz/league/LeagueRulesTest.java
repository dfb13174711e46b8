package ir.lorritro.quiz.league;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.helper.QuizUtils;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.game.SurveyActivity;
import ir.lorritro.quiz.ui.league.LeagueActivity;
import ir.lorritro.quiz.ui.leaguemanager.LeagueManagerActivity;
import ir.lorritro.quiz.ui.leaguemanager.helpdialog.HelpDialogFragment;
import ir.lorritro.quiz.ui.question.QuizActivity;
import ir.lorritro.quiz.ui.selectcat.SelectQuizCategory;
import ir.lorritro.quiz.ui.zone.QuizZoneActivity;

/**
 * The rules the league jobs rest on: the quiz's helps and their coins, the join fee, the league's
 * played and finished states, the skill league's rounds.
 */
public class LeagueRulesTest extends LeagueTestBase {

    /** HelpUsed of an answer sent: {"Coin":n,"HelpInfo":[{..Bomb..},{..X2..},{..AddTime..}]}. */
    private static JsonObject helpUsed(Map<String, String> request) {
        return JsonParser.parseString(request.get("HelpUsed")).getAsJsonObject();
    }

    private static String optionText(View option) {
        return ((TextView) option.findViewById(R.id.signInButton_tv)).getText().toString();
    }

    // The bomb help is refused without enough coins: a toast, no option removed, nothing charged.
    @Test
    public void bombHelpIsRefusedForWantOfCoins() {
        QuizActivity quiz = speedQuiz(5);
        assertEquals(digits(20), quiz.quizBinding.timer.timerText.getText().toString());

        quiz.quizBinding.timer.timerLayout.performClick();
        advance(2000);
        assertEquals(quiz.getString(R.string.msg_coin_needed), toastText());
        for (View option : quiz.optionViews) assertEquals(View.VISIBLE, option.getVisibility());
        assertEquals(5, QuizUtils.getCoins(quiz));

        answer(quiz, true);
        waitFor(() -> game.lastRequest("Quiz_Set_League_Questions") != null);
        assertEquals(0, helpUsed(game.lastRequest("Quiz_Set_League_Questions")).get("Coin").getAsInt());
        assertEquals(5, me.coins);
    }

    // With coins the bomb removes two wrong options; its price goes with the next answer sent.
    @Test
    public void bombHelpRemovesTwoWrongOptionsAndItsPriceIsCharged() {
        QuizActivity quiz = speedQuiz(100);
        String right = rightOption.get(quiz.quizBinding.timer.labelTwo.getText().toString());

        quiz.quizBinding.timer.timerLayout.performClick();
        advance(2000);
        List<String> left = new ArrayList<>();
        for (View option : quiz.optionViews) if (option.getVisibility() == View.VISIBLE) left.add(optionText(option));
        assertEquals(2, left.size());
        assertTrue(left.contains(right));
        assertEquals(80, QuizUtils.getCoins(quiz));

        answer(quiz, true);
        waitFor(() -> game.lastRequest("Quiz_Set_League_Questions") != null);
        JsonObject helps = helpUsed(game.lastRequest("Quiz_Set_League_Questions"));
        assertEquals(20, helps.get("Coin").getAsInt());
        assertEquals("1", game.lastRequest("Quiz_Set_League_Questions").get("Score"));
        assertEquals(80, me.coins);
    }

    // Second chance (X2): the first, wrong pick is not recorded and the right pick after it counts.
    @Test
    public void secondChanceLetsAWrongPickBeCorrected() {
        QuizActivity quiz = speedQuiz(100);
        quiz.quizBinding.timer.optionTwoLayout.performClick();
        String question = quiz.quizBinding.timer.labelTwo.getText().toString();
        answer(quiz, false);
        assertEquals(question, answer(quiz, true));

        waitFor(() -> game.lastRequest("Quiz_Set_League_Questions") != null);
        Map<String, String> sent = game.requests("Quiz_Set_League_Questions").get(0);
        assertEquals("0", sent.get("QID"));
        assertEquals("1", sent.get("Score"));
        assertEquals(30, helpUsed(sent).get("Coin").getAsInt());
        assertEquals(70, me.coins);
    }

    // Second chance in a league that hides the answers: a right first pick counts and the quiz goes on.
    @Test
    public void secondChanceTakesARightFirstPickWhenAnswersAreHidden() throws Exception {
        restartWith(d -> d.getAsJsonArray("leagues").get(0).getAsJsonObject().addProperty("show_answers", 0));
        QuizActivity quiz = speedQuiz(100);
        quiz.quizBinding.timer.optionTwoLayout.performClick();
        String question = answer(quiz, true);

        waitFor(() -> game.lastRequest("Quiz_Set_League_Questions") != null);
        assertEquals("1", game.requests("Quiz_Set_League_Questions").get(0).get("Score"));
        assertNotEquals(question, quiz.quizBinding.timer.labelTwo.getText().toString());
    }

    // Joining without the league's fee: the server's refusal is shown and no leaderboard opens.
    @Test
    public void joinWithoutTheFeeIsRefused() {
        me.coins = 10;
        LeagueManagerActivity list = leagueList();
        rows(list.binding.recyclerView).get(0).performClick();
        dialog(list, HelpDialogFragment.class).binding.okButton.performClick();
        waitFor(() -> game.lastRequest("Quiz_Create_League") != null && ShadowToast.getLatestToast() != null);
        assertEquals("You need 20 coins for this; you have 10", toastText());
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(10, me.coins);
    }

    // A finished speed league shows the check button; it reviews the player's answers from the server.
    @Test
    public void finishedLeagueReviewsTheAnswers() throws Exception {
        restartWith(d -> d.getAsJsonArray("leagues").get(0).getAsJsonObject().addProperty("time", 0));
        long lid = call(me, "fnname", "Quiz_Create_League", "LeagueType", "1")
                .getAsJsonObject().getAsJsonObject("return").get("LID").getAsLong();
        JsonObject firstQuestion = call(me, "fnname", "Quiz_League_GetAnswers", "LeagueID", String.valueOf(lid))
                .getAsJsonObject().getAsJsonArray("Questions").get(0).getAsJsonObject();
        call(me, "fnname", "Quiz_Set_League_Questions", "LeagueID", String.valueOf(lid), "QID", "0", "Score", "1", "Time", "5",
                "answers", "{\"SelectedOption\":1,\"Qid\":" + firstQuestion.get("Qid") + "}");

        LeagueActivity board = launch(LeagueActivity.class, // as the home's list of open games opens it
                LeagueActivity.createIntent(RuntimeEnvironment.getApplication(), lid, "Speed league", 1, -1, "", false));
        waitFor(() -> board.leagueBinding.subtitleText.getText().toString().equals(board.getString(R.string.Finished)));
        assertEquals(View.VISIBLE, board.leagueBinding.checkButton.getVisibility());
        board.leagueBinding.checkButton.performClick();
        SurveyActivity review = next(board, SurveyActivity.class);
        assertEquals(String.valueOf(lid), game.lastRequest("Quiz_League_GetAnswers").get("LeagueID"));
        assertEquals(5, review.recyclerView.getAdapter().getItemCount());
        List<String> firstRow = texts(rows(review.recyclerView).get(0));
        assertTrue(firstRow.toString(), firstRow.contains(firstQuestion.getAsJsonObject("jsonquiz").get("question").getAsString()));
    }

    // A player who has played a running league waits for the others: the start button opens no quiz.
    @Test
    public void playedLeagueWaitsForOtherPlayers() {
        long lid = call(me, "fnname", "Quiz_Create_League", "LeagueType", "1")
                .getAsJsonObject().getAsJsonObject("return").get("LID").getAsLong();
        call(me, "fnname", "Quiz_Set_League_Questions", "LeagueID", String.valueOf(lid), "QID", "0", "Score", "1", "Time", "9");

        LeagueActivity board = join(leagueList(), "Speed league");
        assertEquals(board.getString(R.string.WaitingForPlayer), board.leagueBinding.subtitleText.getText().toString());
        board.leagueBinding.startGameImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(board).getNextStartedActivity());
    }

    // A skill-league (type 2) round: opened by the league's notification intent, a category picked, its three
    // answers go to the stand-in in one Quiz_Set_Step with the count of right answers.
    @Test
    public void skillLeagueRoundEndsInSetStep() {
        LeagueActivity board = join(leagueList(), "Skill league");
        int gameId = game.league(board.leagueId).members.get(me.id).gameId;

        QuizZoneActivity zone = launch(QuizZoneActivity.class,
                QuizZoneActivity.createIntent(board, 2, board.leagueId, String.valueOf(gameId), 0L, false));
        waitFor(() -> zone.binding.headerLayout.getVisibility() == View.VISIBLE);
        zone.binding.titleText.performClick();
        SelectQuizCategory cat = next(zone, SelectQuizCategory.class);
        waitFor(() -> cat.binding.nameText.getText().length() > 0);
        cat.binding.nameText.performClick();
        advance(1000);
        holdFrames();
        QuizActivity quiz = next(cat, QuizActivity.class);
        waitFor(() -> quiz.quizBinding.timer.labelTwo.getText().length() > 0);

        answer(quiz, true);
        answer(quiz, false);
        answer(quiz, true);
        waitFor(() -> game.lastRequest("Quiz_Set_Step") != null);
        assertEquals(String.valueOf(gameId), game.lastRequest("Quiz_Set_Step").get("gameid"));
        assertEquals("2", game.lastRequest("Quiz_Set_Step").get("correct_answers"));
        assertEquals(2, game.game(String.valueOf(gameId)).scoreOf(me.id));
        assertTrue(game.requests("Quiz_Set_League_Questions").isEmpty());
    }
}
