/*
 * Subclassing TypeToken keeps QuizHelpModel as its type argument, which Gson reads to parse rule
 * replies into that class.
 */
package ir.lorritro.quiz.ui.leaguemanager.helpdialog;

import com.google.gson.reflect.TypeToken;

import ir.lorritro.quiz.model.QuizHelpModel;

class QuizHelpModelType extends TypeToken<QuizHelpModel> {
    final HelpViewModel helpViewModel;

    QuizHelpModelType(HelpViewModel helpViewModel) {
        super();
        this.helpViewModel = helpViewModel;
    }

}
