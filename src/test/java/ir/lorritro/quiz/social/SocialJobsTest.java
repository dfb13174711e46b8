package ir.lorritro.quiz.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.game.AllCatsActivity;
import ir.lorritro.quiz.game.CheckQuestionActivity;
import ir.lorritro.quiz.game.ConfirmQuizActivity;
import ir.lorritro.quiz.game.ConfirmReportedQuizActivity;
import ir.lorritro.quiz.game.MonthlyRankingFragment;
import ir.lorritro.quiz.game.ProfileActivity;
import ir.lorritro.quiz.game.QuizQuestionsManager;
import ir.lorritro.quiz.game.RankingActivity;
import ir.lorritro.quiz.game.RankingFragment;
import ir.lorritro.quiz.game.SendQuestionActivity;
import ir.lorritro.quiz.game.WeeklyRankingFragment;
import ir.lorritro.quiz.model.QuestionForConfirm;
import ir.lorritro.quiz.model.QuizCat;
import ir.lorritro.quiz.tools.CropActivity;
import ir.lorritro.quiz.tools.CropResultActivity;
import ir.lorritro.quiz.ui.leaguemanager.helpdialog.HelpDialogFragment;
import ir.lorritro.quiz.ui.myquestion.MyQuestionsActivity;
import stubs.GameServer;

/** One test per job of the social area (J20-J27), each from the screen or Intent the user starts from. */
public class SocialJobsTest extends SocialBaseTest {

    // J20: the three tabs list the stand-in's players in its order; a row opens that player's profile.
    @Test
    public void rankingTabsListPlayersAndRowOpensProfile() {
        // dave is made with the two-argument `addPlayer`, and his score is written to the field
        // afterwards. The assertions below expect this to put him first of all time but last on
        // the monthly and weekly tabs.
        GameServer.Player dave = game.addPlayer("dave", "pw");
        dave.score = 1000; // earned long ago: counts in the all-time list only
        // Scores 300, 200 and 100 fix the order alice, bob, carol. That order holds on every tab.
        // carol is the signed-in player.
        game.addPlayer("alice", "pw", 300, 10);
        GameServer.Player bob = game.addPlayer("bob", "pw", 200, 10);
        signIn("carol", 100);

        // `setup()` drives the activity to resumed, so the pager has created its three pages
        // before the fragment list is read.
        RankingActivity a = Robolectric.buildActivity(RankingActivity.class).setup().get();
        List<Fragment> pages = a.getSupportFragmentManager().getFragments();
        assertEquals(3, pages.size());
        // A page's `rankAdapter` is set only once its ranking reply is in, so the test waits until
        // all three pages have one.
        waitFor(() -> pages.stream().allMatch(f -> ((RankingFragment) f).rankAdapter != null));
        // The pages are told apart by subclass. Whichever page is neither weekly nor monthly is
        // taken as the all-time one, which holds only because there are exactly three pages.
        RankingFragment all = null, month = null, week = null;
        for (Fragment f : pages) {
            if (f instanceof WeeklyRankingFragment) week = (RankingFragment) f;
            else if (f instanceof MonthlyRankingFragment) month = (RankingFragment) f;
            else all = (RankingFragment) f;
        }
        // The names skip the header row. Of all time, dave's 1000 puts him on top. On the shorter
        // periods he comes last, after the other three.
        assertEquals(Arrays.asList("dave", "alice", "bob", "carol"), names(all));
        assertEquals(Arrays.asList("alice", "bob", "carol", "dave"), names(month));
        assertEquals(Arrays.asList("alice", "bob", "carol", "dave"), names(week));
        // Each tab sends its own `Quiz_Get_Ranking`. The types are collected into a set, so the
        // check ignores both request order and repeats.
        assertEquals(Set.of("Total", "Monthly", "Weekly"),
                game.requests("Quiz_Get_Ranking").stream().map(r -> r.get("type")).collect(Collectors.toSet()));
        // The header row shows the signed-in player's rank. carol is 4th of all time, behind dave,
        // alice and bob. On the weekly tab she is 3rd, because dave drops below her.
        assertEquals(a.getString(R.string.rank2) + " 4", text(rows(all.rankList).get(0), R.id.rank_header_text));
        assertEquals(a.getString(R.string.rank2) + " 3", text(rows(week.rankList).get(0), R.id.rank_header_text));

        // opens on the weekly tab; tapping a tab turns the pager
        assertEquals(2, a.viewPager.getCurrentItem());
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(0).view.performClick();
        // Tapping the view of tab 0 moves the pager to the all-time page.
        assertEquals(0, a.viewPager.getCurrentItem());

        // In the weekly list, row 0 is the header, row 1 is alice and row 2 is bob. So this taps
        // bob.
        rows(week.rankList).get(2).performClick();
        // `getNextStartedActivity` removes the Intent it returns. Calling it a second time would
        // not return this Intent again.
        Intent profile = shadowOf(a).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(bob.id, profile.getStringExtra("uId"));
        assertEquals("bob", profile.getStringExtra("uName"));
    }

