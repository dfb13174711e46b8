/*
 * Pairs a league's questions with the player's answers for Gson and Java serialization.
 */
package ir.lorritro.quiz.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.lorritro.quiz.game.models.QuizAnswer;
import ir.lorritro.quiz.game.models.QuizObject;

import java.io.Serializable;
import java.util.ArrayList;

public class LeagueSteps implements Serializable {
    /**
     * Starts as an empty list, so getAnswers on a new object is non-null, while getQuestion
     * returns null until setQuestion is called.
     */
    @Expose
    @SerializedName("Answers")
    private ArrayList<QuizAnswer> Answers = new ArrayList();
    @Expose
    @SerializedName("Questions")
    private ArrayList<QuizObject> question;

    public ArrayList<QuizAnswer> getAnswers() {
        return this.Answers;
    }

    public void setAnswers(ArrayList<QuizAnswer> answers) {
        this.Answers = answers;
    }

    public ArrayList<QuizObject> getQuestion() {
        return this.question;
    }

    public void setQuestion(ArrayList<QuizObject> question) {
        this.question = question;
    }
}
