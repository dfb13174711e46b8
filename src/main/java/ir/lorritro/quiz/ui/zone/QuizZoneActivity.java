/*
 * Shows one two-player quiz game. It reads league and game extras, loads the game's steps through
 * QuizApi, binds both players' pictures, levels and scores, and lists the steps in a StepAdapter.
 * Each successful load ends in updateActionButton, which picks the title text from the game status
 * and the user's side, then wires that title to a start, continue, wait, share or request handler.
 * Starting or continuing either resumes quiz data saved by OfflineManagement or opens category
 * selection, and league type 2 uses its own intents. A local refresh broadcast reloads the screen
 * and can offer a survey of newly answered questions, while wizard states hold back that dialog
 * and the back press.
 */
package ir.lorritro.quiz.ui.zone;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.QuizApi;
import app.databinding.LeagueManagerBinding2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.helper.QuizUtils;
import network.ApiResponse;

import com.facebook.drawee.generic.RoundingParams;
import com.google.gson.Gson;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ViewModelFactory;
import ir.lorritro.quiz.WizardHelper;
import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.LinkActivity;
import ir.lorritro.quiz.data.OfflineManagement;
import ir.lorritro.quiz.enums.GameStatus;
import ir.lorritro.quiz.enums.OfflineManagerStatus;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.enums.WizardState;
import ir.lorritro.quiz.game.HelpUtils;
import ir.lorritro.quiz.game.ProfileActivity;
import ir.lorritro.quiz.game.QuestionsActivity;
import ir.lorritro.quiz.game.SurveyActivity;
import ir.lorritro.quiz.model.QuizCatRequiredData;
import ir.lorritro.quiz.model.QuizInfoPack;
import ir.lorritro.quiz.model.QuizZoneInfo;
import ir.lorritro.quiz.model.Steps;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.tools.Application;
import ir.lorritro.quiz.tools.MessageDialog;
import ir.lorritro.quiz.ui.base.BaseActivity;
import ir.lorritro.quiz.ui.main.MainActivity;
import ir.lorritro.quiz.ui.question.QuizActivity;
import ir.lorritro.quiz.ui.selectcat.SelectQuizCategory;

import java.util.Objects;

public class QuizZoneActivity extends BaseActivity<LeagueManagerBinding2, QuizZoneViewModel> implements QuizZoneNavigator, StepAdapter.StepListener {