    /**
     * Gathers the usernames of one ranking page in display order.
     */
    private static List<String> names(RankingFragment page) {
        List<String> names = new ArrayList<>();
        // `rows` lays the list out tall enough for every row to get a holder. A row without a
        // holder would come back null and make `text` throw.
        List<View> rows = rows(page.rankList);
        // Index 0 is the rank header, not a player, so it is skipped.
        for (View row : rows.subList(1, rows.size())) names.add(text(row, R.id.ranking_item_username));
        return names;
    }

    // J21: another player's profile shows the stand-in's stats; follow, unfollow and picture report reach it.
    @Test
    public void otherProfileShowsStatsFollowUnfollowAndReport() {
        // bob's 1234 beats me's 50, which is why bob's rank is expected to be 1.
        GameServer.Player me = signIn("me", 50);
        GameServer.Player bob = game.addPlayer("bob", "pw", 1234, 10);
        // bob invites me and gives the game up: one loss, one surrender
        game.handle(Map.of("fnname", "Quiz_Create_Game", "Userid", bob.id, "competitor", me.id, "gameToken", ""));
        game.handle(Map.of("fnname", "Quiz_White_Flag", "Userid", bob.id, "gameid", String.valueOf(game.games().get(0).id)));

        // as a ranking row opens it
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.createIntent(Robolectric.buildActivity(Activity.class).get(), false, bob.id, bob.username)).setup().get();
        // The content layout turns visible once the profile reply has been shown, so the stats can
        // be read after this.
        waitFor(() -> p.contentLayout.getVisibility() == View.VISIBLE);
        assertEquals("bob", p.nameText.getText().toString());
        assertEquals(digits(1234), p.scoreText.getText().toString());
        assertEquals(digits(1), p.rankText.getText().toString());
        assertEquals(digits(1), p.gamesText.getText().toString());
        assertEquals(digits(1), p.lossesText.getText().toString());
        assertEquals(digits(0), p.winsText.getText().toString());
        assertEquals(digits(1), p.surrenderText.getText().toString());
        assertEquals(View.GONE, p.findViewById(R.id.picImageFrame).getVisibility());

        // `botLinear` toggles following. Each tap shows a MessageDialog, and nothing changes until
        // it is confirmed.
        p.findViewById(R.id.botLinear).performClick();
        confirmDialog();
        waitFor(() -> me.following.contains(bob.id) && p.isFollowing);
        assertEquals(p.getString(R.string.unfollow), p.followText.getText().toString());
        p.findViewById(R.id.botLinear).performClick();
        confirmDialog();
        waitFor(() -> !me.following.contains(bob.id) && !p.isFollowing);
        assertEquals(p.getString(R.string.follow), p.followText.getText().toString());

