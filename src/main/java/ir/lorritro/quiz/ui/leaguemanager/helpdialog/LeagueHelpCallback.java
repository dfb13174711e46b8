/*
 * Lets the league help dialog report that a league was created.
 */
package ir.lorritro.quiz.ui.leaguemanager.helpdialog;

public interface LeagueHelpCallback {
    void onLeagueCreated();
}
