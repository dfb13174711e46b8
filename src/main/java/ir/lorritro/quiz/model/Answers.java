/*
 * Serializable holder that pairs a user id with the list of that user's quiz answers; both start
 * out non-null, with an empty list and an empty string.
 */
package ir.lorritro.quiz.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Answers implements Serializable {

   private ArrayList<QuizAnswer> Answers=new ArrayList<>();


    private String UserID="";

    /**
     * Returns a new empty list only when setAnswers was given null; that list is not stored, so
     * items added to it are lost.
     */
    public ArrayList<QuizAnswer> getAnswers() {
        return Answers==null ? new ArrayList<>() :Answers;
    }

    public String getUserID() {
        return UserID;
    }

    public void setAnswers(ArrayList<QuizAnswer> answers) {
        Answers = answers;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
