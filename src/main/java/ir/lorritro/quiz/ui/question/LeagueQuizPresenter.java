/*
 * Runs a timed quiz screen through a QuizView, in one of two modes. In mode 1 it loads questions
 * by quiz id and sends each answer as its own request; in mode 2 it replays questions saved by the
 * view, then stores the whole answer set offline and sends it in one setStep call. When isRetry is
 * set, questions load from getDemoQuestions and answers go through sendDemoAnswers. Answers live
 * in the view's QuizInfoPack: answerIndex is the next one to send, lastSentIndex the one in
 * flight, and lastAnsweredIndex the last one the server confirmed. Each success callback re-enters
 * sendAnswer until no answers remain, then moves to the next question.
 */
package ir.lorritro.quiz.ui.question;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.network.QuizApi;

import app.helper.QuizUtils;

import com.google.gson.Gson;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.enums.HelpType;
import ir.lorritro.quiz.enums.OfflineManagerStatus;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.game.HelpUtils;
import ir.lorritro.quiz.model.HelpInfo;
import ir.lorritro.quiz.model.LeagueQuizHelpRequest;
import ir.lorritro.quiz.model.LeagueQuizResponse;
import ir.lorritro.quiz.model.Question;
import ir.lorritro.quiz.model.QuizObject;
import ir.lorritro.quiz.model.ServerJson;
import ir.lorritro.quiz.tools.Application;
import ir.lorritro.quiz.tools.DebugPrinter;
import ir.lorritro.quiz.tools.RoleConfig;
import ir.lorritro.quiz.ui.zone.QuizZoneActivity;

import java.util.ArrayList;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.base.BasePresenter;

import network.ApiResponse;

public class LeagueQuizPresenter extends BasePresenter<QuizView> {

    public Context context;
    /**
     * Raw list whose items are cast to QuizObject; filled by bindQuiz in mode 1 and by
     * reloadQuestions in mode 2.
     */
    public List questions;
    public long quizId;
    /**
     * Only 1 and 2 are handled; init does nothing for any other value unless isRetry is set.
     */
    public long quizMode;
    public LeagueQuizResponse quizResponse;
    /**
     * canProceed gates advance and stays false while several answers are queued; pendingNext
     * records that a move to the next question was deferred until the queue is confirmed.
     */
    public boolean spEvent = false, canProceed = true, answering = false, pendingNext = false;
    /**
     * questionIndex is the next question to show, so the current one is at questionIndex - 1;
     * coinsTotal holds coins taken from the pack for sends not yet confirmed.
     */
    public int questionIndex = 0, lastIndex = 0, coinsTotal = 0;
    /**
     * Only recomputed by bindQuiz in mode 2.
     */
    public boolean hasX2Helps = true, hasBombHelps = true, hasAddTimeHelps = true;
    public long elapsedTime = 0;
    public boolean isRetry = false;
    public int answerIndex = 0, lastAnsweredIndex = -1, lastSentIndex = -1;

    /**
     * isRetry is checked before quizMode, so a retry always loads through fetchQuizInfo whatever
     * the mode.
     */
    public void init(Context context, long quizId, long quizMode) {
        this.context = context;
        this.quizId = quizId;
        this.quizMode = quizMode;

        if (isRetry) {
            fetchQuizInfo();
        } else {
            if (quizMode == 1)
                fetchLeagueQuiz();
            else if (quizMode == 2)
                reloadQuestions();
        }
    }

    /**
     * Returns the coins held for unconfirmed sends to the pack. For example, a pack at 5 with
     * coinsTotal 10 becomes 15, and coinsTotal goes back to 0.
     */
    public final void restoreCoins() {
        getView().getQuizInfo().setCoins(getView().getQuizInfo().getCoins() + coinsTotal);
        coinsTotal = 0;
    }

    /**
     * When offline it shows an error and sends nothing. When more than one unsent answer remains,
     * it shows loading and blocks advance; the success callback releases the block after the queue
     * drains.
     */
    public void sendAnswer() {
        if (!getView().isNetworkConnected()) {
            getView().showError();
        } else {
            if (hasNextAnswer()) {
                pendingNext = true;
                refreshQuizState();
                setCanProceed(false);
            }

            if (isRetry)
                sendLeagueAnswer();
            else
                sendAnswerWithTime();
        }
    }

