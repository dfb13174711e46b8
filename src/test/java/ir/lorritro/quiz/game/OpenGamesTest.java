/*
 * Checks how the home screen's open-games list handles a challenge that the bob fixture sends
 * straight to the signed-in player through the stub GameServer. Each test creates the challenge
 * with a direct call, opens home, finds the row by the challenger's name and presses one of its
 * two buttons. It then checks the answer the app sent, the game's state on the server and the
 * screen that follows.
 */
package ir.lorritro.quiz.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ui.main.MainActivity;
import ir.lorritro.quiz.ui.zone.QuizZoneActivity;

/** J12: the open games on the home screen; a challenge from another player. */
public class OpenGamesTest extends GameTestBase {

    @Test
    public void acceptingAChallenge_opensItsBoard() {
        // Naming my id as competitor makes the game a challenge to me; the returned game id is
        // used for every server-side check.
        String id = call(bob, "fnname", "Quiz_Create_Game", "competitor", me.id).get("gameid").getAsString();
        MainActivity main = home();
        View row = rowWith(main.findViewById(R.id.recyclerView), "bob");
        assertNotNull("the challenge is listed", row);
        row.findViewById(R.id.left_v).performClick();
        QuizZoneActivity zone = next(main, QuizZoneActivity.class);
        // Accepting sends status 1, and the server then no longer holds the game as a pending
        // request.
        assertEquals("1", game.lastRequest("quiz_game_request_result").get("status").trim());
        assertFalse(game.game(id).request);
        assertEquals(id, zone.gameId);
        waitForBoard(zone);
        assertEquals("bob", zone.binding.labelSeven.getText().toString());
    }

    @Test
    public void decliningAChallenge_afterConfirming_removesIt() {
        String id = call(bob, "fnname", "Quiz_Create_Game", "competitor", me.id).get("gameid").getAsString();
        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        rowWith(list, "bob").findViewById(R.id.right_v).performClick();
        latestDialog().findViewById(R.id.button_ok).performClick();
        // Declining, once confirmed in the dialog, deletes the game on the server, so the lookup
        // returns null.
        waitFor(() -> game.game(id) == null);
        assertEquals("0", game.lastRequest("quiz_game_request_result").get("status").trim());
        waitFor(() -> game.requests("Quiz_Status").size() >= 2); // the list is asked for again
        waitFor(() -> rowWith(list, "bob") == null);
    }
}
