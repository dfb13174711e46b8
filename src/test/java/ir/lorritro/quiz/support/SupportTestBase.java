package ir.lorritro.quiz.support;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.myquizesupport.config.Support;
import com.example.myquizesupport.ui.SupportMainActivity;
import com.example.myquizesupport.ui.support.SupportFragment;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import app.common.DialogHelper;
import app.common.SessionStore;
import ir.lorritro.quiz.AppTestBase;
import ir.lorritro.support.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.FormBody;

/**
 * Opens the support screen the way the home screen's help icon does (QuizHomeFragment
 * openSupportPlaceholder: Support.init, the stand-in's URL, the login form, the host callbacks,
 * then Support.open's Intent), after forgetting the support session of an earlier test (the
 * support DataStore lives as long as the JVM, the stand-in only as long as one test).
 */
public abstract class SupportTestBase extends AppTestBase {

    /** Analytics events the support module handed to the host. */
    protected final List<String> events = new ArrayList<>();
    /** URLs the support module asked the host's image loader to show. */
    protected final List<String> images = new ArrayList<>();
    /** The last drawable the support module asked the image loader to put in each image view. */
    protected final Map<View, Integer> icons = new IdentityHashMap<>();

    @Before
    public void forgetSupportSession() throws InterruptedException {
        stored((store, c) -> store.setLoggedIn(false, c));
        // What a new process starts with: no token in memory and no error dialog left open.
        Support.INSTANCE.setUserToken(null);
        Support.INSTANCE.setUserId(null);
        DialogHelper.INSTANCE.dismiss();
        SupportFragment.Companion.getTicketIds().clear();
    }

    /** Runs one of SessionStore's suspend calls (the support module's stored session). */
    @SuppressWarnings("unchecked")
    protected static <T> T stored(StoreCall call) {
        SessionStore store = new SessionStore(RuntimeEnvironment.getApplication());
        try {
            return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.run(store, (Continuation<Object>) c));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected interface StoreCall {
        Object run(SessionStore store, Continuation<Object> c);
    }

    /** Support configured as the home screen does, in user mode (false) or operator mode (true). */
    protected void configure(String username, boolean operator) {
        Support.init("quiz", Support.Language.fa, operator);
        Support.setBaseUrl(support.baseUrl());
        Support.setDebugMode(false);
        FormBody.Builder form = new FormBody.Builder();
        form.add("username", username);
        form.add("password", "secret");
        form.add("token", "qtoken");
        form.add("user_id", "123456");
        form.add("version_code", "234");
        form.add("version_name", "3.2.3");
        Support.setExtraData(form);
        Support.setImageLoader(data -> {
            if (data.getUrl() != null) images.add(data.getUrl());
            if (data.getResourceId() != null) icons.put(data.getImageView(), data.getResourceId());
            return Unit.INSTANCE;
        });
        Support.setRtl(true);
        Support.setPushTokenRegistrar(() -> Unit.INSTANCE);
        Support.setAnalyticsLogger((name, bundle) -> {
            events.add(name);
            return Unit.INSTANCE;
        });
        Support.setAnalyticsEnabled(true);
        Support.setLoadingDialogFactory(Dialog::new);
    }

    /** The support screen as Support.open starts it. */
    protected SupportMainActivity open(String username, boolean operator) {
        configure(username, operator);
        return launch();
    }

    /** Support.open's Intent, with Support as it is configured now. */
    protected static SupportMainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, SupportMainActivity.class);
        return Robolectric.buildActivity(SupportMainActivity.class, intent).setup().get();
    }

    protected static final String WELCOME =
            "Hello! You asked about \"Coins and payments\". Write your message and support will answer soon.";

    /** From the FAQ list of "Coins and payments" to its chat, once the welcome message shows. */
    protected SupportMainActivity openUserChat() {
        SupportMainActivity activity = open("player1", false);
        waitForDestination(activity, R.id.FAQSCategoryFragment);
        RecyclerView categories = current(activity).requireView().findViewById(R.id.recycler_faq_category);
        waitFor(() -> categories.getChildCount() == 3);
        row(categories, R.id.txt_faq_category, "Coins and payments").performClick();
        waitForDestination(activity, R.id.FAQSListFragment);
        RecyclerView faqs = current(activity).requireView().findViewById(R.id.recycler_faq_list);
        waitFor(() -> faqs.getChildCount() == 3);
        row(faqs, R.id.txt_faq_title, "Contact support").performClick();
        waitForDestination(activity, R.id.chatFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        waitFor(() -> chatTexts(activity).contains(WELCOME));
        return activity;
    }

    protected static RecyclerView chat(SupportMainActivity activity) {
        return current(activity).requireView().findViewById(R.id.recycler_chat);
    }

    protected static List<String> chatTexts(SupportMainActivity activity) {
        RecyclerView list = chat(activity);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.txt_message_send);
            if (text == null) text = list.getChildAt(i).findViewById(R.id.txt_message_receive);
            if (text != null && text.getVisibility() == View.VISIBLE) out.add(text.getText().toString());
        }
        return out;
    }

    protected static void send(SupportMainActivity activity, String text) {
        View chatView = current(activity).requireView();
        ((EditText) chatView.findViewById(R.id.edt_message)).setText(text);
        chatView.findViewById(R.id.img_send).performClick();
    }

    /** The destination fragment the nav host shows. */
    protected static Fragment current(SupportMainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_nav);
        assertNotNull(host);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    protected static int destination(SupportMainActivity activity) {
        return activity.getNavController().getCurrentDestination().getId();
    }

    protected static void waitForDestination(SupportMainActivity activity, int id) {
        waitFor(() -> destination(activity) == id && current(activity) != null && current(activity).getView() != null);
    }

    /** The texts of a list's rows (the TextView with this id in each laid-out row). */
    protected static List<String> rowTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    /** The row of a list whose text view shows this text. */
    protected static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null && text.contentEquals(view.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + rowTexts(list, textId));
    }
}