        // `bottomLinear` reports the picture. After confirmation, the report carries the profile
        // owner's id as `PID`.
        p.findViewById(R.id.bottomLinear).performClick();
        confirmDialog();
        waitFor(() -> game.lastRequest("reportbadprofile") != null);
        assertEquals(bob.id, game.lastRequest("reportbadprofile").get("PID"));
    }

    // J22: own profile -> picture -> picker -> crop -> result screen -> upload; the stand-in keeps the cropped picture.
    @Test
    public void pickedPictureIsCroppedAndUploaded() throws Exception {
        // The own-profile form of the Intent, with its flag set to true, is expected to hide the
        // follow button.
        GameServer.Player me = signIn("me", 50);
        // The image-reading permission is granted before the picture is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.createIntent(Robolectric.buildActivity(Activity.class).get(), true, me.id, me.username)).setup().get();
        waitFor(() -> p.profile != null);
        assertEquals(View.GONE, p.findViewById(R.id.botLinear).getVisibility());

        p.findViewById(R.id.picImage).performClick();
        confirmDialog();
        // The picker is started for a result, so the Intent is read from the started-for-result
        // queue.
        Intent picker = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picked image is a 300×200 PNG written to the cache directory. Because it is wider
        // than tall, a square result later shows that the crop really cut it.
        File picked = new File(p.getCacheDir(), "picked.png");
        Bitmap wide = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        try (FileOutputStream os = new FileOutputStream(picked)) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // The file Uri is fed back as the picker's OK result, which leads the profile to start the
        // crop screen.
        shadowOf(p).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent toCrop = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), toCrop.getComponent().getClassName());
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, toCrop).setup().get();
        // Idling runs the crop screen's pending main-looper work before the Apply menu item is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(crop).clickMenuItem(R.id.action_Apply);
        waitFor(() -> shadowOf(crop).peekNextStartedActivityForResult() != null);
        Intent toResult = shadowOf(crop).getNextStartedActivityForResult().intent;
        CropResultActivity shown = Robolectric.buildActivity(CropResultActivity.class, toResult).setup().get();
        Bitmap preview = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.crop_result_image)).getDrawable()).getBitmap();
        assertEquals(preview.getWidth(), preview.getHeight()); // the profile crop is square
        shown.findViewById(R.id.crop_result_ok).performClick();
        // Robolectric does not route results between activities. So the result screen's code and
        // Intent are handed to the crop screen here, which then finishes with `RESULT_OK`.
        shadowOf(crop).receiveResult(toResult, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());

        // Passing the crop result to the profile starts the upload.
        shadowOf(p).receiveResult(toCrop, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        waitFor(() -> !me.picture.isEmpty() && !EncryptedPrefs.getString(p, "MyPic", "").isEmpty());
        // Uploads are keyed by the name stored on the player. The bytes are decoded to check that
        // the square crop is what actually reached the server.
        byte[] stored = game.uploads().get(me.picture);
        assertNotNull(stored);
        Bitmap uploaded = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        assertEquals(uploaded.getWidth(), uploaded.getHeight());
        assertEquals(me.picture, game.lastRequest("uploadfile_v2").get("MediaUrl"));
    }

    // J23: the question menu opens the stand-in's categories to write a question, and, through the
    // approval rules, the categories that have questions waiting for review.
    @Test
    public void questionMenuOpensCategoryGrids() {
        // The only waiting question goes into category 2. So the review grid below should hold
        // just that category: Geography, with id 2.
        GameServer.Player author = game.addPlayer("author", "pw", 10, 10);
        signIn("me", 50);
        questionFrom(author, 2, "Which river is longest?");
        QuizQuestionsManager menu = Robolectric.buildActivity(QuizQuestionsManager.class).setup().get();

        menu.findViewById(R.id.writing_ques).performClick();
        // `writing_ques` opens the category grid. Its Intent is taken and built by hand.
        Intent toGrid = shadowOf(menu).getNextStartedActivity();
        AllCatsActivity grid = Robolectric.buildActivity(AllCatsActivity.class, toGrid).setup().get();
        waitFor(() -> grid.catsAdapter != null);
        List<String> titles = new ArrayList<>();
        for (View cell : rows(grid.catsGrid)) titles.add(text(cell, R.id.cat_title));
        List<String> served = new ArrayList<>();
        for (QuizCat c : new Gson().fromJson(game.handle(Map.of("fnname", "Quiz_Get_Categories")), QuizCat[].class)) served.add(c.getTitle());
        assertEquals(served, titles);
        // The cell is found by title, so the check does not depend on Science's position. Its id
        // goes out as the string extra "3".
        rows(grid.catsGrid).get(titles.indexOf("Science")).performClick();
        Intent toSend = shadowOf(grid).getNextStartedActivity();
        assertEquals(SendQuestionActivity.class.getName(), toSend.getComponent().getClassName());
        assertEquals("3", toSend.getStringExtra("CatID"));

        menu.findViewById(R.id.manage_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HelpDialogFragment rules = (HelpDialogFragment) menu.getSupportFragmentManager().findFragmentByTag(HelpDialogFragment.TAG);
        waitFor(() -> game.lastRequest("Quiz_Get_Rules") != null);
        assertEquals("approval_rules", game.lastRequest("Quiz_Get_Rules").get("type"));
        rules.binding.okButton.performClick();
        Intent toReview = shadowOf(menu).getNextStartedActivity();
        AllCatsActivity reviewGrid = Robolectric.buildActivity(AllCatsActivity.class, toReview).setup().get();
        waitFor(() -> reviewGrid.catsAdapter != null);
        List<View> cells = rows(reviewGrid.catsGrid);
        // Only category 2 has a question waiting, so the review grid has a single cell.
        assertEquals(1, cells.size());
        assertEquals("Geography", text(cells.get(0), R.id.cat_title));
        cells.get(0).performClick();
        Intent toCheck = shadowOf(reviewGrid).getNextStartedActivity();
        assertEquals(CheckQuestionActivity.class.getName(), toCheck.getComponent().getClassName());
        assertEquals("2", toCheck.getStringExtra("CatID"));
    }

    // J24: a question with an empty option is refused on the spot; filled in, it reaches the stand-in.
    @Test
    public void sentQuestionReachesServerAndEmptyOptionIsRefused() {
        GameServer.Player me = signIn("me", 50);
        SendQuestionActivity s = Robolectric.buildActivity(SendQuestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendQuestionActivity.class).putExtra("CatID", "3")).setup().get();
        ((EditText) s.findViewById(R.id.question_text)).setText("Which gas do plants take in?");
        // The fourth option is left empty so the first submit is refused.
        String[] options = {"Carbon dioxide", "Oxygen", "Helium", ""};
        int[] slots = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};
        // Each option slot is an included layout with its own `option_text` field, so the field is
        // looked up inside each slot.
        for (int i = 0; i < 4; i++) ((EditText) s.findViewById(slots[i]).findViewById(R.id.option_text)).setText(options[i]);
        s.findViewById(R.id.btn_submit_question).performClick();
        // Idling lets the refusal toast show before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(s.getString(R.string.invalid_option), toastText());
        assertTrue(game.requests("Quiz_Send_Question").isEmpty());

        ((EditText) s.findViewById(R.id.option4).findViewById(R.id.option_text)).setText("Neon");
        s.findViewById(R.id.btn_submit_question).performClick();
        // The test waits for both the stored question and the shown dialog, since the dialog comes
        // up after the reply.
        waitFor(() -> !game.sentQuestions().isEmpty() && messageDialog().findViewById(R.id.txt_message) != null);
        GameServer.SentQuestion q = game.sentQuestions().get(0);
        assertEquals(me.id, q.authorId);
        assertEquals(3, q.catId);
        assertEquals("Which gas do plants take in?", q.question.get("question").getAsString());
        // The stored answer is 1: the first option, Carbon dioxide, as the right one, matching the
        // option ids that start at 1.
        assertEquals(1, q.question.get("answer").getAsInt());
        assertEquals("Carbon dioxide", q.question.getAsJsonArray("options").get(0).getAsJsonObject().get("title").getAsString());
        assertEquals("me", q.question.get("designer").getAsString());
        assertEquals("Your question was sent for review", text(messageDialog().getWindow().getDecorView(), R.id.txt_message));
        confirmDialog();
        // Confirming the success dialog closes the send screen.
        assertTrue(s.isFinishing());
    }

    // J25: answer, confirm the first question; answer wrongly and reject the second with a reason.
    @Test
    public void reviewConfirmsAndRejectsWithReason() {
        GameServer.Player author = game.addPlayer("author", "pw", 10, 10);
        signIn("me", 50);
        // The two questions go to category 2 and are reviewed in the order they were sent.
        questionFrom(author, 2, "Q one");
        questionFrom(author, 2, "Q two");
        CheckQuestionActivity c = Robolectric.buildActivity(CheckQuestionActivity.class,
                CheckQuestionActivity.createIntent(RuntimeEnvironment.getApplication(), "2")).setup().get();
        waitFor(() -> c.questionForConfirm != null);
        assertEquals("Q one", c.questionTextView.getText().toString());
        assertEquals("Geography", text(c.findViewById(android.R.id.content), R.id.txt_cat_title));
        assertEquals("author", c.designerTextView.getText().toString());
        View confirm = c.findViewById(R.id.ll_confirm), reject = c.findViewById(R.id.ll_reject);
        // The confirm button stays hidden until the reviewer has picked an option.
        assertEquals(View.GONE, confirm.getVisibility());

        // aa is the right option. Two seconds of idle let the result show and the confirm button
        // appear.
        option(c, "aa").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        waitFor(() -> game.sentQuestions().get(0).status == 1 && "Q two".contentEquals(c.questionTextView.getText()));
        // A right pick is sent as `user_answer` "1". The wrong pick later is sent as "0".
        assertEquals("1", game.lastRequest("Quiz_Question_Confirmation").get("user_answer"));
        assertEquals("confirmation", game.lastRequest("Quiz_Question_Confirmation").get("status"));

        // dd is a wrong option. After a longer idle, the reject button is expected to be visible.
        option(c, "dd").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, reject.getVisibility());
        reject.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reasons dialog is found by its tag and lists 8 reasons. The third one ends with the
        // category title and is stored as `wrong_category`.
        DialogFragment reasons = (DialogFragment) c.getSupportFragmentManager().findFragmentByTag("ReasonForRejectDialog");
        List<View> rows = rows(reasons.getView().findViewById(R.id.my_recycler_view));
        assertEquals(8, rows.size());
        assertTrue(text(rows.get(2), R.id.text).endsWith("Geography"));
        rows.get(2).performClick();
        waitFor(() -> game.sentQuestions().get(1).status == 2);
        assertEquals("wrong_category", game.sentQuestions().get(1).reason);
        assertEquals("0", game.lastRequest("Quiz_Question_Confirmation").get("user_answer"));

        // nothing left to review: the screen says so and closes
        waitFor(() -> c.parentLayout.getVisibility() == View.INVISIBLE);
        // With both questions reviewed, the screen hides its content and shows the no-questions
        // dialog. Confirming that dialog closes the screen.
        assertEquals(c.getString(R.string.quest_zero_title), text(messageDialog().getWindow().getDecorView(), R.id.txt_title));
        confirmDialog();
        assertTrue(c.isFinishing());
    }

    /**
     * Looks for the title among the four answer texts and returns the matching clickable layout.
     * `contentEquals` compares directly with the CharSequence that the TextView holds.
     */
    private static View option(CheckQuestionActivity c, String title) {
        for (int i = 0; i < 4; i++) if (title.contentEquals(c.answerTextViews[i].getText())) return c.answerLayouts[i];
        throw new AssertionError("no option " + title);
    }

    // J26: My questions lists the newest 25 with their review state and loads the next page on scroll.
    @Test
    public void myQuestionsLoadsSecondPageOnScroll() {
        GameServer.Player me = signIn("me", 50);
        GameServer.Player reviewer = game.addPlayer("reviewer", "pw", 10, 10);
        // 30 questions are sent in order, so the last one sent, "Mine 29", has index 29 and is
        // expected at the top of the newest-first list.
        for (int k = 0; k < 30; k++) questionFrom(me, 1, "Mine " + k);
        // A reviewer rejects "Mine 29" with `wrong_answer`. The list shows that reason as "Reason:
        // The answer is wrong".
        game.handle(Map.of("fnname", "Quiz_Question_Confirmation", "Userid", reviewer.id, "user_answer", "1",
                "qid", String.valueOf(game.sentQuestions().get(29).id), "status", "rejection", "rejection_reason", "wrong_answer"));
        QuizQuestionsManager menu = Robolectric.buildActivity(QuizQuestionsManager.class).setup().get();
        menu.findViewById(R.id.manage_list).performClick();
        MyQuestionsActivity a = Robolectric.buildActivity(MyQuestionsActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        // The first page holds 25 questions, newest first.
        waitFor(() -> a.questions.size() == 25);
        View newest = a.binding.questionList.getLayoutManager().findViewByPosition(0);
        assertEquals("Mine 29", text(newest, R.id.title));
        assertEquals(a.getString(R.string.status_reject), text(newest, R.id.status));
        assertEquals("Reason: The answer is wrong", text(newest, R.id.reason));

        RecyclerView list = a.binding.questionList;
        // The test scrolls 3000 px and idles until a second page request goes out. The cap of 50
        // tries keeps the loop from running forever if paging never fires.
        for (int tries = 0; game.requests("Quiz_Get_MyQuestions").size() < 2 && tries < 50; tries++) {
            list.scrollBy(0, 3000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitFor(() -> a.questions.size() == 30);
        // The second page also asks for 25 but gets the remaining 5, for a total of 30.
        assertEquals("25", game.lastRequest("Quiz_Get_MyQuestions").get("limit"));
        assertEquals(30, a.adapter.getItemCount());
        // The oldest question, "Mine 0", ends up last.
        assertEquals("Mine 0", ((QuestionForConfirm) a.questions.get(29)).getJsonQuiz().getQuestion());
    }

    // J27: the moderation lists, started by Intent: approve a new question into another category;
    // close a reported one.
    @Test
    public void moderationListsByIntent() {
        GameServer.Player author = game.addPlayer("author", "pw", 10, 10);
        signIn("me", 50);
        questionFrom(author, 2, "New one");
        ArrayList<QuizCat> cats = new ArrayList<>(Arrays.asList(
                new Gson().fromJson(game.handle(Map.of("fnname", "Quiz_Get_Categories")), QuizCat[].class)));
        ConfirmQuizActivity c = Robolectric.buildActivity(ConfirmQuizActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConfirmQuizActivity.class)
                        .putExtra("CatTitle", "Geography").putExtra("CatID", "2").putExtra("Cats", cats)).setup().get();
        waitFor(() -> c.adapter != null);
        View row = rows(c.recyclerView).get(0);
        assertEquals("New one", text(row, R.id.Question));
        assertEquals("aa", text(row.findViewById(R.id.Option1), R.id.txtOption));
        row.findViewById(R.id.Category).performClick();
        // Item 2 is the third category, Science, with id 3. The assertion below checks that id
        // once the question is approved.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // Science
        row.findViewById(R.id.imgCheck).performClick();
        waitFor(() -> game.sentQuestions().get(0).status == 1 && c.adapter.getItemCount() == 0);
        assertEquals(3, game.sentQuestions().get(0).catId);
        assertEquals("1", game.lastRequest("Quiz_Confirm_NewQuestion").get("status"));

        GameServer.Player reporter = game.addPlayer("reporter", "pw", 10, 10);
        // Question 1 is reported with `Wrong_Answer`. The reported row shows the question, its
        // category and the reason label on three lines.
        game.handle(Map.of("fnname", "Quiz_Questions_Report", "Userid", reporter.id, "qid", "1", "reason", "Wrong_Answer"));
        ConfirmReportedQuizActivity r = Robolectric.buildActivity(ConfirmReportedQuizActivity.class).setup().get();
        waitFor(() -> r.adapter != null);
        View reported = rows(r.recyclerView).get(0);
        assertEquals("In which year did the First World War begin?\nHistory\nWrong answer", text(reported, R.id.Question));
        reported.findViewById(R.id.imgCheck).performClick();
        waitFor(() -> !game.reports().get(0).open && r.adapter.getItemCount() == 0);
        // Closing a report is sent as status "2", with the reported question's qid.
        assertEquals("2", game.lastRequest("Quiz_Confirm_ReportedQuestion").get("status"));
        assertEquals("1", game.lastRequest("Quiz_Confirm_ReportedQuestion").get("qid"));
    }
}
