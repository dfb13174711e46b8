/*
 * Gson model of a player's profile statistics: Level, Score, NeededScore, HavedScore, Rank, wins,
 * losses, equals, surrender, without_mistakes, picture, FollowStatus and BahamProfileLink. Every
 * field is a wrapper type, so a key missing from the JSON makes its getter return null. The
 * methods only store and return values; no field is derived from another.
 */
package ir.lorritro.quiz.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileJson {
    @Expose
    @SerializedName("Level")
    private Integer Level;
    /**
     * NeededScore and HavedScore are separate values read from their own keys; nothing in the
     * class computes one from the other or from Score.
     */
    @Expose
    @SerializedName("NeededScore")
    private Integer NeededScore;
    @Expose
    @SerializedName("PicLocation")
    private String PicLocation;
    @Expose
    @SerializedName("Rank")
    private Integer Rank;
    /**
     * Score, Rank and Level are independent Integers, and unboxing any of them while it is null
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("Score")
    private Integer Score;
    /**
     * A field named equals does not clash with Object.equals, because Java keeps fields and
     * methods in separate namespaces; its accessors are getEquals and setEquals.
     */
    @Expose
    @SerializedName("equals")
    private Integer equals;
    @Expose
    @SerializedName("losses")
    private Integer losses;
    @Expose
    @SerializedName("HavedScore")
    private Integer HavedScore;
    @Expose
    @SerializedName("wins")
    private Integer wins;
    @Expose
    @SerializedName("surrender")
    private Integer surrender;
    @Expose
    @SerializedName("without_mistakes")
    private Integer without_mistakes;


    /**
     * An Integer code whose values this class does not interpret.
     */
    @Expose
    @SerializedName("FollowStatus")
    private Integer FollowStatus;

    /**
     * Stored exactly as received from its key, with no parsing.
     */
    @Expose
    @SerializedName("BahamProfileLink")
    private String BahamProfileLink;

    public void setWins(Integer wins) {
        this.wins = wins;
    }
    public Integer getWins() {
        return this.wins;
    }
    public void setScore(Integer score) {
        this.Score = score;
    }
    public Integer getScore() {
        return this.Score;
    }

    public void setEquals(Integer equals) {
        this.equals = equals;
    }
    public Integer getEquals() {
        return this.equals;
    }
    public void setWithout_mistakes(Integer without_mistakes) {
        this.without_mistakes = without_mistakes;
    }
    public Integer getWithout_mistakes() {
        return this.without_mistakes;
    }
    public void setPicLocation(String PicLocation) {
        this.PicLocation = PicLocation;
    }
    public String getPicLocation() {
        return this.PicLocation;
    }
    public void setLevel(Integer level) {
        this.Level = level;
    }
    public Integer getLevel() {
        return this.Level;
    }
    public void setRank(Integer rank) {
        this.Rank = rank;
    }
    public Integer getRank() {
        return this.Rank;
    }
    public void setNeededScore(Integer neededScore) {
        this.NeededScore = neededScore;
    }
    public Integer getNeededScore() {
        return this.NeededScore;
    }
    public void setLosses(Integer losses) {
        this.losses = losses;
    }
    public Integer getLosses() {
        return this.losses;
    }
    public void setHavedScore(Integer HavedScore) {
        this.HavedScore = HavedScore;
    }
    public Integer getHavedScore() {
        return this.HavedScore;
    }

    public void setSurrender(Integer surrender) {
        this.surrender = surrender;
    }
    public Integer getSurrender() {
        return this.surrender;
    }

    public Integer getFollowStatus() {
        return FollowStatus;
    }

    public void setFollowStatus(Integer followStatus) {
        FollowStatus = followStatus;
    }

    public String getBahamProfileLink() {
        return BahamProfileLink;
    }

    public void setBahamProfileLink(String bahamProfileLink) {
        BahamProfileLink = bahamProfileLink;
    }
}
