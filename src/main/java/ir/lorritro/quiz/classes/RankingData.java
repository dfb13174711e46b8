/*
 * Pairs a list of quiz users with the current player's rank, and both getters fall back to a
 * default when the field is null.
 */
package ir.lorritro.quiz.classes;

import ir.lorritro.quiz.game.models.QuizUser;

import java.util.ArrayList;

public class RankingData {
    private String MyRank;
    private ArrayList<QuizUser> RankList;
    public RankingData() {
        this.RankList = new ArrayList();
    }
    /**
     * A missing rank reads as "0".
     */
    public String getMyRank() {
        String str = this.MyRank;
        return str == null ? "0" : str;
    }
    public void setMyRank(String myRank) {
        this.MyRank = myRank;
    }
    /**
     * When RankList is null, a new empty list is returned on every call, so items added to that
     * list are not kept.
     */
    public ArrayList<QuizUser> getRankList() {
        ArrayList list = this.RankList;
        return list == null ? new ArrayList() : list;
    }
}
