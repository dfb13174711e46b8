/*
 * Runs one quiz session for two league types. Type 1 downloads its questions and uploads each
 * answer while the player goes on; type 2 plays questions handed over by the screen and uploads
 * every answer together at the end. The screen shares a QuizInfoPack through QuizNavigator that
 * holds answers, help-use counts and coins, and this class reads and updates it. setup must run
 * after the navigator is attached, and showQuiz moves nowIndex through the questions up to
 * lastIndex. For league one, three indices track the upload queue, so each answer goes out once
 * and is retried after a network error, and the session closes only once the last answer is
 * acknowledged.
 */
package ir.lorritro.quiz.ui.question;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.helper.QuizUtils;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.model.HelpInfo;
import ir.lorritro.quiz.model.LeagueQuizHelpRequest;
import ir.lorritro.quiz.model.LeagueQuizResponse;
import ir.lorritro.quiz.model.ServerJson;
import ir.lorritro.quiz.enums.HelpType;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.enums.OfflineManagerStatus;
import ir.lorritro.quiz.game.HelpUtils;
import ir.lorritro.quiz.model.Question;
import ir.lorritro.quiz.model.QuizObject;
import ir.lorritro.quiz.network.MainNetwork;
import ir.lorritro.quiz.tools.DebugPrinter;
import ir.lorritro.quiz.ui.base.BaseViewModel;
import ir.lorritro.quiz.ui.zone.QuizZoneActivity;

import java.util.ArrayList;
import java.util.List;

public class QuizViewModel extends BaseViewModel<QuizNavigator> {
    /**
     * Quiz time passed to configPage for league-two sessions in place of a server-sent value.
     */
    static final int l2QuizTime = 20000;
    private Context context;
    private long leagueId;
    private long leagueType;
    private List<QuizObject> questions;
    private LeagueQuizResponse quizResponse;
    /**
     * nowIndex is the index of the next question to show, so the visible one is nowIndex - 1;
     * lastIndex becomes questions.size() - 1 once the questions arrive.
     */
    private int nowIndex = 0, lastIndex = 0;
    private boolean canShowNextQuiz = true;
    private boolean isTimeEnd = false;
    /**
     * True while a backlog of two or more unsent answers is being drained with the timer stopped
     * and the next question held back.
     */
    boolean isBigQueue = false;
    /**
     * Coins attached to the request in flight; returnCoin puts them back on the pack if the
     * request fails, and a successful reply clears them.
     */
    private int coinsTotal = 0;
    /**
     * Index of the next answer to upload; each server reply moves it to the acknowledged index
     * plus one.
     */
    private int mustSendedAnswerIndex = 0;
    /**
     * Last answer index the server acknowledged, or -1 before any.
     */
    private int sendedIndex = -1;
    /**
     * Answer index of the request now in flight, or -1 when none, so a repeated call does not send
     * the same answer twice.
     */
    private int inQueueSended = -1;




    /**
     * Needs the navigator attached first; a league type other than 1 or 2 loads nothing and shows
     * no question.
     */
    public void setup(Context context, long leagueId, long leagueType) {
        this.context = context;
        this.leagueId = leagueId;
        this.leagueType = leagueType;
        if (this.leagueType == 1) {
            getQuestionsL1();
        } else if (this.leagueType == 2) {
            getQuestionL2();
        }

    }

    /**
     * Shows question nowIndex and advances. Past lastIndex, league two uploads all answers, while
     * league one leaves only if every answer is acknowledged; otherwise the pending upload's reply
     * calls goOut. Example: with 3 questions, the fourth call finds nowIndex 3 > lastIndex 2.
     */
    void showQuiz() {
        if (nowIndex <= lastIndex) {
            getNavigator().showThisQuiz(questions.get(nowIndex).getJsonquiz());
            nowIndex++;
        } else {
            if (leagueType != 1) {
                onFinishQuiz();

            } else {
                if (isAllAnswersSend()) {
                    goOut();
                }
            }
        }
    }

