package ir.lorritro.quiz.game.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Read-only pair of lists, categories and questions awaiting confirmation, which stay null unless
 * set from outside, since they have no initializer or setter.
 */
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
