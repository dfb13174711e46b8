/*
 * Actions the help view model asks of its dialog, on top of the inherited event view ones.
 */
package ir.lorritro.quiz.ui.leaguemanager.helpdialog;

import base.SpecialEventView;

public interface HelpDialogView extends SpecialEventView {

    void openAllCats(boolean checkMode);

    void close();

    void openQuiz();

    void openLeague(Long lid);

    void showHelpText(String title, String description);
}
