package ir.lorritro.quiz.social;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ir.lorritro.quiz.AppTestBase;
import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import stubs.GameServer;

/** What the social tests share: a signed-in player, questions sent by others, reading lists and dialogs. */
abstract class SocialBaseTest extends AppTestBase {

    /** A registered player on the stand-in whose id and name the app has saved, as after login. */
    GameServer.Player signIn(String name, int score) {
        GameServer.Player p = game.addPlayer(name, "pw" + name, score, 500);
        EncryptedPrefs.putString2(RuntimeEnvironment.getApplication(), "MyID", p.id);
        EncryptedPrefs.putString2(RuntimeEnvironment.getApplication(), "uname", p.username);
        EncryptedPrefs.putString2(RuntimeEnvironment.getApplication(), "login", "1");
        EncryptedPrefs.putString2(RuntimeEnvironment.getApplication(), "uGuest", "false");
        return p;
    }

    /** Another player sends a question (options aa, bb, cc, dd; aa is right) to a category. */
    void questionFrom(GameServer.Player author, int catId, String text) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("fnname", "Quiz_Send_Question");
        f.put("Userid", author.id);
        f.put("catid", String.valueOf(catId));
        f.put("jsonquiz", "{\"options\":[{\"id\":1,\"title\":\"aa\"},{\"id\":2,\"title\":\"bb\"},"
                + "{\"id\":3,\"title\":\"cc\"},{\"id\":4,\"title\":\"dd\"}],\"answer\":1,\"question\":\""
                + text + "\",\"designer\":\"" + author.username + "\"}");
        assertTrue(game.handle(f).contains("\"error\":0"));
    }

    /** Lays the list out on a tall screen and returns its rows in adapter order. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 6000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            rows.add(h == null ? null : h.itemView);
        }
        return rows;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The shown MessageDialog (the app's dialog_message layout). */
    static Dialog messageDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        return d;
    }

    static void confirmDialog() {
        messageDialog().findViewById(R.id.button_ok).performClick();
    }

    /** The text of the last quiz toast (custom_toast layout). */
    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_toast)).getText().toString();
    }

    /** Digits as the app shows them (QuizUtils.toPersianDigits: U+0660..U+0669). */
    static String digits(Object n) {
        StringBuilder b = new StringBuilder();
        for (char c : String.valueOf(n).toCharArray()) b.append(c >= '0' && c <= '9' ? (char) (c + 1584) : c);
        return b.toString();
    }
}
