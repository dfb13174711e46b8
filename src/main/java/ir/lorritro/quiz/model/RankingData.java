/*
 * Holds the current player's rank as a string and the list of ranked users.
 */
package ir.lorritro.quiz.model;

import java.util.ArrayList;

public class RankingData {

    private String MyRank;
    private ArrayList<QuizUser> RankList = new ArrayList<>();

    public String getMyRank() {
        // A null rank reads as "0" and a null list as a new, unstored empty list, so display code
        // needs no null checks.
        return MyRank == null ? "0" : MyRank;
    }

    public ArrayList<QuizUser> getRankList() {
        return RankList == null ? new ArrayList<QuizUser>() : RankList;
    }

    public void setMyRank(String myRank) {
        MyRank = myRank;
    }
}