    /**
     * Sends the answer at answerIndex with the quiz id. Once every answer is sent, it unblocks and
     * moves to the next question.
     */
    public final void sendAnswerWithTime() {
        if (hasMoreAnswers()) {
            // Shows the next question without waiting for the send, but only when no move is
            // deferred, no answer is being given, the timer runs and the view is not waiting.
            if (!pendingNext && !answering && getView().isTimerRunning() && !getView().hasNextAnswer())
                showNextQuestion();

            // skip answers that are already confirmed or still in flight
            if (answerIndex == lastAnsweredIndex) return;
            if (answerIndex == lastSentIndex) return;

            // Marks this index as in flight, so a second call before the callback returns early.
            lastSentIndex = answerIndex;
            coinsTotal += getView().getQuizInfo().getCoins();

            // The arguments are evaluated before enqueue, so buildHelpsJson captures the pack's
            // coins before the next line clears them.
            QuizApi.INSTANCE.sendLeagueAnswers(String.valueOf(quizId), getRemainingTimeText(), String.valueOf(answerCount()), buildHelpsJson(), new Gson().toJson(getView().getQuizInfo().getQuizAnswers().getAnswers().get(answerIndex)), String.valueOf(answerIndex)).enqueue(ViewModelKt.getViewModelScope(this), this::onLeagueAnswerSent, this::onLeagueAnswerError);
            getView().getQuizInfo().setCoins(0);
        } else {
            setCanProceed(true);
            getView().hideLoading();
            getView().updateCounters();
            advance(true);
        }
    }

    /**
     * Works like sendAnswerWithTime, but goes through sendDemoAnswers without the quiz id and uses
     * the onAnswerSent/onAnswerSendError callbacks.
     */
    public final void sendLeagueAnswer() {
        if (hasMoreAnswers()) {
            if (!pendingNext && !answering && getView().isTimerRunning() && !getView().hasNextAnswer())
                showNextQuestion();

            // skip answers that are already confirmed or still in flight
            if (answerIndex == lastAnsweredIndex) return;
            if (answerIndex == lastSentIndex) return;

            lastSentIndex = answerIndex;

            coinsTotal += getView().getQuizInfo().getCoins();

            QuizApi.INSTANCE.sendDemoAnswers(getRemainingTimeText(), String.valueOf(answerCount()), buildHelpsJson(), new Gson().toJson(getView().getQuizInfo().getQuizAnswers().getAnswers().get(answerIndex)), String.valueOf(answerIndex)).enqueue(ViewModelKt.getViewModelScope(this), this::onAnswerSent, this::onAnswerSendError);
            getView().getQuizInfo().setCoins(0);
        } else {
            setCanProceed(true);
            getView().hideLoading();
            getView().updateCounters();
            advance(true);
        }
    }

    public void setCanProceed(boolean canProceed) {
        this.canProceed = canProceed;
    }

    /**
     * True when at least one answer follows answerIndex. With 3 answers, index 1 gives 2 < 3,
     * which is true; index 2 gives false.
     */
    public final boolean hasNextAnswer() {
        return (answerIndex + 1) < getView().getQuizInfo().getQuizAnswers().getAnswers().size();
    }

    public final boolean hasMoreAnswers() {
        return answerIndex < getView().getQuizInfo().getQuizAnswers().getAnswers().size();
    }

    /**
     * Always three entries in the order Bomb, X2, AddTime, each with its use count from the pack,
     * plus the pack's current coins.
     */
    public final String buildHelpsJson() {
        List<HelpInfo> helps = new ArrayList<>();

        helps.add(new HelpInfo(String.valueOf(HelpType.Bomb), bombCount()));
        helps.add(new HelpInfo(String.valueOf(HelpType.X2), x2Count()));
        helps.add(new HelpInfo(String.valueOf(HelpType.AddTime), addTimeCount()));

        return new Gson().toJson(new LeagueQuizHelpRequest(getView().getQuizInfo().getCoins(), helps));
    }