    private void getQuestionsL1() {
        getNavigator().showLoading();
        // Any exception in the success handler, including a body that is not this JSON shape or a
        // null question list, falls to the catch, which shows the raw response.
        MainNetwork.GetLeagueQuestions(context, (response) -> {

            try {
                getNavigator().hideLoading();

                Gson gson = new GsonBuilder().create();

                quizResponse = gson.fromJson(response, new LeagueQuizResponseType(QuizViewModel.this).getType());
                onQuestionsReceived();
            } catch (Exception e) {
                try {
                    getNavigator().hideLoading();
                    // The dialog casts context, so setup must receive the QuizActivity itself; if
                    // the dialog throws, the generic HTTP error shows and the screen closes.
                    QuizUtils.showServerResponseDialog((QuizActivity) context
                        , response, null,
                        v -> {
                            getNavigator().finishThis();
                        });
                } catch (Exception e1) {
                    getNavigator().showQuizHttpError();
                    getNavigator().finishThis();
                }
            }

        },
            error -> {
                getNavigator().hideLoading();
                getNavigator().showQuizHttpError();
                getNavigator().finishThis();
            }, String.valueOf(this.leagueId));
    }

    private void getQuestionL2() {
        // League-two questions are already held by the screen, so no loading state or request is
        // needed.
        questions = getNavigator().getL2Question();
        onQuestionsReceived();
    }


    void saveOflineStatus() {
        // Only non-league-one sessions write the pack to offline storage, keyed by its game ID.
        if (leagueType != 1) {
            getNavigator().getOfflineManagement().saveQuizInfo(
                getNavigator().getQuizInfoPack().getQuizCatRequiredData().getGameID()
                , getNavigator().getQuizInfoPack());
        }
    }

    private void onQuestionsReceived() {
        if (leagueType == 1) {
            // An empty list shows a toast and calls goOut, which for league one still goes through
            // sendEndTimeToServer.
            if (!quizResponse.getQuestions().isEmpty()) {

                QuizUtils.setCoins(context, quizResponse.getMyCoins());
                questions = quizResponse.getQuestions();
                // lastIndex bounds showQuiz; with 10 questions it is 9.
                lastIndex = questions.size() - 1;
                getNavigator().configPage(quizResponse.getShowHelps(), quizResponse.getQuizTime(),
                    quizResponse.getHelps());

                showQuiz();
            } else {
                getNavigator().showToast(R.string.quiz_not_received, ToastType.Alert);
                goOut();
            }
        } else if (leagueType == 2) {
            if (!questions.isEmpty()) {
                lastIndex = questions.size() - 1;
                // League two has no server response, so an empty one with helps factor 0 makes
                // each price loop multiply by 1 and keeps prices at their base.
                quizResponse = new LeagueQuizResponse();
                quizResponse.setHelpsfactor(0.0f);
                getNavigator().configPage(true, l2QuizTime, null);
                showQuiz();
            } else {
                getNavigator().showToast(R.string.quiz_not_received, ToastType.Alert);
                goOut();
            }
        }
    }


    /**
     * League one searches the server's help list for the entry whose extra data equals the help
     * type's string form and returns its price, or 0 if none matches; league two returns
     * HelpUtils.getHelpCount for the type instead.
     */
    int getHelpPriceFromList(HelpType helpType) {
        if (leagueType == 1) {
            for (int i = 0; i < quizResponse.getHelps().size(); i++) {
                if (quizResponse.getHelps().get(i).getExtra_data().equals(String.valueOf(helpType))) {
                    return quizResponse.getHelps().get(i).getPrice();
                }
            }
            return 0;
        } else if (leagueType == 2) {
            return HelpUtils.getHelpCount(context, helpType);
        }
        return 0;

    }

    /**
     * Precondition: showQuiz has shown at least one question; before that nowIndex - 1 is -1 and
     * get throws.
     */
    Question getNowQuestion() {
        return questions.get(nowIndex - 1).getJsonquiz();
    }

    /**
     * League one identifies questions by getId, other leagues by getQid.
     */
    int getNowQuestionId() {
        if (leagueType == 1) {
            return questions.get(nowIndex - 1).getId();
        } else {
            return questions.get(nowIndex - 1).getQid();
        }
    }

