/*
 * Pairs a question ID with the selected option number, both plain ints.
 */
package ir.lorritro.quiz.model;

import java.io.Serializable;

public class QuizAnswer implements Serializable{

    private int SelectedOption;
    private int Qid;

    /**
     * Takes qid first and selectedOption second, the reverse of the field order; swapping them at
     * a call site still compiles because both are int.
     */
    public QuizAnswer(int qid, int selectedOption) {
        this.SelectedOption = selectedOption;
        this.Qid = qid;
    }

    public int getQid() {
        return Qid;
    }

    public int getSelectedOption() {
        return SelectedOption;
    }

    public void setQid(int qid) {
        Qid = qid;
    }

    public void setSelectedOption(int selectedOption) {
        SelectedOption = selectedOption;
    }
}
