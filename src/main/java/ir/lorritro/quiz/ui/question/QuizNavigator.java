/*
 * Callbacks QuizViewModel needs from its screen: page setup, showing a question, timer control,
 * and network and loading dialogs. The screen also gives access to the shared QuizInfoPack,
 * offline storage and prefetched league-two questions. The view model reads answers, help counts
 * and coins from that pack and writes updates back to it.
 */
package ir.lorritro.quiz.ui.question;

import ir.lorritro.quiz.model.LeagueQuizResponse;
import ir.lorritro.quiz.data.OfflineManagement;
import ir.lorritro.quiz.model.Question;
import ir.lorritro.quiz.model.QuizInfoPack;
import ir.lorritro.quiz.model.QuizObject;
import ir.lorritro.quiz.ui.base.BaseNavigator;

import java.util.List;

public interface QuizNavigator extends BaseNavigator {
    void finishThis();

    boolean canShowNewQuiz();


    void configPage(boolean showHelps, int quizTime, List<LeagueQuizResponse.Helps> helps);


    void showBadNetWorkDialog();


    QuizInfoPack getQuizInfoPack();

    void showThisQuiz(Question jsonQuiz);

    void cancelTimer();

    void setUpProgress(int x);

    void resumeTimer();

    OfflineManagement getOfflineManagement();

    List<QuizObject> getL2Question();

    int getLeftTime();
}
