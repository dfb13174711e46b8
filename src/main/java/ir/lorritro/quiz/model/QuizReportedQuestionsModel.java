/*
 * Groups a list of categories with a list of QuestionForConfirm entries; neither list has a setter
 * or a default, so either stays null when never filled.
 */
package ir.lorritro.quiz.model;

import java.io.Serializable;
import java.util.ArrayList;

public class QuizReportedQuestionsModel implements Serializable {

    private ArrayList<QuizCat> Cats;
    private ArrayList<QuestionForConfirm> Questions;

    public ArrayList<QuizCat> getCats() {
        return Cats;
    }

    public ArrayList<QuestionForConfirm> getQuestions() {
        return Questions;
    }
}
