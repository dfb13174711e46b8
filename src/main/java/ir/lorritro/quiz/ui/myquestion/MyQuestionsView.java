/*
 * Screen contract that adds close() to the SpecialEventView members.
 */
package ir.lorritro.quiz.ui.myquestion;

import base.SpecialEventView;

public interface MyQuestionsView extends SpecialEventView {
    void close();
}
