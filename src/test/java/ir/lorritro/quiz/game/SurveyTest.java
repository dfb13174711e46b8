/*
 * Checks the round review SurveyActivity, opened from a round's row on the board, against the
 * round the stub server stored. It also checks the report dialog reached from one of its
 * questions.
 */
package ir.lorritro.quiz.game;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ui.zone.QuizZoneActivity;
import ir.lorritro.quiz.ui.zone.StepAdapter;
import stubs.GameServer;

/** J17: reviewing one's answers of a round, and reporting a question. */
public class SurveyTest extends GameTestBase {

    @Test
    public void reviewListsEachQuestionWithTheAnswerGiven_andAReportReachesTheServer() {
        String id = gameWithBob();
        game.playStep(id, me.id, 2); // I played round 1: the first two right, the third wrong
        GameServer.Step round = game.game(id).steps.get(0);
        QuizZoneActivity zone = board(id);
        layout(zone.binding.recyclerView);
        ((StepAdapter.StepViewHolder) zone.binding.recyclerView.findViewHolderForAdapterPosition(0)).binding.tagsLayout.performClick();
        // The row's tagsLayout opens the review for that round.
        SurveyActivity review = next(zone, SurveyActivity.class);

        RecyclerView list = review.findViewById(R.id.QuizOffLineRec22);
        layout(list);
        assertEquals(3, list.getChildCount());
        // Each question row shows its text and colours its four options from the stored round.
        for (int i = 0; i < 3; i++) {
            JsonObject quiz = round.questions.get(i).getAsJsonObject().getAsJsonObject("jsonquiz");
            View row = list.getChildAt(i);
            assertEquals(quiz.get("question").getAsString(), ((TextView) row.findViewById(R.id.Question)).getText().toString());
            int right = quiz.get("answer").getAsInt();
            int chosen = round.answers1.get(i).getAsJsonObject().get("SelectedOption").getAsInt();
            int[] ids = {R.id.Option1, R.id.Option2, R.id.Option3, R.id.Option4};
            for (int o = 0; o < 4; o++) {
                int optionId = quiz.getAsJsonArray("options").get(o).getAsJsonObject().get("id").getAsInt();
                // The right option is green even when it was the one picked, since that test comes
                // first; a wrong pick is red and the rest neutral. For the third question,
                // answered wrong, one option is green and another red.
                int expected = optionId == right ? R.drawable.q_shape_opt_green
                        : optionId == chosen ? R.drawable.q_shape_opt_red : R.drawable.q_shape_opt3;
                View option = row.findViewById(ids[o]).findViewById(R.id.txtOption);
                assertEquals("row " + i + " option " + o, expected,
                        org.robolectric.Shadows.shadowOf(option.getBackground()).getCreatedFromResId());
            }
        }

        list.getChildAt(0).findViewById(R.id.Report).performClick();
        advance(50);
        // The report dialog is found by its fragment tag once the clock advance has let it be
        // added.
        DialogFragment dialog = (DialogFragment) review.getSupportFragmentManager().findFragmentByTag("ReasonForReportingDialog");
        RecyclerView reasons = dialog.getView().findViewById(R.id.my_recycler_view);
        layout(reasons);
        advance(50);
        reasons.getChildAt(2).performClick(); // "the answer is wrong"
        waitFor(() -> game.reports().size() == 1);
        // The report names the first question's Qid, matching the row whose Report was pressed,
        // and the reason key for a wrong answer.
        assertEquals(round.questions.get(0).getAsJsonObject().get("Qid").getAsInt(), game.reports().get(0).qid);
        assertEquals("Wrong_Answer", game.reports().get(0).reason);
    }
}