    /**
     * Returns 0 for an index past the end instead of throwing; a negative index still throws.
     */
    int getQuestionId(int index) {
        if (questions.size() - 1 >= index) {
            if (leagueType == 1) {
                return questions.get(index).getId();
            } else {
                return questions.get(index).getQid();
            }
        } else {
            return 0;
        }
    }

    /**
     * For league one this starts an upload of pending answers; for league two it sends the whole
     * answer set. The timer stops in both cases.
     */
    void onFinishQuiz() {
        sendAnswersToServer(false);
        getNavigator().cancelTimer();
    }


    void sendAnswersToServer(boolean pop) {
        if (leagueType == 1) {
            onQuizAnswered();
        } else if (leagueType == 2) {

            // The status is set and the pack saved offline before the request goes out, so the
            // stored copy already carries the answers.
            getNavigator().getQuizInfoPack().setOfflineManagerStatus(
                OfflineManagerStatus.AnsweredQuestions);

            getNavigator().showLoading();
            String generalData = "";
            // Quiz data is sent only when no step ID is set; otherwise generalData stays empty.
            if (getNavigator().getQuizInfoPack().getQuizCatRequiredData().getStepID().isEmpty()) {
                generalData = new Gson().toJson(getNavigator().getQuizInfoPack().getQuizCatRequiredData().getQuizData());
            }
            getNavigator().getOfflineManagement().saveQuizInfo(
                getNavigator().getQuizInfoPack().getQuizCatRequiredData().getGameID()
                , getNavigator().getQuizInfoPack());

            getNavigator().showLoading();
            MainNetwork.Quiz_Set_Step(context, (response) -> {
                try {
                    getNavigator().hideLoading();
                    ServerJson js = QuizUtils.parseJson(ServerJson.class
                        , response);
                    // Error -1 shows the server's message, and either button closes the screen
                    // without removing the offline copy.
                    if (js.getError() == -1) {
                        getNavigator().showQuizJsonDialog(response,
                            v -> {
                                getNavigator().finishThis();
                            }, v -> {
                                getNavigator().finishThis();
                            });
                    } else {

                        // On success the offline copy is removed. Then either the quiz zone opens
                        // for this game, or, when HelpUtils.shownHelp is set, a refresh broadcast
                        // carries the answered status and the pack.
                        getNavigator().getOfflineManagement().removeQuizInfo(
                            getNavigator().getQuizInfoPack().getQuizCatRequiredData().getGameID());

                        if (!HelpUtils.shownHelp) {
                            context.startActivity(new Intent(context, QuizZoneActivity.class)
                                .putExtra("GameID",
                                    getNavigator().getQuizInfoPack().getQuizCatRequiredData().getGameID()));
                        } else {
                            LocalBroadcastManager.getInstance(context)
                                .sendBroadcast(new Intent(QuizZoneActivity.REFRESH_ACTION)
                                    .putExtra("Status", OfflineManagerStatus.AnsweredQuestions)
                                    .putExtra("Data", getNavigator().getQuizInfoPack()));
                        }
                        getNavigator().finishThis();

                    }

                } catch (Exception e) {
                    // A reply that fails to parse hides loading and shows the error but leaves the
                    // screen open.
                    getNavigator().hideLoading();
                    getNavigator().showQuizHttpError();
                }

            }, error -> {
                getNavigator().hideLoading();
                // A network error closes the screen only while context is still set.
                if (context != null) {
                    getNavigator().showQuizHttpError();
                    getNavigator().finishThis();
                }
            },
                getNavigator().getQuizInfoPack().getQuizCatRequiredData().getGameID(),
                generalData,
                new Gson().toJson(getNavigator().getQuizInfoPack().getQuizAnswers()),
                String.valueOf(getNavigator().getQuizInfoPack().getAnsCounter()),
                getNavigator().getQuizInfoPack().getQuizCatRequiredData().getCatInfo(),
                getNavigator().getQuizInfoPack().getQuizCatRequiredData().getStepID(),
                getNavigator().getQuizInfoPack().getCoins(),
                String.valueOf(leagueId));
        }

    }


