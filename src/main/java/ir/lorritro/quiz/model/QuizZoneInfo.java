/*
 * Describes one game entry: its status, the two players' IDs, usernames, pictures and levels,
 * their scores, the question steps, and league and timing fields. Several getters put a
 * placeholder in place of null: "0" for player IDs, "?" for levels and the second username,
 * GameStatus.NULL for status and an empty list for steps. That lets an entry be rendered without
 * null checks. Only the league, time, picture, score and title fields carry Gson annotations; the
 * rest map by their field names under Gson's default naming.
 */
package ir.lorritro.quiz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.lorritro.quiz.enums.GameStatus;

import java.io.Serializable;
import java.util.ArrayList;

public class QuizZoneInfo implements Serializable {

    private GameStatus status;
    public String username;
    public String token;
    public String shareMessage;
    public String Profile_Picture;
    public String link;
    private String user1_picture;
    private String user1;
    private String user1_level;
    private String user1_username;
    private String user2_username;
    private String user2;
    private String user2_level;
    private String score1;
    private String score2;
    private String user2_picture;
    private int Qid;
    private ArrayList<Steps> steps;
    /**
     * Boxed Integer, so a missing league_type reads as null rather than 0.
     */
    @Expose
    @SerializedName ( "league_type" )
    private Integer league_type;
    @Expose
    @SerializedName ( "end_time" )
    private long end_time;
    @Expose
    @SerializedName ( "PicLocation" )
    private String PicLocation;
    @Expose
    @SerializedName ( "score" )
    private String score;
    @Expose
    @SerializedName ( "Title" )
    private String Title;
    private long mtime;

    /**
     * This is the only constructor and it needs a GameStatus; passing null still leaves status
     * null, which getStatus turns into GameStatus.NULL.
     */
    public QuizZoneInfo(GameStatus gameStatus) {
        this.status = gameStatus;
    }

    public long getEnd_time() {
        return end_time;
    }

    public Integer getLeague_type() {
        return league_type;
    }

    /** Returns mtime in milliseconds, falling back to end_time when mtime is unset **/
    public long getMtime() {
        // Example: mtime 0 with end_time 1500 gives 1500000, and mtime 1600 gives 1600000 whatever
        // end_time is.
        if (mtime != 0)
            return mtime * 1000;
        return end_time * 1000;
    }

    public String getPicLocation() {
        return PicLocation;
    }

    public int getQid() {
        return Qid;
    }

    public String getScore() {
        return score;
    }

    public String getScore1() {
        return score1;
    }

    public String getScore2() {
        return score2;
    }

    public GameStatus getStatus() {
        return status == null ? GameStatus.NULL : status;
    }

    public ArrayList < Steps > getSteps() {
        // When steps is null, each call returns a new empty list that is not stored, so items
        // added to it are lost; use setSteps to attach a list.
        return steps == null ? new ArrayList <> (  ) : steps;
    }

    public String getTitle() {
        return Title;
    }

    public String getUser1() {
        return user1 == null ? "0" : user1;
    }

    public String getUser1_level () {
        return user1_level == null ? "?" : user1_level;
    }

    public String getUser1_picture() {
        return user1_picture;
    }

    /**
     * Unlike user2_username, this returns null when unset, so callers must guard it.
     */
    public String getUser1_username() {
        return user1_username;
    }

    public String getUser2() {
        return user2 == null ? "0" : user2;
    }

    public String getUser2_level () {
        return user2_level == null ? "?" : user2_level;
    }

    public String getUser2_picture() {
        return user2_picture;
    }

    public String getUser2_username() {
        return user2_username == null ? "?" : user2_username;
    }

    public void setLeague_type ( Integer league_type ) {
        this.league_type = league_type;
    }

    public void setPicLocation ( String PicLocation ) {
        this.PicLocation = PicLocation;
    }

    public void setScore ( String score ) {
        this.score = score;
    }

    public void setSteps ( ArrayList < Steps > steps ) {
        this.steps = steps;
    }

}
