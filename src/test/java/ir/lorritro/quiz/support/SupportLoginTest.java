/*
 * Checks the support screen's start-up login against the local support server. A successful login
 * saves the server's token as a "Bearer" header, saves the user's id, records "support_open" as
 * the first event and leads to the FAQ categories. Clearing the token in memory makes a later
 * opening rely on the stored session. An empty extra-data form makes the server refuse the login,
 * and the test then checks the error dialog.
 */
package ir.lorritro.quiz.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.myquizesupport.config.Support;
import com.example.myquizesupport.ui.SupportMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ir.lorritro.support.R;
import okhttp3.FormBody;

/** J40: the support screen's start destination logs in to the support server. */
public class SupportLoginTest extends SupportTestBase {

    @Test
    public void loginStoresTheServersTokenAndOpensTheFaq() throws Exception {
        SupportMainActivity activity = open("player1", false);
        waitForDestination(activity, R.id.FAQSCategoryFragment);

        // Reads back what the support store saved, not what is held in memory.
        String header = stored((store, c) -> store.getAuthHeader(c));
        // The stored header is the token the server issued last, prefixed with "Bearer ".
        assertEquals("Bearer " + support.lastToken(), header);
        assertEquals(Integer.valueOf(support.user(2).id), stored((store, c) -> store.getUserId(c)));
        // Opening the support screen records "support_open" as its first event.
        assertEquals("support_open", events.get(0));
    }

    /** A later opening (here after a restart: no token in memory) uses the stored session. */
    @Test
    public void laterOpeningUsesTheStoredSession() {
        SupportMainActivity first = open("player1", false);
        waitForDestination(first, R.id.FAQSCategoryFragment);
        String token = support.lastToken();
        first.finish();
        // Clearing the in-memory token is what a process restart would leave.
        Support.INSTANCE.setUserToken(null);

        SupportMainActivity second = launch();
        waitForDestination(second, R.id.FAQSCategoryFragment);
        RecyclerView categories = current(second).requireView().findViewById(R.id.recycler_faq_category);
        // The categories load with only the stored session.
        waitFor(() -> categories.getChildCount() == 3);
        // The server issued no new token, so no second login took place.
        assertEquals(token, support.lastToken());
    }

    /** A refused login shows the server's reason; Exit closes the support screen. */
    @Test
    public void refusedLoginShowsTheReasonAndExitCloses() {
        configure("player1", false);
        // An empty form leaves the login request without a user name, which the server refuses.
        Support.setExtraData(new FormBody.Builder());
        SupportMainActivity activity = launch();

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog shows the server's reason word for word.
        assertEquals("username is required", shownMessage(dialog));
        // The negative button is the dialog's Exit.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    private static String shownMessage(AlertDialog dialog) {
        // `android.R.id.message` is the standard message view of an `AlertDialog`.
        android.widget.TextView message = dialog.findViewById(android.R.id.message);
        return message.getText().toString();
    }
}
