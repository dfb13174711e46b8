/*
 * Gson-mapped, Serializable pair of question and answer lists for league steps, under the JSON
 * keys Questions and Answers.
 */
package ir.lorritro.quiz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("unused")
public class LeagueSteps implements Serializable {

    /**
     * Starts empty, so getAnswers is non-null until Gson or setAnswers sets it to null.
     */
    @SerializedName("Answers")
    @Expose
    private ArrayList<QuizAnswer> Answers =new ArrayList<>();
    public ArrayList<QuizAnswer> getAnswers() {
        return Answers;
    }

    /**
     * The Java name is singular, but it maps to the JSON key Questions. It has no initializer, so
     * it stays null until it is filled.
     */
    @SerializedName("Questions")
    @Expose
    private ArrayList<QuizObject> question;

    public void setAnswers(ArrayList<QuizAnswer> answers) {
        Answers = answers;
    }

    public void setQuestion(ArrayList<QuizObject> question) {
        this.question = question;
    }

    public ArrayList<QuizObject> getQuestion() {
        return question;
    }
}