    /**
     * With no network nothing is sent and the answers stay queued. With two or more unsent
     * answers, the timer stops, loading shows and the next question is held until the queue
     * drains.
     */
    void onQuizAnswered() {
        if (!getNavigator().isNetworkConnected()) {
            getNavigator().showBadNetWorkDialog();
        } else {
            if (isBigQueue()) {
                isBigQueue = true;
                showProgressWithStopTime();
                setCanShowNextQuiz(false);
            }
            sendQuizToServer();
        }
    }

    /**
     * Sends at most one answer per call, the one at mustSendedAnswerIndex; later answers follow
     * one by one as each reply calls onQuizAnswered again.
     */
    private void sendQuizToServer() {

        if (haveUnsendAnswer()) {
            // With a single pending answer and time left, the next question shows at once while
            // this answer uploads asynchronously.
            if (!isBigQueue) {
                if (!isTimeEnd) {
                    if (getNavigator().canShowNewQuiz() && !getNavigator().isLoading()) {
                        showQuiz();
                    }
                }
            }
            // Skips the request when that index is already acknowledged or already in flight.
            if (mustSendedAnswerIndex != sendedIndex && mustSendedAnswerIndex != inQueueSended) {
                inQueueSended = mustSendedAnswerIndex;
                // The help info argument is built before setCoins(0) below zeroes the pack's coins,
                // so each coin cost goes out with exactly one request.
                coinsTotal += getNavigator().getQuizInfoPack().getCoins();
                MainNetwork.SetLeagueQuestions(context, (response) -> {

                    try {
                        if (response != null && !response.equals("")) {
                            DebugPrinter.print("answer " + (mustSendedAnswerIndex + 1) + " is Sended");
                            // The server answers with the index of the last stored answer
                            sendedIndex = Integer.parseInt(response);
                            // Example: reply "3" marks answer 3 acknowledged and makes 4 the next
                            // to send.
                            mustSendedAnswerIndex = Integer.parseInt(response) + 1;
                            coinsTotal = 0;
                            // If more answers are pending, the next upload is chained while
                            // loading and the timer stay as they are.
                            if (haveUnsendAnswer()) {
                                onQuizAnswered();
                            } else {
                                // Queue empty: clear the pack's coins, leave if the last question
                                // is both shown and acknowledged, then release the next question.
                                // After a backlog or while loading, the next question shows here;
                                // otherwise it already showed before the upload.
                                getNavigator().getQuizInfoPack().setCoins(0);
                                if (isAllAnswersSend()) {
                                    if (nowIndex > lastIndex) {
                                        goOut();
                                    }
                                }
                                setCanShowNextQuiz(true);
                                if (isBigQueue) {
                                    isBigQueue = false;
                                    onQueueEnd(true);
                                } else {
                                    if (getNavigator().isLoading()) {
                                        onQueueEnd(true);
                                    } else {
                                        onQueueEnd(false);
                                    }
                                }
                                getNavigator().hideLoading();
                                getNavigator().resumeTimer();

                            }
                        } else {

                            // An empty reply counts as failure: the coins return to the pack and
                            // the in-flight mark clears, so the next call resends this index.
                            getNavigator().showQuizHttpError();
                            returnCoin();
                            inQueueSended = -1;

                        }


                    } catch (Exception e) {
                        // A non-numeric reply makes parseInt throw and is handled the same way.
                        DebugPrinter.print("SetLeagueQuestions Exception: " + e.getMessage());
                        getNavigator().showQuizHttpError();
                        returnCoin();
                        inQueueSended = -1;

                    }

                }, error -> {
                    // On a network error the coins are refunded, and if answers remain the upload
                    // retries through onQuizAnswered, which checks connectivity first.
                    returnCoin();

                    inQueueSended = -1;

                    if (haveUnsendAnswer()) {
                        DebugPrinter.print("answer " + (mustSendedAnswerIndex + 1) + " reSended from error");
                        onQuizAnswered();
                    }
                }, String.valueOf(leagueId),
                    getPlayTime(),
                    String.valueOf(getAnsCounter()),
                    getHelpInfo(),
                    new Gson().toJson(getNavigator().getQuizInfoPack().getQuizAnswers().getAnswers().get(mustSendedAnswerIndex)),
                    String.valueOf(mustSendedAnswerIndex));
                getNavigator().getQuizInfoPack().setCoins(0);
            }
        } else {
            // Nothing left to send: unblock, hide loading, resume the timer, then show the next
            // question or leave if time is up.
            setCanShowNextQuiz(true);
            getNavigator().hideLoading();
            getNavigator().resumeTimer();
            onQueueEnd(true);
        }
    }

