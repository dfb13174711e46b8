/*
 * Seeds two players and a game between them straight on the GameServer stub, then checks two
 * screens against it. The status test takes its expected values from the stub's own Quiz_Status
 * answer, hosts QuizStatusFragment in a bare FragmentActivity and compares every field, with
 * digits converted, to that answer. The second test only checks that AnsweredQuestionsActivity
 * comes up from a plain Intent with its title.
 */
package ir.lorritro.quiz.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import app.helper.QuizUtils;
import ir.lorritro.quiz.AppTestBase;
import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import stubs.GameServer;

/**
 * J19: the old home pieces nothing in the app opens. QuizStatusFragment, hosted in an empty
 * activity, loads Quiz_Status through the old Volley MainNetwork; AnsweredQuestionsActivity starts
 * by its Intent.
 */
public class OldHomePiecesTest extends AppTestBase {

    @Test
    public void quizStatusFragmentShowsTheServersStatus() {
        GameServer.Player me = game.addPlayer("ali", "secret1", 130, 420);
        GameServer.Player other = game.addPlayer("reza", "secret2", 40, 100);
        Application app = RuntimeEnvironment.getApplication();
        // Fills the same settings keys GameTestBase writes for a signed-in player, so the
        // fragment's request carries ali's id, as the Userid check below expects.
        EncryptedPrefs.putString2(app, "login", "1");
        EncryptedPrefs.putString2(app, "MyID", me.id);
        EncryptedPrefs.putString2(app, "uname", me.username);
        EncryptedPrefs.putString2(app, "uGuest", "false");
        Map<String, String> invite = new LinkedHashMap<>();
        invite.put("fnname", "Quiz_Create_Game");
        invite.put("Userid", me.id);
        invite.put("competitor", other.id);
        // This open game against reza is what makes the list below hold a header and one row.
        game.handle(invite);
        Map<String, String> ask = new LinkedHashMap<>();
        ask.put("fnname", "Quiz_Status");
        ask.put("Userid", me.id);
        // Asking the stub directly gives the expected numbers, so the test checks what is shown
        // rather than how the stub computes it; this call comes before the fragment's, so
        // lastRequest later returns the fragment's own request.
        JsonObject status = JsonParser.parseString(game.handle(ask)).getAsJsonObject();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist before the wait below
        // starts.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new QuizStatusFragment(), QuizStatusFragment.TAG).commitNow();
        View root = host.findViewById(android.R.id.content);
        // The answer arrives asynchronously, so the test waits for both the visible parent and a
        // filled coins field before reading any field.
        waitFor(() -> root.findViewById(R.id.parent).getVisibility() == View.VISIBLE
                && text(root, R.id.txtCoins).length() > 0);

        assertEquals(me.id, game.lastRequest("Quiz_Status").get("Userid"));
        assertEquals(fa(status.get("Coins").getAsString()), text(root, R.id.txtCoins));
        assertEquals(fa(status.get("Score").getAsString()), text(root, R.id.txtScore));
        assertEquals(fa(status.get("Level").getAsString()), text(root, R.id.txtLevel));
        assertEquals(fa(status.get("Rank").getAsString()), text(root, R.id.txtRank));
        // Progress is one string, for example "40/100", converted as a whole.
        assertEquals(fa(status.get("HavedScore").getAsString() + "/" + status.get("NeededScore").getAsString()),
                text(root, R.id.txtProgressRate));
        assertEquals("ali", text(root, R.id.txtUserName));

        // the open game: a group header, then the row with the opponent's name
        RecyclerView list = root.findViewById(R.id.mRecyclerView);
        // An exact 4000-pixel height gives room to bind both rows, so
        // findViewHolderForAdapterPosition(1) finds a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("reza", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.txtUserName));
    }

    @Test
    public void answeredQuestionsActivityStartsByItsIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnsweredQuestionsActivity.class);
        AnsweredQuestionsActivity screen = Robolectric.buildActivity(AnsweredQuestionsActivity.class, intent).setup().get();
        View root = screen.findViewById(android.R.id.content);
        assertTrue(root.isShown());
        // Relies on the layout's shape: the title is the first child of the content view's first
        // child.
        TextView title = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) root).getChildAt(0)).getChildAt(0);
        assertEquals("Answered questions", title.getText().toString());
    }

    private static String fa(String s) {
        return QuizUtils.toPersianDigits(s);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
