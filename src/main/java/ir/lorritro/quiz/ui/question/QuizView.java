package ir.lorritro.quiz.ui.question;

import ir.lorritro.quiz.data.OfflineManagement;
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
     * The presenter passes showHelps, then quizTime, then the server help list, or null offline.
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
     * The presenter subtracts this from the quiz time to report time used.
     */
    int getRemainingSeconds();
}
