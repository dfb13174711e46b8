/*
 * Actions the help view model asks of its dialog: close, open league or category screens, show
 * help.
 */
package ir.lorritro.quiz.ui.leaguemanager.helpdialog;

import ir.lorritro.quiz.ui.base.BaseNavigator;

public interface LeagueHelpNavigator extends BaseNavigator {
    void onBackClicked();
    void openLeagueActivity(Long LID);
    void openAllCatsActivity(boolean resetCheck);
    void onHelpReceived(String title, String desc);
}
