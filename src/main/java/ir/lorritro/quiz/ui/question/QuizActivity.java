/*
 * Runs a timed multiple-choice quiz screen and acts as the view for LeagueQuizPresenter, which
 * calls back through the QuizView methods such as setupQuiz, showQuestion, showError and
 * finishActivity. initialize reads the launch extras, builds a fresh QuizInfoPack that collects
 * the player's QuizAnswer entries, and then hands control to presenter.init. Each question gets
 * shuffled options whose view tags hold option ids. A click compares the tag with the current
 * question's answer, records the choice, and after a short delay asks the presenter to move on. A
 * CountDownTimer drives the progress bar through green, yellow and red and records a timeout when
 * it ends. The question and elapsed timers and the warning/help flags are static, so they are
 * shared across instances and are cancelled and cleared in onDestroy, finishActivity,
 * showQuizLayout and showSaving.
 */
package ir.lorritro.quiz.ui.question;

import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import app.databinding.QuestionProgressBinding;
import app.helper.QuizUtils;
import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ViewModelFactory;
import ir.lorritro.quiz.data.OfflineManagement;
import ir.lorritro.quiz.enums.HelpType;
import ir.lorritro.quiz.enums.OfflineManagerStatus;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.game.ConfirmActivity;
import ir.lorritro.quiz.game.HelpUtils;
import ir.lorritro.quiz.model.Answers;
import ir.lorritro.quiz.model.Option;
import ir.lorritro.quiz.model.Question;
import ir.lorritro.quiz.model.QuizAnswer;
import ir.lorritro.quiz.model.QuizCat;
import ir.lorritro.quiz.model.QuizCatRequiredData;
import ir.lorritro.quiz.model.QuizInfoPack;
import ir.lorritro.quiz.model.SpecialEventDetail;
import ir.lorritro.quiz.tools.MessageDialog;
import ir.lorritro.quiz.tools.ShuffleUtils;
import ir.lorritro.quiz.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Serves both as the activity and as the QuizView given to the presenter. League type 1 submits
 * through presenter.submitQuiz after each answer. Other types save progress locally and step
 * through the question list.
 */
public class QuizActivity extends BaseActivity<QuestionProgressBinding, LeagueQuizPresenter> implements QuizView {
    public QuestionProgressBinding quizBinding;
    public LeagueQuizPresenter presenter;
    /**
     * Set to true in initializeLayoutForType when a type 2 quiz does not hold exactly six
     * questions. updateQuestionStats then also shows the question counter for type 2.
     */
    public boolean partialQuiz = false;
    /**
     * The four option containers in a fixed order: top, bottom, center, footer. Each tag holds the
     * option id set by fillOptions, or -1 once the bomb help has removed that option.
     */
    public final View[] optionViews = new View[4];
    /**
     * The text view inside the option view at the same index. The click handlers pass it to
     * checkAnswer.
     */
    public final TextView[] answerTextViews = new TextView[4];
    /**
     * Static and created at the start of initialize, before readIntentExtras reads the league
     * cache through it.
     */
    public static OfflineManagement offlineManager;
    /**
     * The last millisUntilFinished seen by onTick. updateCounters uses it to restart the timer,
     * and getRemainingSeconds reports it.
     */
    public long remainingMillis;
    public long leagueType;
    /**
     * Set when any help is bought and cleared only by resetOptionColors at the next question, so
     * at most one help can be bought per question.
     */
    public boolean helpBusy = false;
    public long leagueId;
    public static CountDownTimer questionTimer;
    public static CountDownTimer elapsedTimer;
    /**
     * Cycles 0, 1, 2 to pick which help icon animateHelpIcon shakes on each new question.
     */
    public int helpAnimIndex = 0;
    public static QuizInfoPack quizInfo;
    /**
     * criticalWarned and warningShown record the progress bar's current colour phase, so each
     * colour and the tick sound are applied once per phase. helpUsed is set by the X2 help and
     * makes checkAnswer skip recording the next wrong answer.
     */
    public static boolean criticalWarned, warningShown, helpUsed;
    /**
     * When false, clicks give neutral colours and button sounds instead of green/red feedback, and
     * the correct option is not revealed.
     */
    public boolean instantFeedback;
    /**
     * Reported by isTimerRunning. It is cleared when a question is shown or times out in type 1,
     * and set again in advanceQuestion for type 1.
     */
    public boolean answerEnabled = true;

    /**
     * Carries the extras that initialize reads only when leagueType is 2: the serialized required
     * data and both score strings. The key strings must match the ones read in readIntentExtras
     * and initialize.
     */
    public static Intent createIntentWithData(Context context, long leagueId, long leagueType, String score1, String score2, QuizCatRequiredData required_data, boolean isSpecialEvent) {
        Intent intent = new Intent(context, QuizActivity.class);
        intent.putExtra("extraleagueid", leagueId);
        intent.putExtra("extraleaguetype", leagueType);
        intent.putExtra("extraRequiredData", required_data);
        intent.putExtra("exterascore1", score1);
        intent.putExtra("exterascore2", score2);
        intent.putExtra("isSpecialEvent", isSpecialEvent);
        return intent;
    }

    /**
     * Carries only the league id, league type and special-event flag. initialize reads required
     * data and scores only when leagueType is 2.
     */
    public static Intent createIntent(Context context, long leagueId, long leagueType, boolean isSpecialEvent) {
        Intent intent = new Intent(context, QuizActivity.class);
        intent.putExtra("extraleagueid", leagueId);
        intent.putExtra("extraleaguetype", leagueType);
        intent.putExtra("isSpecialEvent", isSpecialEvent);
        return intent;
    }