    /**
     * Elapsed time is quizTime minus time left, clamped at 0. Example: quizTime 60000 with 45000
     * left gives "15000"; with 70000 left it gives "0".
     */
    private String getPlayTime() {
        return String.valueOf(quizResponse.getQuizTime() - Math.min(quizResponse.getQuizTime(), getNavigator().getLeftTime()));
    }

    /**
     * Adds coinsTotal back to the pack's coins, so the next request carries them again.
     */
    private void returnCoin() {
        getNavigator().getQuizInfoPack().setCoins(getNavigator().getQuizInfoPack().getCoins() + coinsTotal);
        coinsTotal = 0;
    }

    /**
     * Acts only while the next question is allowed: it ends the session if time ran out, otherwise
     * it shows the next question when showNext is true.
     */
    private void onQueueEnd(boolean showNext) {
        if (canShowNextQuiz) {
            if (isTimeEnd) {
                goOut();
            } else {
                if (showNext) {
                    showQuiz();
                }
            }
        }
    }

    /**
     * Pairs with the resumeTimer call made once the queue drains.
     */
    private void showProgressWithStopTime() {
        getNavigator().showLoading();
        getNavigator().cancelTimer();
    }


    /**
     * True once the server has acknowledged the last question. Example: 5 questions give lastIndex
     * 4; reply "4" sets mustSendedAnswerIndex to 5, and 5 - 1 == 4.
     */
    private boolean isAllAnswersSend() {
        return ((mustSendedAnswerIndex - 1) == lastIndex);
    }

    /**
     * An answer is unsent while its index is below the number of answers recorded in the pack.
     */
    private boolean haveUnsendAnswer() {
        return mustSendedAnswerIndex < getNavigator().getQuizInfoPack().getQuizAnswers().getAnswers().size();
    }

    /**
     * True with two or more unsent answers. Example: 4 recorded answers and mustSendedAnswerIndex
     * 2 give 3 < 4, with answers 2 and 3 pending; at 3 it gives 4 < 4, false.
     */
    private boolean isBigQueue() {
        return (mustSendedAnswerIndex + 1) < getNavigator().getQuizInfoPack().getQuizAnswers().getAnswers().size();
    }

    public boolean isCanShowNextQuiz() {
        return canShowNextQuiz;
    }

    void setCanShowNextQuiz(boolean canShowNext) {
        this.canShowNextQuiz = canShowNext;
    }

    /**
     * Serializes the pack's current coins and the cumulative use counts of Bomb, X2 and AddTime;
     * it is built for every answer upload and for the end-time request.
     */
    private String getHelpInfo() {
        List<HelpInfo> helps = new ArrayList<>();

        helps.add(new HelpInfo(String.valueOf(HelpType.Bomb), getBombCount()));
        helps.add(new HelpInfo(String.valueOf(HelpType.X2), getX2Count()));
        helps.add(new HelpInfo(String.valueOf(HelpType.AddTime), getAddtimeCount()));

        return new Gson().toJson(new LeagueQuizHelpRequest(getNavigator().getQuizInfoPack().getCoins(), helps));

    }

    /**
     * The base price grows by the factor once for each use already made, truncating to int at each
     * step. Example: base 100, factor 0.5, two uses: 100, 150, 225. With factor 0.15 and one use,
     * 10 becomes 11.
     */
    int getBombCountPrice() {
        int result = getHelpPriceFromList(HelpType.Bomb);
        for (int i = 0; i < getNavigator().getQuizInfoPack().getBombCount(); i++) {
            result = (int) ((result) * (quizResponse.getHelpsfactor() + 1));
        }
        return result;
    }

