/*
 * Holds one multiple-choice question: its text, its options list, the answer as an int and a
 * designer string, all set through setters after the no-argument constructor.
 */
package ir.lorritro.quiz.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Question implements Serializable{


    private ArrayList<Option> options;
    private int answer;
    private String question;
    private String designer;

    public Question() {

    }

    public int getAnswer() {
        return answer;
    }

    public String getDesigner() {
        return designer;
    }

    public ArrayList<Option> getOptions() {
        return options;
    }

    /**
     * Maps a null text to an empty string, so callers can show or measure it without a null check;
     * the other reference getters return null when unset.
     */
    public String getQuestion() {
        return question == null ? "" : question;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public void setDesigner(String designer) {
        this.designer = designer;
    }

    public void setOptions(ArrayList<Option> options) {
        this.options = options;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

}