    /**
     * Sets only the demo flag. readIntentExtras then fixes league type and id to 1, enables
     * instant feedback, and ignores all other extras.
     */
    public static Intent createDemoIntent(Context context) {
        Intent intent = new Intent(context, QuizActivity.class);
        intent.putExtra("EXTRA_DEMO", true);
        return intent;
    }

    /**
     * The demo flag is stored in presenter.isRetry. When it is set, the method returns early, so
     * spEvent and the cached showAnswers setting are never read.
     */
    private void readIntentExtras() {
        presenter.isRetry = getIntent().getBooleanExtra("EXTRA_DEMO", false);
        if (presenter.isRetry) {
            leagueType = 1;
            leagueId = 1;
            instantFeedback = true;
            return;
        }
        presenter.spEvent = getIntent().getBooleanExtra("isSpecialEvent", false);
        leagueType = getIntent().getLongExtra("extraleaguetype", 0);
        leagueId = getIntent().getLongExtra("extraleagueid", 0);
        // The long league type is turned into an int through its string form and used as the key
        // for the league cache entry.
        String showAnswers = offlineManager.getLeagueCache(Integer.parseInt(String.valueOf(leagueType)), OfflineManagement.LeagueCacheType.showAnswers);
        // A missing or empty setting, or "1", turns instant feedback on. Any other value, for
        // example "0", turns it off.
        instantFeedback = TextUtils.isEmpty(showAnswers) || showAnswers.equals("1");
    }

    /**
     * Loads each help icon from a res: URI whose path is the drawable's numeric resource id.
     */
    private void loadHelpIcons() {
        quizBinding.timer.imageThree.setImageURI(new Uri.Builder().scheme("res")
                .path(String.valueOf(R.drawable.ic_life))
                .build());

        quizBinding.timer.imageOne.setImageURI(new Uri.Builder().scheme("res")
                .path(String.valueOf(R.drawable.ic_bomb))
                .build());

        quizBinding.timer.avatarImage.setImageURI(new Uri.Builder().scheme("res")
                .path(String.valueOf(R.drawable.ic_robot))
                .build());

        quizBinding.timer.bannerImage.setImageURI(new Uri.Builder().scheme("res")
                .path(String.valueOf(R.drawable.ic_robot2))
                .build());

        quizBinding.timer.imageTwo.setImageURI(new Uri.Builder().scheme("res")
                .path(String.valueOf(R.drawable.ic_updown))
                .build());
    }

    /**
     * The order matters. readIntentExtras needs offlineManager. The type 2 block needs leagueType
     * from the extras. presenter.init comes last, after leagueId, leagueType and quizInfo are all
     * set.
     */
    private void initialize() {
        offlineManager = new OfflineManagement(this);
        readIntentExtras();
        loadHelpIcons();
        quizInfo = new QuizInfoPack();
        // Starts an empty answer list for the current user. Type 2 resumes may later replace the
        // whole pack with a saved one in setupQuiz.
        quizInfo.setQuizAnswers(new Answers());
        quizInfo.getQuizAnswers().setUserID(QuizUtils.getMyId(this));
        if (leagueType == 2) {
            quizInfo.setQuizCatRequiredData((QuizCatRequiredData) getIntent().getExtras().getSerializable("extraRequiredData"));
            quizInfo.setScore1(getIntent().getStringExtra("exterascore1"));
            quizInfo.setScore2(getIntent().getStringExtra("exterascore2"));
            // Stores the game id in the static HelpUtils.helpLabel.
            HelpUtils.helpLabel = quizInfo.getQuizCatRequiredData().getGameID();
        }
        presenter.init(QuizActivity.this, leagueId, leagueType);
    }

