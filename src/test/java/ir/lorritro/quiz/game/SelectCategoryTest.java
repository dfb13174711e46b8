/*
 * Checks the category choice for a new round, opened from a board's start button, against the stub
 * server's categories. categoryChoice waits until the offered names are filled, then the tests
 * either pick one or pay to swap the offered set.
 */
package ir.lorritro.quiz.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.TextView;

import org.junit.Test;

import java.util.Set;
import java.util.TreeSet;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ui.selectcat.SelectQuizCategory;
import ir.lorritro.quiz.ui.zone.QuizZoneActivity;

/** J15: choosing the category of a new round, from the board's start button. */
public class SelectCategoryTest extends GameTestBase {

    private SelectQuizCategory categoryChoice() {
        QuizZoneActivity zone = board(gameWithBob());
        zone.binding.titleText.performClick();
        SelectQuizCategory cat = next(zone, SelectQuizCategory.class);
        // The names load from the server, so a non-empty first name marks the screen as ready.
        waitFor(() -> cat.binding.nameText.getText().length() > 0);
        return cat;
    }

    @Test
    public void pickingACategory_loadsItsQuestions() {
        SelectQuizCategory cat = categoryChoice();
        assertEquals("Geography", cat.binding.scoreText.getText().toString());
        // scoreText is the second of the three offered categories, here Geography, which the
        // server knows as catid 2.
        cat.binding.scoreText.performClick();
        advance(1500);
        QuestionsActivity q = next(cat, QuestionsActivity.class);
        assertEquals("2", game.lastRequest("Quiz_Get_Questions").get("catid"));
        assertEquals("Geography", ((TextView) page(q).findViewById(R.id.catDescTextView)).getText().toString());
        assertEquals("What is the capital of Japan?", question(page(q)));
    }

    @Test
    public void changingTheCategories_costsItsPriceOnce() {
        SelectQuizCategory cat = categoryChoice();
        // The swap is priced at 30, shown in Arabic-Indic digits.
        assertEquals("٣٠", cat.binding.statThree.getText().toString());
        cat.binding.scoreLayout.performClick();
        waitFor(() -> !cat.binding.nameText.getText().toString().equals("History"));
        Set<String> shown = new TreeSet<>(Set.of(cat.binding.nameText.getText().toString(),
                cat.binding.scoreText.getText().toString(), cat.binding.rankText.getText().toString()));
        assertEquals(new TreeSet<>(Set.of("Sports", "Music", "Nature")), shown);
        // The server's balance is 470 after this swap priced at 30.
        assertEquals(470, game.player(me.id).coins);
        // the second change is not offered
        assertEquals("۰", cat.binding.statThree.getText().toString());
        cat.binding.scoreLayout.performClick();
        waitFor(() -> true);
        assertEquals(cat.getString(R.string.you_have_won), lastToast());
        // The two recorded random-category requests are the first load and the one paid swap; the
        // second click sent none and charged nothing.
        assertEquals(2, game.requests("Quiz_Get_Random_Category").size());
        assertEquals(470, game.player(me.id).coins);
    }
}
