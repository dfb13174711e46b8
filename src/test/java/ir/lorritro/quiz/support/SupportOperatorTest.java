/*
 * Runs the support screen in operator mode against the SupportServer that the test base provides.
 * It goes from the ticket list into one ticket's chat, then checks both what the screen shows and
 * what the server recorded. Each test adds its ticket before calling openTicket, because that
 * helper waits until the list shows a row with that title before it clicks.
 */
package ir.lorritro.quiz.support;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.myquizesupport.ui.SupportMainActivity;
import com.example.myquizesupport.ui.chat.ChatFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.binding.BottomSheetReadyAnswerBinding;
import ir.lorritro.support.R;
import stubs.SupportServer;

/** J42 in operator mode (Support.init with fullScreen true): ready answers and closing a ticket. */
public class SupportOperatorTest extends SupportTestBase {

    /** Logs in as the operator and opens the ticket with this title from the ticket list. */
    private SupportMainActivity openTicket(String title) {
        SupportMainActivity activity = open("support", true);
        waitForDestination(activity, R.id.supportFragment);
        RecyclerView tickets = current(activity).requireView().findViewById(R.id.recycler_support);
        // The list fills asynchronously, so the test waits for the title to appear before row()
        // looks it up; row() throws an AssertionError if no laid-out row shows that text.
        waitFor(() -> rowTexts(tickets, R.id.txt_title).contains(title));
        row(tickets, R.id.txt_title, title).performClick();
        waitForDestination(activity, R.id.chatFragment);
        return activity;
    }

    private static List<String> answerTitles(RecyclerView answers) {
        // rowTexts only counts children that a layout pass has attached, so the sheet's list is
        // first measured and laid out at a fixed 480 by 800; rows that fall below that height
        // would not be counted.
        answers.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        answers.layout(0, 0, 480, 800);
        return rowTexts(answers, R.id.txt_ready_answer_title);
    }

    /**
     * Reads the titles from the server's own record, so an assertion on it shows that a change
     * reached the server and not only the on-screen list.
     */
    private static List<String> titles(List<SupportServer.ReadyAnswer> answers) {
        List<String> out = new ArrayList<>();
        for (SupportServer.ReadyAnswer a : answers) out.add(a.title);
        return out;
    }

    @Test
    public void readyAnswerIsAddedUsedAndDeleted() {
        SupportServer.Ticket ticket = support.addTicket(7, 2, "Lost coins");
        SupportMainActivity activity = openTicket("Lost coins");
        ChatFragment chat = (ChatFragment) current(activity);
        BottomSheetReadyAnswerBinding sheet = chat.getBottomSheetReadyAnswersBinding();

        chat.requireView().findViewById(R.id.fab_ready_answers).performClick();
        // The sheet opens with two answers, Greeting and Payment check, which the server already
        // holds; the test waits for both the dialog and the rows, because the rows load after the
        // sheet shows.
        waitFor(() -> chat.bottomSheetDialog.isShowing() && answerTitles(sheet.recyclerAnswers).size() == 2);
        assertEquals(Arrays.asList("Greeting", "Payment check"), answerTitles(sheet.recyclerAnswers));

        sheet.edtAddAnswerTitle.setText("Refund");
        sheet.edtAddAnswerDes.setText("Your coins were given back.");
        sheet.txtAddAnswer.performClick();
        // The UI count of 3 only says the list grew; the next assertion checks that the server
        // appended Refund after the two existing answers.
        waitFor(() -> answerTitles(sheet.recyclerAnswers).size() == 3);
        assertEquals(Arrays.asList("Greeting", "Payment check", "Refund"), titles(support.readyAnswers()));

        // Picking an answer closes the sheet and puts the answer's description, not its title,
        // into the message box, as the assertion after it checks.
        row(sheet.recyclerAnswers, R.id.txt_ready_answer_title, "Refund").performClick();
        waitFor(() -> !chat.bottomSheetDialog.isShowing());
        EditText input = chat.requireView().findViewById(R.id.edt_message);
        assertEquals("Your coins were given back.", input.getText().toString());
        chat.requireView().findViewById(R.id.img_send).performClick();
        // A count of exactly 1 shows that the ready answer is the only message sent on this
        // ticket, and the userId check shows it was sent under the operator's id.
        waitFor(() -> support.messages(ticket.id).size() == 1);
        assertEquals("Your coins were given back.", support.messages(ticket.id).get(0).text);
        assertEquals(SupportServer.OPERATOR_ID, support.messages(ticket.id).get(0).userId);

        // The sheet is opened again and waits for 3 rows, since Refund must still be listed; the
        // delete control sits inside the row, so row() finds it by its title first.
        chat.requireView().findViewById(R.id.fab_ready_answers).performClick();
        waitFor(() -> chat.bottomSheetDialog.isShowing() && answerTitles(sheet.recyclerAnswers).size() == 3);
        row(sheet.recyclerAnswers, R.id.txt_ready_answer_title, "Refund").findViewById(R.id.txt_delete_ready_answer).performClick();
        waitFor(() -> answerTitles(sheet.recyclerAnswers).size() == 2);
        assertEquals(Arrays.asList("Greeting", "Payment check"), titles(support.readyAnswers()));
    }

    @Test
    public void closingTheLastOpenTicketReturnsToTheList() {
        SupportServer.Ticket ticket = support.addTicket(7, 2, "Lost coins");
        SupportMainActivity activity = openTicket("Lost coins");

        current(activity).requireView().findViewById(R.id.img_close_ticket).performClick();
        // The condition is always true, so the wait ends at its first check; it only lets waitFor
        // run once before the latest dialog is read.
        waitFor(() -> true);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The checks follow the order of the app's steps: the server marks the ticket closed, the
        // screen returns to the ticket list, and then the toast is read.
        waitFor(() -> !ticket.isOpen());
        waitForDestination(activity, R.id.supportFragment);
        assertEquals("The ticket was closed", ShadowToast.getTextOfLatestToast());
    }
}