    /**
     * For types other than 1, the saved pack for the game id decides the path. If there is none,
     * or it has not yet reached SeenQuestions or AnsweredQuestions, the current pack is marked
     * SeenQuestions and saved. Otherwise the saved pack replaces quizInfo, every unanswered slot
     * is filled with -1, and submitAndNext is called. Example: with lastIndex 5 and two saved
     * answers, entries for indexes 2 to 5 are added, giving six.
     */
    @Override
    public void setupQuiz(boolean hasHelpButtons, int timerSeconds, List questions) {
        if (leagueType != 1) {
            QuizInfoPack savedQuiz = offlineManager.loadQuizInfo(quizInfo.getQuizCatRequiredData().getGameID());
            if (savedQuiz == null || !(savedQuiz.getOfflineManagerStatus() == OfflineManagerStatus.SeenQuestions || savedQuiz.getOfflineManagerStatus() == OfflineManagerStatus.AnsweredQuestions)) {
                quizInfo.setOfflineManagerStatus(OfflineManagerStatus.SeenQuestions);
                offlineManager.saveQuizInfo(quizInfo.getQuizCatRequiredData().getGameID(), quizInfo);
            } else {
                quizInfo = savedQuiz;
                for (int answered = quizInfo.getQuizAnswers().getAnswers().size(); answered < presenter.getLastIndex() + 1; answered++) {
                    quizInfo.getQuizAnswers()
                            .getAnswers()
                            .add(new QuizAnswer(presenter.getQuestionIdAt(answered), -1));
                }
                presenter.submitAndNext();
            }
        }
        // Runs on both paths. The layout, option arrays, help prices and click bindings are set
        // even when a resumed quiz has just been submitted.
        initializeLayoutForType();

        optionViews[0] = quizBinding.timer.topBar;
        optionViews[1] = quizBinding.timer.bottomBar;
        optionViews[2] = quizBinding.timer.centerView;
        optionViews[3] = quizBinding.timer.footerView;

        answerTextViews[0] = optionViews[0].findViewById(R.id.signInButton_tv);
        answerTextViews[1] = optionViews[1].findViewById(R.id.signInButton_tv);
        answerTextViews[2] = optionViews[2].findViewById(R.id.signInButton_tv);
        answerTextViews[3] = optionViews[3].findViewById(R.id.signInButton_tv);

        // Example: timerSeconds 15 sets both max and progress to 15000 ms.
        setTimerDuration(timerSeconds);
        // Each price is shown in Persian digits only for helps the presenter reports as available.
        // Otherwise that label is hidden.
        if (hasHelpButtons) {
            quizBinding.timer.optionOneLayout.setVisibility(View.VISIBLE);
            if (presenter.hasX2Helps) {
                quizBinding.timer.optionText.setText(QuizUtils.toPersianDigits(String.valueOf(presenter.getHelpPrice(HelpType.X2))));
            } else quizBinding.timer.optionText.setVisibility(View.GONE);
            if (presenter.hasAddTimeHelps) {
                quizBinding.timer.scoreText.setText(QuizUtils.toPersianDigits(String.valueOf(presenter.getHelpPrice(HelpType.AddTime))));
            } else quizBinding.timer.scoreText.setVisibility(View.GONE);
            if (presenter.hasBombHelps) {
                quizBinding.timer.timerText.setText(QuizUtils.toPersianDigits(String.valueOf(presenter.getHelpPrice(HelpType.Bomb))));
            } else quizBinding.timer.timerText.setVisibility(View.GONE);
        } else {
            quizBinding.timer.optionOneLayout.setVisibility(View.INVISIBLE);
        }

        bindHelpClicks();
        quizBinding.timer.summaryLayout.setVisibility(View.VISIBLE);
        // Only type 1 starts its timer here. Type 2 starts a fresh 20-second timer for every
        // question in showQuestion.
        if (leagueType == 1) {
            startQuestionTimer(timerSeconds * 1000);
        }
    }

