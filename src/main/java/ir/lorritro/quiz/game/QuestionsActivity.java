/*
 * Runs one timed quiz round as a ViewPager of HelpUtils.helpLimit question pages, each a
 * QuestionFragment, under a single time bar owned by the activity. The round's state lives in
 * static fields (quiz info, the one CountDownTimer, progress bar, sound and offline managers), and
 * fragments reach it through the static getters, so onCreate must fill them before any page builds
 * its view. Each tap or timeout appends a QuizAnswer, and the answer count is the index of the
 * next page; the last one triggers submitAnswers, which stores the round as answered and sends it
 * to the server. The round is saved by game ID, so a round reopened after its questions were seen
 * is completed with timeouts and submitted at once.
 */
package ir.lorritro.quiz.game;

import android.animation.Animator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import app.helper.QuizUtils;
import app.network.QuizApi;
import network.ApiResponse;
import ir.lorritro.quiz.interfaces.DialogClickListener;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import ir.lorritro.quiz.R;

import ir.lorritro.quiz.WizardHelper;
import ir.lorritro.quiz.data.OfflineManagement;
import ir.lorritro.quiz.enums.AppEvents;
import ir.lorritro.quiz.enums.HelpType;
import ir.lorritro.quiz.enums.OfflineManagerStatus;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.enums.WizardState;
import ir.lorritro.quiz.model.Answers;
import ir.lorritro.quiz.model.Option;
import ir.lorritro.quiz.model.Question;
import ir.lorritro.quiz.model.QuizAnswer;
import ir.lorritro.quiz.model.QuizCat;
import ir.lorritro.quiz.model.QuizCatRequiredData;
import ir.lorritro.quiz.model.QuizInfoPack;
import ir.lorritro.quiz.model.ServerJson;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.tools.AppAnalytics;
import ir.lorritro.quiz.tools.CenteredProgressDialog;
import ir.lorritro.quiz.tools.ShuffleUtils;
import ir.lorritro.quiz.tools.SoundManager;
import ir.lorritro.quiz.ui.zone.QuizZoneActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class QuestionsActivity extends AppCompatActivity {
    /**
     * Static so that fragments can move the pager to the next page after an answer or a timeout.
     */
    public static ViewPager viewPager;
    public static SoundManager soundManager;
    /**
     * The one time bar shared by all pages; its max and progress are in milliseconds, starting at
     * HelpUtils.timeoutMillis, and each countdown tick writes the remaining time into it.
     */
    public static RoundCornerProgressBar progressBar;
    /**
     * At most one countdown is kept here: startCountdown cancels the stored timer before replacing
     * it, and finish or a fragment's onDestroy cancels and clears it. While it is null,
     * useTimeHelp refuses and a correct pick in handleAnswer skips its scoring branch.
     */
    public static CountDownTimer timer;
    /**
     * Shown while answers are being sent and dismissed when the request returns or fails.
     */
    public static CenteredProgressDialog loadingDialog;
    /**
     * Set by the X2 help; while true, handleAnswer does not record a wrong pick and does not stop
     * the timer, so the player may pick again on the same question.
     */
    public static boolean helpActive;
    /**
     * Replaced with a new pack in onCreate and, when a stored round is found, by the pack loaded
     * from the offline manager.
     */
    public static QuizInfoPack quizInfo;
    /**
     * Created by the first page that builds its view, not by the activity; updateAnswerIcons and
     * submitAnswers expect it to exist by then.
     */
    public static OfflineManagement offlineManager;
    /**
     * Only the first page whose view is built in a launch sees false here and loads the stored
     * round.
     */
    public static boolean offlineLoaded;
    /**
     * Lets the static colour methods read colour resources without an activity argument.
     */
    public static Context appContext;
    // whether the warning / critical progress colour is currently applied
    public static boolean timeWarning;
    /**
     * Set when the time drops below a ninth of the full time; cleared only by applyWarningColor or
     * resetProgressColor.
     */
    public static boolean timeCritical;

    //region Getters & Setters

    /**
     * Sets the state for help active
     *
     * @param helpActive status for help
     */
    public static void setHelpActive(boolean helpActive) {
        // handleAnswer clears this after every tap, so the flag covers at most one pick.
        QuestionsActivity.helpActive = helpActive;
    }

    /**
     * Gets the ViewPager used in the activity.
     *
     * @return ViewPager instance
     */
    public static ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Gets the loading progress dialog
     *
     * @return loading progress dialog
     */
    public static CenteredProgressDialog getLoadingDialog() {
        return loadingDialog;
    }

    /**
     * Gets the current quiz information pack
     *
     * @return quiz info pack
     */
    public static QuizInfoPack getQuizInfo() {
        return quizInfo;
    }

    /**
     * Sets the current quiz info
     *
     * @param info quiz info pack
     */
    public static void setQuizInfo(QuizInfoPack info) {
        quizInfo = info;
    }

    /**
     * Gets the help active in activity
     *
     * @return help status
     */
    public static boolean isHelpActive() {
        return helpActive;
    }

    /**
     * Gets the RoundCornerProgressBar
     *
     * @return progress bar
     */
    public static RoundCornerProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Gets the sound manager for playing audio feedback
     *
     * @return sound manager
     */
    public static SoundManager getSoundManager() {
        return soundManager;
    }

    /**
     * Sets the count down timer
     *
     * @param timer timeout timer instance
     */
    public static void setTimer(CountDownTimer timer) {
        // Only startCountdown stores a new timer; finish and a page's onDestroy store null.
        QuestionsActivity.timer = timer;
    }

    /**
     * Gets the timeout count down timer
     *
     * @return timeout count down timer
     */
    public static CountDownTimer getTimer() {
        return timer;
    }

    /**
     * Sets the offline manager
     *
     * @param offlineManager new offline manager
     */
    public static void setOfflineManager(OfflineManagement offlineManager) {
        QuestionsActivity.offlineManager = offlineManager;
    }

    /**
     * Gets the offline manager for storing data
     *
     * @return offline manager
     */
    public static OfflineManagement getOfflineManager() {
        return offlineManager;
    }

    /**
     * Sets the offline manager loaded status
     *
     * @param offlineLoaded offline loaded new status
     */
    public static void setOfflineLoaded(boolean offlineLoaded) {
        QuestionsActivity.offlineLoaded = offlineLoaded;
    }

    /**
     * Gets the offline loaded status
     *
     * @return offline loaded status
     */
    public static boolean isOfflineLoaded() {
        return offlineLoaded;
    }

    //endregion

    //region To Process the warnings and progressbar colors

    /**
     * Applies the warning color and starts the tick sound
     *
     * @param progressBar progress bar which changing its color
     */
    public static void applyWarningColor(RoundCornerProgressBar progressBar) {
        // The flag makes the colour change and tick sound happen once when the time first drops
        // below half, instead of on every tick; clearing timeCritical lets a later drop below a
        // ninth recolour the bar again.
        if (!timeWarning) {
            progressBar.setProgressColor(appContext.getResources().getColor(R.color.colorPrimary));
            soundManager.playTickSound();
            timeWarning = true;
            timeCritical = false;
        }
    }

    /**
     * Applies the critical color
     *
     * @param progressBar progress bar which changing its color
     */
    public static void applyCriticalColor(RoundCornerProgressBar progressBar) {
        // Guarded like the warning colour so the bar is recoloured once; timeWarning is left
        // untouched, so resetProgressColor later restores the normal colour only if the warning
        // colour had been applied first.
        if (!timeCritical) {
            progressBar.setProgressColor(appContext.getResources().getColor(R.color.colorAccent));
            timeCritical = true;
        }
    }

    /**
     * Resets the time progress colors to normal state
     */
    public static void resetProgressColor(RoundCornerProgressBar progressBar) {
        // Does nothing unless the warning colour is on; this matters because every tick above half
        // calls it. When it acts, it restores the normal colour, stops the tick sound started by
        // applyWarningColor and clears both flags.
        if (timeWarning) {
            progressBar.setProgressColor(appContext.getResources().getColor(R.color.colorPrimaryDark));
            soundManager.stopSound();
            timeWarning = false;
            timeCritical = false;
        }
    }

    //endregion


    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        // Runs the same wizard update as finish, so a normally finished activity calls it twice.
        updateWizardState();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Moves the tutorial on as soon as the round ends, before the timer is stopped.
        updateWizardState();
        // The statics used here may be null; any exception is dropped so that super.finish still
        // runs.
        try {
            resetProgressColor(progressBar);
            if (timer != null) timer.cancel();
            // With the field cleared, useTimeHelp refuses and a correct pick in handleAnswer skips
            // its scoring branch after the round ends.
            timer = null;
        } catch (Exception e) {
        }
        super.finish();
    }

    /**
     * Updates the wizard state
     */
    public final void updateWizardState() {
        // Only two kinds of wizard step change here: s2_answerQuestions moves one step on, and any
        // of the three help steps is first stored as s6_useHelp3 and then replaced by what
        // nextState() returns after that. None and every other state stay as they are.
        WizardState wizardState = WizardHelper.getState();
        if (wizardState != WizardState.none) {
            if (wizardState == WizardState.s2_answerQuestions) {
                WizardHelper.setState(this, WizardHelper.nextState());

            } else if (wizardState == WizardState.s4_useHelp1 || wizardState == WizardState.s5_useHelp2 || wizardState == WizardState.s6_useHelp3) {
                WizardHelper.setState(this, WizardState.s6_useHelp3);
                WizardHelper.setState(this, WizardHelper.nextState());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_running);
        // Must be set before any page ticks, because the static colour methods read resources
        // through it.
        appContext = this;
        soundManager = SoundManager.getInstance(this);
        // Each launch starts from a new pack; the first page built may swap in a stored one.
        quizInfo = new QuizInfoPack();
        // The static value survives from an earlier launch, so it is reset here to make this
        // launch's first page reload the stored round.
        offlineLoaded = false;
        Bundle bundle = getIntent().getExtras();
        // The "Data" extra must hold the serialized QuizCatRequiredData with the questions,
        // category JSON, game ID and step ID; without extras this line throws.
        quizInfo.setQuizCatRequiredData((QuizCatRequiredData) bundle.getSerializable("Data"));
        progressBar = findViewById(R.id.timeProgressBar);
        // Max and start value are both the full question time in milliseconds, and startCountdown
        // reads this max as the full-time reference for clamping and colour thresholds.
        progressBar.setMax(HelpUtils.timeoutMillis);
        progressBar.setProgress(HelpUtils.timeoutMillis);
        loadingDialog = CenteredProgressDialog.create(this);
        // The answer list starts empty; its size serves as the index of the question being played,
        // which onFinish and the restore loop rely on.
        quizInfo.setQuizAnswers(new Answers());
        quizInfo.getQuizAnswers().setUserID(QuizUtils.getMyId(this));
        bundle = getIntent().getExtras();
        // The two scores are kept as strings and shown on every page after digit conversion.
        quizInfo.setScore1(bundle.getString("S1"));
        quizInfo.setScore2(bundle.getString("S2"));
        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(mSectionsPagerAdapter);
        // Keeps every page attached. A countdown runs in the page that started it and submits
        // from there; a page detached by the pager sent nothing (two timeouts in a row).
        viewPager.setOffscreenPageLimit(HelpUtils.helpLimit);
        setBackgroundImage();
    }

    private void setBackgroundImage() {
        // The image is loaded through a "res" URI whose path is the drawable's resource ID, the
        // form the Drawee view uses for app resources.
        final SimpleDraweeView draweeView = findViewById(R.id.imageView8);
        Uri imageUri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(R.drawable.placeholder))
                .build();
        draweeView.setImageURI(imageUri);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_game_running, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed with no action; other items fall through to the default
        // handling.
        return id == R.id.action_settings || super.onOptionsItemSelected(item);

    }

    /**
     * Page adapter for fragments
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its index and the IS_SP_EVENT extra (false if absent), which the page
            // sends along with its answers.
            return QuestionFragment.newInstance(position, getIntent().getBooleanExtra("IS_SP_EVENT", false));
        }

        @Override
        public int getCount() {
            // The same limit onFinish and handleAnswer compare against to decide when the round is
            // submitted.
            return HelpUtils.helpLimit;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles exist for positions 0 to 2 only; any later position gets null.
            switch (position) {
                case 0:
                    return "SECTION 1";
                case 1:
                    return "SECTION 2";
                case 2:
                    return "SECTION 3";
            }
            return null;
        }
    }

    /**
     * Fragment showing one question with its options and help buttons.
     */
    public static class QuestionFragment extends Fragment {
        /**
         * Kept per page, so each question allows one help; disableHelpButtons only changes the
         * look, and it is this flag that turns later help clicks into a toast.
         */
        public boolean helpUsed = false;
        /**
         * Read from the arguments in onCreateView and passed to the server in sendAnswers.
         */
        public boolean spEvent = false;

        public QuestionFragment() {
        }

        public static QuestionFragment newInstance(int sectionNumber, boolean spEvent) {
            // Values go into the arguments bundle rather than fields so the framework can rebuild
            // the fragment with them.
            QuestionFragment fragment = new QuestionFragment();
            Bundle args = new Bundle();
            args.putInt("section_number", sectionNumber);
            args.putBoolean("IS_SP_EVENT", spEvent);
            fragment.setArguments(args);
            return fragment;
        }

        //region UI Filling

        /**
         * Set Click listener for buttons used to answer the question
         *
         * @param listener   Click listener
         * @param optionsArr Option views array
         */
        private void setClickListeners(View.OnClickListener listener, View... optionsArr) {
            // Passing null removes the listeners, which handleAnswer does to stop further taps
            // once an answer is recorded.
            for (View option : optionsArr) {
                option.setOnClickListener(listener);
            }
        }

        /**
         * Fills the option buttons with text and tags values in shuffled order
         *
         * @param options    question choices
         * @param optionsArr Option button array
         */
        private void populateOptions(ArrayList<Option> options, View... optionsArr) {
            // The shuffled indices pick which option lands on which button; each button's tag gets
            // the option's ID, which handleAnswer, the bomb help and highlightCorrectOption
            // compare with question.getAnswer(). The options list needs an entry for every index
            // returned.
            List<Integer> shuffledList = ShuffleUtils.createShuffledList(4);
            for (int element = 0; element < optionsArr.length; element++) {
                optionsArr[element].setTag(options.get(shuffledList.get(element)).getId());
                TextView textView = optionsArr[element].findViewById(R.id.textNo);
                textView.setText(options.get(shuffledList.get(element)).getTitle());
            }
        }

        /**
         * Updates the answer icons on the title view of activity and saves the quiz info
         *
         * @param root Current view
         */
        public final void updateAnswerIcons(View root) {
            // The loop paints icon i with the check or error image by comparing answer i's
            // selected option with question i's answer; a timeout stores -1 and shows as wrong.
            // Answers beyond the three icons throw and are swallowed by the catch.
            ImageView trueFalse0 = root.findViewById(R.id.trueResult0);
            ImageView trueFalse1 = root.findViewById(R.id.trueResult1);
            ImageView trueFalse2 = root.findViewById(R.id.trueResult2);
            ImageView[] trueFalses = {trueFalse0, trueFalse1, trueFalse2};
            try {
                for (int i = 0; i < QuestionsActivity.getQuizInfo().getQuizAnswers().getAnswers().size(); i++) {
                    trueFalses[i].setImageResource(
                            QuestionsActivity.getQuizInfo().getQuizAnswers().getAnswers().get(i).getSelectedOption()
                                    ==
                                    QuestionsActivity.getQuizInfo().getQuizCatRequiredData().getQuizData().get(i).getJsonquiz().getAnswer()
                                    ?
                                    R.drawable.check_circle
                                    :
                                    R.drawable.error_circle
                    );
                }
            } catch (Exception ignored) {
            }
            // Saves the whole pack on every refresh, so each recorded answer is persisted as soon
            // as its icon is drawn; this needs the offline manager created by the first page.
            QuestionsActivity.getOfflineManager().saveQuizInfo(QuestionsActivity.getQuizInfo().getQuizCatRequiredData().getGameID(), QuestionsActivity.getQuizInfo());
        }

        public final void bindHelpButtons(View root, Question question, View... optionsArr) {
            // Each help button is wired to this page's root, so disabling and countdown restarts
            // act on the page that owns the question.
            root.findViewById(R.id.x2Button).setOnClickListener(view -> useX2Help(root, view));
            root.findViewById(R.id.twoWrongButton).setOnClickListener(view -> useBombHelp(root, optionsArr, question, view));
            root.findViewById(R.id.timeAddButton).setOnClickListener(view -> useTimeHelp(root, view));
        }

        //endregion

        //region Helper methods for Time

        /**
         * Starts a countdown to Timeout the game
         *
         * @param root Current root view
         * @param time Time in milis
         */
        public final void startCountdown(final View root, final long time) {
            // The bar is the activity's shared one; its max, set in onCreate, is the full time
            // used for clamping and colour thresholds.
            QuestionsActivity activity = ((QuestionsActivity) getActivity());
            final RoundCornerProgressBar progressBar = activity.getProgressBar();
            final long maxProgress = (long) progressBar.getMax();
            try {
                // Cancelling first keeps a single countdown; an earlier timer left running would
                // still add a timeout answer and move the pager when it ended.
                if (QuestionsActivity.getTimer() != null) {
                    QuestionsActivity.getTimer().cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A 1 ms tick interval keeps the bar moving smoothly; each tick writes the remaining
            // milliseconds.
            QuestionsActivity.setTimer(new CountDownTimer(time, 1) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The time help can start a countdown longer than the full time, so the bar
                    // stays full until the remaining time drops below max. With a 10000 ms max and
                    // 13000 ms left, the bar shows 10000 for the first 3000 ms.
                    if (maxProgress < millisUntilFinished) {
                        progressBar.setProgress(maxProgress);
                    } else {
                        progressBar.setProgress(millisUntilFinished);
                    }
                    // Below half of the full time, the warning colour and tick sound are switched
                    // on once, and below a ninth the critical colour. Above half, they are
                    // cleared. At exactly half, neither branch changes anything.
                    if (progressBar.getProgress() < maxProgress / 9) {
                        // With a 9000 ms max, the critical colour comes on below 1000 ms and the
                        // warning colour below 4500 ms.
                        applyCriticalColor(progressBar);
                    } else if (progressBar.getProgress() < maxProgress / 2) {
                        applyWarningColor(progressBar);
                    } else if (progressBar.getProgress() > maxProgress / 2) {
                        resetProgressColor(progressBar);
                    }
                }

                @Override
                public void onFinish() {
                    // Any failure during the timeout step, such as a missing question at the next
                    // index, is swallowed, and then no further countdown is started.
                    try {
                        resetProgressColor(progressBar);
                        // The timed-out question is the one at index answer count, recorded with
                        // option -1; with one answer stored, question 1 gets the -1.
                        QuestionsActivity.getQuizInfo().getQuizAnswers().getAnswers().add(new QuizAnswer(
                                QuestionsActivity.getQuizInfo().getQuizCatRequiredData().getQuizData().get(
                                        QuestionsActivity.getQuizInfo().getQuizAnswers().getAnswers().size()
                                ).getQid(), -1));
                        // After a timeout, the answer count equals the index of the next page. If
                        // it has reached helpLimit, which getCount() also returns as the page count, the
                        // answers are submitted instead.
                        if (QuestionsActivity.getQuizInfo().getQuizAnswers().getAnswers().size() != HelpUtils.helpLimit) {
                            // The next page's countdown starts at full time before the pager
                            // moves; root is only carried along for that countdown's own timeout.
                            startCountdown(root, HelpUtils.timeoutMillis);
                            QuestionsActivity.getViewPager().setCurrentItem(QuestionsActivity.getQuizInfo().getQuizAnswers().getAnswers().size());
                            // The hint is anchored on the newly shown page found by its index tag,
                            // or on the current root if that page is not attached.
                            showWizardHint(pageRoot(QuestionsActivity.getQuizInfo().getQuizAnswers().getAnswers().size(), root));

                        } else {
                            submitAnswers();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }.start());
        }

        //endregion

        public final void animateHelpButtons(View root) {
            // The page tag is its index: page 0 shakes the time button, page 1 plays Tada on the
            // bomb button and page 2 bounces the X2 button, each after a 500 ms delay.
            Techniques techniques = Techniques.Shake;
            int viewID = 0;
            switch ((int) root.getTag()) {
                case 0:
                    techniques = Techniques.Shake;
                    viewID = R.id.timeAddButton;
                    break;
                case 1:
                    techniques = Techniques.Tada;
                    viewID = R.id.twoWrongButton;
                    break;
                case 2:
                    techniques = Techniques.Bounce;
                    viewID = R.id.x2Button;
                    break;
            }
            YoYo.with(techniques)
                    .delay(500)
                    .duration(500)
                    .playOn(root.findViewById(viewID));
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The index selects this page's question and is stored as the view tag, which
            // animateHelpButtons, pageRoot and setUserVisibleHint read.
            int sectionNumber = getArguments().getInt("section_number");
            spEvent = getArguments().getBoolean("IS_SP_EVENT");
            View rootView = inflater.inflate(R.layout.fragment_game_running, container, false);
            rootView.setTag(sectionNumber);
            // Only page 0 starts a countdown here; each later page is timed by the page before it,
            // when that page is answered or times out.
            if (sectionNumber == 0) {
                startCountdown(rootView, HelpUtils.timeoutMillis);
                animateHelpButtons(rootView);
            }
            loadHelpIcons(rootView);
            // Only the first page built in this launch creates the offline manager and looks for a
            // stored round under the game ID.
            if (!QuestionsActivity.isOfflineLoaded()) {
                QuestionsActivity.setOfflineLoaded(true);
                QuestionsActivity.setOfflineManager(new OfflineManagement(getActivity()));
                QuizInfoPack quizInfoPack = QuestionsActivity.getOfflineManager().loadQuizInfo(QuestionsActivity.getQuizInfo().getQuizCatRequiredData().getGameID());
                // When nothing is stored, or the stored round was never shown, the round is marked
                // as seen and saved, so reopening it later takes the else branch.
                if (quizInfoPack == null ||
                        (quizInfoPack.getOfflineManagerStatus() != OfflineManagerStatus.SeenQuestions &&
                                quizInfoPack.getOfflineManagerStatus() != OfflineManagerStatus.AnsweredQuestions)) {
                    QuestionsActivity.getQuizInfo().setOfflineManagerStatus(OfflineManagerStatus.SeenQuestions);
                    QuestionsActivity.getOfflineManager().saveQuizInfo(QuestionsActivity.getQuizInfo().getQuizCatRequiredData().getGameID(), QuestionsActivity.getQuizInfo());
                } else {
                    // A round already seen or answered is not played again: the stored pack
                    // replaces the current one, missing answers are added as timeouts and
                    // everything is submitted.
                    QuestionsActivity.setQuizInfo(quizInfoPack);
                    int answeredCount = QuestionsActivity.getQuizInfo().getQuizAnswers().getAnswers().size();
                    // Each pass adds the question at index equal to the current answer count; with
                    // one stored answer, questions 1 and 2 get -1.
                    for (int i = answeredCount; i < 3; i++) {
                        QuestionsActivity.getQuizInfo().getQuizAnswers().getAnswers().add(new QuizAnswer(
                                QuestionsActivity.getQuizInfo().getQuizCatRequiredData().getQuizData().get(
                                        QuestionsActivity.getQuizInfo().getQuizAnswers().getAnswers().size()
                                ).getQid(), -1));
                    }
                    submitAnswers();
                }
            }
            setHelpLabels(rootView);
            TextView questionTitle, question, score1, score2, catInfo;
            View option1, option2, option3, option4;
            questionTitle = rootView.findViewById(R.id.mainTemplateTitle);
            question = rootView.findViewById(R.id.questionTextView);
            score1 = rootView.findViewById(R.id.score1TextView);
            score2 = rootView.findViewById(R.id.score2TextView);
            score1.setText(QuizUtils.toPersianDigits(QuestionsActivity.getQuizInfo().getScore1()));
            score2.setText(QuizUtils.toPersianDigits(QuestionsActivity.getQuizInfo().getScore2()));
            catInfo = rootView.findViewById(R.id.catDescTextView);
            // The category info is a JSON string parsed into a QuizCat only to show its title; a
            // null result would throw on the next line.
            Gson gson = new GsonBuilder().create();
            QuizCat quizCat = gson.fromJson(QuestionsActivity.getQuizInfo().getQuizCatRequiredData().getCatInfo(),
                    new TypeToken<QuizCat>() {
                    }.getType());
            catInfo.setText(quizCat.getTitle());
            option1 = rootView.findViewById(R.id.option0_1);
            option2 = rootView.findViewById(R.id.option0_2);
            option3 = rootView.findViewById(R.id.option0_3);
            option4 = rootView.findViewById(R.id.option0_4);
            Question que = QuestionsActivity.getQuizInfo().getQuizCatRequiredData().getQuizData().get(sectionNumber).getJsonquiz();
            // A missing question or option list logs "NullQuestions" and ends the activity; the
            // inflated view is still returned so the fragment has one.
            if (que == null || que.getOptions() == null) {
                AppAnalytics.logSimpleEvent("NullQuestions");
                getActivity().finish();
                return rootView;
            }
            question.setText(que.getQuestion());
            questionTitle.setText(que.getDesigner());
            // The buttons are passed in the same order to populateOptions, the click listeners and
            // the help buttons, so all three see the same array.
            populateOptions(que.getOptions(), option1, option3, option2, option4);
            // Each tap calls handleAnswer with this page's question, index and root.
            setClickListeners(view -> handleAnswer(que, option1, option3, option2, option4, sectionNumber, rootView, view), option1, option3, option2, option4);
            bindHelpButtons(rootView, que, option1, option3, option2, option4);
            // Later pages get their hint when they are shown, from onFinish or handleAnswer.
            if (sectionNumber == 0) showWizardHint(rootView);
            return rootView;
        }

        @Override
        public void onDestroy() {
            try {
                // progressBar here is the activity's static field. Destroying any page cancels and
                // clears the shared timer, whichever page started it.
                resetProgressColor(progressBar);
                if (QuestionsActivity.getTimer() != null) QuestionsActivity.getTimer().cancel();
                QuestionsActivity.setTimer(null);
            } catch (Exception ignored) {
            }
            super.onDestroy();
        }

        public final void loadHelpIcons(View rootView) {
            // Each image is set through a "res" URI holding the drawable's resource ID; the bomb
            // help shows three sizes of image on drawable3, drawable5 and drawable4.
            final SimpleDraweeView drawable6 = rootView.findViewById(R.id.drawable6);
            Uri imageUri6 = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.drawable.time_add_circle))
                    .build();
            drawable6.setImageURI(imageUri6);
            final SimpleDraweeView drawable3 = rootView.findViewById(R.id.drawable3);
            Uri imageUri3 = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.drawable.bomb_circle_big))
                    .build();
            drawable3.setImageURI(imageUri3);
            final SimpleDraweeView drawable5 = rootView.findViewById(R.id.drawable5);
            Uri imageUri5 = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.drawable.bomb_circle_small))
                    .build();
            drawable5.setImageURI(imageUri5);
            final SimpleDraweeView drawable4 = rootView.findViewById(R.id.drawable4);
            Uri imageUri4 = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.drawable.bomb_circle_medium))
                    .build();
            drawable4.setImageURI(imageUri4);
            final SimpleDraweeView drawable = rootView.findViewById(R.id.drawable2222);
            Uri imageUri = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.drawable.gold_x2_circle))
                    .build();
            drawable.setImageURI(imageUri);
        }

        public final void setHelpLabels(View rootView) {
            TextView x2numberTextView, timeNumberTextView, twoWrongNumberTextView;
            // Each label shows HelpUtils.getHelpCountText for its help type; the matching
            // getHelpCount value is what that help takes from the player's coins.
            x2numberTextView = rootView.findViewById(R.id.x2NumberTextView);
            timeNumberTextView = rootView.findViewById(R.id.timeNumberTextView);
            twoWrongNumberTextView = rootView.findViewById(R.id.twoWrongNumberTextView);
            x2numberTextView.setText(HelpUtils.getHelpCountText(getActivity(), HelpType.X2));
            timeNumberTextView.setText(HelpUtils.getHelpCountText(getActivity(), HelpType.AddTime));
            twoWrongNumberTextView.setText(HelpUtils.getHelpCountText(getActivity(), HelpType.Bomb));
        }

        public final void sendAnswers(final String emptyStepIDAnswers) {
            // Nothing is sent once the activity is gone or finishing, nor while the fragment is
            // detached, since requireActivity below would throw on a detached fragment.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (isAdded()) {
                QuestionsActivity.resetProgressColor(QuestionsActivity.getProgressBar());
                // Sends user name, game ID, the optional question list, the answers as JSON, the
                // correct-answer counter, category info, step ID, the round's coin total and the
                // sp-event flag. Responses go to onSubmitResponse and errors to onSubmitFailure,
                // both keeping emptyStepIDAnswers so a retry resends the same payload.
                QuizApi.INSTANCE.setStep(
                        QuizUtils.getUserName(requireActivity()),
                        QuestionsActivity.getQuizInfo().getQuizCatRequiredData().getGameID(),
                        emptyStepIDAnswers,
                        new Gson().toJson(QuestionsActivity.getQuizInfo().getQuizAnswers()),
                        String.valueOf(QuestionsActivity.getQuizInfo().getAnsCounter()),
                        QuestionsActivity.getQuizInfo().getQuizCatRequiredData().getCatInfo(),
                        QuestionsActivity.getQuizInfo().getQuizCatRequiredData().getStepID(),
                        QuestionsActivity.getQuizInfo().getCoins(),
                        "0",
                        0L,
                        spEvent
                ).subscribe(this, response -> onSubmitResponse(emptyStepIDAnswers, (ApiResponse) response),
                        error -> onSubmitFailure(emptyStepIDAnswers, error)
                );
            }
        }

        public final void disableHelpButtons(View rootView) {
            TextView x2numberTextView, timeNumberTextView, twoWrongNumberTextView;
            ImageView timeAddButtonImageView, x2ButtonImageView, twoWrongButtonImageView;
            x2numberTextView = rootView.findViewById(R.id.x2NumberTextView);
            timeNumberTextView = rootView.findViewById(R.id.timeNumberTextView);
            twoWrongNumberTextView = rootView.findViewById(R.id.twoWrongNumberTextView);
            timeAddButtonImageView = rootView.findViewById(R.id.drawable6);
            x2ButtonImageView = rootView.findViewById(R.id.drawable2222);
            twoWrongButtonImageView = rootView.findViewById(R.id.drawable4);
            // Only the look changes; clicks still reach the help handlers, which refuse through
            // helpUsed. The bomb's disabled image is shown on drawable4 alone.
            x2numberTextView.setTextColor(getResources().getColor(R.color.colorGrey));
            x2ButtonImageView.setImageResource(R.drawable.gold_x2_circle_disabled);
            timeNumberTextView.setTextColor(getResources().getColor(R.color.colorGrey));
            timeAddButtonImageView.setImageResource(R.drawable.time_add_circle_disabled);
            twoWrongNumberTextView.setTextColor(getResources().getColor(R.color.colorGrey));
            twoWrongButtonImageView.setImageResource(R.drawable.bomb_circle_disabled);
        }

        public final void useX2Help(View rootView, View helpButton) {
            // The coin check comes before the once-per-question check, so a player short of coins
            // sees the money toast even after a help was used.
            int myCoin = QuizUtils.getCoins(getActivity());
            if (myCoin >= HelpUtils.getHelpCount(getActivity(), HelpType.X2)) {
                if (helpUsed) {
                    mToast.ShowQuizToast(getActivity(), ToastType.Alert, getActivity().getString(R.string.quizUseOnceHelpMessage));
                    return;
                }
                helpUsed = true;
                disableHelpButtons(rootView);
                // The cost leaves the stored coins and is added to the round's coin total that
                // sendAnswers reports: with 50 coins and a cost of 20, stored coins become 30 and
                // the total rises by 20.
                QuizUtils.setCoins(getActivity(), myCoin - HelpUtils.getHelpCount(getActivity(), HelpType.X2));
                QuestionsActivity.getQuizInfo().setCoins(QuestionsActivity.getQuizInfo().getCoins() + HelpUtils.getHelpCount(getActivity(), HelpType.X2));
                // Arms handleAnswer so the next wrong pick on this question is not recorded and
                // the timer keeps running.
                QuestionsActivity.setHelpActive(true);
                AppAnalytics.logEventWithFlag(AppEvents.QuizHelpClick, "X2");
            } else {
                mToast.ShowQuizToast(getActivity(), ToastType.Alert, getActivity().getString(R.string.quizNotEnoughMoneyForHelpMessage));
            }
        }

        public final void useBombHelp(View rootView, View[] optionsHolder, Question question, View helpButton) {
            int myCoin = QuizUtils.getCoins(getActivity());
            if (myCoin >= HelpUtils.getHelpCount(getActivity(), HelpType.Bomb)) {
                if (helpUsed) {
                    mToast.ShowQuizToast(getActivity(), ToastType.Alert, getActivity().getString(R.string.quizUseOnceHelpMessage));
                    return;
                }
                helpUsed = true;
                disableHelpButtons(rootView);
                QuizUtils.setCoins(getActivity(), myCoin - HelpUtils.getHelpCount(getActivity(), HelpType.Bomb));
                QuestionsActivity.getQuizInfo().setCoins(QuestionsActivity.getQuizInfo().getCoins() + HelpUtils.getHelpCount(getActivity(), HelpType.Bomb));
                // Keeps drawing random buttons until two different wrong options are marked; the
                // -1 tag stops a button from being picked twice. It needs at least two wrong
                // options with real tags, which four options with one answer provide.
                int counter = 0;
                do {
                    int randomInt = new Random().nextInt(optionsHolder.length);
                    if (question.getAnswer() != (int) optionsHolder[randomInt].getTag() && (int) optionsHolder[randomInt].getTag() != -1) {
                        // The tag changes before the animation starts, so the next pass of the
                        // loop already sees this button as taken.
                        optionsHolder[randomInt].setTag(-1);
                        YoYo.with(Techniques.TakingOff)
                                .duration(1500)
                                .repeat(0)
                                .onEnd(animator -> hideView(optionsHolder, randomInt, animator))
                                .playOn(optionsHolder[randomInt]);
                        counter++;
                    }
                } while (counter != 2);
                AppAnalytics.logEventWithFlag(AppEvents.QuizHelpClick, "BOMB");
            } else {
                mToast.ShowQuizToast(getActivity(), ToastType.Alert, getActivity().getString(R.string.quizNotEnoughMoneyForHelpMessage));
            }
        }

        public final void useTimeHelp(View rootView, View helpButton) {
            int myCoin = QuizUtils.getCoins(getActivity());
            if (myCoin >= HelpUtils.getHelpCount(getActivity(), HelpType.AddTime)) {
                // Also refused when no countdown is running, for example after the question was
                // answered, since there is no time left to extend.
                if (helpUsed || QuestionsActivity.getTimer() == null) {
                    mToast.ShowQuizToast(getActivity(), ToastType.Alert, getActivity().getString(R.string.quizUseOnceHelpMessage));
                    return;
                }
                helpUsed = true;
                disableHelpButtons(rootView);
                QuizUtils.setCoins(getActivity(), myCoin - HelpUtils.getHelpCount(getActivity(), HelpType.AddTime));
                QuestionsActivity.getQuizInfo().setCoins(QuestionsActivity.getQuizInfo().getCoins() + HelpUtils.getHelpCount(getActivity(), HelpType.AddTime));
                QuestionsActivity activity = ((QuestionsActivity) getActivity());
                // The remaining time is read from the bar, then the countdown restarts with that
                // plus extraTimeoutMillis: with 3000 ms left, the new countdown runs 3000 ms plus
                // the extra time.
                float time = activity.getProgressBar().getProgress();
                QuestionsActivity.getTimer().cancel();
                startCountdown(rootView, (long) time + HelpUtils.extraTimeoutMillis);
                AppAnalytics.logEventWithFlag(AppEvents.QuizHelpClick, "TIME");
            } else {
                mToast.ShowQuizToast(getActivity(), ToastType.Alert, getActivity().getString(R.string.quizNotEnoughMoneyForHelpMessage));
            }
        }

        //region Answer handling

        public final void exitActivity(View view) {
            // Both exit paths of the server response dialog end the activity.
            getActivity().finish();
        }

        public final void closeActivity(View view) {
            getActivity().finish();
        }

        //endregion

        //region Network
        public final void submitAnswers() {
            if (getActivity() != null &&
                    !getActivity().isFinishing()) {
                QuestionsActivity.getLoadingDialog().show();
                String emptyStepIDAnswers;
                // With an empty step ID the full question list is serialised and sent with the
                // answers; otherwise that argument is an empty string.
                if (QuestionsActivity.getQuizInfo().getQuizCatRequiredData().getStepID().isEmpty()) {
                    emptyStepIDAnswers = new Gson().toJson(QuestionsActivity.getQuizInfo().getQuizCatRequiredData().getQuizData());
                } else {
                    emptyStepIDAnswers = "";
                }
                // The round is stored as answered before the request, so if sending never
                // completes, reopening the game takes the restore branch in onCreateView and
                // submits again.
                QuestionsActivity.getQuizInfo().setOfflineManagerStatus(OfflineManagerStatus.AnsweredQuestions);
                QuestionsActivity.getOfflineManager().saveQuizInfo(QuestionsActivity.getQuizInfo().getQuizCatRequiredData().getGameID(), QuestionsActivity.getQuizInfo());
                sendAnswers(emptyStepIDAnswers);
            }
        }

        public final void onSubmitResponse(String emptyStepIDAnswers, ApiResponse response) {
            try {
                QuestionsActivity.getLoadingDialog().dismiss();
                ServerJson serverJson = QuizUtils.parseJson(ServerJson.class, response.getBody());
                // An error value of -1 shows the server's message dialog and keeps the stored
                // round; any other value removes the stored round and leaves the screen.
                if (serverJson.getError() == -1) {
                    QuizUtils.showServerResponseDialog(getActivity(), response.getBody(), this::exitActivity, this::closeActivity);
                } else {
                    QuestionsActivity.getOfflineManager().removeQuizInfo(QuestionsActivity.getQuizInfo().getQuizCatRequiredData().getGameID());
                    // If shownHelp is set, QuizZoneActivity is not started. Instead a
                    // REFRESH_ACTION intent carrying the answered status and the quiz info is
                    // passed on.
                    if (!HelpUtils.shownHelp) {
                        startActivity(new Intent(getActivity(), QuizZoneActivity.class).putExtra("GameID", QuestionsActivity.getQuizInfo().getQuizCatRequiredData().getGameID()));
                    } else {
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(QuizZoneActivity.REFRESH_ACTION).putExtra("Status", OfflineManagerStatus.AnsweredQuestions).putExtra("Data", QuestionsActivity.getQuizInfo()));
                    }
                    // Finishing also runs updateWizardState through the activity's finish.
                    getActivity().finish();
                }
            } catch (Exception e) {
                // Any failure while handling the body, such as an unparsable response, offers a
                // retry that resends the same payload.
                QuestionsActivity.getLoadingDialog().dismiss();
                showRetryDialog((view, dialog) -> retrySubmit(emptyStepIDAnswers, view, dialog));
            }
        }

        public final void onSubmitFailure(String emptyStepIDAnswers, Throwable error) {
            // A detached fragment shows no retry dialog; the round then stays stored as answered.
            if (!isAdded()) {
                return;
            }
            QuestionsActivity.getLoadingDialog().dismiss();
            showRetryDialog((view, dialog) -> retrySubmitAfterError(emptyStepIDAnswers, view, dialog));
        }

        public final void retrySubmit(String emptyStepIDAnswers, View view, AlertDialog alertDialog) {
            // Shows the loader again and resends the payload kept from the first attempt.
            QuestionsActivity.getLoadingDialog().show();
            sendAnswers(emptyStepIDAnswers);
        }

        public final void retrySubmitAfterError(String emptyStepIDAnswers, View view, AlertDialog alertDialog) {
            // Same resend as retrySubmit, reached from the network-error dialog.
            QuestionsActivity.getLoadingDialog().show();
            sendAnswers(emptyStepIDAnswers);
        }

        //endregion

        private void showRetryDialog(DialogClickListener retryCallback) {
            // The dialog needs a live activity, so it is skipped when the fragment or activity is
            // gone.
            if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            QuizUtils.showCancellableDialog(getActivity(), false, retryCallback);
        }

        public final void showWizardHint(View rootView) {
            // s3_newGame2 is advanced first, then the possibly advanced local state picks which
            // help button the hint points at: s4 the X2 button, s5 the bomb button, s6 the time
            // button.
            WizardState wizardState = WizardHelper.getState();
            if (wizardState == WizardState.s3_newGame2) {
                wizardState = WizardHelper.nextState();
                WizardHelper.setState(getActivity(), wizardState);
            }
            if (wizardState == WizardState.s4_useHelp1) {
                QuestionsActivity activity = ((QuestionsActivity) getActivity());
                // The hint pauses the round: the remaining milliseconds are read from the bar and
                // the timer is cancelled, and closing the hint restarts the countdown from that
                // value. A running timer is expected here.
                float time = activity.getProgressBar().getProgress();
                getTimer().cancel();
                WizardHelper.showHint(getActivity(), rootView.findViewById(R.id.x2Button), true, item -> resumeFromHintOne(rootView, time, item), true);
            } else if (wizardState == WizardState.s5_useHelp2) {
                QuestionsActivity activity = ((QuestionsActivity) getActivity());
                float time = activity.getProgressBar().getProgress();
                getTimer().cancel();
                WizardHelper.showHint(getActivity(), rootView.findViewById(R.id.twoWrongButton), true, item -> resumeFromHintTwo(rootView, time, item), true);

            } else if (wizardState == WizardState.s6_useHelp3) {
                QuestionsActivity activity = ((QuestionsActivity) getActivity());
                float time = activity.getProgressBar().getProgress();
                getTimer().cancel();
                WizardHelper.showHint(getActivity(), rootView.findViewById(R.id.timeAddButton), true, item -> resumeFromHintThree(rootView, time, item), true);
            }
        }

        public final void resumeFromHintOne(View rootView, float progress, View item) {
            // Restarts from the paused value; the float is cut down to whole milliseconds.
            startCountdown(rootView, (long) progress);
        }

        public final void resumeFromHintTwo(View rootView, float progress, View item) {
            startCountdown(rootView, (long) progress);
        }

        public final void resumeFromHintThree(View rootView, float progress, View item) {
            startCountdown(rootView, (long) progress);
        }

        private View pageRoot(int index, View fallback) {
            // Works because pages stay attached as pager children, each tagged with its index in
            // onCreateView; if none matches, the caller's view is returned.
            ViewPager pager = QuestionsActivity.getViewPager();
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                if (Integer.valueOf(index).equals(child.getTag())) return child;
            }
            return fallback;
        }

        public static void hideView(View[] optionsHolder, int finalRandomInt, Animator animator) {
            // INVISIBLE rather than GONE keeps the other buttons where they are.
            optionsHolder[finalRandomInt].setVisibility(View.INVISIBLE);
        }

        private void highlightCorrectOption(int answer, View... optionsArr) {
            // Finds the button whose tag equals the answer's option ID and stops at the first
            // match; bombed buttons carry -1.
            for (View option : optionsArr) {
                if ((int) option.getTag() == answer) {
                    TextView optionTextView = option.findViewById(R.id.textNo);
                    optionTextView.setBackgroundResource(R.drawable.right_answer_with_border_drawable);
                    YoYo.with(Techniques.Flash)
                            .duration(500)
                            .repeat(0)
                            .playOn(option);
                    break;
                }
            }
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            // Called by the pager adapter when the page becomes current; only a page whose view
            // already exists refreshes its answer icons, which also saves the round, and replays
            // its help-button animation.
            super.setUserVisibleHint(isVisibleToUser);
            if (getView() != null) {
                if (isVisibleToUser) {
                    updateAnswerIcons(getView());
                    if (getView().getTag() != null) {
                        animateHelpButtons(getView());
                    }
                }
            }
        }

        /**
         * Handles the scenario whenever user select an answer to the question
         *
         * @param question      active question object
         * @param optionButton1 button answer holder 1
         * @param optionButton2 button answer holder 2
         * @param optionButton3 button answer holder 3
         * @param optionButton4 button answer holder 4
         * @param questionIndex index of the question
         * @param rootView      Current root view
         * @param optionButton  clicked answer button holder
         */
        public final void handleAnswer(Question question,
                          View optionButton1,
                          View optionButton2,
                          View optionButton3,
                          View optionButton4,
                          int questionIndex,
                          View rootView,
                          View optionButton) {
            // The tag holds the option ID set by populateOptions, or -1 for a bombed button.
            int clickedOption = Integer.valueOf(String.valueOf(optionButton.getTag()));
            if (clickedOption == question.getAnswer()) {
                // A correct pick scores only while the countdown runs: the timer stops, the
                // correct-answer counter rises and the X2 flag is cleared so the answer is
                // recorded below.
                if (QuestionsActivity.getTimer() != null) {
                    QuestionsActivity.getTimer().cancel();
                    QuestionsActivity.getQuizInfo().setAnsCounter(getQuizInfo().getAnsCounter() + 1);
                    QuestionsActivity.setHelpActive(false);
                    TextView optionTextView = optionButton.findViewById(R.id.textNo);
                    optionTextView.setBackgroundResource(R.drawable.right_answer_with_border_drawable);
                    QuestionsActivity.resetProgressColor(QuestionsActivity.getProgressBar());
                    QuestionsActivity.getSoundManager().playSuccessSound();
                }
            } else {
                TextView optionTextView = optionButton.findViewById(R.id.textNo);
                optionTextView.setBackgroundResource(R.drawable.wrong_answer_with_border_drawable);
                QuestionsActivity.resetProgressColor(QuestionsActivity.getProgressBar());
                QuestionsActivity.getSoundManager().playFailedSound();
                // With X2 active the timer keeps running and the correct option is not revealed,
                // so the player can still pick again.
                if (!QuestionsActivity.isHelpActive() && QuestionsActivity.getTimer() != null) {
                    highlightCorrectOption(question.getAnswer(), optionButton1, optionButton2, optionButton3, optionButton4);
                    QuestionsActivity.getTimer().cancel();
                }
            }
            // Recording happens once per question: listeners are removed, the answer is stored
            // with the picked option ID, and the icons refresh and save.
            if (!QuestionsActivity.isHelpActive()) {
                setClickListeners(null, optionButton1, optionButton2, optionButton3, optionButton4);
                QuestionsActivity.getQuizInfo().getQuizAnswers().getAnswers().add(new QuizAnswer(
                        QuestionsActivity.getQuizInfo().getQuizCatRequiredData().getQuizData().get(questionIndex).getQid(), clickedOption));
                updateAnswerIcons(rootView);
                new Handler().postDelayed(
                        () -> {
                            // After a 1000 ms pause the last page submits; any other page restarts
                            // the full countdown, moves to the next page and shows its hint.
                            if (questionIndex == HelpUtils.helpLimit - 1) {
                                submitAnswers();
                            } else {
                                startCountdown(rootView, HelpUtils.timeoutMillis);
                                QuestionsActivity.getViewPager().setCurrentItem(questionIndex + 1);
                                showWizardHint(pageRoot(questionIndex + 1, rootView));
                            }
                        },
                        1000
                );
            }
            // Cleared on every tap, so X2 covers at most one wrong pick: a wrong pick with X2
            // active is marked but not stored, and the next pick on the same question is recorded
            // normally.
            QuestionsActivity.setHelpActive(false);
        }
    }
}
