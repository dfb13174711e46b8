/*
 * Checks what the new-game screen's secondLayout button does. It starts a random game: either a
 * new one that leads to the category choice, or one another player is waiting on, which leads
 * straight to the board.
 */
package ir.lorritro.quiz.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ui.selectcat.SelectQuizCategory;
import ir.lorritro.quiz.ui.zone.QuizZoneActivity;
import stubs.GameServer;

/** J13: picking an opponent from the home screen's new-game button. */
public class SelectPlayerTest extends GameTestBase {

    @Test
    public void randomGame_opensTheCategoryChoice() {
        SelectPlayerActivity pick = newGameScreen();
        pick.findViewById(R.id.secondLayout).performClick();
        SelectQuizCategory cat = next(pick, SelectQuizCategory.class);
        GameServer.Game created = game.games().get(0);
        // The new random game has me as its first player, and the category screen carries its id.
        assertEquals(me.id, created.user1);
        assertTrue(created.random);
        assertEquals(String.valueOf(created.id), cat.gameId);
        waitFor(() -> cat.binding.nameText.getText().length() > 0);
        assertEquals("History", cat.binding.nameText.getText().toString());
        assertEquals("Geography", cat.binding.scoreText.getText().toString());
        assertEquals("Science", cat.binding.rankText.getText().toString());
    }

    @Test
    public void randomGame_joinsAPlayerWhoIsWaiting_andOpensTheBoard() {
        // An empty competitor makes this a random game waiting for a second player.
        String waiting = call(bob, "fnname", "Quiz_Create_Game", "competitor", "").get("gameid").getAsString();
        SelectPlayerActivity pick = newGameScreen();
        pick.findViewById(R.id.secondLayout).performClick();
        QuizZoneActivity zone = next(pick, QuizZoneActivity.class);
        assertEquals(waiting, zone.gameId);
        // Joining fills the waiting game's second player slot instead of creating a new game.
        assertEquals(me.id, game.game(waiting).user2);
        waitForBoard(zone);
        assertEquals("bob", zone.binding.labelSeven.getText().toString());
    }
}
