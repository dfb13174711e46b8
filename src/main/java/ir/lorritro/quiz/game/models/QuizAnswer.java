/*
 * One answer: a question ID and the index of the chosen option, where -1 is the initial value
 * before an option is set.
 */
package ir.lorritro.quiz.game.models;

import java.io.Serializable;

public class QuizAnswer implements Serializable {
    private int SelectedOption = -1;
    private int Qid;

    public void setQid(int qid) {
        Qid = qid;
    }

    public void setSelectedOption(int selectedOption) {
        SelectedOption = selectedOption;
    }

    /**
     * Takes the question ID first and the selected option second, the reverse of the field order.
     */
    public QuizAnswer(int Qid, int SelectedOption) {
        this.SelectedOption = SelectedOption;
        this.Qid = Qid;
    }

    public int getSelectedOption() {
        return SelectedOption;
    }

    public int getQid() {
        return Qid;
    }
}
