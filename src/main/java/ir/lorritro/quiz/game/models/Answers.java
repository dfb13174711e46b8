/*
 * Serializable holder that pairs one user ID with that user's list of QuizAnswer entries; Steps
 * keeps one per player, and QuizInfoPack keeps the answers given so far.
 */
package ir.lorritro.quiz.game.models;

import java.io.Serializable;
import java.util.ArrayList;

public class Answers implements Serializable {

    private ArrayList<QuizAnswer> Answers = new ArrayList<>();

    private String UserID = "";

    /**
     * Returns a fresh empty list when the field is null, so callers can iterate without a null
     * check, but anything added to that fresh list is not stored.
     */
    public ArrayList<QuizAnswer> getAnswers() {
        return Answers != null ? Answers : new ArrayList<>();
    }

    public void setAnswers(ArrayList<QuizAnswer> answers) {
        Answers = answers;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }


}
