package ir.lorritro.quiz.league;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import ir.lorritro.quiz.AppTestBase;
import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.WizardHelper;
import ir.lorritro.quiz.enums.WizardState;
import ir.lorritro.quiz.game.HelpUtils;
import ir.lorritro.quiz.ui.league.LeagueActivity;
import ir.lorritro.quiz.ui.leaguemanager.LeagueManagerActivity;
import ir.lorritro.quiz.ui.leaguemanager.helpdialog.HelpDialogFragment;
import ir.lorritro.quiz.ui.main.MainActivity;
import ir.lorritro.quiz.ui.question.QuizActivity;
import stubs.GameServer;

/**
 * What the league tests share: a signed-in player (ali) who has done the guided tour, the home
 * screen, the screens the app opens followed as the system would start them, and the stand-in's data.
 */
abstract class LeagueTestBase extends AppTestBase {

    protected GameServer.Player me;
    /** question text -> text of its right option, from the stand-in's data file */
    protected final Map<String, String> rightOption = new HashMap<>();

    @Before
    public void signIn() throws Exception {
        me = game.addPlayer("ali", "secret1", 0, 500);
        Application app = RuntimeEnvironment.getApplication();
        EncryptedPrefs.putString2(app, "login", "1");
        EncryptedPrefs.putString2(app, "MyID", me.id);
        EncryptedPrefs.putString2(app, "uname", me.username);
        EncryptedPrefs.putString2(app, "upw", me.password);
        EncryptedPrefs.putString2(app, "uGuest", "false");
        EncryptedPrefs.putString2(app, "WizardState", String.valueOf(WizardState.none));
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // a new process: the screens' shared flags start cleared
        WizardHelper.state = WizardState.none;
        HelpUtils.shownHelp = false;
        HelpUtils.helpEnabled = false;
        for (JsonElement c : data().getAsJsonArray("categories")) {
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                rightOption.put(q.get("question").getAsString(),
                        q.getAsJsonArray("options").get(q.get("answer").getAsInt()).getAsString());
            }
        }
    }

    /** Restarts the game stand-in on a copy of its data with the event changed; ali is registered again. */
    protected void restartWithEvent(Consumer<JsonObject> change) throws Exception {
        restartWith(d -> change.accept(d.getAsJsonObject("event")));
    }

    /** Restarts the game stand-in on a changed copy of its data; ali is registered again. */
    protected void restartWith(Consumer<JsonObject> change) throws Exception {
        restartGameWith(change);
        me = game.addPlayer("ali", "secret1", 0, 500);
        EncryptedPrefs.putString2(RuntimeEnvironment.getApplication(), "MyID", me.id);
    }

    /** A call made straight on the stand-in by another player. */
    protected JsonElement call(GameServer.Player who, String... kv) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("Userid", who.id);
        for (int i = 0; i + 1 < kv.length; i += 2) form.put(kv[i], kv[i + 1]);
        return JsonParser.parseString(game.handle(form));
    }

    // ---------------------------------------------------------------- screens

    /** The home screen once the server's status (coins, event card) has arrived. */
    protected MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> game.lastRequest("Quiz_Status") != null);
        waitFor(() -> !EncryptedPrefs.getString(main, "specialChallenge", "").isEmpty());
        return main;
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the screen the given one opened last, as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("opened " + intent.getComponent().getClassName() + ", not " + type.getName());
        return launch(type, intent);
    }

    /** Home's league button -> the league list, loaded. */
    protected LeagueManagerActivity leagueList() {
        MainActivity main = home();
        main.findViewById(R.id.btnOnlineLeague).performClick();
        LeagueManagerActivity list = next(main, LeagueManagerActivity.class);
        waitFor(() -> list.adapter.getItemCount() > 0);
        layout(list.binding.recyclerView);
        return list;
    }

    /** From the league list: tap the league with that title, then Join in its help dialog -> its leaderboard. */
    protected LeagueActivity join(LeagueManagerActivity list, String title) {
        for (View row : rows(list.binding.recyclerView)) {
            if (texts(row).contains(title)) {
                row.performClick();
                HelpDialogFragment help = dialog(list, HelpDialogFragment.class);
                help.binding.okButton.performClick();
                LeagueActivity board = next(list, LeagueActivity.class);
                waitFor(() -> board.adapter.getItemCount() > 0);
                layout(board.leagueBinding.leagueList);
                return board;
            }
        }
        throw new AssertionError("no league " + title);
    }

    /**
     * Robolectric draws a frame on each layout request and moves its clock a frame (15 ms) on; the
     * quiz's timer ticks every 1 ms and asks for a layout on each tick, so under that clock it would
     * run out at once. With frames held, the clock moves only when a test lets time pass.
     */
    protected static void holdFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** The speed league joined from the home's list, its quiz started from the leaderboard, the first question shown. */
    protected QuizActivity speedQuiz(int coins) {
        LeagueActivity board = join(leagueList(), "Speed league");
        me.coins = coins;
        holdFrames();
        board.leagueBinding.startGameImage.performClick();
        QuizActivity quiz = next(board, QuizActivity.class);
        waitFor(() -> quiz.quizBinding.timer.labelTwo.getText().length() > 0);
        return quiz;
    }

    /** Taps the right option of the league quiz's question, or a wrong one, and lets the result show; returns the question. */
    protected String answer(QuizActivity quiz, boolean right) {
        String question = quiz.quizBinding.timer.labelTwo.getText().toString();
        String wanted = rightOption.get(question);
        for (View option : quiz.optionViews) {
            TextView text = option.findViewById(R.id.signInButton_tv);
            if (option.getVisibility() == View.VISIBLE && text.getText().toString().equals(wanted) == right) {
                option.performClick();
                advance(1100); // the app shows the result for 1 s before it goes on
                return question;
            }
        }
        throw new AssertionError("no such option for " + question);
    }

    protected static <T extends DialogFragment> T dialog(FragmentActivity host, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        T found = find(host.getSupportFragmentManager(), type);
        assertNotNull("no " + type.getSimpleName() + " shown", found);
        return found;
    }

    private static <T> T find(FragmentManager fm, Class<T> type) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** The text of the last quiz toast (custom_toast layout). */
    protected static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_toast)).getText().toString();
    }

    /** Digits as the app shows them (QuizUtils.toPersianDigits). */
    protected static String digits(Object n) {
        StringBuilder b = new StringBuilder();
        for (char c : String.valueOf(n).toCharArray()) b.append(c >= '0' && c <= '9' ? (char) (c + 1584) : c);
        return b.toString();
    }

    protected static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** The rows of a laid-out list, in adapter order. */
    protected static List<View> rows(RecyclerView list) {
        layout(list);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            out.add(h == null ? null : h.itemView);
        }
        return out;
    }
}
