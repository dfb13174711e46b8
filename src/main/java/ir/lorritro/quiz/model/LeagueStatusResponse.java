/*
 * Gson-mapped standing of a league: the players with their rank, score and time, plus the league
 * status, end time, question count and step count. The counts are primitive ints, so missing keys
 * read as 0, while end_time is a Long that stays null. Users is a static nested type, so Gson can
 * build it without an outer instance.
 */
package ir.lorritro.quiz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class LeagueStatusResponse {
    @SerializedName("users")
    @Expose
    private List<LeagueStatusResponse.Users> users;

    public List<LeagueStatusResponse.Users> getUsers() {
        return users;
    }

    public void setUsers(List<LeagueStatusResponse.Users> users) {
        this.users = users;
    }

    public Long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    /**
     * A primitive int, so an absent question_count becomes 0 rather than null. It has a getter but
     * no setter.
     */
    @SerializedName("question_count")
    @Expose
    private int questionCount;
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @SerializedName("status")
    @Expose
    private String status;
    public int getQuestionCount() {
        return questionCount;
    }
    public int getStepCount() {
        return stepCount;
    }




    /**
     * Boxed Long, so callers must check for null before doing time arithmetic with it.
     */
    @SerializedName("end_time")
    @Expose
    private Long end_time;


    /**
     * Like questionCount, an absent step_count reads as 0, and the value is exposed only through
     * getStepCount.
     */
    @SerializedName("step_count")
    @Expose
    private int stepCount;



    /**
     * One player's row in the standings, holding identity, picture, game link, rank, score, time
     * and reward text.
     */
    public static class Users{

        @SerializedName("user_username")
        @Expose
        private String user_username;


        @SerializedName("GameStatus")
        @Expose
        private String GameStatus;

        @SerializedName("PicLocation")
        @Expose
        private String PicLocation;


        @SerializedName("game_id")
        @Expose
        private Long game_id;


        /**
         * A primitive int, so a row without a rank reads as 0.
         */
        @SerializedName("rank")
        @Expose
        private int rank;



        @SerializedName("reward")
        @Expose
        private String reward;

        @SerializedName("score")
        @Expose
        private Integer score;
        @SerializedName("time")
        @Expose
        private Integer time;
        @SerializedName("user_id")
        @Expose
        private Long user_id;


        public String getGameStatus() {
            return GameStatus;
        }

        public Long getGame_id() {
            return game_id;
        }

        public void setGameStatus(String gameStatus) {
            GameStatus = gameStatus;
        }

        public void setGame_id(Long game_id) {
            this.game_id = game_id;
        }

        public void setPicLocation(String picLocation) {
            PicLocation = picLocation;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public void setScore(Integer score) {
            this.score = score;
        }

        public void setTime(Integer time) {
            this.time = time;
        }

        public void setUser_id(Long user_id) {
            this.user_id = user_id;
        }

        public void setUser_username(String user_username) {
            this.user_username = user_username;
        }

        public String getPicLocation() {
            return PicLocation;
        }

        public int getRank() {
            return rank;
        }

        public String getReward() {
            return reward;
        }

        /**
         * Turns a missing score into 0 so callers can sort or add without null checks; a row with
         * no score therefore looks the same as one that scored 0.
         */
        public Integer getScore() {
            return  score == null?0:score;
        }

        /**
         * Same null-to-0 rule as getScore, applied to the time value.
         */
        public Integer getTime() {
            return time == null ? 0 : time;
        }

        public Long getUser_id() {
            return user_id;
        }

        public String getUser_username() {
            return user_username;
        }
    }
}
