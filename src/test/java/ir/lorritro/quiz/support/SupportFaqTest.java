/*
 * Walks the support FAQ from its categories to a category's questions and on to a question's
 * answer, using the data the local support server serves. Each step waits for the navigation
 * destination, then for the list's rows, before reading or tapping them, since the rows arrive
 * from the server. The second test stops the server after the categories have loaded, so the
 * question list's load fails and its error dialog leads back.
 */
package ir.lorritro.quiz.support;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.myquizesupport.ui.SupportMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import ir.lorritro.support.R;

/** J41: FAQ categories, a category's list and a question's answer, from the stand-in's data. */
public class SupportFaqTest extends SupportTestBase {

    @Test
    public void categoryOpensItsListAndAQuestionItsAnswer() {
        SupportMainActivity activity = open("player1", false);
        waitForDestination(activity, R.id.FAQSCategoryFragment);
        RecyclerView categories = current(activity).requireView().findViewById(R.id.recycler_faq_category);
        // The server provides three categories; rows appear only after its answer.
        waitFor(() -> categories.getChildCount() == 3);
        assertEquals(Arrays.asList("Account", "Coins and payments", "Games and questions"),
                rowTexts(categories, R.id.txt_faq_category));

        // Rows are found by their visible text, not by position.
        row(categories, R.id.txt_faq_category, "Coins and payments").performClick();
        waitForDestination(activity, R.id.FAQSListFragment);
        RecyclerView faqs = current(activity).requireView().findViewById(R.id.recycler_faq_list);
        waitFor(() -> faqs.getChildCount() == 3);
        // The list ends with a "Contact support" row, the row that opens the support chat.
        assertEquals(Arrays.asList("I paid but received no coins", "How can I earn free coins?", "Contact support"),
                rowTexts(faqs, R.id.txt_faq_title));

        row(faqs, R.id.txt_faq_title, "How can I earn free coins?").performClick();
        waitForDestination(activity, R.id.faqsAnswerFragment);
        TextView answer = current(activity).requireView().findViewById(R.id.txt_faq_description);
        // The answer screen shows the tapped question's full answer text.
        assertEquals("Win games, finish the daily challenge and invite friends with your link; each gives coins.",
                answer.getText().toString());
    }

    /** The list's error dialog: "Exit" goes back to the categories (the buttons were swapped). */
    @Test
    public void failedListLoadOffersExitBackToTheCategories() {
        SupportMainActivity activity = open("player1", false);
        waitForDestination(activity, R.id.FAQSCategoryFragment);
        RecyclerView categories = current(activity).requireView().findViewById(R.id.recycler_faq_category);
        waitFor(() -> categories.getChildCount() == 3);

        // The categories are already loaded, so only the next request, the question list, fails.
        support.stop();
        row(categories, R.id.txt_faq_category, "Account").performClick();
        waitForDestination(activity, R.id.FAQSListFragment);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button carries the "Exit" label.
        assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Exit leaves the failed list and returns to the categories screen.
        waitForDestination(activity, R.id.FAQSCategoryFragment);
    }
}
