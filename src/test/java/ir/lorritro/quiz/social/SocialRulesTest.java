/*
 * Robolectric tests that drive real screens against the stubbed game server (the inherited `game`
 * field and `signIn` helper) and check that refused or cancelled actions leave the server and
 * local storage untouched. Each test signs a player in, builds activities, clicks views, then
 * pumps the main looper or polls with `waitFor` until asynchronous work settles. It then asserts
 * on the requests the server recorded, on view visibility, on toasts or on stored preferences.
 * Activity results are not delivered by themselves here: each screen's result code and intent are
 * handed back to its caller with `receiveResult`, so the order of start, finish and receive steps
 * follows the real flow.
 */
package ir.lorritro.quiz.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.game.ProfileActivity;
import ir.lorritro.quiz.game.RegisterActivity;
import ir.lorritro.quiz.game.SendQuestionActivity;
import ir.lorritro.quiz.tools.CropActivity;
import ir.lorritro.quiz.tools.CropResultActivity;
import ir.lorritro.quiz.ui.myquestion.MyQuestionsActivity;
import ir.lorritro.quiz.ui.setting.SettingActivity;
import stubs.GameServer;

/** The rules and error paths the social jobs rest on. */
public class SocialRulesTest extends SocialBaseTest {

    // Cancelling the crop, on the result screen or with the toolbar's back arrow, uploads nothing.
    @Test
    public void cancelledCropUploadsNothing() throws Exception {
        GameServer.Player me = signIn("me", 50);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.createIntent(Robolectric.buildActivity(Activity.class).get(), true, me.id, me.username)).setup().get();
        // The profile loads asynchronously; waiting for it means the picture taps below act on a
        // filled screen.
        waitFor(() -> p.profile != null);
        // A real 60x40 PNG in the cache dir gives the crop screen a decodable image behind a file
        // URI.
        File picked = new File(p.getCacheDir(), "picked.png");
        try (FileOutputStream os = new FileOutputStream(picked)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }

        // Both cancel routes run on the same profile screen: true applies the crop and then
        // cancels on the result screen, false leaves through the toolbar's home item. Each pass
        // pops every intent it starts, so the next pass's `getNext...` calls see fresh ones.
        for (boolean onResultScreen : new boolean[]{true, false}) {
            p.findViewById(R.id.picImage).performClick();
            confirmDialog();
            // The popped intent is also the key `receiveResult` needs to answer this particular
            // request.
            Intent picker = shadowOf(p).getNextStartedActivityForResult().intent;
            // Answers the picker as the gallery would, with RESULT_OK and the file URI, which
            // makes the profile start the crop screen.
            shadowOf(p).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            Intent toCrop = shadowOf(p).getNextStartedActivityForResult().intent;
            CropActivity crop = Robolectric.buildActivity(CropActivity.class, toCrop).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            if (onResultScreen) {
                shadowOf(crop).clickMenuItem(R.id.action_Apply);
                // Apply may finish off the main thread, so the test polls until the result screen
                // has been started.
                waitFor(() -> shadowOf(crop).peekNextStartedActivityForResult() != null);
                Intent toResult = shadowOf(crop).getNextStartedActivityForResult().intent;
                CropResultActivity shown = Robolectric.buildActivity(CropResultActivity.class, toResult).setup().get();
                shown.findViewById(R.id.crop_result_cancel).performClick();
                assertTrue(shown.isFinishing());
                // Robolectric does not route the result screen's cancel back by itself; forwarding
                // it is what lets the crop screen finish with RESULT_CANCELED below.
                shadowOf(crop).receiveResult(toResult, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
            } else {
                shadowOf(crop).clickMenuItem(android.R.id.home);
            }
            assertTrue(crop.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
            // Relays the crop's cancel to the profile; the idle after it runs any follow-up on the
            // main thread, so an upload started by this result would be recorded before the next
            // pass.
            shadowOf(p).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After both passes, no upload request or file reached the server, and the picture stays
        // empty both on the server and in the "MyPic" preference.
        assertTrue(game.requests("uploadfile_v2").isEmpty());
        assertTrue(game.uploads().isEmpty());
        assertEquals("", me.picture);
        assertEquals("", EncryptedPrefs.getString(p, "MyPic", ""));
    }

    // Every option needs two characters and the question three; a short one is refused on the spot.
    @Test
    public void sendQuestionRefusesShortOptionOrQuestion() {
        signIn("me", 50);
        SendQuestionActivity s = Robolectric.buildActivity(SendQuestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendQuestionActivity.class).putExtra("CatID", "1")).setup().get();
        int[] slots = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};
        // The fourth option "Q" has one character, under the two-character minimum, so the first
        // submit fails on the options.
        String[] options = {"Tehran", "Shiraz", "Tabriz", "Q"};
        // Each option slot is an included layout, so the text goes into its inner `option_text`
        // field.
        for (int i = 0; i < 4; i++) ((EditText) s.findViewById(slots[i]).findViewById(R.id.option_text)).setText(options[i]);
        ((EditText) s.findViewById(R.id.question_text)).setText("Which city is the capital?");
        s.findViewById(R.id.btn_submit_question).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(s.getString(R.string.invalid_option), toastText());

        ((EditText) s.findViewById(R.id.option4).findViewById(R.id.option_text)).setText("Qom");
        ((EditText) s.findViewById(R.id.question_text)).setText("Q?");
        s.findViewById(R.id.btn_submit_question).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(s.getString(R.string.invalid_question), toastText());
        // Neither refused submit reached the server, and the screen stays open for editing.
        assertTrue(game.requests("Quiz_Send_Question").isEmpty());
        assertFalse(s.isFinishing());
    }