    /**
     * Same compounding as getBombCountPrice, applied to AddTime uses.
     */
    int getAddTimeCountPrice() {
        int result = getHelpPriceFromList(HelpType.AddTime);
        for (int i = 0; i < getNavigator().getQuizInfoPack().getAddTimeCount(); i++) {
            result = (int) ((result) * (quizResponse.getHelpsfactor() + 1));
        }
        return result;
    }

    /**
     * Same compounding as getBombCountPrice, applied to X2 uses.
     */
    int getX2CountPrice() {
        int result = getHelpPriceFromList(HelpType.X2);
        for (int i = 0; i < getNavigator().getQuizInfoPack().getX2Count(); i++) {
            result = (int) ((result) * (quizResponse.getHelpsfactor() + 1));
        }
        return result;
    }

    /**
     * League one reports the end to the server before closing; other leagues close at once.
     */
    private void goOut() {
        if (leagueType == 1) {
            sendEndTimeToServer();
        } else {
            getNavigator().finishThis();
        }
    }

    /**
     * Unless the last question is already acknowledged, sends a final request with no answer and
     * the next unsent index; the screen closes whether that request succeeds or fails.
     */
    private void sendEndTimeToServer() {
        getNavigator().showLoading();
        if (sendedIndex != lastIndex) {
            MainNetwork.SetLeagueQuestions(context, (response) -> {
                getNavigator().hideLoading();
                getNavigator().finishThis();
            }, error -> {
                getNavigator().hideLoading();
                getNavigator().finishThis();
            }, String.valueOf(leagueId),
                getPlayTime(),
                String.valueOf(getAnsCounter()),
                getHelpInfo(),
                null,
                String.valueOf(mustSendedAnswerIndex)
            );
        } else {
            getNavigator().finishThis();
        }
    }


    int getAnsCounter() {
        return getNavigator().getQuizInfoPack().getAnsCounter();
    }

    /**
     * Each call adds one to the pack's answer counter.
     */
    void setAnsCounter() {
        getNavigator().getQuizInfoPack().setAnsCounter(getNavigator().getQuizInfoPack().getAnsCounter() + 1);
    }

    int getNowIndex() {
        return nowIndex;
    }

    /**
     * Changing nowIndex changes which question showQuiz shows next and which one getNowQuestion
     * returns, at index - 1.
     */
    public void setNowIndex(int index) {
        nowIndex = index;
    }

    int getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex(int index) {
        lastIndex = index;
    }

    private int getBombCount() {
        return getNavigator().getQuizInfoPack().getBombCount();
    }

    /**
     * Each call records one more Bomb use, which raises the next getBombCountPrice by one factor
     * step and goes out with the next help info.
     */
    void setBombCount() {
        getNavigator().getQuizInfoPack().setBombCount(getNavigator().getQuizInfoPack().getBombCount() + 1);
    }

    private int getX2Count() {
        return getNavigator().getQuizInfoPack().getX2Count();
    }

    /**
     * Each call records one more X2 use, raising the next getX2CountPrice by one factor step.
     */
    void setX2Count() {
        getNavigator().getQuizInfoPack().setX2Count(getNavigator().getQuizInfoPack().getX2Count() + 1);
    }

    private int getAddtimeCount() {
        return getNavigator().getQuizInfoPack().getAddTimeCount();
    }

    /**
     * Each call records one more AddTime use, raising the next getAddTimeCountPrice by one factor
     * step.
     */
    void setAddtimeCount() {
        getNavigator().getQuizInfoPack().setAddTimeCount(getNavigator().getQuizInfoPack().getAddTimeCount() + 1);
    }

    public boolean isTimeEnd() {
        return isTimeEnd;
    }

    /**
     * Once set, the next queue end leaves the quiz instead of showing a question, and a single
     * pending upload no longer shows the next question early.
     */
    void setTimeEnd(boolean timeEnd) {
        isTimeEnd = timeEnd;
    }
}