    /**
     * Quiz time minus remaining seconds, floored at zero. With a quiz time of 60, remaining 45
     * gives "15" and remaining 70 gives "0".
     */
    public final String getRemainingTimeText() {
        return String.valueOf(quizResponse.getQuizTime() - Math.min(quizResponse.getQuizTime(), getView().getRemainingSeconds()));
    }

    /**
     * Takes the saved questions and then clears the saved copy. If the view is gone, questions
     * stays unset, but bindQuiz returns early anyway.
     */
    public final void reloadQuestions() {
        if (getView() != null) {
            questions = getView().getSavedQuestions();
            getView().clearSavedQuiz();
        }

        bindQuiz();
    }

    public final void fetchQuizInfo() {
        if (getView() != null) {
            getView().showLoading();
        }

        // Progress state 4 lasts until onLeagueQuizLoaded resets it to 0.
        getView().setProgressState(4);

        QuizApi.INSTANCE.getDemoQuestions().enqueue(ViewModelKt.getViewModelScope(this), this::onLeagueQuizLoaded, this::onLeagueQuizError);
    }

    public final void fetchLeagueQuiz() {
        if (getView() != null) {
            getView().showLoading();
        }

        QuizApi.INSTANCE.getLeagueQuestions(String.valueOf(quizId), spEvent).enqueue(ViewModelKt.getViewModelScope(this), this::onQuizLoaded, this::onQuizLoadError);
    }

    public void submitAndNext() {
        submitQuiz(false);

        getView().showQuizLayout();
    }

    /**
     * In mode 1 this only sends the queued answers. In mode 2 the pack is marked answered and
     * saved offline before the request, so a failed send leaves the local copy in place.
     */
    public void submitQuiz(boolean ans) {
        if (getView() == null)
            return;

        if (quizMode == 1) {
            sendAnswer();
        } else if (quizMode == 2) {
            getView().getQuizInfo().setOfflineManagerStatus(OfflineManagerStatus.AnsweredQuestions);

            getView().showLoading();

            // Quiz data is serialized only when the step id is empty; otherwise an empty string is
            // sent.
            String jsondata = "";
            if (getView().getQuizInfo().getQuizCatRequiredData().getStepID().isEmpty())
                jsondata = new Gson().toJson(getView().getQuizInfo().getQuizCatRequiredData().getQuizData());

            getView().getOfflineManager().saveQuizInfo(getView().getQuizInfo().getQuizCatRequiredData().getGameID(), getView().getQuizInfo());

            getView().showLoading();

            // Privileged roles see the elapsed time as a message.
            if (RoleConfig.privileged) {
                getView().showMessage(elapsedTime + "", ToastType.Alert);
            }

            getView().showSaving();

            QuizApi.INSTANCE.setStep(QuizUtils.getUserName(context), getView().getQuizInfo().getQuizCatRequiredData().getGameID(), jsondata, new Gson().toJson(getView().getQuizInfo().getQuizAnswers()), String.valueOf(getView().getQuizInfo().getAnsCounter()), getView().getQuizInfo().getQuizCatRequiredData().getCatInfo(), getView().getQuizInfo().getQuizCatRequiredData().getStepID(), getView().getQuizInfo().getCoins(), String.valueOf(quizId), elapsedTime, spEvent).enqueue(ViewModelKt.getViewModelScope(this), this::onGameResult, this::onGameResultError);
        }
    }

    /**
     * A retry shows a dialog; mode 1 reports the final result; any other mode just closes.
     */
    public final void finishQuiz() {
        if (isRetry) {
            getView().showRetryDialog();
        } else {
            if (quizMode == 1)
                sendFinalResult();
            else
                getView().finishActivity();
        }
    }

    /**
     * Sends one last request with a null answer when the last confirmed index is not lastIndex.
     * For example, lastIndex 4 with lastAnsweredIndex 3 sends it. Either callback closes the
     * screen.
     */
    public final void sendFinalResult() {
        getView().showLoading();

        if (lastAnsweredIndex != lastIndex) {
            QuizApi.INSTANCE.sendLeagueAnswers(String.valueOf(quizId), getRemainingTimeText(), String.valueOf(answerCount()), buildHelpsJson(), null, String.valueOf(answerIndex)).enqueue(ViewModelKt.getViewModelScope(this), this::onSuccessFinish, this::onFinishError);
        } else {
            getView().finishActivity();
        }
    }

