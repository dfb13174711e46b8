/*
 * Opens the rules dialog from the board's iconThree button and checks that it shows the rules text
 * the stub server returns.
 */
package ir.lorritro.quiz.game;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ui.zone.QuizZoneActivity;

/** J18: the rules dialog (HelpUtils.showHelpDialog / QuizHelpDialog), from the board's rules button. */
public class RulesTest extends GameTestBase {

    @Test
    public void rulesButton_showsTheServersRulesText() {
        QuizZoneActivity zone = board(gameWithBob());
        zone.binding.iconThree.performClick();
        // A short clock advance lets the dialog fragment be added before it is looked up by its
        // tag.
        advance(50);
        DialogFragment dialog = (DialogFragment) zone.getSupportFragmentManager().findFragmentByTag("QuizHelpDialog");
        TextView text = dialog.getView().findViewById(R.id.text);
        // The text arrives after the dialog shows, so the test waits until it is filled.
        waitFor(() -> text.getText().length() > 0);
        assertEquals("Answer the questions before the time runs out. Each right answer gives one point.", text.getText().toString());
    }
}
