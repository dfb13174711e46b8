/*
 * Screen contract used by LeagueQuizPresenter: display, loading and error calls, plus access to
 * the timer, network state, offline storage and the QuizInfoPack that holds answers, coins and
 * help counts.
 */
package ir.lorritro.quiz.ui.question;

import android.view.View;

import ir.lorritro.quiz.data.OfflineManagement;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.model.Question;
import ir.lorritro.quiz.model.QuizInfoPack;

import java.util.List;

import base.SpecialEventView;

public interface QuizView extends SpecialEventView {
    void showError();

    void navigateToAccount();

    boolean isTimerRunning();

    void showRetryDialog();

    void clearSavedQuiz();

    void finishActivity();

    /**
     * helps may be null; the presenter passes null in mode 2.
     */
    void setupQuiz(boolean showHelps, int quizTime, List helps);

    void showQuizLayout();

    void showSaving();

    void updateCounters();

    void setProgressState(int state);

    void showQuestion(Question jsonquiz);

    List getSavedQuestions();

    OfflineManagement getOfflineManager();

    QuizInfoPack getQuizInfo();

    /**
     * The presenter clamps this against the quiz time when it computes elapsed seconds.
     */
    int getRemainingSeconds();

    boolean isNetworkConnected();

    void showLoading();

    void hideLoading();

    void showNetworkError();

    void showMessage(String message, ToastType type);

    void showResponseDialog(String response, View.OnClickListener onOk, View.OnClickListener onCancel);

    void showToast(int resId, ToastType type);

    /**
     * True while the loading dialog shows, i.e. the player is waiting for the answers to be sent.
     */
    boolean hasNextAnswer();
}
