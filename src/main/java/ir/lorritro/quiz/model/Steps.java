/*
 * Serializable data for one step: two Answers objects, a category, a question list and an id.
 */
package ir.lorritro.quiz.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Steps implements Serializable
{
    private Answers          answer1;
    private Answers          answer2;
    private QuizCat category;

    private ArrayList<QuizObject> question;
    private String step_id;

    public Answers getAnswer1() {return answer1;}

    /**
     * Never returns null, falling back to a new Answers(), while getAnswer1 can return null.
     */
    public Answers getAnswer2() {return answer2 == null ? new Answers() : answer2;}

    public QuizCat getCategory() {return category;}

    public ArrayList<QuizObject> getQuestion() {return question;}

    public String getStep_id() {return step_id;}

    public void setAnswer1(Answers answer1) {this.answer1 = answer1;}

    public void setCategory(QuizCat category) {this.category = category;}

    public void setQuestion(ArrayList<QuizObject> question) {this.question = question;}
}
