package ir.lorritro.quiz.ui.myquestion;

import mvp.SpecialEventView;

public interface MyQuestionsView extends SpecialEventView {
    /**
     * Called by MyQuestionsViewModel.onBackRequested to end the screen.
     */
    void close();
}