    // Paging stops after a short page; a player with no questions sees the no-result text.
    @Test
    public void myQuestionsStopAfterShortPageAndShowNoResultWhenEmpty() {
        GameServer.Player me = signIn("me", 50);
        MyQuestionsActivity empty = Robolectric.buildActivity(MyQuestionsActivity.class).setup().get();
        // A player with no questions gets one empty page; the test waits for both that request and
        // the no-result title.
        waitFor(() -> game.requests("Quiz_Get_MyQuestions").size() == 1 && empty.binding.titleText.getVisibility() == View.VISIBLE);
        assertEquals(0, empty.adapter.getItemCount());

        // 30 questions with pages of 25 (as the wait below shows) make a full first page and a
        // second page of 5.
        for (int k = 0; k < 30; k++) questionFrom(me, 1, "Mine " + k);
        MyQuestionsActivity a = Robolectric.buildActivity(MyQuestionsActivity.class).setup().get();
        waitFor(() -> a.questions.size() == 25);
        RecyclerView list = a.binding.questionList;
        // Scrolls in steps, pumping the looper so the list can ask for the next page, until the
        // server has seen three requests in all. It gives up after 50 tries so a missing load
        // fails at the next wait instead of looping forever.
        for (int tries = 0; game.requests("Quiz_Get_MyQuestions").size() < 3 && tries < 50; tries++) {
            list.scrollBy(0, 3000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitFor(() -> a.questions.size() == 30);
        // Ten more scrolls past the end: a page of 5 is short, so no further request may follow.
        for (int k = 0; k < 10; k++) {
            list.scrollBy(0, 3000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // no third page asked for: no spinner, no "no result" over the list
        assertEquals(View.GONE, a.binding.loadingIndicator.getVisibility());
        assertEquals(View.GONE, a.binding.titleText.getVisibility());
        assertEquals(3, game.requests("Quiz_Get_MyQuestions").size()); // the empty screen's one, then 0 and 25
    }

    // A ranking row of one's own opens the own profile (settings, no follow bar) even though the row
    // says "not me"; a guest's picture tap asks to register instead of picking.
    @Test
    public void ownProfileFromRankingRowAndGuestPicture() {
        GameServer.Player me = signIn("me", 50);
        Activity ranking = Robolectric.buildActivity(Activity.class).get();
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.createIntent(ranking, false, me.id, me.username)).setup().get();
        // The content layout turns visible only after the profile has loaded.
        waitFor(() -> p.contentLayout.getVisibility() == View.VISIBLE);
        // The follow bar is hidden because the profile is the signed-in player's own.
        assertEquals(View.GONE, p.findViewById(R.id.botLinear).getVisibility());
        p.findViewById(R.id.bottomLinear).performClick();
        // The bottom bar opens settings, and no bad-profile report is sent.
        assertEquals(SettingActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        assertNull(game.lastRequest("reportbadprofile"));

        // Marks the signed-in player as a guest for the profile screen built next.
        EncryptedPrefs.putString2(p, "uGuest", "true");
        ProfileActivity guest = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.createIntent(ranking, true, me.id, me.username)).setup().get();
        waitFor(() -> guest.profile != null);
        guest.findViewById(R.id.picImage).performClick();
        // A guest's picture tap shows the premium warning in a message dialog; confirming it leads
        // to registration with the guest flag set, not to the picker.
        assertEquals(guest.getString(R.string.editPic_premium_warn), text(messageDialog().getWindow().getDecorView(), R.id.txt_message));
        confirmDialog();
        Intent next = shadowOf(guest).getNextStartedActivityForResult().intent;
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("EXTRA_GUEST", false));
    }
}
