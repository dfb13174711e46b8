package ir.lorritro.quiz.ui.league;

import ir.lorritro.quiz.model.LeagueStatusResponse;
import ir.lorritro.quiz.model.Steps;

import java.util.List;

/**
 * Screen callbacks for the league view model, implemented by LeagueActivity (its BaseActivity
 * gives the wait dialog, the http error, the button sound and the network check). Visibility
 * arguments are View constants such as VISIBLE or INVISIBLE.
 */
public interface LeagueNavigator {

    void showWaitDialog();

    void hideWaitDialog();

    void showHttpError();

    void dismissLoading();

    boolean checkNetwork(boolean showDialog);

    /**
     * Gets the server's order after a fetch, or a re-sorted list with rewards after updateList.
     */
    void showLeagueList(List userList, boolean showAnim, boolean top60);

    void setTimeText(String text);

    void setSubtitle(String text);

    void setTimerVisibility(int visibility);

    void setCheckQuizVisibility(int visibility);

    void setLoadingVisibility(int visibility);

    void setEmptyVisibility(int visibility);

    void openQuiz();

    void openZone(LeagueStatusResponse.Users users, long timestamp, int time_passed, int gameScore);

    void showRules();

    void openSurvey(Steps steps);

    void close();

}
