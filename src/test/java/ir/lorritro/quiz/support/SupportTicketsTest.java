/*
 * Adds three tickets and sets a page size of one, so the operator's ticket list can only show all
 * three by requesting further pages. It then checks the order of the titles and the user label on
 * each row.
 */
package ir.lorritro.quiz.support;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.example.myquizesupport.ui.SupportMainActivity;

import org.junit.Test;

import java.util.Arrays;

import ir.lorritro.support.R;

/** J43: the operator's ticket list pages through the stand-in's tickets. */
public class SupportTicketsTest extends SupportTestBase {

    @Test
    public void ticketListPagesThroughAllTickets() {
        support.addTicket(7, 1, "Password reset");
        support.addTicket(8, 2, "Payment issue");
        support.addTicket(9, 3, "Wrong answer");
        // With one ticket per page, three tickets take three pages, so three rows at the wait
        // below mean two further pages were loaded.
        support.setPageSize(1);

        SupportMainActivity activity = open("support", true);
        waitForDestination(activity, R.id.supportFragment);
        RecyclerView tickets = current(activity).requireView().findViewById(R.id.recycler_support);
        waitFor(() -> rowTexts(tickets, R.id.txt_title).size() == 3);
        // Rows come in reverse of the addTicket order, and each user label is "user " followed by
        // the first addTicket argument; for example, 7 for Password reset gives "user 7".
        assertEquals(Arrays.asList("Wrong answer", "Payment issue", "Password reset"), rowTexts(tickets, R.id.txt_title));
        assertEquals(Arrays.asList("user 9", "user 8", "user 7"), rowTexts(tickets, R.id.txt_user_id));
    }
}
