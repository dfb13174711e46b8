package ir.lorritro.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import stubs.GameServer;
import stubs.SupportServer;

/**
 * The start command (README): Robolectric is the host. It starts the stand-in servers, points the
 * app at them, launches the manifest's launcher activity and follows each screen the app opens.
 * Steps come from -Dsteps, separated by ';': click:ID, type:ID=TEXT, tap:TEXT, back, wait. The app's own
 * time moves only by frames: wait lets 3 s pass, every other step and each screen opened 100 ms.
 * click: and type: look in every dialog showing, newest first, then in the screen. After the start and
 * each step it prints the screen's visible texts and every dialog showing, and saves a picture under
 * target/screens.
 * Not a test: its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    /** The app's time a step or a newly opened screen gets: six frames, to lay out and show. */
    private static final long FRAMES = 100;

    private final Deque<Activity> screens = new ArrayDeque<>();
    private int shot;

    @Test
    public void run() throws Exception {
        GameServer game = new GameServer();
        game.start(0);
        SupportServer support = new SupportServer();
        support.start(0);
        AppTestBase.pointAppAt(game, support);
        // A drawn frame must not move the clock: the question timer asks for a frame every millisecond.
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        open(launch);
        settle(1500, FRAMES);
        show("start");
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.isBlank()) continue;
            step(step.trim());
            show(step.trim());
        }
        game.stop();
        support.stop();
    }

    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.push(Robolectric.buildActivity(type, intent).setup().get());
    }

    private void step(String step) throws Exception {
        if (step.equals("back")) {
            screens.peek().onBackPressed();
        } else if (step.startsWith("click:")) {
            find(step.substring(6)).performClick();
        } else if (step.startsWith("type:")) {
            String[] parts = step.substring(5).split("=", 2);
            ((EditText) find(parts[0])).setText(parts[1]);
        } else if (step.startsWith("tap:")) {
            tap(step.substring(4));
        }
        settle(step.equals("wait") ? 3000 : 500, step.equals("wait") ? 3000 : FRAMES);
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                open(next);
                settle(1500, FRAMES);
            }
        }
        while (screens.size() > 1 && screens.peek().isFinishing()) screens.pop();
    }

    /**
     * Lets the app's network answers arrive and the main looper run them (the app's clock stands), then lets
     * appMillis of the app's time pass, frame by frame: delayed work, countdowns and animations.
     */
    private static void settle(long millis, long appMillis) throws InterruptedException {
        AppTestBase.waitFor(() -> true);
        Thread.sleep(millis);
        AppTestBase.waitFor(() -> true);
        AppTestBase.advance(appMillis);
    }

    /** Where a step looks: every dialog showing over this screen, newest first, then the screen. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View root = dialog.getWindow().getDecorView();
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (dialog.isShowing() && owner == screens.peek() && !roots.contains(root)) roots.add(0, root);
        }
        roots.add(screens.peek().getWindow().getDecorView());
        return roots;
    }

    private View find(String idName) {
        Activity screen = screens.peek();
        int id = screen.getResources().getIdentifier(idName, "id", screen.getPackageName());
        for (View root : roots()) {
            View view = root.findViewById(id);
            if (view != null) return view;
        }
        throw new IllegalArgumentException("no view " + idName + " on " + screen.getClass().getSimpleName());
    }

    /**
     * Clicks the first view inside the window with exactly this text: its nearest clickable parent, or its row
     * of a list.
     */
    private void tap(String text) {
        View shown = null;
        for (View root : roots()) {
            if ((shown = withText(root, text)) != null) break;
        }
        if (shown == null) throw new IllegalArgumentException("no view inside the window shows " + text);
        for (View view = shown; ; view = (View) view.getParent()) {
            if (view.isClickable()) {
                view.performClick();
                return;
            }
            if (view.getParent() instanceof RecyclerView) {
                // a list that takes its rows' taps by a touch listener: a tap on the list at the row
                RecyclerView list = (RecyclerView) view.getParent();
                float x = view.getLeft() + view.getWidth() / 2f, y = view.getTop() + view.getHeight() / 2f;
                long t = SystemClock.uptimeMillis();
                list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
            if (!(view.getParent() instanceof View)) throw new IllegalArgumentException(text + " is not clickable");
        }
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)
                && view.getGlobalVisibleRect(new Rect())) return view; // not on a pager page off to the side
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void show(String step) throws Exception {
        Activity screen = screens.peek();
        System.out.println("== after " + step + ": " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        print(root);
        for (View dialog : roots()) {
            if (dialog == root) continue;
            System.out.println("  [dialog]");
            print(dialog);
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screens/" + String.format("%02d", shot++) + "-" + screen.getClass().getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  picture: " + file);
        }
    }

    private void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = "";
            try {
                id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            } catch (android.content.res.Resources.NotFoundException e) {
                // a view id made in code has no name
            }
            String kind = view.isClickable() ? "button" : view instanceof EditText ? "field" : "text";
            System.out.println("  " + kind + (id.isEmpty() ? "" : " " + id) + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
