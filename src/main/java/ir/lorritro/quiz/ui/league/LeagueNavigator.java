package ir.lorritro.quiz.ui.league;

import ir.lorritro.quiz.classes.LeagueStatusResponse;
import ir.lorritro.quiz.game.models.Steps;
import ir.lorritro.quiz.ui.base.BaseNavigator;

import java.util.List;

/**
 * Screen callbacks for the league view model. Visibility arguments are View constants such as
 * VISIBLE or INVISIBLE.
 */
public interface LeagueNavigator extends BaseNavigator {

    /**
     * Gets the server's order after a fetch, or a re-sorted list with rewards after updateList.
     */
    void onLeaguesReceived(List<LeagueStatusResponse.Users> userList);

    void changeUpdateTime(String text);

    void setButtonText(String text);

    void setTimerVisibility(int visibility);

    void setCheckQuizVisibility(int visibility);

    void openQuizActivity();

    void openQuizZoneActivity(LeagueStatusResponse.Users users);

    void showHelpDialog();

    void openCheckQuestionActivity(Steps steps);

    void onBackClicked();

}