    /**
     * Returns the held coins and clears the in-flight mark so the same index can go again. It
     * resends at once while answers remain; sendAnswer itself stops with an error when the device
     * is offline.
     */
    public final void onLeagueAnswerError(Throwable apiErrorModel) {
        restoreCoins();
        lastSentIndex = -1;

        if (hasMoreAnswers()) {
            DebugPrinter.print("answer " + (answerIndex + 1) + " reSended from error");
            sendAnswer();
        }
    }

    /**
     * The body is parsed as the confirmed answer index. For example, "2" sets lastAnsweredIndex to
     * 2 and answerIndex to 3. A parse failure lands in the catch and is handled like a failed
     * send.
     */
    public final void onLeagueAnswerSent(ApiResponse response) {
        try {
            if (response != null && !response.equals("")) {
                DebugPrinter.print("answer " + (answerIndex + 1) + " is Sended");

                lastAnsweredIndex = Integer.parseInt(response.getBody());
                answerIndex = Integer.parseInt(response.getBody()) + 1;
                coinsTotal = 0;

                if (hasMoreAnswers()) {
                    sendAnswer();
                } else {
                    getView().getQuizInfo().setCoins(0);

                    // Finishes only when the final answer is confirmed and every question has been
                    // shown.
                    if (isAtLastQuestion() && questionIndex > lastIndex)
                        finishQuiz();

                    setCanProceed(true);

                    // A deferred move, or a view still waiting, shows the next question; otherwise
                    // advance only finishes if an answer is in progress.
                    if (pendingNext) {
                        pendingNext = false;
                        advance(true);
                    } else if (getView().hasNextAnswer()) {
                        advance(true);
                    } else {
                        advance(false);
                    }

                    getView().hideLoading();
                    getView().updateCounters();
                }
            } else {
                getView().showNetworkError();
                restoreCoins();
                lastSentIndex = -1;
            }
        } catch (Exception e) {
            DebugPrinter.print("SetLeagueQuestions Exception: " + e.getMessage());
            getView().showNetworkError();
            restoreCoins();
            lastSentIndex = -1;
        }
    }

    /**
     * True once confirmation has pushed answerIndex one past lastIndex; for example, lastIndex 4
     * and answerIndex 5.
     */
    public final boolean isAtLastQuestion() {
        return ((answerIndex - 1) == lastIndex);
    }

    /**
     * Does nothing while blocked. While answering it finishes the quiz instead of showing a
     * question.
     */
    public final void advance(boolean showNext) {
        if (!canProceed) return;
        if (answering)
            finishQuiz();
        else if (showNext)
            showNextQuestion();
    }

    /**
     * Shows the question at questionIndex, then increments it. Past the end, mode 2 submits; mode
     * 1 finishes only if the last answer is confirmed, otherwise the success callback finishes
     * later.
     */
    public void showNextQuestion() {
        if (getView() == null) return;

        if (questionIndex <= lastIndex)

        {
            getView().showQuestion(((QuizObject) questions.get(questionIndex)).getJsonquiz());

            questionIndex++;
        } else {

            if (quizMode != 1)
                submitAndNext();
            else if (isAtLastQuestion())
                finishQuiz();

        }
    }

    /**
     * Opens the account screen only when the parsed value is "confirm_account"; the screen closes
     * in every case.
     */
    public final void onConfirmClick(ApiResponse response, View view) {
        String mid = QuizUtils.parseMid(response.getBody());

        if (mid.equals("confirm_account")) {
            getView().navigateToAccount();
        }

        getView().finishActivity();
    }

    public final void onRetryClick(View v) {
        getView().finishActivity();
    }

    public final void onDialogCancel(View view) {
        getView().finishActivity();
    }

