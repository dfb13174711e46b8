/*
 * One round of a game: the chosen category, its question list and each player's Answers, plus a
 * step ID. getAnswer2 returns a new empty Answers when the second player's answers are absent,
 * while getAnswer1 may return null.
 */
package ir.lorritro.quiz.game.models;

import java.io.Serializable;
import java.util.ArrayList;

public class Steps implements Serializable {

    private QuizCat category;
    private Answers answer1;
    private Answers answer2;
    private ArrayList<QuizObject> question;
    private String step_id;

    public ArrayList<QuizObject> getQuestion() {
        return question;
    }

    public Answers getAnswer1() {
        return answer1;
    }

    public Answers getAnswer2() {
        return answer2 != null ? answer2 : new Answers();
    }

    public QuizCat getCategory() {
        return category;
    }

    public String getStep_id() {
        return step_id;
    }

    public void setQuestion(ArrayList<QuizObject> question) {
        this.question = question;
    }

    public void setAnswer1(Answers answer1) {
        this.answer1 = answer1;
    }


    public void setCategory(QuizCat category) {
        this.category = category;
    }

}
