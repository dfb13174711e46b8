/*
 * Checks the game board QuizZoneActivity against rounds played directly on the stub GameServer
 * with playStep, which records a given number of right answers for a player. The tests read the
 * score and name labels and lay out the round list. They then read each mark icon's drawable
 * resource through mark, where 0 means no drawable.
 */
package ir.lorritro.quiz.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import app.databinding.ZoneItemBinding;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ui.zone.QuizZoneActivity;
import ir.lorritro.quiz.ui.zone.StepAdapter;

/** J14: the game board. */
public class QuizZoneTest extends GameTestBase {

    @Test
    public void boardShowsBothPlayersAndTheRounds_andGivingUpEndsTheGame() {
        String id = gameWithBob();
        game.playStep(id, me.id, 2);   // I opened round 1: two right
        game.playStep(id, bob.id, 1);  // bob answered it: one right
        game.playStep(id, bob.id, 3);  // bob opened round 2: three right
        QuizZoneActivity zone = board(id);
        assertEquals("ali", zone.binding.labelSix.getText().toString());
        assertEquals("bob", zone.binding.labelSeven.getText().toString());
        // labelFour is my total, 2, and labelFive the opponent's, 1 + 3 = 4, both in Arabic-Indic
        // digits.
        assertEquals("٢", zone.binding.labelFour.getText().toString());
        assertEquals("٤", zone.binding.labelFive.getText().toString());
        assertEquals(zone.getString(R.string.Game), zone.binding.titleText.getText().toString());

        layout(zone.binding.recyclerView);
        assertEquals(2, zone.binding.recyclerView.getChildCount());
        ZoneItemBinding first = row(zone, 0), second = row(zone, 1);
        assertEquals("History", first.titleText.getText().toString());
        assertEquals("Geography", second.titleText.getText().toString());
        // my marks on the right side, bob's on the left
        assertEquals(R.drawable.ic_true, mark(first.iconOne));
        assertEquals(R.drawable.ic_true, mark(first.iconTwo));
        assertEquals(R.drawable.ic_false, mark(first.iconThree));
        assertEquals(R.drawable.ic_true, mark(first.iconFour));
        assertEquals(R.drawable.ic_false, mark(first.iconFive));
        assertEquals(0, mark(second.iconOne));
        assertEquals(R.drawable.ic_true, mark(second.iconFour));

        // iconFive is the give-up button; after the confirm dialog the server marks the game
        // finished and records me as the one who surrendered.
        zone.binding.iconFive.performClick();
        latestDialog().findViewById(R.id.button_ok).performClick();
        waitFor(() -> game.game(id).finished);
        assertEquals(me.id, game.game(id).surrenderedBy);
    }

    @Test
    public void roundTheOpponentLeftHalfAnsweredStillShowsTheBoard() {
        String id = gameWithBob();
        game.playStep(id, me.id, 2);
        game.playStep(id, bob.id, 3);
        game.game(id).steps.get(0).answers2.remove(2);  // bob's third answer never arrived
        QuizZoneActivity zone = board(id);
        layout(zone.binding.recyclerView);
        ZoneItemBinding first = row(zone, 0);
        assertEquals(R.drawable.ic_true, mark(first.iconFour));
        // The missing third answer is drawn as a wrong mark, and the board still renders.
        assertEquals(R.drawable.ic_false, mark(first.iconSix));
    }

    private static ZoneItemBinding row(QuizZoneActivity zone, int position) {
        // The holder only exists after the list has been laid out, so callers run layout first;
        // otherwise this fails on a null holder.
        return ((StepAdapter.StepViewHolder) zone.binding.recyclerView.findViewHolderForAdapterPosition(position)).binding;
    }

    private static int mark(View icon) {
        android.graphics.drawable.Drawable d = ((android.widget.ImageView) icon).getDrawable();
        // Robolectric's shadow tells which resource a drawable was made from; an icon with no
        // drawable gives 0.
        return d == null ? 0 : org.robolectric.Shadows.shadowOf(d).getCreatedFromResId();
    }
}
