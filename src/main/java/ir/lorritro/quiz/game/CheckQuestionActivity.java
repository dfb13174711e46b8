/*
 * Runs the screen where a user reviews one pending question from a category: the user answers it,
 * then confirms, rejects or skips it. The question loads from QuizApi and its four options appear
 * in random order. Each option's tag holds its option id, which is compared with the stored
 * correct answer. After an answer is marked, the option rows are swapped for the
 * confirm/reject/skip panels. The chosen verdict is sent together with isTrue, and a successful
 * send swaps the options back in and loads the next question. questionForConfirm and isTrue carry
 * the current question and the user's result between these steps.
 */
package ir.lorritro.quiz.game;

import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.network.QuizApi;
import app.helper.QuizUtils;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.GsonBuilder;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.dialogs.RejectReasonDialog;
import ir.lorritro.quiz.enums.UserStatusAnswer;
import ir.lorritro.quiz.model.Option;
import ir.lorritro.quiz.model.QuestionForConfirm;
import ir.lorritro.quiz.model.RejectReason;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.tools.AppAnalytics;
import ir.lorritro.quiz.tools.CenteredProgressDialog;
import ir.lorritro.quiz.tools.MessageDialog;
import ir.lorritro.quiz.tools.ShuffleUtils;
import ir.lorritro.quiz.tools.SoundManager;
import ir.lorritro.quiz.tools.ViewAnimations;
import ir.lorritro.quiz.ui.zone.QuizZoneActivity;

import java.util.ArrayList;
import java.util.List;

import network.ApiResponse;

public class CheckQuestionActivity extends AppCompatActivity {


    public LinearLayout parentLayout;
    /**
     * Slots 0..3 of answerTextViews and answerLayouts refer to the same option row; bindViews
     * fills both arrays.
     */
    public TextView[] answerTextViews = new TextView[4];
    public View[] answerLayouts = new View[4];
    /**
     * Index 0 is confirm, 1 is reject and 2 is skip, as assigned in bindViews.
     */
    public LinearLayout[] managerLayouts = new LinearLayout[3];
    public TextView questionTextView;
    public TextView designerTextView;
    public CenteredProgressDialog progressDialog;
    public QuestionForConfirm questionForConfirm;
    /**
     * Set by checkAnswer and sent as 1 or 0 with whichever verdict the user picks afterwards.
     */
    public boolean isTrue = false;
    public String catId;
    /**
     * Static and assigned in initialize, so onClick and checkAnswer depend on initialize having
     * run.
     */
    public static SoundManager soundManager;


