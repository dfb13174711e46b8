package ir.lorritro.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.impl.WorkManagerImpl;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import ir.lorritro.quiz.share.Public_Data;
import stubs.GameServer;
import stubs.SupportServer;

/**
 * Starts the stand-in servers on 127.0.0.1 for each test and points the app's settings at them, the
 * way the start command does; the app itself runs under Robolectric with its own manifest.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected GameServer game;
    protected SupportServer support;

    @Before
    public void startServers() throws Exception {
        game = new GameServer();
        game.start(0);
        support = new SupportServer();
        support.start(0);
        pointAppAt(game, support);
    }

    @After
    public void stopServers() {
        game.stop();
        support.stop();
        // The Application initialises WorkManager once per process; Robolectric makes a new
        // Application for each test in the same JVM, so the next one starts from none. Both
        // statics go: with only the delegate cleared, WorkManager.initialize takes the kept
        // default instance back, and workers would run on the previous test's Application.
        WorkManagerImpl.setDelegate(null);
        try {
            Field kept = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
            kept.setAccessible(true);
            kept.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The settings that point the app at the stand-ins (the start command sets the same). */
    public static void pointAppAt(GameServer game, SupportServer support) {
        Public_Data.downloadServerUrl = game.url();
        Public_Data.defaultServerUrl = game.url();
        Public_Data.QBaseURL = game.url();
        Public_Data.WHO_ARE_YOU_BASE_URL = game.url();
        Public_Data.uploadServerUrl = game.url();
        Public_Data.UploadBaseURL = game.baseUrl();
        Public_Data.UploadServerURL = "service.php";
        Public_Data.supportApiUrl = support.baseUrl();
    }

    /** The game stand-in's data file. */
    protected static JsonObject data() throws Exception {
        return JsonParser.parseString(Files.readString(Path.of("stubs/data/questions.json"))).getAsJsonObject();
    }

    /** Restarts the game stand-in on a changed copy of its data file, with the app pointed at it. */
    protected void restartGameWith(Consumer<JsonObject> change) throws Exception {
        JsonObject data = data();
        change.accept(data);
        Path file = Files.createTempFile("questions", ".json");
        Files.writeString(file, data.toString());
        game.stop();
        game = new GameServer(file);
        game.start(0);
        pointAppAt(game, support);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts of a view and its children, in layout order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Lets time pass on the main thread, a frame (16 ms) at a time, so that held frames are drawn as it passes. */
    public static void advance(long millis) {
        for (long passed = 0; passed < millis; passed += 16)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, millis - passed)));
    }
}