    /**
     * If the cast or binding fails, the server body is shown in a dialog, which needs context to
     * be a QuizActivity. If that also fails, it shows a network error and closes.
     */
    public final void onQuizLoaded(ApiResponse response) {
        if (getView() != null) {
            try {
                getView().hideLoading();

                quizResponse = (LeagueQuizResponse) response.getData();

                bindQuiz();
            } catch (Exception ex) {
                if (getView() == null) return;

                try {
                    getView().hideLoading();

                    QuizUtils.showServerResponseDialog((QuizActivity) context, response.getBody(), null, view -> onRetryClick(view));
                } catch (Exception e) {
                    if (getView() != null) {
                        getView().showNetworkError();
                        getView().finishActivity();
                    }
                }
            }
        }
    }

    /**
     * Same flow as onQuizLoaded, but it also resets the progress state, and the dialog's button
     * goes to onConfirmClick.
     */
    public final void onLeagueQuizLoaded(ApiResponse response) {
        if (getView() != null) {
            try {
                getView().hideLoading();

                quizResponse = (LeagueQuizResponse) response.getData();

                bindQuiz();
                getView().setProgressState(0);

            } catch (Exception ex) {
                if (getView() == null) return;

                try {
                    getView().hideLoading();

                    QuizUtils.showServerResponseDialog((QuizActivity) context, response.getBody(), null, v -> onConfirmClick(response, v));
                } catch (Exception e) {
                    if (getView() != null) {
                        getView().showNetworkError();
                        getView().finishActivity();
                    }
                }
            }
        }
    }

    /**
     * context is null after onDestroy, so a late failure then only hides loading.
     */
    public final void onGameResultError(Throwable apiErrorModel) {
        getView().hideLoading();

        if (context != null) {
            getView().showNetworkError();
            getView().finishActivity();
        }
    }