    /**
     * The extra key must match the one readCatId reads, or catId will be null when the question is
     * requested.
     */
    public static Intent createIntent(Context context, String catID) {
        Intent intent = new Intent(context, CheckQuestionActivity.class);
        intent.putExtra("CatID", catID);
        return intent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_game_question);
        initialize();
    }


    /**
     * Plays the click sound before acting; the back button closes the screen and the info logo
     * opens the "approval_rules" help dialog.
     */
    public void onClick(View view) {
        soundManager.playBtnSound();
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.img_rule_logo:
                HelpUtils.showHelpDialog(getSupportFragmentManager(), QuizZoneActivity.class.getName(), "approval_rules");
                break;
        }
    }

    /**
     * Order matters: the sound manager, progress dialog, catId and bound views must all exist
     * before loadQuestion uses them.
     */
    private void initialize() {
        soundManager = SoundManager.getInstance(this);

        progressDialog = CenteredProgressDialog.create(this);

        readCatId();

        bindViews();

        loadQuestion(true);
    }

    private void readCatId() {
        catId = getIntent().getStringExtra("CatID");
    }

    /**
     * Expects at least four options. Slot i shows option list.get(i), so a shuffle of [2,0,3,1]
     * puts option 2 in slot 0. The option id goes into the tag for checkAnswer and
     * flashMatchingAnswer to compare.
     */
    public final void showOptions(ArrayList<Option> optionsList) {

        // random order of the four options
        List<Integer> list = ShuffleUtils.createShuffledList(4);
        for (int i = 0; i < answerTextViews.length; i++) {
            answerTextViews[i].setTag(optionsList.get(list.get(i)).getId());
            answerTextViews[i].setText(optionsList.get(list.get(i)).getTitle());
        }
        ((TextView) findViewById(R.id.txt_cat_title)).setText(questionForConfirm.getCatTitle());
        questionTextView.setText(questionForConfirm.getJsonQuiz().getQuestion());
        designerTextView.setText(questionForConfirm.getJsonQuiz().getDesigner());

        // Listeners are set again for every question; each one passes its own slot's text view to
        // checkAnswer.
        answerLayouts[0].setOnClickListener(view -> onFirstOptionClicked(view));
        answerLayouts[1].setOnClickListener(view -> onSecondOptionClicked(view));
        answerLayouts[2].setOnClickListener(view -> onThirdOptionClicked(view));
        answerLayouts[3].setOnClickListener(view -> onFourthOptionClicked(view));

    }

    public final void onFirstOptionClicked(View view) {
        checkAnswer(view, answerTextViews[0]);
    }

    public final void onSecondOptionClicked(View view) {
        checkAnswer(view, answerTextViews[1]);
    }

    public final void onThirdOptionClicked(View view) {
        checkAnswer(view, answerTextViews[2]);
    }

    public final void onFourthOptionClicked(View view) {
        checkAnswer(view, answerTextViews[3]);
    }

    public final void bindViews() {
        parentLayout = findViewById(R.id.parent);
        answerLayouts[0] = findViewById(R.id.answer1_ll);
        answerLayouts[1] = findViewById(R.id.answer2_ll);
        answerLayouts[2] = findViewById(R.id.answer3_ll);
        answerLayouts[3] = findViewById(R.id.answer4_ll);
        answerTextViews[0] = answerLayouts[0].findViewById(R.id.txtOpt);
        answerTextViews[1] = answerLayouts[1].findViewById(R.id.txtOpt);
        answerTextViews[2] = answerLayouts[2].findViewById(R.id.txtOpt);
        answerTextViews[3] = answerLayouts[3].findViewById(R.id.txtOpt);
        questionTextView = findViewById(R.id.txt_question);
        designerTextView = findViewById(R.id.txt_designer);

        Uri uri;

        SimpleDraweeView helpBtn = findViewById(R.id.img_rule_logo);
        // Fresco loads the drawable through a "res" URI whose path is the resource id.
        uri = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.ic_info_24dp)).build();
        helpBtn.setImageURI(uri);

        SimpleDraweeView backBtn = findViewById(R.id.img_back);
        uri = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.ic_arrow_right)).build();
        backBtn.setImageURI(uri);

        SimpleDraweeView logoPlus = findViewById(R.id.img_logo_plus);
        uri = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.ic_logo)).build();
        logoPlus.setImageURI(uri);

        SimpleDraweeView title = findViewById(R.id.img_title);
        uri = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.ic_title_quiz_plus)).build();
        title.setImageURI(uri);

        managerLayouts[0] = findViewById(R.id.ll_confirm);
        managerLayouts[1] = findViewById(R.id.ll_reject);
        managerLayouts[2] = findViewById(R.id.ll_skip);

    }


    /**
     * Only the first load hides the whole layout; reloads keep it visible behind the progress
     * dialog. Success goes to onQuestionsLoaded and failure to onLoadFailed, and both receive the
     * flag.
     */
    public void loadQuestion(boolean isFirstLoading) {

        if (isFirstLoading)
            parentLayout.setVisibility(View.INVISIBLE);

        progressDialog.show();

        QuizApi.INSTANCE.getNewQuestion(catId)
                        .observe(this, given -> onQuestionsLoaded(isFirstLoading, (ApiResponse) given),
                                 taken -> onLoadFailed(isFirstLoading, taken));
    }


    /**
     * Disabling the rows first keeps a second tap from scoring again. The tag is read back as text
     * and parsed into the option id.
     */
    public void checkAnswer(View view, TextView textView) {

        disableAnswerLayouts();

        final int userAnswer = Integer.valueOf(String.valueOf(textView.getTag()));
        int correctAnswer;
        if (questionForConfirm != null && questionForConfirm.getJsonQuiz() != null) {
            correctAnswer = questionForConfirm.getJsonQuiz().getAnswer();
            if (userAnswer == correctAnswer) {
                view.findViewById(R.id.txtOpt).setBackgroundResource(R.drawable.btn_hs2);
                soundManager.playSuccessSound();
                isTrue = true;
                // A right answer moves on after the one-second delay alone, without the flash.
                scheduleNextStep();
            } else {
                soundManager.playFailedSound();
                isTrue = false;
                view.findViewById(R.id.txtOpt).setBackgroundResource(R.drawable.btn_hs1);
                // A wrong answer highlights the correct slot, and the next step waits for that
                // flash to end.
                flashMatchingAnswer(questionForConfirm.getJsonQuiz().getAnswer(), answerLayouts);
            }
        } else {
            // With no loaded question the rows stay disabled and nothing else is scheduled.
            AppAnalytics.logSimpleEvent("NullQuestions");
        }

    }

    /**
     * Finds the slot whose tag equals answerId, colours it like a right answer and flashes it for
     * 500 ms. If no slot matches, no flash runs and the next step is never scheduled.
     */
    private void flashMatchingAnswer(int answerId, View... layouts) {

        for (int i = 0; i < layouts.length; i++) {
            if ((int) answerTextViews[i].getTag() == answerId) {

                layouts[i].findViewById(R.id.txtOpt).setBackgroundResource(R.drawable.btn_hs2);
                YoYo.with(Techniques.Flash)
                        .duration(500)
                        .repeat(0)
                        .onEnd(animator -> onFlashEnd(animator))
                        .playOn(layouts[i]);
                break;
            }
        }

    }

    public final void onFlashEnd(Animator animator) {

        scheduleNextStep();
    }

    /**
     * Handler() binds to the calling thread's looper; here that is the UI thread, so resetOptions
     * runs there 1000 ms later.
     */
    public void scheduleNextStep() {
        Handler handler = new Handler();
        handler.postDelayed(() -> onDelayElapsed(), 1000);
    }

    public final void onDelayElapsed() {

        resetOptions();
    }

    public void bindQuestion(QuestionForConfirm q) {
        showOptions(q.getJsonQuiz().getOptions());
    }


    /**
     * Unlike onClick, this plays no sound. Reject goes through a reason dialog, while confirm and
     * skip submit directly.
     */
    public void onConfirmClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_confirm:
                onConfirmAnswer();
                break;
            case R.id.ll_reject:
                showRejectDialog();
                break;
            case R.id.ll_skip:
                onSkipAnswer();
                break;
        }
    }

    /**
     * Confirm and skip send no reject reason, only the status and the user's result.
     */
    public void onConfirmAnswer() {
        submitAnswer(UserStatusAnswer.confirmation, null, isTrue);
    }


    public void onSkipAnswer() {
        submitAnswer(UserStatusAnswer.nothing, null, isTrue);
    }


    public void showRejectDialog() {

        RejectReasonDialog dialog = new RejectReasonDialog(given -> onRejectReasonSelected(given), questionForConfirm.getCatTitle());
        dialog.show(getSupportFragmentManager(), "ReasonForRejectDialog");
    }


    /**
     * The user's result is sent as 1 for correct and 0 otherwise. The response goes to
     * onConfirmResponse and a failure to onRequestFailed.
     */
    public void submitAnswer(UserStatusAnswer status, RejectReason.RejectReasonType reasonType, boolean isCorrect) {

        QuizApi.INSTANCE.confirmQuestion(questionForConfirm.getQid(), status, reasonType, isCorrect ? 1 : 0)
                        .observe(this, given -> onConfirmResponse((ApiResponse) given),
                                 taken -> onRequestFailed(taken));

    }


    /**
     * The dialog cannot be cancelled, so its OK button is the only way out, and that closes the
     * screen.
     */
    public final void showNoQuestionsDialog() {

        parentLayout.setVisibility(View.INVISIBLE);

        MessageDialog dialog = new MessageDialog(this);
        dialog.setCancelable(false);
        dialog.setTitle(getString(R.string.quest_zero_title));
        dialog.setMessage(getString(R.string.quest_zero_message));
        dialog.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.okay), view -> onNoQuestionsConfirmed(dialog, view));
        dialog.show();

    }


    /**
     * The reverse of resetOptions: it hides the three panels and shows the four option rows before
     * the next question loads.
     */
    public void showAnswerViews() {
        for (int i = 0; i < 3; i++)
            managerLayouts[i].setVisibility(View.GONE);

        for (int i = 0; i < answerLayouts.length; i++)
            answerLayouts[i].setVisibility(View.VISIBLE);
    }

    /**
     * Restores clickability and the default background so the next question starts clean, then
     * hides the rows. Panels 0 and 2 (confirm, skip) slide down and panel 1 (reject) slides up.
     */
    public void resetOptions() {

        for (int i = 0; i < answerLayouts.length; i++) {
            answerLayouts[i].setClickable(true);
            answerLayouts[i].findViewById(R.id.txtOpt)
                            .setBackgroundResource(R.drawable.ripple_game);
            answerLayouts[i].setVisibility(View.GONE);
        }

        for (int i = 0; i < 3; i++) {
            managerLayouts[i].setVisibility(View.VISIBLE);
            if (i % 2 == 0) {
                ViewAnimations.setSlideDownAnimation(this, managerLayouts[i]);
            } else {
                ViewAnimations.setSlideUpAnimation(this, managerLayouts[i]);
            }
        }
    }

    public void reloadQuestion() {
        showAnswerViews();
        loadQuestion(false);
    }


    public final void disableAnswerLayouts() {

        for (int i = 0; i < answerLayouts.length; i++)
            answerLayouts[i].setClickable(false);
    }

    //region Dialog callbacks
    public final void onNoQuestionsConfirmed(MessageDialog dialog, View view) {

        soundManager.playBtnSound();
        dialog.dismiss();
        finish();

    }

    public final void onErrorDialogPositive(View view) {
        finish();
    }

    public final void onErrorDialogNegative(View view) {
        finish();
    }
    //endregion

    //region Http callbacks
    public final void onQuestionsLoaded(boolean isFirstLoading, ApiResponse response) {

        // Skips all view and dialog work if the screen is already closing when the response
        // arrives.
        if (isFinishing()) return;

        if (isFirstLoading)
            parentLayout.setVisibility(View.VISIBLE);

        progressDialog.dismiss();

        try {
            // The type token lets Gson build a List<QuestionForConfirm> despite generic erasure.
            QuestionListTypeToken tp = new QuestionListTypeToken(this);
            List<QuestionForConfirm> questions = new GsonBuilder().create()
                                                                  .fromJson(response.getBody(), tp.getType());
            // Only the first question of the list is used. A null or empty list means none are
            // left for review.
            if (questions != null && !questions.isEmpty()) {
                questionForConfirm = questions.get(0);
            } else {
                showNoQuestionsDialog();
                return;
            }
            bindQuestion(questionForConfirm);
        } catch (Exception e) {
            // Any parse or binding failure shows the raw body as a server message, and both
            // buttons close the screen.
            QuizUtils.showServerResponseDialog(this, response.getBody(), view -> onErrorDialogPositive(view),
                                     view -> onErrorDialogNegative(view));
        }

    }

    public final void onLoadFailed(boolean isFirstLoading, Throwable throwable) {

        if (isFinishing()) return;

        if (isFirstLoading) {
            parentLayout.setVisibility(View.VISIBLE);
        }

        progressDialog.dismiss();
        // The screen stays open with the progress dialog gone, but no question is shown and no
        // retry is started.
        mToast.ShowQuizHttpError(this);

    }


    public final void onRejectReasonSelected(RejectReason.RejectReasonType type) {
        submitAnswer(UserStatusAnswer.rejection, type, isTrue);
    }


    public final void onConfirmResponse(ApiResponse response) {
        // On an error body the dialog has no callbacks, so the panels stay up and the user can
        // pick a verdict again.
        if (QuizUtils.isErrorResponse(response.getBody())) {
            QuizUtils.showServerResponseDialog(this, response.getBody(), null, null);
        } else {
            reloadQuestion();
        }
    }


    /**
     * Only shows the error toast; the panels stay visible for another try.
     */
    public final void onRequestFailed(Throwable throwable) {
        progressDialog.dismiss();
        mToast.ShowQuizHttpError(this);
    }
    //endregion

}
