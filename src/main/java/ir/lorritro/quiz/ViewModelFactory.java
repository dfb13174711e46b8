/*
 * Creates the app's view models and presenters for ViewModelProvider through one lazily created
 * shared factory. create compares the requested class against each known type in a fixed order and
 * returns a new instance from its no-argument constructor, so no instance is cached here. A class
 * that matches no branch throws IllegalArgumentException.
 */
package ir.lorritro.quiz;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.eventdetail.EventDetailViewModel;

import ir.lorritro.quiz.ui.leaguemanager.LeagueManagerViewModel;
import ir.lorritro.quiz.ui.leaguemanager.helpdialog.HelpViewModel;
import ir.lorritro.quiz.ui.leaguemanager.helpdialog.LeagueHelpViewModel;
import ir.lorritro.quiz.ui.main.MainViewModel;
import ir.lorritro.quiz.ui.myquestion.MyQuestionsViewModel;
import ir.lorritro.quiz.ui.question.LeagueQuizPresenter;
import ir.lorritro.quiz.ui.ratedialog.RateDialogViewModel;
import ir.lorritro.quiz.ui.selectcat.SelectQuizCatViewModel;
import ir.lorritro.quiz.ui.zone.QuizZoneViewModel;

import ir.lorritro.quiz.ui.league.LeagueViewModel;

import app.specialevent.SpecialEventPresenter;

public class ViewModelFactory implements ViewModelProvider.Factory {
    //---shared instance (singleton)
    public static ViewModelFactory instance;

    /**
     * Creates the factory on the first call and returns that same object afterwards.
     */
    public static ViewModelProvider.Factory getInstance() {
        if (instance == null) {
            instance = new ViewModelFactory();
        }
        return instance;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {

        // isAssignableFrom is true when modelClass is the listed type or one of its supertypes, so
        // the first matching branch wins. For example, a request for ViewModel itself returns a
        // HelpViewModel.
        if (modelClass.isAssignableFrom(HelpViewModel.class)) {
            return (T) new HelpViewModel();
        } else if (modelClass.isAssignableFrom(QuizZoneViewModel.class)) {
            return (T) new QuizZoneViewModel();
        } else if (modelClass.isAssignableFrom(LeagueQuizPresenter.class)) {
            return (T) new LeagueQuizPresenter();
        } else if (modelClass.isAssignableFrom(LeagueManagerViewModel.class)) {
            return (T) new LeagueManagerViewModel();
        } else if (modelClass.isAssignableFrom(SelectQuizCatViewModel.class)) {
            return (T) new SelectQuizCatViewModel();
        } else if (modelClass.isAssignableFrom(MyQuestionsViewModel.class)) {
            return (T) new MyQuestionsViewModel();
        } else if (modelClass.isAssignableFrom(RateDialogViewModel.class)) {
            return (T) new RateDialogViewModel();
        } else if (modelClass.isAssignableFrom(LeagueHelpViewModel.class)) {
            return (T) new LeagueHelpViewModel();
        } else if (modelClass.isAssignableFrom(LeagueViewModel.class)) {
            return (T) new LeagueViewModel();
        } else if (modelClass.isAssignableFrom(MainViewModel.class)) {
            return (T) new MainViewModel();
        } else if (modelClass.isAssignableFrom(SpecialEventPresenter.class)) {
            return (T) new SpecialEventPresenter();
        }  else if (modelClass.isAssignableFrom(EventDetailViewModel.class)) {
            return (T) new EventDetailViewModel();
        } else {
            // Reached for any class not listed above; the message carries the full class name.
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        }
    }
}
