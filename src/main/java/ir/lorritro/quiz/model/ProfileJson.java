/*
 * Holds one JSON object of profile statistics as a plain bean. Each field carries @SerializedName
 * with its exact key, so Gson reads and writes that key whatever the Java field is called. @Expose
 * marks each field for Gson builders set to honor that annotation. Numbers are boxed Integer
 * rather than int, so a key missing from the JSON leaves the field null instead of 0. The getters
 * and setters only read and write the fields, with no defaults or checks.
 */
package ir.lorritro.quiz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileJson {

    /**
     * Keys mix capitalized and lowercase spellings (BahamProfileLink, equals, without_mistakes),
     * and Gson matches them case-sensitively, so each annotation must match the JSON's spelling
     * exactly.
     */
    @Expose
    @SerializedName ( "BahamProfileLink" )
    private String BahamProfileLink;
    @Expose
    @SerializedName ( "equals" )
    private Integer equals;
    @Expose
    @SerializedName ( "FollowStatus" )
    private Integer FollowStatus;
    @Expose
    @SerializedName ( "HavedScore" )
    private Integer HavedScore;
    @Expose
    @SerializedName ( "Level" )
    private Integer Level;
    @Expose
    @SerializedName ( "losses" )
    private Integer losses;
    @Expose
    @SerializedName ( "NeededScore" )
    private Integer NeededScore;
    @Expose
    @SerializedName ( "PicLocation" )
    private String PicLocation;
    @Expose
    @SerializedName ( "Rank" )
    private Integer Rank;
    @Expose
    @SerializedName ( "Score" )
    private Integer Score;
    @Expose
    @SerializedName ( "surrender" )
    private Integer surrender;
    @Expose
    @SerializedName ( "without_mistakes" )
    private Integer without_mistakes;
    @Expose
    @SerializedName ( "wins" )
    private Integer wins;

    public String getBahamProfileLink () {
		return BahamProfileLink;
	}

    /**
     * Returns the boxed value as stored; unboxing it into an int when the key was absent throws
     * NullPointerException.
     */
    public Integer getEquals () {
		return equals;
	}

    public Integer getFollowStatus () {
		return FollowStatus;
	}

    public Integer getHavedScore () {
		return HavedScore;
	}

    public Integer getLevel () {
		return Level;
	}

    public Integer getLosses () {
		return losses;
	}

    public Integer getNeededScore () {
		return NeededScore;
	}

    public String getPicLocation () {
		return PicLocation;
	}

    public Integer getRank () {
		return Rank;
	}

    public Integer getScore () {
		return Score;
	}

    public Integer getSurrender () {
		return surrender;
	}

    public Integer getWins () {
		return wins;
	}

    public Integer getWithout_mistakes () {
		return without_mistakes;
	}

    public void setBahamProfileLink ( String BahamProfileLink ) {
		this.BahamProfileLink = BahamProfileLink;
	}

    public void setEquals ( Integer equals ) {
		this.equals = equals;
	}

    public void setFollowStatus ( Integer FollowStatus ) {
		this.FollowStatus = FollowStatus;
	}

    public void setHavedScore ( Integer HavedScore ) {
		this.HavedScore = HavedScore;
	}

    public void setLevel ( Integer Level ) {
		this.Level = Level;
	}

    public void setLosses ( Integer losses ) {
		this.losses = losses;
	}

    public void setNeededScore ( Integer NeededScore ) {
		this.NeededScore = NeededScore;
	}

    public void setPicLocation ( String PicLocation ) {
		this.PicLocation = PicLocation;
	}

    public void setRank ( Integer Rank ) {
		this.Rank = Rank;
	}

    public void setScore ( Integer Score ) {
		this.Score = Score;
	}

    public void setSurrender ( Integer surrender ) {
		this.surrender = surrender;
	}

    public void setWins ( Integer wins ) {
		this.wins = wins;
	}

    public void setWithout_mistakes ( Integer without_mistakes ) {
		this.without_mistakes = without_mistakes;
	}
}