    /**
     * An error field of -1 shows the server's dialog. Otherwise the offline copy is removed, and
     * either QuizZoneActivity opens with the game id or a refresh broadcast carries the pack,
     * depending on HelpUtils.shownHelp.
     */
    public final void onGameResult(ApiResponse response) {
        try {
            getView().hideLoading();

            boolean wasError = ((ServerJson) QuizUtils.parseJson(ServerJson.class, response.getBody())).getError() == -1;

            if (wasError) {
                getView().showResponseDialog(response.getBody(), this::onDialogDismiss, this::onDialogCancel);
            } else {
                getView().getOfflineManager().removeQuizInfo(getView().getQuizInfo().getQuizCatRequiredData().getGameID());

                if (!HelpUtils.shownHelp) {
                    context.startActivity(new Intent(context, QuizZoneActivity.class).putExtra("GameID", getView().getQuizInfo().getQuizCatRequiredData().getGameID()));
                } else {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(QuizZoneActivity.REFRESH_ACTION).putExtra("Status", OfflineManagerStatus.AnsweredQuestions).putExtra("Data", getView().getQuizInfo()));
                }

                getView().finishActivity();

            }
        } catch (Exception ex) {
            if (getView() != null) {
                getView().hideLoading();

                getView().showNetworkError();
            }
        }
    }

    public final void onDialogDismiss(View view) {
        getView().finishActivity();
    }

    /**
     * Works like onLeagueAnswerError, resending through sendAnswer.
     */
    public final void onAnswerSendError(Throwable apiErrorModel) {
        restoreCoins();

        lastSentIndex = -1;

        if (hasMoreAnswers()) {
            DebugPrinter.print("answer " + (answerIndex + 1) + " reSended from error");
            sendAnswer();
        }
    }

    /**
     * Works like onLeagueAnswerSent: the body is the confirmed index, and answerIndex moves one
     * past it.
     */
    public final void onAnswerSent(ApiResponse response) {
        try {
            if (response != null && !response.equals("")) {
                DebugPrinter.print("answer " + (answerIndex + 1) + " is Sended");

                lastAnsweredIndex = Integer.parseInt(response.getBody());
                answerIndex = Integer.parseInt(response.getBody()) + 1;
                coinsTotal = 0;

                if (hasMoreAnswers()) {
                    sendAnswer();
                } else {
                    getView().getQuizInfo().setCoins(0);

                    if (isAtLastQuestion() && questionIndex > lastIndex)
                        finishQuiz();

                    setCanProceed(true);

                    if (pendingNext) {
                        pendingNext = false;
                        advance(true);
                    } else if (getView().hasNextAnswer()) {
                        advance(true);
                    } else {
                        advance(false);
                    }

                    getView().hideLoading();
                    getView().updateCounters();
                }
            } else {
                getView().showNetworkError();
                restoreCoins();
                lastSentIndex = -1;
            }
        } catch (Exception e) {
            DebugPrinter.print("SetLeagueQuestions Exception: " + e.getMessage());
            getView().showNetworkError();
            restoreCoins();
            lastSentIndex = -1;
        }
    }

    public final void onFinishError(Throwable apiErrorModel) {
        getView().hideLoading();
        getView().finishActivity();
    }

    public final void onSuccessFinish(ApiResponse response) {
        getView().hideLoading();
        getView().finishActivity();
    }

    public final void onLeagueQuizError(Throwable apiErrorModel) {
        if (getView() == null) return;

        getView().hideLoading();
        getView().showNetworkError();
        getView().finishActivity();
    }

    public final void onQuizLoadError(Throwable throwable) {
        if (getView() == null) return;

        getView().hideLoading();
        getView().showNetworkError();
        getView().finishActivity();
    }

    /**
     * In mode 1 the server's questions, coins, help flag, time and helps set up the screen; an
     * empty list shows a toast and finishes. In both modes the first question is shown right away.
     */
    public final void bindQuiz() {
        if (getView() == null) return;

        if (quizMode == 1) {
            if (!quizResponse.getQuestions().isEmpty()) {

                QuizUtils.setCoins(context, quizResponse.getMyCoins());

                questions = quizResponse.getQuestions();
                lastIndex = questions.size() - 1;
                getView().setupQuiz(quizResponse.getShowHelps(), quizResponse.getQuizTime(), quizResponse.getHelps());
                showNextQuestion();
            } else {
                getView().showToast(R.string.error_reload_data, ToastType.Alert);

                finishQuiz();
            }
        } else if (quizMode == 2) {
            if (!questions.isEmpty()) {

                lastIndex = questions.size() - 1;

                // A blank response stands in for server data; a help factor of 0 keeps help costs
                // from growing.
                quizResponse = new LeagueQuizResponse();

                quizResponse.setHelpsfactor(0f);

                try {
                    List<LeagueQuizResponse.Helps> helps = quizResponse.getHelps();

                    boolean foundBomb = false;
                    boolean foundX2 = false;
                    boolean foundAddTime = false;

                    // Each failed entry is skipped on its own; if getHelps itself fails, the outer
                    // catch leaves the three flags unchanged.
                    for (int i = 0; i < helps.size(); i++) {
                        try {

                            String data = helps.get(i).getExtra_data();

                            if (data.equals(String.valueOf(HelpType.Bomb)))
                                foundBomb = true;

                            if (data.equals(String.valueOf(HelpType.X2)))
                                foundX2 = true;

                            if (data.equals(String.valueOf(HelpType.AddTime)))
                                foundAddTime = true;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    hasBombHelps = foundBomb;
                    hasX2Helps = foundX2;
                    hasAddTimeHelps = foundAddTime;

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {

                    // special events hide all helps unless enabled in settings
                    if (spEvent) {

                        // The setting is stored as a string and read with the default "false", so
                        // a missing entry hides the helps.
                        if (!Boolean.parseBoolean(EncryptedPrefs.getString(Application.getInstance(), "ShowSpEventHelps", String.valueOf(false)))) {
                            hasBombHelps = hasX2Helps = hasAddTimeHelps = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Helps are offered if any kind is available; the time is fixed at 20000 and no
                // helps list is passed.
                getView().setupQuiz(hasBombHelps || hasX2Helps || hasAddTimeHelps, 20000, null);
                showNextQuestion();
            } else {
                getView().showToast(R.string.error_reload_data, ToastType.Alert);

                finishQuiz();
            }
        }
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    /**
     * Returns 0 for an index past the end; for example, 3 questions with index 3. Mode 1 reads
     * getId and other modes read getQid.
     */
    public int getQuestionIdAt(int index) {

        if (questions.size() - 1 < index)
            return 0;

        if (quizMode == 1)
            return ((QuizObject) questions.get(index)).getId();
        else
            return ((QuizObject) questions.get(index)).getQid();
    }

    /**
     * Reads the question shown most recently, at questionIndex - 1.
     */
    public int getCurrentQuestionId() {
        if (quizMode == 1)
            return ((QuizObject) questions.get(questionIndex - 1)).getId();
        else
            return ((QuizObject) questions.get(questionIndex - 1)).getQid();
    }

    public Question getCurrentQuestion() {
        return ((QuizObject) questions.get(questionIndex - 1)).getJsonquiz();
    }

    /**
     * Mode 1 saves nothing locally.
     */
    public void saveGameProgress() {
        if (getView() == null) return;

        if (quizMode != 1)
            getView().getOfflineManager().saveQuizInfo(getView().getQuizInfo().getQuizCatRequiredData().getGameID(), getView().getQuizInfo());
    }

    /**
     * Mode 1 returns the price of the first server help whose extra_data matches the enum name, or
     * 0 if none matches. Mode 2 returns HelpUtils.getHelpCount.
     */
    public int getHelpPrice(HelpType helpType) {
        if (quizMode == 1) {
            for (int i = 0; i < quizResponse.getHelps().size(); i++) {

                if (quizResponse.getHelps().get(i).getExtra_data().equals(String.valueOf(helpType))) {
                    return quizResponse.getHelps().get(i).getPrice();
                }

            }
        } else if (quizMode == 2) {
            return HelpUtils.getHelpCount(context, helpType);
        }

        return 0;
    }

    public void incrementAddTime() {
        getView().getQuizInfo().setAddTimeCount(getView().getQuizInfo().getAddTimeCount() + 1);
    }

    public void incrementX2Count() {
        getView().getQuizInfo().setX2Count(getView().getQuizInfo().getX2Count() + 1);
    }

    public void incrementBombCount() {
        getView().getQuizInfo().setBombCount(getView().getQuizInfo().getBombCount() + 1);
    }

    public void incrementAnswerCount() {
        getView().getQuizInfo().setAnsCounter(getView().getQuizInfo().getAnsCounter() + 1);
    }

    public int answerCount() {
        return getView().getQuizInfo().getAnsCounter();
    }

    public final int addTimeCount() {
        return getView().getQuizInfo().getAddTimeCount();
    }

    public final int x2Count() {
        return getView().getQuizInfo().getX2Count();
    }

    public final int bombCount() {
        return getView().getQuizInfo().getBombCount();
    }

    /**
     * The price compounds once per earlier use and is truncated to int at each step. For example,
     * 100 with factor 0.5 and two uses gives 100, then 150, then 225. With mode 2's factor of 0 it
     * stays at the base value.
     */
    public int addTimeCost() {
        int price = getHelpPrice(HelpType.AddTime);

        for (int i = 0; i < getView().getQuizInfo().getAddTimeCount(); i++) {
            price = (int) (price * (1 + quizResponse.getHelpsfactor()));
        }

        return price;
    }

    /**
     * Same compounding as addTimeCost, counted over X2 uses.
     */
    public int x2Cost() {
        int price = getHelpPrice(HelpType.X2);

        for (int i = 0; i < getView().getQuizInfo().getX2Count(); i++) {
            price = (int) (price * (1 + quizResponse.getHelpsfactor()));
        }

        return price;
    }

    /**
     * Same compounding as addTimeCost, counted over Bomb uses.
     */
    public int bombCost() {
        int price = getHelpPrice(HelpType.Bomb);

        for (int i = 0; i < getView().getQuizInfo().getBombCount(); i++) {
            price = (int) (price * (1 + quizResponse.getHelpsfactor()));
        }

        return price;
    }

    /**
     * While true, advance finishes the quiz instead of showing a question, and the send methods
     * skip the early show.
     */
    public void setAnswering(boolean answering) {
        this.answering = answering;
    }

    public final void refreshQuizState() {
        getView().showLoading();
        getView().showQuizLayout();
    }

    @Override
    public void onDestroy() {
        // Cleared before the base teardown; later callbacks such as onGameResultError check it
        // before acting.
        context = null;

        super.onDestroy();
    }
}
