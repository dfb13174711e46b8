/*
 * Callback telling the host that the help dialog opened a league.
 */
package ir.lorritro.quiz.ui.leaguemanager.helpdialog;

public interface HelpDialogListener {

    void onHelpClosed();
}