    /**
     * Type 1 shows the answer layout and hides contentLayout. Type 2 shows the question layout and
     * picks buttonTwo when there are exactly six questions, otherwise buttonThree plus
     * partialQuiz. If reading the quiz data throws, the six-question layout is used and
     * partialQuiz stays false.
     */
    public final void initializeLayoutForType() {
        if (leagueType == 1) {
            quizBinding.timer.questionLayout.setVisibility(View.INVISIBLE);
            quizBinding.timer.answerLayout.setVisibility(View.VISIBLE);
            quizBinding.timer.buttonTwo.setVisibility(View.INVISIBLE);
            quizBinding.timer.buttonThree.setVisibility(View.VISIBLE);
            quizBinding.timer.iconSeven.setImageResource(R.drawable.ic_option);
            quizBinding.timer.contentLayout.setVisibility(View.GONE);
        } else if (leagueType == 2) {
            quizBinding.timer.questionLayout.setVisibility(View.VISIBLE);
            quizBinding.timer.answerLayout.setVisibility(View.INVISIBLE);
            try {
                if (leagueType == 2 && quizInfo.getQuizCatRequiredData().getQuizData().size() == 6) {
                    quizBinding.timer.buttonTwo.setVisibility(View.VISIBLE);
                    quizBinding.timer.buttonThree.setVisibility(View.GONE);
                } else {
                    quizBinding.timer.buttonTwo.setVisibility(View.GONE);
                    quizBinding.timer.buttonThree.setVisibility(View.VISIBLE);
                    partialQuiz = true;
                }
            } catch (Exception e) {
                quizBinding.timer.buttonTwo.setVisibility(View.VISIBLE);
                quizBinding.timer.buttonThree.setVisibility(View.GONE);
            }
            quizBinding.timer.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A tick interval of 1 ms makes onTick run as often as the main thread allows. The progress is
     * clamped to max because added time can make the duration longer than the bar. Example with
     * max 20000: below 2222 turns red, below 10000 turns yellow, and above 10000 turns green.
     * Exactly 10000 leaves the colour unchanged.
     */
    public final void startQuestionTimer(long duration) {
        final long max = (long) quizBinding.progressBar.getMax();
        // Replaces the static questionTimer reference with the new timer. Callers such as
        // onTimeHelp cancel the old one first.
        questionTimer = new CountDownTimer(duration, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                Log.d("startTimer", "onTick: " + duration + "/" + millisUntilFinished);
                if (max < millisUntilFinished)
                    quizBinding.progressBar.setProgress(max);
                else
                    quizBinding.progressBar.setProgress(millisUntilFinished);

                long currentProgress = (long) quizBinding.progressBar.getProgress();

                if (currentProgress < max / 9)
                    setCriticalProgress();
                else if (currentProgress < max / 2)
                    setWarningProgress();
                else if (currentProgress > max / 2)
                    resetProgressColor();
            }

            // The colour reset and timeout handling run inside a catch-all, so any exception they
            // throw is dropped.
            @Override
            public void onFinish() {
                try {
                    resetProgressColor();
                    onQuestionTimeout();
                } catch (Exception ignored) {

                }
            }
        }.start();
    }

    /**
     * Shows or hides the whole root layout with the visibility value the presenter passes.
     */
    @Override
    public void setProgressState(int visibility) {
        quizBinding.rootLayout.setVisibility(visibility);
    }

    public void setTimerDuration(int seconds) {
        quizBinding.progressBar.setMax(seconds * 1000);
        quizBinding.progressBar.setProgress(seconds * 1000);
    }

    /**
     * Restarts only when no timer exists and time is left. Example: a cleared timer with
     * remainingMillis 7400 restarts with 7400 ms.
     */
    @Override
    public void updateCounters() {
        if (questionTimer == null && remainingMillis > 0) {
            startQuestionTimer(remainingMillis);
        }
    }

    @Override
    public QuizInfoPack getQuizInfo() {
        return quizInfo;
    }

    /**
     * Returns answerEnabled, not whether questionTimer is actually counting.
     */
    @Override
    public boolean isTimerRunning() {
        return answerEnabled;
    }

    /**
     * Integer division truncates. Example: 7999 ms reports 7.
     */
    @Override
    public int getRemainingSeconds() {
        return (int) (remainingMillis / 1000);
    }

    /**
     * Stops the elapsed-time counter started by clearSavedQuiz. If it is already null, the
     * exception is caught and only printed.
     */
    @Override
    public void showSaving() {
        try {
            elapsedTimer.cancel();
            elapsedTimer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message comes from the specialChallenge JSON in EncryptedPrefs. An empty or unparsable
     * value leaves detail null or throws, and either way the generic end-game text is used. The
     * single button, labelled cancel, closes the dialog and finishes the activity.
     */
    @Override
    public void showRetryDialog() {
        try {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setTitle(getString(R.string.dtitle_failed));
            try {
                String json = EncryptedPrefs.getString(QuizActivity.this, "specialChallenge", "");
                SpecialEventDetail detail = new Gson().fromJson(json, new TypeToken<SpecialEventDetail>() {
                }.getType());
                dialog.setMessage(detail.getEnd_game_message());
            } catch (Exception ex) {
                dialog.setMessage(getString(R.string.msg_end_game));
            }
            dialog.setCancelable(false);

            dialog.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.cancel), v -> onEndGameCancelled(dialog, v));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_quiz;
    }

    /**
     * Returns the quiz data from the required data. If that data is absent, as on type 1 where
     * initialize never sets it, the exception yields an empty list.
     */
    @Override
    public List getSavedQuestions() {
        try {
            return quizInfo.getQuizCatRequiredData().getQuizData();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * ViewModelProvider returns the same presenter instance for this activity across configuration
     * changes. This is the only place the field is assigned.
     */
    @Override
    public LeagueQuizPresenter createViewModel() {
        presenter = new ViewModelProvider(this, ViewModelFactory.getInstance()).get(LeagueQuizPresenter.class);
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Order matters. The binding and the presenter's view must be in place before initialize,
        // which loads icons into the binding and calls presenter.init. presenter is assigned
        // only in createViewModel.
        quizBinding = getBinding();
        presenter.attachView(this);
        initialize();
    }

    /**
     * Maps views to options through a shuffled list of the indexes 0 to 3, so it expects four
     * options. Example: indexes [2,0,3,1] give the first view option 2. Each view's tag gets its
     * option id, which checkAnswer and the helps compare with the question's answer.
     */
    public final void fillOptions(ArrayList<Option> options, View... views) {
        List<Integer> index = ShuffleUtils.createShuffledList(4);
        for (int i = 0; i < views.length; i++) {
            views[i].setTag(options.get(index.get(i)).getId());
            ((TextView) views[i].findViewById(R.id.signInButton_tv)).setText(options.get(index.get(i)).getTitle());
        }
    }

    /**
     * Back presses are swallowed, so the screen closes only through the finish paths.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        try {
            resetProgressColor();
            // The timer is stopped and the static reference is cleared so a later instance's
            // updateCounters sees no timer.
            if (questionTimer != null)
                questionTimer.cancel();
            questionTimer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Only cancels and clears the question timer. showError calls it before opening its dialog.
     */
    @Override
    public void showQuizLayout() {
        if (questionTimer != null) {
            questionTimer.cancel();
            questionTimer = null;
        }
    }

    /**
     * optionTwoLayout is bound to the X2 help (onSkipHelp), timerLayout to the bomb help, and
     * scoreLayout to the add-time help.
     */
    public final void bindHelpClicks() {
        quizBinding.timer.optionTwoLayout.setOnClickListener(this::onSkipHelp);
        quizBinding.timer.timerLayout.setOnClickListener(this::onBombHelp);
        quizBinding.timer.scoreLayout.setOnClickListener(this::onTimeHelp);
    }

    /**
     * Disabled as soon as an option is clicked. Re-enabled by the fade-in end callbacks in
     * showOptions when the next question appears.
     */
    public void setHelpButtonsEnabled(boolean enabled) {
        quizBinding.timer.optionTwoLayout.setClickable(enabled);
        quizBinding.timer.scoreLayout.setClickable(enabled);
        quizBinding.timer.timerLayout.setClickable(enabled);
    }

    /**
     * Greys out all three help labels and icons after any help is bought, matching the
     * one-help-per-question lock in helpBusy.
     */
    public final void resetHelpColors() {
        quizBinding.timer.optionText.setTextColor(getResources().getColor(R.color.material_gray_300));
        quizBinding.timer.imageTwo.setImageResource(R.drawable.ic_updown_gray);

        quizBinding.timer.timerText.setTextColor(getResources().getColor(R.color.material_gray_300));
        quizBinding.timer.bannerImage.setImageResource(R.drawable.ic_bomb_gray);

        quizBinding.timer.scoreText.setTextColor(getResources().getColor(R.color.material_gray_300));
        quizBinding.timer.avatarImage.setImageResource(R.drawable.ic_robot_gray);
    }

    /**
     * The player's stored coins are reduced by the bomb cost. Type 1 overwrites quizInfo's coin
     * total with this cost, while other types add to it. The loop picks random options until two
     * different ones are removed. Each removed option's tag becomes -1, so it is never picked
     * again. With four options and one matching the answer, three candidates exist and the loop
     * can finish.
     */
    public final void onBombHelp(View view) {
        int coins = QuizUtils.getCoins(this);

        if (coins >= presenter.bombCost()) {
            if (!helpBusy) {
                helpBusy = true;
                resetHelpColors();

                QuizUtils.setCoins(this, coins - presenter.bombCost());

                if (leagueType == 1) {
                    quizInfo.setCoins(presenter.bombCost());
                } else {
                    quizInfo.setCoins(quizInfo.getCoins() + presenter.bombCost());
                }

                presenter.incrementBombCount();

                int jobDone = 0;
                do {
                    int optionIndex = new Random().nextInt(optionViews.length);
                    if (presenter.getCurrentQuestion().getAnswer() != (int) optionViews[optionIndex].getTag() && (int) optionViews[optionIndex].getTag() != -1) {
                        optionViews[optionIndex].setTag(-1);
                        optionViews[optionIndex].setClickable(false);

                        // The removed option also loses clickability at once. hideOption makes it
                        // invisible when the animation ends, and showOptions restores it for the
                        // next question.
                        YoYo.with(Techniques.TakingOff)
                                .duration(1500)
                                .repeat(0)
                                .onEnd((a) -> hideOption(optionIndex, a))
                                .playOn(optionViews[optionIndex]);

                        jobDone++;
                    }
                } while (jobDone != 2);
            } else {
                showToast(getString(R.string.msg_help_busy), ToastType.Alert);
            }
        } else {
            showToast(getString(R.string.msg_coin_needed), ToastType.Alert);
        }
    }

    public final void hideOption(int optionIndex, Animator a) {
        optionViews[optionIndex].setVisibility(View.INVISIBLE);
    }

    /**
     * Needs a running question timer as well as enough coins and no help used yet. The remaining
     * time is read from the progress bar, which is clamped to max. The timer restarts with that
     * value plus the amount QuizUtils.getServerPort returns for the league type.
     */
    public final void onTimeHelp(View view) {
        int coins = QuizUtils.getCoins(this);

        if (coins >= presenter.addTimeCost()) {
            if (!helpBusy && questionTimer != null) {
                helpBusy = true;
                resetHelpColors();

                QuizUtils.setCoins(this, coins - presenter.addTimeCost());

                if (leagueType == 1) {
                    quizInfo.setCoins(presenter.addTimeCost());
                } else {
                    quizInfo.setCoins(quizInfo.getCoins() + presenter.addTimeCost());
                }

                float remainingTime = quizBinding.progressBar.getProgress();
                questionTimer.cancel();
                startQuestionTimer((long) remainingTime + QuizUtils.getServerPort(leagueType));
                presenter.incrementAddTime();
            } else {
                showToast(getString(R.string.msg_help_busy), ToastType.Alert);
            }
        } else {
            showToast(getString(R.string.msg_coin_needed), ToastType.Alert);
        }
    }

    /**
     * Charges like the other helps but only sets helpUsed. The next wrong click is then neither
     * recorded nor revealed, and the other options stay active for another try.
     */
    public final void onSkipHelp(View view) {
        int coins = QuizUtils.getCoins(this);

        if (coins >= presenter.x2Cost()) {
            if (!helpBusy) {
                helpBusy = true;
                resetHelpColors();
                QuizUtils.setCoins(this, coins - presenter.x2Cost());

                if (leagueType == 1) {
                    quizInfo.setCoins(presenter.x2Cost());
                } else {
                    quizInfo.setCoins(quizInfo.getCoins() + presenter.x2Cost());
                }

                helpUsed = true;
                presenter.incrementX2Count();
            } else {
                showToast(getString(R.string.msg_help_busy), ToastType.Alert);
            }
        } else {
            showToast(getString(R.string.msg_coin_needed), ToastType.Alert);
        }
    }

    /**
     * Disables answerEnabled, and after a help was bought it restores the help labels, which also
     * clears helpBusy. showOptions, which brings back bombed options and re-enables the help
     * buttons when its animations end, runs only from the second question on.
     */
    @Override
    public void showQuestion(Question question) {
        answerEnabled = false;
        if (helpBusy) resetOptionColors();
        animateHelpIcon();
        if (presenter.getQuestionIndex() != 0)
            showOptions();

        updateQuestionStats();
        if (leagueType == 2) {

            // Type 2 gives every question 20000 ms. The progress starts at 0 until the first tick
            // sets it.
            quizBinding.progressBar.setMax(20 * 1000f);
            quizBinding.progressBar.setProgress(0f);
            startQuestionTimer(20 * 1000);

            quizBinding.timer.footerText.setText(QuizUtils.toPersianDigits(quizInfo.getScore1()));
            quizBinding.timer.subtitleText.setText(QuizUtils.toPersianDigits(quizInfo.getScore2()));
            // The category title is parsed from the cat-info JSON on every question.
            Gson gsonCat = new GsonBuilder().create();
            QuizCat quizCat = gsonCat.fromJson(quizInfo.getQuizCatRequiredData().getCatInfo(), new TypeToken<QuizCat>() {
            }.getType());
            quizBinding.timer.titleText.setText(quizCat.getTitle());
        }

        quizBinding.timer.labelTwo.setText(question.getQuestion());
        quizBinding.timer.labelOne.setText(question.getDesigner());

        YoYo.with(Techniques.Landing)
                .duration(1200)
                .repeat(0)
                .playOn(quizBinding.timer.labelTwo);

        YoYo.with(Techniques.FadeInLeft)
                .duration(1000)
                .repeat(0)
                .playOn(quizBinding.timer.labelOne);

        // Listeners are attached again here because the previous answer cleared them through
        // setOptionListeners(null).
        fillOptions(question.getOptions(), quizBinding.timer.topBar, quizBinding.timer.bottomBar, quizBinding.timer.centerView, quizBinding.timer.footerView);
        quizBinding.timer.topBar.setOnClickListener(this::onFirstOptionClick);
        quizBinding.timer.bottomBar.setOnClickListener(this::onSecondOptionClick);
        quizBinding.timer.centerView.setOnClickListener(this::onThirdOptionClick);
        quizBinding.timer.footerView.setOnClickListener(this::onFourthOptionClick);
    }

    /**
     * Each option handler passes the text view at its own index in answerTextViews.
     */
    public final void onFirstOptionClick(View view) {
        checkAnswer(view, answerTextViews[0]);
    }

    public final void onSecondOptionClick(View view) {
        checkAnswer(view, answerTextViews[1]);
    }

    public final void onThirdOptionClick(View view) {
        checkAnswer(view, answerTextViews[2]);
    }

    public final void onFourthOptionClick(View view) {
        checkAnswer(view, answerTextViews[3]);
    }

    /**
     * The tag is parsed through its string form. A correct click counts only while questionTimer
     * is non-null, and type 1 keeps its timer running. A wrong click disables that option and,
     * with instant feedback, flashes the correct one unless X2 is active. The answer is then
     * recorded, and the screen advances after 0 ms only when there is no instant feedback and no
     * help bought, otherwise after 1000 ms so the colours stay visible.
     */
    public void checkAnswer(View view, TextView textView) {
        int selectedId = Integer.valueOf(String.valueOf(view.getTag()));
        setHelpButtonsEnabled(false);

        boolean correct = selectedId == presenter.getCurrentQuestion().getAnswer();
        if (correct) {
            if (questionTimer != null) {
                if (leagueType != 1)
                    questionTimer.cancel();

                presenter.incrementAnswerCount();
                // Clearing helpUsed here means a correct answer made under X2 is always recorded
                // below.
                helpUsed = false;
                if (instantFeedback) {
                    view.findViewById(R.id.signInButton_tv).setBackgroundResource(R.drawable.filldrawable_green);
                } else
                    view.findViewById(R.id.signInButton_tv).setBackgroundResource(R.drawable.filldrawable);
                resetProgressColor();

                if (instantFeedback)
                    soundManager.playSuccessSound();
                else
                    soundManager.playBtnSound();
            }
        } else {
            if (instantFeedback)
                view.findViewById(R.id.signInButton_tv).setBackgroundResource(R.drawable.filldrawable_red);
            else
                view.findViewById(R.id.signInButton_tv).setBackgroundResource(R.drawable.filldrawable);

            resetProgressColor();
            if (instantFeedback)
                soundManager.playFailedSound();
            else
                soundManager.playBtnSound();

            view.setClickable(false);

            if (!helpUsed && questionTimer != null) {
                if (instantFeedback) {
                    int correctAnswer = presenter.getCurrentQuestion().getAnswer();
                    flashCorrectOption(correctAnswer, quizBinding.timer.topBar, quizBinding.timer.bottomBar, quizBinding.timer.centerView, quizBinding.timer.footerView);
                }
                if (leagueType != 1)
                    questionTimer.cancel();
            }
        }

        // while the X2 help is active a wrong answer is not recorded and another option may be picked
        if (!helpUsed) {
            setOptionListeners(null, quizBinding.timer.topBar, quizBinding.timer.bottomBar, quizBinding.timer.centerView, quizBinding.timer.footerView);
            quizInfo.getQuizAnswers().getAnswers().add(new QuizAnswer(presenter.getCurrentQuestionId(), selectedId));
            updateAnswerIcons();

            Handler handler = new Handler();
            handler.postDelayed(QuizActivity.this::advanceQuestion, (!instantFeedback && !helpBusy) ? 0 : 1000);
        }
        // Cleared after every click, so X2 protects against only one wrong answer.
        helpUsed = false;
    }

    /**
     * Type 1 re-enables answerEnabled and submits through presenter.submitQuiz(false). Other types
     * save progress and then ask for the next question.
     */
    public final void advanceQuestion() {
        if (leagueType == 1) {
            answerEnabled = true;
            presenter.submitQuiz(false);
        } else {
            presenter.saveGameProgress();
            presenter.showNextQuestion();
        }
    }

    /**
     * Marks green and flashes only the first option whose tag equals the answer.
     */
    public final void flashCorrectOption(int answer, View... optionViews) {
        for (View o : optionViews) {
            if ((int) o.getTag() == answer) {
                o.findViewById(R.id.signInButton_tv).setBackgroundResource(R.drawable.filldrawable_green);
                YoYo.with(Techniques.Flash)
                        .duration(500)
                        .repeat(0)
                        .playOn(o);
                break;
            }
        }
    }

    /**
     * Type 1 flags the presenter as answering and calls submitAndNext. Other types record -1 for
     * the current question, then either move on or submit once the answer count reaches lastIndex
     * + 1. Example: with lastIndex 5, the sixth entry triggers submitAndNext. Exceptions are
     * dropped.
     */
    public final void onQuestionTimeout() {
        resetProgressColor();

        if (leagueType == 1) {
            answerEnabled = false;

            presenter.setAnswering(true);
            presenter.submitAndNext();
        } else {
            try {
                quizInfo.getQuizAnswers().getAnswers().add(new QuizAnswer(presenter.getCurrentQuestionId(), -1));
                updateAnswerIcons();
                if (quizInfo.getQuizAnswers().getAnswers().size() != presenter.getLastIndex() + 1) {
                    presenter.saveGameProgress();
                    presenter.showNextQuestion();
                } else {
                    presenter.submitAndNext();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Six fixed icon slots are marked by comparing each recorded selection with the answer of the
     * quiz data at the same position. The loop stops at the first failure, such as a seventh
     * answer or missing quiz data, and leaves the earlier icons set.
     */
    public final void updateAnswerIcons() {
        ImageView[] imageViews = {quizBinding.timer.iconOne, quizBinding.timer.iconTwo, quizBinding.timer.iconThree, quizBinding.timer.iconFour, quizBinding.timer.iconFive, quizBinding.timer.iconSix};
        try {
            for (int i = 0; i < quizInfo.getQuizAnswers().getAnswers().size(); i++) {
                imageViews[i].setImageResource(quizInfo.getQuizAnswers().getAnswers().get(i).getSelectedOption() == quizInfo.getQuizCatRequiredData().getQuizData().get(i).getJsonquiz().getAnswer() ? R.drawable.ic_option : R.drawable.ic_close_red);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The %0 and %1 placeholders in the string resource are replaced by 1-based positions.
     * Example: question index 2 with lastIndex 9 shows 3 and 10.
     */
    public void updateQuestionStats() {
        if (leagueType == 1 || partialQuiz) {
            quizBinding.timer.labelFive.setText(getString(R.string.question_stats)
                    .replace("%0", QuizUtils.toPersianDigits(String.valueOf(presenter.getQuestionIndex() + 1)))
                    .replace("%1", QuizUtils.toPersianDigits(String.valueOf(presenter.getLastIndex() + 1))));
            quizBinding.timer.labelSix.setText(QuizUtils.toPersianDigits(String.valueOf(presenter.answerCount())));
        }
    }

    /**
     * Runs once per option animation, so the help buttons are re-enabled up to four times per
     * question.
     */
    public final void onFadeInRightEnd(Animator a) {
        setHelpButtonsEnabled(true);
    }

    public final void onFadeInLeftEnd(Animator a) {
        setHelpButtonsEnabled(true);
    }

    /**
     * Resets every option's clickability, background and visibility, undoing the bomb help and
     * answer colours. Even indexes slide in from the right and odd ones from the left.
     */
    public void showOptions() {
        for (int i = 0; i < 4; i++) {
            optionViews[i].setClickable(true);
            optionViews[i].findViewById(R.id.signInButton_tv).setBackgroundResource(R.drawable.blue_fill_selector);
            optionViews[i].setVisibility(View.VISIBLE);
            if (i % 2 == 0) {
                YoYo.with(Techniques.FadeInRight)
                        .duration(1000)
                        .repeat(0)
                        .onEnd(this::onFadeInRightEnd)
                        .playOn(optionViews[i]);
            } else {
                YoYo.with(Techniques.FadeInLeft)
                        .duration(1000)
                        .repeat(0)
                        .onEnd(this::onFadeInLeftEnd)
                        .playOn(optionViews[i]);
            }
        }
    }

    /**
     * A null listener removes the click handlers, so no second answer can be given for the same
     * question.
     */
    public final void setOptionListeners(View.OnClickListener listener, View... views) {
        for (var v : views)
            v.setOnClickListener(listener);
    }

    /**
     * Turns the bar red and plays the tick sound once per critical phase. Clearing warningShown
     * lets the yellow colour apply again if added time lifts the progress back above max/9.
     */
    public void setCriticalProgress() {
        if (!isFinishing() && !criticalWarned) {
            quizBinding.progressBar.setProgressColor(getResources().getColor(R.color.main_red));
            soundManager.playTickSound();
            criticalWarned = true;
            warningShown = false;
        }
    }

    /**
     * Applies yellow once until resetProgressColor or setCriticalProgress clears the flag.
     */
    public void setWarningProgress() {
        if (!warningShown) {
            quizBinding.progressBar.setProgressColor(getResources().getColor(R.color.main_yellow));
            warningShown = true;
        }
    }

    public void resetProgressColor() {
        // This acts only after the warning or critical phase was reached, and the warning sound is
        // stopped only if it was started.
        if (criticalWarned || warningShown) {
            quizBinding.progressBar.setProgressColor(getResources().getColor(R.color.main_green));
            if (criticalWarned)
                soundManager.stopSound();
            // Both flags are cleared so the next countdown can warn again.
            criticalWarned = false;
            warningShown = false;
        }
    }

    /**
     * Starts an elapsed-time counter rather than clearing anything. It ticks every 100 ms and
     * writes the elapsed milliseconds into presenter.elapsedTime. Example: at millisUntilFinished
     * 996500, elapsedTime is 3500. It stops counting after 1000000 ms, or earlier if showSaving
     * cancels it.
     */
    @Override
    public void clearSavedQuiz() {
        elapsedTimer = new CountDownTimer(1000000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                presenter.elapsedTime = (1000000 - millisUntilFinished);
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    @Override
    public OfflineManagement getOfflineManager() {
        return offlineManager;
    }

    @Override
    public boolean isNetworkConnected() {
        return checkNetwork(false);
    }

    @Override
    public void showLoading() {
        showWaitDialog();
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

    @Override
    public void showNetworkError() {
        showHttpError();
    }

    @Override
    public void showMessage(String message, ToastType type) {
        showToast(message, type);
    }

    @Override
    public void showResponseDialog(String response, View.OnClickListener onOk, View.OnClickListener onCancel) {
        showDialog(response, onOk, onCancel);
    }

    @Override
    public void showToast(int resId, ToastType type) {
        showToastRes(resId, type);
    }

    /**
     * Returns the base activity's loading state.
     */
    @Override
    public boolean hasNextAnswer() {
        return isLoading();
    }

    /**
     * Opens ConfirmActivity and closes the quiz.
     */
    @Override
    public void navigateToAccount() {
        startActivity(ConfirmActivity.createIntent(this));
        finish();
    }

    /**
     * Stops the question timer and tells the presenter it cannot proceed. It then shows a
     * non-cancellable dialog whose only button submits the answers collected so far.
     */
    @Override
    public void showError() {
        showQuizLayout();
        presenter.setCanProceed(false);
        MessageDialog dialog = new MessageDialog(this);
        dialog.setCancelable(false);
        dialog.setTitle(getString(R.string.msg_info));
        dialog.setMessage(getString(R.string.msg_network_error));
        dialog.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.dialog_action_accept), v -> onEndGameConfirmed(dialog, v));
        dialog.show();
    }

    /**
     * Shows the wait dialog before presenter.sendAnswer, then closes the dialog.
     */
    public final void onEndGameConfirmed(MessageDialog dialog, View v) {
        soundManager.playBtnSound();
        showWaitDialog();
        presenter.sendAnswer();
        dialog.dismiss();
    }

    /**
     * Resets the bar colour and any warning sound and clears the static timer before finishing, so
     * a later instance starts clean.
     */
    @Override
    public void finishActivity() {
        try {
            resetProgressColor();
            if (questionTimer != null) {
                questionTimer.cancel();
                questionTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Every finish, including the ones from navigateToAccount and finishActivity, uses a fade
     * transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Clears helpBusy, which unlocks the helps for the new question. It restores the white labels
     * and icons and refreshes each help's price from the presenter.
     */
    public final void resetOptionColors() {
        helpBusy = false;
        quizBinding.timer.optionText.setTextColor(getResources().getColor(R.color.material_white));
        quizBinding.timer.imageTwo.setImageResource(R.drawable.ic_updown);

        quizBinding.timer.timerText.setTextColor(getResources().getColor(R.color.material_white));
        quizBinding.timer.bannerImage.setImageResource(R.drawable.ic_robot2);

        quizBinding.timer.scoreText.setTextColor(getResources().getColor(R.color.material_white));
        quizBinding.timer.avatarImage.setImageResource(R.drawable.ic_robot);


        quizBinding.timer.optionText.setText(QuizUtils.toPersianDigits(String.valueOf(presenter.x2Cost())));
        quizBinding.timer.scoreText.setText(QuizUtils.toPersianDigits(String.valueOf(presenter.addTimeCost())));
        quizBinding.timer.timerText.setText(QuizUtils.toPersianDigits(String.valueOf(presenter.bombCost())));
    }

    /**
     * Closes the dialog, then runs the same cleanup and finish as finishActivity.
     */
    public final void onEndGameCancelled(MessageDialog dialog, View v) {
        dialog.dismiss();
        finishActivity();
    }

    /**
     * Shakes one help icon per question, rotating through three view ids and animations. Wrapping
     * at 2 keeps helpAnimIndex within the switch, so viewId always gets a real id.
     */
    public final void animateHelpIcon() {
        int viewId = 0;
        Techniques anim = Techniques.Shake;
        switch (helpAnimIndex) {
            case 0:
                viewId = R.id.imageone;
                anim = Techniques.Shake;
                break;
            case 1:
                viewId = R.id.imagetwo;
                anim = Techniques.Tada;
                break;
            case 2:
                viewId = R.id.imagethree;
                anim = Techniques.Bounce;
                break;

        }

        YoYo.with(anim)
                .delay(500)
                .duration(500)
                .playOn(findViewById(viewId));

        if (helpAnimIndex >= 2)
            helpAnimIndex = 0;
        else
            helpAnimIndex++;
    }
}
