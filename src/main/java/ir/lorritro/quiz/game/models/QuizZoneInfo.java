/*
 * Describes one game entry: both users' IDs, names, levels, pictures and scores, a status,
 * question ID, title, league type, two timestamps and the list of played Steps. Several getters
 * swap null for a placeholder, "?" for the second user's name and both levels, GameStatus.NULL for
 * the status and an empty list for the steps. Other getters, such as the first user's name, return
 * the field as stored, null included.
 */
package ir.lorritro.quiz.game.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.lorritro.quiz.game.enums.GameStatus;

import java.io.Serializable;
import java.util.ArrayList;

public class QuizZoneInfo implements Serializable {

    @SerializedName("PicLocation")
    @Expose
    private String PicLocation;
    private String user1;
    private String user2;
    private String score1;
    private String score2;
    @SerializedName("score")
    @Expose
    private String score;
    private int Qid;
    private GameStatus status;
    private String user1_username;
    private String user2_username;
    private String user1_level;
    private String user2_level;
    private String user1_picture;
    private String user2_picture;
    @SerializedName("Title")
    @Expose
    private String Title;
    @SerializedName("league_type")
    @Expose
    private Integer league_type;
    /**
     * Two time fields in seconds; getMtime prefers mtime and uses end_time when mtime is 0.
     */
    private long mtime;
    @SerializedName("end_time")
    @Expose
    private long end_time;
    private ArrayList<Steps> steps;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }


    /**
     * The empty list for a null field is new on each call and is not stored.
     */
    public ArrayList<Steps> getSteps() {
        return steps != null ? steps : new ArrayList<>();
    }


    public String getPicLocation() {
        return PicLocation;
    }

    public void setPicLocation(String picLocation) {
        PicLocation = picLocation;
    }

    public String getTitle() {
        return Title;
    }

    public Integer getLeague_type() {
        return league_type;
    }

    public void setLeague_type(Integer league_type) {
        this.league_type = league_type;
    }

    /**
     * Returns raw seconds, unlike getMtime, which converts to milliseconds.
     */
    public long getEnd_time() {
        return end_time;
    }

    /**
     * For example, mtime 0 and end_time 120 give 120000, and mtime 5 gives 5000 whatever end_time
     * holds.
     */
    public long getMtime() {
        return mtime != 0 ? mtime * 1000 : end_time * 1000;
    }

    /**
     * The only constructor, and it sets just the status.
     */
    public QuizZoneInfo(GameStatus status) {
        this.status = status;
    }

    public String getUser1() {
        return user1;
    }

    public String getUser2() {
        return user2;
    }

    public String getScore1() {
        return score1;
    }

    public String getScore2() {
        return score2;
    }

    public GameStatus getStatus() {
        return status != null ? status : GameStatus.NULL;
    }

    public int getQid() {
        return Qid;
    }

    public String getUser1_picture() {
        return user1_picture;
    }

    public String getUser2_picture() {
        return user2_picture;
    }

    public String getUser1_username() {
        return user1_username;
    }

    public String getUser2_username() {
        return user2_username != null ? user2_username : "?";
    }

    public String getUser1_level() {
        return user1_level != null ? user1_level : "?";
    }

    public String getUser2_level() {
        return user2_level != null ? user2_level : "?";
    }


}
