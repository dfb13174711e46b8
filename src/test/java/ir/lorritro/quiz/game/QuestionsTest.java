/*
 * Plays rounds of three questions in QuestionsActivity against the stub GameServer and checks what
 * the app sends in its Quiz_Set_Step request. Helpers from the test base drive the activity:
 * answer picks the right or a wrong option, and advance moves the test clock so timers and posted
 * work run. Each test compares the sent count of right answers and the per-question SelectedOption
 * values with the round the server stored. It also checks the coins spent on helps and the board
 * that shows the result.
 */
package ir.lorritro.quiz.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.helper.QuizUtils;
import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.tools.MessageDialog;
import ir.lorritro.quiz.ui.selectcat.SelectQuizCategory;
import ir.lorritro.quiz.ui.zone.QuizZoneActivity;
import stubs.GameServer;

/** J16: playing a round of questions. */
public class QuestionsTest extends GameTestBase {

    /**
     * Reads the per-question answers out of the sent request: its answers field is a JSON string
     * holding an object whose Answers array has one entry per question, in question order.
     */
    private static JsonArray sentAnswers(Map<String, String> setStep) {
        return JsonParser.parseString(setStep.get("answers")).getAsJsonObject().getAsJsonArray("Answers");
    }

    /**
     * Keeps only the options still shown on a question page, so a help that hides options shrinks
     * this list below four.
     */
    private static List<View> visibleOptions(View page) {
        return options(page).stream().filter(o -> o.getVisibility() == View.VISIBLE).collect(Collectors.toList());
    }

    @Test
    public void roundStartedFromHome_answeredRightWrongRight_sendsScoreTwo_andOpensTheBoardWithIt() {
        // From home's new-game screen, secondLayout starts a random game, so no board is open yet
        // when the round begins.
        SelectPlayerActivity pick = newGameScreen();
        pick.findViewById(R.id.secondLayout).performClick();
        QuestionsActivity q = pickFirstCategory(next(pick, SelectQuizCategory.class));
        answer(q, true);
        answer(q, false);
        answer(q, true);
        waitFor(() -> game.lastRequest("Quiz_Set_Step") != null);
        Map<String, String> sent = game.lastRequest("Quiz_Set_Step");
        assertEquals("2", sent.get("correct_answers"));
        // the options picked went with it: right, wrong, right
        GameServer.Game created = game.games().get(0);
        GameServer.Step round = created.steps.get(0);
        // Compares each stored pick with the question's answer id: only question 1, the second
        // one, should differ.
        for (int i = 0; i < 3; i++) {
            int right = round.questions.get(i).getAsJsonObject().getAsJsonObject("jsonquiz").get("answer").getAsInt();
            int picked = round.answers1.get(i).getAsJsonObject().get("SelectedOption").getAsInt();
            assertEquals("question " + i, i != 1, picked == right);
        }
        assertEquals(2, created.scoreOf(me.id));
        waitFor(q::isFinishing);
        // no board was open: the round's end opens it, showing the round
        QuizZoneActivity zone = next(q, QuizZoneActivity.class);
        assertEquals(String.valueOf(created.id), zone.gameId);
        // labelFour holds my total, here 2 written as an Arabic-Indic digit.
        waitFor(() -> zone.binding.labelFour.getText().toString().equals("٢"));
    }

    @Test
    public void removeTwo_hidesTwoWrongOptionsForItsPrice_oneHelpAQuestion_notWithoutCoins() {
        // Coins are set on both the server's player and the app's encrypted prefs, so both sides
        // start at 150.
        me.coins = 150;
        EncryptedPrefs.putString2(RuntimeEnvironment.getApplication(), "coins", "150");
        String id = gameWithBob();
        QuestionsActivity q = playRound(board(id));
        View first = page(q);
        // The remove-two help is priced at 70, so 150 pays for it twice: 150 − 70 = 80, then 80 −
        // 70 = 10, and 10 is refused.
        assertEquals("70", ((TextView) first.findViewById(R.id.twoWrongNumberTextView)).getText().toString());
        first.findViewById(R.id.twoWrongButton).performClick();
        // Runs the test clock past the help's posted work before the options are counted.
        advance(1600);
        List<View> left = visibleOptions(first);
        assertEquals(2, left.size());
        String right = rightOption.get(question(first));
        assertTrue(left.stream().anyMatch(o -> optionText(o).equals(right)));
        assertEquals(80, QuizUtils.getCoins(q));
        // a second help on the same question is refused
        first.findViewById(R.id.x2Button).performClick();
        assertEquals(q.getString(R.string.quizUseOnceHelpMessage), lastToast());
        assertEquals(80, QuizUtils.getCoins(q));
        answer(q, true);

        page(q).findViewById(R.id.twoWrongButton).performClick();
        advance(1600);
        assertEquals(10, QuizUtils.getCoins(q));
        answer(q, true);
        // 10 coins do not pay for another help
        View third = page(q);
        third.findViewById(R.id.twoWrongButton).performClick();
        advance(1600);
        assertEquals(q.getString(R.string.quizNotEnoughMoneyForHelpMessage), lastToast());
        // Refused for lack of coins, the help hides nothing and charges nothing.
        assertEquals(4, visibleOptions(third).size());
        assertEquals(10, QuizUtils.getCoins(q));
        answer(q, true);

        waitFor(() -> game.lastRequest("Quiz_Set_Step") != null);
        // The request's coins value is what was spent, 70 + 70 = 140, and the server's balance
        // ends at 150 − 140 = 10.
        assertEquals("140", game.lastRequest("Quiz_Set_Step").get("coins"));
        assertEquals("3", game.lastRequest("Quiz_Set_Step").get("correct_answers"));
        assertEquals(10, game.player(me.id).coins);
    }