    /**
     * Action that refreshReceiver is registered for in setupScreen; onDestroy unregisters it.
     */
    public static String REFRESH_ACTION = "RefreshQuizZoneActivity";
    public LeagueManagerBinding2 binding;
    /**
     * Last game data received from getSteps. It stays null until the first load, which is why the
     * click handlers and the leave checks test it first.
     */
    public QuizZoneInfo zoneInfo;
    /**
     * Never left at 3 after readIntentExtras, because 3 is mapped to 2 there; only type 0 runs the
     * wizard guides and tutorial checks.
     */
    public long leagueType = 0;
    public long leagueId = 0;
    /**
     * Seconds, since isGameExpired multiplies it by 1000 before comparing with the clock; 0
     * disables the expiry check.
     */
    public long leagueEndTime = 0;
    /**
     * Set in setupScreen and cleared by a back press; onDestroy clears HelpUtils.shownHelp only
     * while this is still true.
     */
    public boolean inGame = false;
    public String myUserId;
    /**
     * Chooses which user1/user2 fields count as the current player's and which as the opponent's,
     * in binding, scores and intents.
     */
    public boolean isUser1;
    public QuizZoneViewModel viewModel;
    public String gameId;
    public RoundingParams roundingParams;
    /**
     * Both event counters are read from EncryptedPrefs only when the launch league type is 3;
     * otherwise they stay 0.
     */
    public int eventStep = 0;
    public int eventQuestion = 0;
    /**
     * Skips a reload on the first onResume, since setupScreen has already started one during
     * onCreate.
     */
    public boolean wasResumed = false;
    /**
     * Limits each s3_newGame2 guide in showTutorial to one showing per activity instance.
     */
    public boolean tutorialShown = false;
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The reload runs for every broadcast, before the extras are looked at.
            loadQuizZone();
            Bundle extras = intent.getExtras();
            // Only an AnsweredQuestions status goes on to the survey offer; any other status just
            // reloads.
            if (extras != null && extras.getSerializable("Status").equals(OfflineManagerStatus.AnsweredQuestions)) {
                WizardState wizardState = WizardHelper.getState();
                // True when the title still shows the text that updateActionButton wires to start
                // or continue; loadQuizZone has only started a request, so the title is still from
                // the previous load.
                boolean tutorial = binding.titleText.getText().toString().equals(getString(2132017194));
                // no dialog while the wizard is guiding the user on this screen
                if (leagueType == 0 && (wizardState == WizardState.s7_rules
                        || wizardState == WizardState.s8_profile
                        || tutorial && (wizardState == WizardState.s2_answerQuestions || wizardState == WizardState.s4_useHelp1)
                        || wizardState == WizardState.s3_newGame2)) {
                    return;
                }

                MessageDialog messageDialog = new MessageDialog(QuizZoneActivity.this);
                messageDialog.setMessage(getString(2132017185));
                messageDialog.setActionButton(Dialog.BUTTON_POSITIVE
                        , getString(2132017768), view -> {
                    soundManager.playBtnSound();
                    messageDialog.dismiss();
                    // The pack is read from the captured extras only when the positive button is
                    // tapped; its answers go into the answer1 slot, as onStepClicked does for the
                    // player's own answers.
                    QuizInfoPack quizInfoPack = (QuizInfoPack) extras.getSerializable("Data");
                    Steps steps = new Steps();
                    steps.setAnswer1(quizInfoPack.getQuizAnswers());
                    steps.setQuestion(quizInfoPack.getQuizCatRequiredData().getQuizData());
                    openSurvey(steps);
                });
                messageDialog.setActionButton(Dialog.BUTTON_NEGATIVE
                        , getString(2132017599), view -> {
                    soundManager.playBtnSound();
                    messageDialog.dismiss();
                });
                messageDialog.show();
            }
        }
    };

    /**
     * Extra keys here must match those read in readIntentExtras and the SP_EVENT lookups
     * elsewhere.
     */
    public static Intent createIntent(Context context, long leagueType, long leagueId, String gameId, long leagueEndTime, boolean specialEvent) {
        Intent starter = new Intent(context, QuizZoneActivity.class);
        starter.putExtra("LeagueType", leagueType);
        starter.putExtra("LeagueId", leagueId);
        starter.putExtra("GameID", gameId);
        starter.putExtra("LeagueEndTime", leagueEndTime);
        starter.putExtra("SP_EVENT", specialEvent);
        return starter;
    }

    public void openProfile(boolean isMyProfile, String id, String name) {


        // An id of "-1" opens nothing.
        if (Objects.equals(id, "-1")) {
            return;
        }

        Intent intent = ProfileActivity.createIntent(this, isMyProfile, id, name);
        startActivity(intent);
    }

    public void startQuiz(QuizCatRequiredData quizCatRequiredData, String myScore

            , String opponentScore) {

        // Set before leaving for the quiz screen; onBackPressed and onDestroy reset it.
        HelpUtils.shownHelp = true;

        // League type 2 goes through QuizActivity with league id and type. Other types use
        // QuestionsActivity with Data, S1 and S2 extras.
        if (leagueType == 2) {
            // Type 2 passes league id and type with the scores; the SP_EVENT launch flag is
            // forwarded on both paths, as IS_SP_EVENT on the second.
            startActivity(QuizActivity.createIntentWithData(QuizZoneActivity.this, leagueId, leagueType, myScore, opponentScore, quizCatRequiredData, getIntent().getBooleanExtra("SP_EVENT", false)));
        } else {
            startActivity(new Intent(QuizZoneActivity.this, QuestionsActivity.class).putExtra("Data", quizCatRequiredData).putExtra("S1", myScore).putExtra("S2", opponentScore).putExtra("IS_SP_EVENT", getIntent().getBooleanExtra("SP_EVENT", false)));
        }


    }

    public void startCategorySelect(String catIDs) {

        if (leagueType == 2) {
            // Scores go as the current player's first, then the opponent's; with isUser1 false
            // that is score2 then score1.
            startActivity(SelectQuizCategory.createIntent(this, leagueType, leagueId, catIDs, gameId,
                    isUser1 ? zoneInfo.getScore1() : zoneInfo.getScore2(), isUser1 ? zoneInfo.getScore2() : zoneInfo.getScore1(),

                    getIntent().getBooleanExtra("SP_EVENT", false)));
        } else {
            // Non-type-2 games pass only game id, category ids and both scores, with no league
            // fields.
            startActivity(new Intent(QuizZoneActivity.this, SelectQuizCategory.class).putExtra("GameID", gameId).putExtra("CatIDs", catIDs)
                    .putExtra("S1", isUser1 ? zoneInfo.getScore1() : zoneInfo.getScore2())
                    .putExtra("S2", isUser1 ? zoneInfo.getScore2() : zoneInfo.getScore1()));
        }
    }

    public void openSurvey(Steps step) {
        startActivity(new Intent(QuizZoneActivity.this, SurveyActivity.class).putExtra("Data", step));
    }

    @Override
    public void showFinishDialog() {
        // Three outcomes: a pending share or a request status offers deleteGame through
        // onConfirmLeave; an unfinished game with a real opponent offers whiteFlag through
        // onLeaveConfirmed; anything else only shows an alert toast.
        if (isSharePending() || isWaitingRequest()) {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setTitle(getString(2132017343));
            messageDialog.setMessage(getString(2132017341));
            messageDialog.setActionButton(Dialog.BUTTON_POSITIVE
                    , getString(2132017768), v -> onConfirmLeave(messageDialog, v));
            messageDialog.setActionButton(Dialog.BUTTON_NEGATIVE
                    , getString(2132017599), view -> {
                messageDialog.dismiss();

            });
            messageDialog.show();

        } else if (zoneInfo != null && zoneInfo.getStatus() != GameStatus.finished && !zoneInfo.getUser2().equals("0")) {

            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setTitle(getString(2132017274));
            messageDialog.setMessage(getString(2132017275));
            messageDialog.setActionButton(Dialog.BUTTON_POSITIVE
                    , getString(2132017768), v -> onLeaveConfirmed(messageDialog, v));
            messageDialog.setActionButton(Dialog.BUTTON_NEGATIVE
                    , getString(2132017599), view -> {
                messageDialog.dismiss();

            });
            messageDialog.show();
        } else {
            mToast.ShowQuizToast(QuizZoneActivity.this, ToastType.Alert, getString(2132017166));
        }
    }

    private void bindData() {

        // Trimmed because bindPlayers compares it with the trimmed user1 id.
        myUserId = QuizUtils.getMyId(this).trim();
        loadQuizZone();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    public final void bindPlayers() {
        // The response's username and picture are cached in EncryptedPrefs and then read back
        // below; a failure here is only logged, so binding goes on.
        try {
            if (!TextUtils.isEmpty(zoneInfo.username)) {
                EncryptedPrefs.putString(this, "uname", zoneInfo.username);



            }
            if (!TextUtils.isEmpty(zoneInfo.Profile_Picture)) {
                EncryptedPrefs.putString(this, "MyPic", zoneInfo.Profile_Picture);



            }
        } catch (
                Exception error) {

            error.printStackTrace();
        }

        // Both ids are trimmed before comparing; if neither matches, the user is treated as user2.
        isUser1 = zoneInfo.getUser1().trim().equals(myUserId);

        binding.firstImage.getHierarchy().setRoundingParams(roundingParams);
        // The current player's picture comes from the prefs cache with "tn_" removed, so an
        // earlier cached picture still shows when the response has none.
        binding.firstImage.setImageURI(EncryptedPrefs.getString(this, "MyPic","").replace("tn_", ""));
        binding.secondImage.getHierarchy().setRoundingParams(roundingParams);
        binding.secondImage.setImageURI(isUser1 ? zoneInfo.getUser2_picture() : zoneInfo.getUser1_picture());
        // Prefs are read through the base context here but written through the activity above.
        binding.labelSix.setText(EncryptedPrefs.getString(getBaseContext(), "uname",""));
        String myLevel = QuizUtils.toPersianDigits(isUser1 ? zoneInfo.getUser1_level() : zoneInfo.getUser2_level());
        binding.labelOne.setText(myLevel);
        String opponentLevel = QuizUtils.toPersianDigits(isUser1 ? zoneInfo.getUser2_level() : zoneInfo.getUser1_level());
        binding.labelTwo.setText(opponentLevel);
        binding.labelSeven.setText(isUser1 ? zoneInfo.getUser2_username() : zoneInfo.getUser1_username());

        String opponentScore = isUser1 ? zoneInfo.getScore2() : zoneInfo.getScore1();
        binding.labelFive.setText(QuizUtils.toPersianDigits(opponentScore));

        String myScore = isUser1 ? zoneInfo.getScore1() : zoneInfo.getScore2();
        binding.labelFour.setText(QuizUtils.toPersianDigits(myScore));

        // The link row shows only when the response carries a link, which keeps openLink from
        // parsing a null link from this button.
        binding.contentLayout.setVisibility(zoneInfo.link == null ? View.GONE : View.VISIBLE);
        binding.actionButton.setOnClickListener(this::openLink);

        // Replaces the iconFive image that setImages set, for games with a pending share or a
        // request status.
        if (isSharePending() || isWaitingRequest()) {
            binding.iconFive.setImageURI(getResourceUri(2131230872));
            binding.iconFive.setPadding(10, 10, 10, 10);
        }
        // setupAdapter ends in updateActionButton, which reveals the header and hides the wait
        // dialog.
        setupAdapter();
    }

    public final void setupAdapter() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is made on every load, so a refresh replaces the whole list.
        StepAdapter stepAdapter = new StepAdapter(this, zoneInfo.getSteps(), myUserId, this);
        binding.recyclerView.setAdapter(stepAdapter);
        updateActionButton();
    }

    public final void loadQuizZone() {
        // The pull spinner stops at once; the wait dialog shows progress instead.
        binding.swipeRefreshLayout.setRefreshing(false);
        // Offline, nothing is requested and the header keeps its current visibility.
        if (!checkNetwork(true))
            return;

        showWaitDialog();
        // The header stays hidden until updateActionButton runs, or until a failed load that has
        // earlier data to show. When the response has user1 "0", a dialog is shown instead and
        // the header is never revealed.
        binding.headerLayout.setVisibility(View.INVISIBLE);


        // The observer is bound to this activity's lifecycle. Success goes to onQuizInfoLoaded and
        // failure to onStepsLoadFailed.
        QuizApi.INSTANCE.getSteps(String.valueOf(gameId), String.valueOf(leagueId)
                , getIntent().getBooleanExtra("SP_EVENT", false)).observe(this, given -> onQuizInfoLoaded((ApiResponse) given), this::onStepsLoadFailed);


    }

    /**
     * Also reached from onQuizInfoLoaded's catch, so a malformed response is handled like a
     * network error.
     */
    private void onStepsLoadFailed(Throwable throwable) {
        logError(throwable);
        hideWaitDialog();
        // Without earlier data the header stays hidden, leaving only the error toast.
        if (zoneInfo != null)
            binding.headerLayout.setVisibility(View.VISIBLE);
        mToast.ShowQuizHttpError(this);
    }

    /**
     * Builds a "res" URI whose path is the resource id, the form the drawee image views in this
     * screen are given for local drawables.
     */
    public final Uri getResourceUri(int resourceId) {
        return new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(resourceId))
                .build();
    }

    /**
     * Find the active step - in a league of type 2 the first step without an answer of the current player, otherwise the last step
     */
    public final Steps findActiveStep() {
        // An answered step is one where the current player's id holds either answer slot and that
        // slot has at least one answer. Example: step A has my answers in answer1, and step B has
        // my id in answer2 with no answers, so B is returned.
        if (leagueType != 2)
            return zoneInfo.getSteps().get(zoneInfo.getSteps().size() - 1);

        for (int index = 0; index < zoneInfo.getSteps().size(); index++) {
            if (zoneInfo.getSteps().get(index).getAnswer1().getUserID().equals(myUserId) &&
                    zoneInfo.getSteps().get(index).getAnswer1().getAnswers().size() > 0)
                continue;

            if (zoneInfo.getSteps().get(index).getAnswer2().getUserID().equals(myUserId) &&
                    zoneInfo.getSteps().get(index).getAnswer2().getAnswers().size() > 0)
                continue;

            return zoneInfo.getSteps().get(index);
        }

        // Every step already answered by the current player falls back to the last step.
        return zoneInfo.getSteps().get(zoneInfo.getSteps().size() - 1);
    }

    @Override
    public QuizZoneViewModel createViewModel() {
        // Kept in a field because onCreate and setupScreen use it directly.
        viewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance()).get(QuizZoneViewModel.class);
        return viewModel;
    }

    /**
     * Check if there are steps before the last one which were not answered by the current player
     */
    public final boolean hasUnansweredSteps() {
        // The last step is skipped, so a game with one step always gives false. Example with three
        // steps: step 0 has my answers in answer2, and step 1 has my id in answer1 with no answers
        // while answer2 belongs to the opponent, so the method returns true at step 1.
        for (int index = 0; index < zoneInfo.getSteps().size(); index++) {
            if (index == zoneInfo.getSteps().size() - 1)
                continue;


            if (!zoneInfo.getSteps().get(index).getAnswer1().getUserID().equals(myUserId) || zoneInfo.getSteps().get(index).getAnswer1().getAnswers().size() <= 0) {

                if (!zoneInfo.getSteps().get(index).getAnswer2().getUserID().equals(myUserId) || zoneInfo.getSteps().get(index).getAnswer2().getAnswers().size() <= 0) {

                    return true;
                }

            }

        }

        return false;
    }

    public final void setupRefresh() {
        binding.swipeRefreshLayout.setColorSchemeResources(2131099780, 2131099656, 2131099720, 2131099717);
        binding.swipeRefreshLayout.setProgressBackgroundColorSchemeResource(2131099648);

        // A pull reloads in the same way as onResume and the refresh broadcast.
        binding.swipeRefreshLayout.setOnRefreshListener(this::loadQuizZone);
    }

    public final void updateActionButton() {
        // Reset on every call because the start and continue handlers disable the title, and a
        // reload must clear the previous handler.
        binding.titleText.setOnClickListener(null);
        binding.titleText.setEnabled(true);
        // A status not listed here leaves the previous text in place; the text checks below then
        // rewire that old text.
        switch (zoneInfo.getStatus()) {
            case finished:
                binding.titleText.setText(2132017192);
                break;
            // waiting1 and waiting2 mirror each other on isUser1. For example, waiting1 with
            // isUser1 true and no share message sets 2132017276 (wait handler), while isUser1
            // false sets 2132017194 (continue handler).
            case waiting1:
                if (zoneInfo.shareMessage == null) {
                    binding.titleText.setText(isUser1 ? 2132017276 : 2132017194);
                } else {
                    binding.titleText.setText(isUser1 ? 2132017253 : 2132017194);
                }
                break;
            case waiting2:
                if (zoneInfo.shareMessage == null) {
                    binding.titleText.setText(isUser1 ? 2132017194 : 2132017276);
                } else {
                    binding.titleText.setText(isUser1 ? 2132017194 : 2132017253);
                }
                break;
            case creating:
                binding.titleText.setText(2132017194);
                break;
            case request:
                binding.titleText.setText(2132017759);
                break;
        }

        // Handlers are picked by comparing the shown text with string resources, checked in this
        // order, so matching depends on those texts being distinct.
        if (binding.titleText.getText().toString().equals(getString(2132017194))) {
            scheduleTutorial(true);
            if (zoneInfo.getStatus() == GameStatus.creating) {
                // Only the creating status starts a fresh game; every other status showing this
                // title continues one.
                binding.titleText.setOnClickListener(this::onStartGameClick);
            } else {
                binding.titleText.setOnClickListener(this::onContinueClick);
            }
        } else if (binding.titleText.getText().toString().equals(getString(2132017276))) {
            scheduleTutorial(false);
            binding.titleText.setOnClickListener(this::onWaitClick);
        } else if (binding.titleText.getText().toString().equals(getString(2132017253))) {
            scheduleTutorial(false);
            binding.titleText.setOnClickListener(this::onShareClick);
        } else if (binding.titleText.getText().toString().equals(getString(2132017759))) {
            scheduleTutorial(false);
            binding.titleText.setOnClickListener(this::onRequestClick);
        }

        // The header is shown again and the wait dialog hidden here for a loaded zone. A successful load
        // therefore completes only when it reaches updateActionButton through bindPlayers and
        // setupAdapter.
        binding.headerLayout.setVisibility(View.VISIBLE);
        hideWaitDialog();
    }

    public final boolean isWaitingRequest() {
        // Null-safe, so it can be called before any data has loaded.
        return zoneInfo != null && zoneInfo.getStatus() != null && zoneInfo.getStatus() == GameStatus.request;
    }

    @Override
    public void onStepClicked(Steps step) {

        soundManager.playBtnSound();

        if (!checkNetwork(true))
            return;

        // Copies only the current player's answers, placed in the answer1 slot, plus the question.
        // If the player holds neither slot, no survey opens.
        Steps steps = new Steps();

        if (step.getAnswer1() != null && step.getAnswer1().getUserID().equals(myUserId)) {
            steps.setAnswer1(step.getAnswer1());
        } else if (step.getAnswer2() != null && step.getAnswer2().getUserID().equals(myUserId)) {
            steps.setAnswer1(step.getAnswer2());
        }
        steps.setQuestion(step.getQuestion());

        if (steps.getAnswer1() != null)
            openSurvey(steps);
    }

    public final boolean isGameExpired() {
        // Only non-zero league types with an end time expire. For example, leagueEndTime 1000
        // becomes 1,000,000 ms, so any clock at or past that shows the alert toast and returns
        // true.
        if (leagueType != 0 && leagueEndTime > 0) {
            if (leagueEndTime * 1000 <= System.currentTimeMillis()) {
                showToast(getString(2132017469), ToastType.Alert);
                return true;
            }
        }

        return false;
    }

    public final boolean isSharePending() {
        // A share is pending when a share message exists and the opponent's id parses to a
        // negative number, e.g. user2 "-5" when isUser1. Integer.parseInt throws on a non-numeric
        // id.
        return zoneInfo != null && zoneInfo.shareMessage != null &&
                (isUser1 ? Integer.parseInt(zoneInfo.getUser2()) < 0 : Integer.parseInt(zoneInfo.getUser1()) < 0);
    }

    public final void openLink(View view) {
        // Opens LinkActivity with the zone link as its data URI.
        startActivity(new Intent(this, LinkActivity.class).setData(Uri.parse(zoneInfo.link)));
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }


    public final void onCloseClick(View view) {
        finish();
    }

    @Override
    public int getLayoutResId() {
        return 2131558452;
    }


    public final void onDismissClick(View view) {
        finish();
    }

    public final void onQuizInfoLoaded(ApiResponse response) {
        // A response that arrives while the activity is finishing is dropped.
        if (isFinishing())
            return;

        try {
            // A null or wrongly typed data object throws on the next lines and lands in
            // onStepsLoadFailed; zoneInfo is then null, so the header stays hidden.
            zoneInfo = (QuizZoneInfo) response.getData();

            Log.i("quizGetStepsRes", zoneInfo != null ? "received" : "null");
            // A user1 of "0" shows the server's message instead of the game; both of its callbacks
            // finish the activity.
            if (zoneInfo.getUser1().equals("0")) {
                hideWaitDialog();

                QuizUtils.showServerResponseDialog(QuizZoneActivity.this, response.getMessage(), this::onCloseClick, this::onDismissClick);
            } else {
                bindPlayers();
            }
        } catch (Exception error) {
            onStepsLoadFailed(error);
        }


    }

    public final void onStartGameClick(View view) {
        // Ignored before the first load.
        if (zoneInfo == null)
            return;
        soundManager.playBtnSound();
        if (isGameExpired())
            return;

        if (!checkNetwork(true))
            return;

        // Disabled to stop repeated taps; the next updateActionButton enables it again.
        binding.titleText.setEnabled(false);
        OfflineManagement offlineManagement = new OfflineManagement(this);
        QuizInfoPack savedInfo = offlineManagement.loadQuizInfo(gameId);

        // Saved progress at CatSelected, SeenQuestions or AnsweredQuestions resumes the saved
        // questions; any other status or no save starts category selection with "0".
        if (savedInfo != null && (savedInfo.getOfflineManagerStatus() == OfflineManagerStatus.CatSelected
                || savedInfo.getOfflineManagerStatus() == OfflineManagerStatus.SeenQuestions
                || savedInfo.getOfflineManagerStatus() == OfflineManagerStatus.AnsweredQuestions)) {
            startQuiz(savedInfo.getQuizCatRequiredData(), isUser1 ? zoneInfo.getScore1() : zoneInfo.getScore2(), isUser1 ? zoneInfo.getScore2() : zoneInfo.getScore1());
        } else {
            startCategorySelect("0");
        }
    }

    public final void onContinueClick(View view) {
        if (zoneInfo == null)
            return;
        soundManager.playBtnSound();

        binding.titleText.setEnabled(false);
        OfflineManagement offlineManagement = new OfflineManagement(this);
        QuizInfoPack savedInfo = offlineManagement.loadQuizInfo(gameId);

        // Branches are tried in order: type 2 with no steps, type 2 with an earlier unanswered
        // step, a last step whose answer2 has more than one answer, then the active step.
        if (leagueType == 2 && (zoneInfo.getSteps() == null || zoneInfo.getSteps().isEmpty())) {
            if (savedInfo != null && (savedInfo.getOfflineManagerStatus() == OfflineManagerStatus.CatSelected
                    || savedInfo.getOfflineManagerStatus() == OfflineManagerStatus.SeenQuestions
                    || savedInfo.getOfflineManagerStatus() == OfflineManagerStatus.AnsweredQuestions)) {
                startQuiz(savedInfo.getQuizCatRequiredData(), isUser1 ? zoneInfo.getScore1() : zoneInfo.getScore2(), isUser1 ? zoneInfo.getScore2() : zoneInfo.getScore1());
            } else {
                startCategorySelect("0");
            }
        } else if (leagueType == 2 && !zoneInfo.getSteps().isEmpty() && hasUnansweredSteps()) {
            QuizCatRequiredData quizCatRequiredData = new QuizCatRequiredData();
            Steps activeStep = findActiveStep();
            quizCatRequiredData.setQuizData(activeStep.getQuestion());
            quizCatRequiredData.setStepID(activeStep.getStep_id());
            // The step's category is passed on as a Gson JSON string.
            quizCatRequiredData.setCatInfo(new Gson().toJson(activeStep.getCategory()));
            quizCatRequiredData.setGameID(gameId);
            startQuiz(quizCatRequiredData, isUser1 ? zoneInfo.getScore1() : zoneInfo.getScore2(), isUser1 ? zoneInfo.getScore2() : zoneInfo.getScore1());
        } else if (zoneInfo.getSteps().get(zoneInfo.getSteps().size() - 1).getAnswer2().getAnswers().size() > 1) {
            if (savedInfo != null && (savedInfo.getOfflineManagerStatus() == OfflineManagerStatus.CatSelected
                    || savedInfo.getOfflineManagerStatus() == OfflineManagerStatus.SeenQuestions
                    || savedInfo.getOfflineManagerStatus() == OfflineManagerStatus.AnsweredQuestions)) {
                startQuiz(savedInfo.getQuizCatRequiredData(), isUser1 ? zoneInfo.getScore1() : zoneInfo.getScore2(), isUser1 ? zoneInfo.getScore2() : zoneInfo.getScore1());
            } else {
                String catIDs = "";
                for (Steps step : zoneInfo.getSteps()) {
                    // Builds a leading comma that substring(1) then drops; steps with category ids
                    // 4 and 9 give ",4,9" and then "4,9".
                    catIDs = String.format("%s,%s", catIDs, String.valueOf(step.getCategory().getCatid()));
                }
                startCategorySelect(catIDs.substring(1));
            }
        } else {
            // In the remaining case the quiz replays the question of the step chosen by
            // findActiveStep.
            QuizCatRequiredData quizCatRequiredData = new QuizCatRequiredData();
            Steps activeStep = findActiveStep();
            quizCatRequiredData.setQuizData(activeStep.getQuestion());
            quizCatRequiredData.setStepID(activeStep.getStep_id());
            quizCatRequiredData.setCatInfo(new Gson().toJson(activeStep.getCategory()));
            quizCatRequiredData.setGameID(gameId);
            startQuiz(quizCatRequiredData, isUser1 ? zoneInfo.getScore1() : zoneInfo.getScore2(), isUser1 ? zoneInfo.getScore2() : zoneInfo.getScore1());
        }
    }

    public final void onWaitClick(View view) {
        if (zoneInfo == null)
            return;
        soundManager.playBtnSound();
        mToast.ShowQuizToast(QuizZoneActivity.this, ToastType.Info, getString(2132017270));
    }

    public final void onShareClick(View view) {
        if (zoneInfo == null)
            return;
        soundManager.playBtnSound();
        // Shares the server-provided share message text.
        QuizUtils.shareText(QuizZoneActivity.this, zoneInfo.shareMessage);
    }

    @Override
    public void onStepLongClicked(Steps step) {

        soundManager.playBtnSound();

        if (!checkNetwork(true))
            return;

        Steps steps = new Steps();

        // Mirror of onStepClicked: the opponent's answers are put in the answer1 slot, so the
        // survey shows the other player's side.
        if (step.getAnswer1() != null && step.getAnswer1().getUserID().equals(myUserId)) {
            steps.setAnswer1(step.getAnswer2());
        } else if (step.getAnswer2() != null && step.getAnswer2().getUserID().equals(myUserId)) {
            steps.setAnswer1(step.getAnswer1());
        }
        steps.setQuestion(step.getQuestion());

        if (steps.getAnswer1() != null)
            openSurvey(steps);
    }

    public final void onRequestClick(View view) {
        soundManager.playBtnSound();
        mToast.ShowQuizToast(QuizZoneActivity.this, ToastType.Info, getString(2132017269));
    }

    public final void onCloseResultClick(View view) {
        finish();
    }

    /**
     * Handles the deleteGame result; closing the server dialog finishes the activity.
     */
    public final void onResultLoaded(ApiResponse response) {
        try {
            hideWaitDialog();
            QuizUtils.showServerResponseDialog(QuizZoneActivity.this, response.getMessage(),
                    this::onCloseResultClick, null);
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public final void onResultError(Throwable throwable) {
        hideWaitDialog();
        mToast.ShowQuizHttpError(this);
    }

    public final void onConfirmLeave(final MessageDialog messageDialog, View view) {
        messageDialog.dismiss();

        if (!checkNetwork(true))
            return;

        showWaitDialog();
        // The share token is sent only while the share is still pending; a request-status game
        // sends null.
        QuizApi.INSTANCE.deleteGame(gameId, isSharePending() ? zoneInfo.token : null)
                .observe(this, given -> onResultLoaded((ApiResponse) given), throwable -> onResultError(throwable));
    }

    public final void onCloseStatus(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        WizardState wizardState = WizardHelper.getState();
        boolean tutorial = binding.titleText.getText().toString().equals(getString(2132017194));
        // During the listed wizard states on a type-0 game whose title is the start/continue text,
        // back is ignored.
        if (leagueType == 0 && tutorial && (wizardState == WizardState.s2_answerQuestions || wizardState == WizardState.s4_useHelp1 || wizardState == WizardState.s3_newGame2)) {
            return;
        }

        inGame = false;
        HelpUtils.shownHelp = false;
        // Opens MainActivity before this screen finishes unless help is enabled.
        if (!HelpUtils.helpEnabled)
            startActivity(MainActivity.createIntent(this));
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding and view model navigator must be set before setupScreen, which uses both.
        binding = getBinding();
        viewModel.setNavigator(this);
        setupScreen();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in setupScreen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);

        if (inGame)
            HelpUtils.shownHelp = false;

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads when the screen comes back, e.g. after a quiz or category screen.
        if (wasResumed)
            loadQuizZone();

        wasResumed = true;
    }

    public final void onStatusLoaded(ApiResponse response) {
        try {
            hideWaitDialog();
            // Handles the whiteFlag result; closing the dialog finishes the activity, and any
            // exception here is swallowed.
            QuizUtils.showServerResponseDialog(QuizZoneActivity.this, response.getMessage(),
                    this::onCloseStatus, null);
        } catch (Exception error) {

        }
    }

    public final void onStatusError(Throwable throwable) {
        hideWaitDialog();
        mToast.ShowQuizHttpError(this);
    }

    public final void onLeaveConfirmed(final MessageDialog messageDialog, View view) {
        messageDialog.dismiss();

        if (!checkNetwork(true))
            return;

        showWaitDialog();
        QuizApi.INSTANCE.whiteFlag(gameId)
                .observe(this, given -> onStatusLoaded((ApiResponse) given), throwable -> onStatusError(throwable));
    }

    private void readIntentExtras() {
        // Missing extras default to 0, and gameId to null.
        gameId = getIntent().getStringExtra("GameID");
        leagueId = getIntent().getLongExtra("LeagueId", 0L);
        leagueType = getIntent().getLongExtra("LeagueType", 0L);
        // league type 3 runs as type 2 together with the stored event progress
        if (leagueType == 3) {
            leagueType = 2;
            eventStep = EncryptedPrefs.getInt(Application.getInstance(), "spEventStep", 0);
            eventQuestion = EncryptedPrefs.getInt(Application.getInstance(), "spEventQuestion", 0);
        }
        leagueEndTime = getIntent().getLongExtra("LeagueEndTime", 0L);
    }

    private void setupScreen() {
        WizardState state = WizardHelper.getState();
        // The wizard moves forward as soon as this screen opens: s1_newGame goes to
        // WizardHelper.nextState and s3_newGame2 goes to s4_useHelp1.
        if (state == WizardState.s1_newGame) {
            WizardHelper.setState(this, WizardHelper.nextState());
        } else if (state == WizardState.s3_newGame2) {
            WizardHelper.setState(this, WizardState.s4_useHelp1);
        }

        readIntentExtras();

        // These HelpUtils static fields are shared with the other game screens.
        HelpUtils.helpText = gameId;
        inGame = true;
        HelpUtils.shownHelp = true;

        viewModel.start();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            binding.tileLayout.setElevation(10);

        bindData();
        setupRefresh();

        // Registered only after the first load has been started.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter(REFRESH_ACTION));

        roundingParams = RoundingParams.fromCornersRadius(0);
        roundingParams.setRoundAsCircle(true);
        setImages();

        try {
            // The game id parsed as an int and the league id cast to int are used as notification
            // ids. A non-numeric game id throws before the league cancel, and the exception is
            // only logged.
            NotificationManagerCompat.from(this).cancel(Integer.parseInt(gameId));
            if (leagueId > 0) {
                NotificationManagerCompat.from(this).cancel((int) leagueId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setImages() {
        binding.thirdImage.setImageURI(getResourceUri(2131231055));

        binding.iconTwo.setImageURI(getResourceUri(2131231116));
        binding.imageB.setImageURI(getResourceUri(2131231151));
        binding.imageA.setImageURI(getResourceUri(2131231151));
        binding.iconThree.setImageURI(getResourceUri(2131231085));
        binding.iconOne.setImageURI(getResourceUri(2131231072));
        binding.iconFour.setImageURI(getResourceUri(2131231084));
        // Non-type-2 games store leagueId in HelpUtils.helpStartTime and show iconFive; type 2
        // hides iconFive.
        if (leagueType != 2) {
            HelpUtils.helpStartTime = leagueId;
            binding.iconFive.setImageURI(getResourceUri(2131231087));
            binding.iconFive.setPadding(0, 0, 0, 0);
        } else {
            binding.iconFive.setVisibility(View.INVISIBLE);
        }
    }

    public final void clickFirstButton(View view){
        // Used as the wizard guide callback. It forwards the tap to the start/continue button.
        binding.titleText.callOnClick();
    }

    @Override
    public void showRules() {
        // The help topic is chosen in order: special event, then league type 2, then the empty
        // key.
        if (getIntent().getBooleanExtra("SP_EVENT", false))
            HelpUtils.showHelpDialog(getSupportFragmentManager(), QuizZoneActivity.class.getName(),
                    "special_event_rules");
        else if (leagueType == 2)
            HelpUtils.showHelpDialog(getSupportFragmentManager(), QuizZoneActivity.class.getName(),
                    "quiz_skill_rules");
        else
            HelpUtils.showHelpDialog(getSupportFragmentManager(), QuizZoneActivity.class.getName(),
                    "");
    }

    @Override
    public void showProfile() {
        if (!checkNetwork(true))
            return;

        // Uses the stored id and name from QuizUtils, not the loaded zone data.
        openProfile(true, QuizUtils.getMyId(QuizZoneActivity.this),
                QuizUtils.getUserName(QuizZoneActivity.this));
    }

    @Override
    public void openOpponentProfile() {

        if (!checkNetwork(true))
            return;

        if (zoneInfo == null)
            return;

        String opponent = isUser1 ? zoneInfo.getUser2() : zoneInfo.getUser1();
        // An opponent id of "0" opens no profile.
        if (opponent.equals("0"))
            return;

        String opponentUserName = isUser1 ? zoneInfo.getUser2_username() : zoneInfo.getUser1_username();
        openProfile(false, opponent, opponentUserName);
    }

    public final void showTutorial(boolean continueGame) {
        // The guides run only on type-0 games.
        if (leagueType != 0)
            return;
        WizardState wizardState = WizardHelper.getState();
        // True when updateActionButton set the start/continue title, in which case the guide on
        // bannerLayout forwards its tap through clickFirstButton.
        if (continueGame) {
            if (wizardState == WizardState.s2_answerQuestions || wizardState == WizardState.s4_useHelp1) {
                WizardHelper.showGuide(QuizZoneActivity.this,
                        binding.bannerLayout, false, this::clickFirstButton, false);
            } else if (wizardState == WizardState.s3_newGame2 && !tutorialShown) {
                tutorialShown = true;
                WizardHelper.showGuide(QuizZoneActivity.this, binding.bannerLayout, false, QuizZoneActivity::skipWizardStep, true);
            }
        } else if (wizardState == WizardState.s3_newGame2 && !tutorialShown) {
            tutorialShown = true;
            WizardHelper.showGuide(QuizZoneActivity.this, findViewById(R.id.bounceViewProg), false, QuizZoneActivity::skipTutorialStep, false);
        }
        // The rules and profile guides depend only on the wizard state, not on continueGame.
        if (wizardState == WizardState.s7_rules) {
            WizardHelper.showGuide(QuizZoneActivity.this, findViewById(R.id.help), true, QuizZoneActivity::skipRulesStep, true);
        } else if (wizardState == WizardState.s8_profile) {
            WizardHelper.showGuide(QuizZoneActivity.this, findViewById(R.id.back_button), true, QuizZoneActivity::skipProfileStep, true);
        }
    }

    public final void scheduleTutorial(boolean continueGame) {
        // Runs showTutorial after 280 ms. Every updateActionButton call schedules it again, so
        // guides other than the s3 ones can appear after each reload.
        new Handler().postDelayed(() -> showTutorial(continueGame), 280);
    }

    /**
     * The skip callbacks are empty; they are handed to WizardHelper.showGuide for guides whose tap
     * needs no action on this screen.
     */
    public static void skipWizardStep(View view) {
    }

    public static void skipTutorialStep(View view) {
    }

    public static void skipRulesStep(View view) {
    }

    public static void skipProfileStep(View view) {
    }

    public static void logError(Throwable throwable) {
        // Only prints the stack trace; callers also show their own toast.
        throwable.printStackTrace();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void playButton() {
        soundManager.playBtnSound();
    }

}
