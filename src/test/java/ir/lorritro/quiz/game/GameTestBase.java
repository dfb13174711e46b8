package ir.lorritro.quiz.game;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ir.lorritro.quiz.AppTestBase;
import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.WizardHelper;
import ir.lorritro.quiz.enums.WizardState;
import ir.lorritro.quiz.ui.main.MainActivity;
import ir.lorritro.quiz.ui.selectcat.SelectQuizCategory;
import ir.lorritro.quiz.ui.zone.QuizZoneActivity;
import stubs.GameServer;

/**
 * The game tests' common steps: a signed-in player (ali, 500 coins) who has done the guided tour,
 * the screens the app opens followed as the system would start them, and the stand-in's game data.
 */
public abstract class GameTestBase extends AppTestBase {

    /** The screens a test opened; they are closed after it (they listen for app-wide broadcasts). */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    protected GameServer.Player me;
    protected GameServer.Player bob;
    /** question text -> text of its right option, from the stand-in's data file */
    protected Map<String, String> rightOption;

    @Before
    public void signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        me = game.addPlayer("ali", "secret1", 0, 500);
        bob = game.addPlayer("bob", "secret2", 0, 500);
        // what sign-in and the home screen leave in the settings
        EncryptedPrefs.putString2(app, "login", "1");
        EncryptedPrefs.putString2(app, "MyID", me.id);
        EncryptedPrefs.putString2(app, "uname", me.username);
        EncryptedPrefs.putString2(app, "upw", me.password);
        EncryptedPrefs.putString2(app, "uGuest", "false");
        EncryptedPrefs.putString2(app, "coins", String.valueOf(me.coins));
        EncryptedPrefs.putString2(app, "WizardState", String.valueOf(WizardState.none));
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Drawing a frame must not move the clock: the question timer ticks every millisecond and
        // redraws its bar, and with frames advancing the clock one idle would run the whole countdown.
        ShadowChoreographer.setPaused(true);
        // a new process: the screens' shared flags start cleared
        WizardHelper.state = WizardState.none;
        HelpUtils.shownHelp = false;
        HelpUtils.helpEnabled = false;
        rightOption = new HashMap<>();
        for (JsonElement c : data().getAsJsonArray("categories")) {
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                rightOption.put(q.get("question").getAsString(),
                        q.getAsJsonArray("options").get(q.get("answer").getAsInt()).getAsString());
            }
        }
    }

    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // a screen that finished itself is already past these steps
            }
        }
    }

    /** Starts a screen as the system would for this Intent. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        T screen = controller.setup().get();
        advance(50); // its first frames: lists and pagers lay out their rows
        return screen;
    }

    // ---------------------------------------------------------------- the stand-in's games

    /** A game call made by another player (or by me) straight on the stand-in. */
    protected JsonObject call(GameServer.Player who, String... kv) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("Userid", who.id);
        for (int i = 0; i + 1 < kv.length; i += 2) form.put(kv[i], kv[i + 1]);
        return JsonParser.parseString(game.handle(form)).getAsJsonObject();
    }

    /** A running game of me (user1) against bob, with no round played yet. */
    protected String gameWithBob() {
        String id = call(me, "fnname", "Quiz_Create_Game", "competitor", "").get("gameid").getAsString();
        call(bob, "fnname", "Quiz_Create_Game", "competitor", "");
        return id;
    }

    // ---------------------------------------------------------------- screens

    /** The home screen with its open games loaded. */
    protected MainActivity home() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return main;
    }

    /** The opponent choice, opened from the home screen's new-game button. */
    protected SelectPlayerActivity newGameScreen() {
        MainActivity main = home();
        main.findViewById(R.id.btnQuickSelectPlayer).performClick();
        return next(main, SelectPlayerActivity.class);
    }

    /** The board of a game, opened as the home list opens it. */
    protected QuizZoneActivity board(String gameId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizZoneActivity.class).putExtra("GameID", gameId);
        QuizZoneActivity zone = open(QuizZoneActivity.class, intent);
        waitForBoard(zone);
        return zone;
    }

    protected static void waitForBoard(QuizZoneActivity zone) {
        waitFor(() -> zone.binding.headerLayout.getVisibility() == View.VISIBLE);
    }

    /** Starts the screen the given one opened last, as the system would. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("opened " + intent.getComponent().getClassName() + ", not " + type.getName());
        return open(type, intent);
    }

    /** From the board: start (or continue) the round, pick the first category offered, reach its questions. */
    protected QuestionsActivity playRound(QuizZoneActivity zone) {
        zone.binding.titleText.performClick();
        SelectQuizCategory cat = next(zone, SelectQuizCategory.class);
        return pickFirstCategory(cat);
    }

    protected QuestionsActivity pickFirstCategory(SelectQuizCategory cat) {
        waitFor(() -> cat.binding.nameText.getText().length() > 0);
        cat.binding.nameText.performClick();
        advance(1500); // the choice flashes (one second) before the questions are asked for
        return next(cat, QuestionsActivity.class);
    }

    /** The page of the question shown now. */
    protected static View page(QuestionsActivity q) {
        int position = QuestionsActivity.getViewPager().getCurrentItem();
        return q.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + position).getView();
    }

    protected static String question(View page) {
        return ((TextView) page.findViewById(R.id.questionTextView)).getText().toString();
    }

    protected static List<View> options(View page) {
        List<View> out = new ArrayList<>();
        for (int id : new int[]{R.id.option0_1, R.id.option0_2, R.id.option0_3, R.id.option0_4}) out.add(page.findViewById(id));
        return out;
    }

    protected static String optionText(View option) {
        return ((TextView) option.findViewById(R.id.textNo)).getText().toString();
    }

    /** Taps the right option of the question shown, or a wrong one, and lets the result show. */
    protected void answer(QuestionsActivity q, boolean right) {
        View page = page(q);
        String wanted = rightOption.get(question(page));
        for (View option : options(page)) {
            if (option.getVisibility() == View.VISIBLE && optionText(option).equals(wanted) == right) {
                option.performClick();
                advance(1000);
                return;
            }
        }
        throw new AssertionError("no such option on " + question(page));
    }

    /** The row of a list that shows the given text, laid out as the screen shows it. */
    protected static View rowWith(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    protected static String lastToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : String.join(" ", texts(toast.getView()));
    }

    protected static Dialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    protected static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }
}