    @Test
    public void timeRunningOut_warnsThenRecordsNoAnswer_andTheRoundIsStillSent() {
        String id = gameWithBob();
        QuizZoneActivity zone = board(id);
        QuestionsActivity q = playRound(zone);
        answer(q, true);
        advance(11000);
        // At 11 s into the second question the bar still has the primary colour; at 19 s it has
        // turned to the accent colour as a warning, and by 20.5 s the question has timed out.
        assertEquals(q.getResources().getColor(R.color.colorPrimary), QuestionsActivity.getProgressBar().getProgressColor());
        advance(8000);
        assertEquals(q.getResources().getColor(R.color.colorAccent), QuestionsActivity.getProgressBar().getProgressColor());
        advance(1500);
        // the question counts as not answered and the next one is shown
        assertEquals(2, QuestionsActivity.getViewPager().getCurrentItem());
        ImageView secondMark = page(q).findViewById(R.id.trueResult1);
        assertEquals(R.drawable.error_circle, shadowOf(secondMark.getDrawable()).getCreatedFromResId());
        // the last question runs out too (a second timeout in a row): the round is still sent
        advance(21000);
        waitFor(() -> game.lastRequest("Quiz_Set_Step") != null);
        Map<String, String> sent = game.lastRequest("Quiz_Set_Step");
        assertEquals("1", sent.get("correct_answers"));
        JsonArray answers = sentAnswers(sent);
        // An unanswered question is sent with SelectedOption -1; only the first, answered right,
        // counts, giving 1.
        assertEquals(-1, answers.get(1).getAsJsonObject().get("SelectedOption").getAsInt());
        assertEquals(-1, answers.get(2).getAsJsonObject().get("SelectedOption").getAsInt());
        assertEquals(1, game.game(id).steps.size());
        // the board it was started from shows the round; no second board is opened
        waitFor(() -> zone.binding.labelFour.getText().toString().equals("١"));
        // No further activity start was requested, so the existing board is the one updated.
        assertNull(shadowOf(q).peekNextStartedActivity());
    }

    @Test
    public void networkErrorWhenSendingTheRound_keepsItForTheReplay() throws Exception {
        String id = gameWithBob();
        QuestionsActivity q = playRound(board(id));
        answer(q, true);
        answer(q, false);
        // The port is kept so the server can come back at the same address the app was already
        // using.
        int port = game.getPort();
        // With the server down before the third answer, sending the round fails.
        game.stop();
        answer(q, true);
        waitFor(() -> latestDialog() instanceof MessageDialog); // the retry dialog
        // The loading dialog is closed once the retry dialog is up, and the server has no step
        // yet.
        assertFalse(QuestionsActivity.getLoadingDialog().isShowing());
        assertTrue(game.game(id).steps.isEmpty());

        // later, with the network back, the player opens the game again and starts the round
        game.start(port);
        QuizZoneActivity zone = board(id);
        // titleText is the board's start button; opening QuestionsActivity this time sends the
        // kept round.
        zone.binding.titleText.performClick();
        next(zone, QuestionsActivity.class);
        waitFor(() -> game.lastRequest("Quiz_Set_Step") != null);
        // The replayed round carries the first attempt's score, right, wrong, right = 2, and is
        // stored only once.
        assertEquals("2", game.lastRequest("Quiz_Set_Step").get("correct_answers"));
        assertEquals(1, game.game(id).steps.size());
        assertEquals(2, game.game(id).scoreOf(me.id));
    }
}
