/*
 * Gson model of a league's current state: a status string, an end time, and the participating
 * users with their score, time, reward and game. Nothing in the class interprets status or
 * end_time; callers must do that. Unlike the other league models, it does not implement
 * Serializable.
 */
package ir.lorritro.quiz.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeagueStatusResponse {

    /**
     * Declared as a Long, so values beyond the int range fit; the number is stored as received,
     * with no unit conversion.
     */
    @Expose
    @SerializedName("end_time")
    private Long end_time;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Null rather than an empty list when the key is absent, so check for null before iterating.
     */
    @Expose
    @SerializedName("users")
    private List<LeagueStatusResponse.Users> users;

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    public Long getEnd_time() {
        return this.end_time;
    }

    public void setUsers(List<LeagueStatusResponse.Users> users) {
        this.users = users;
    }

    public List<LeagueStatusResponse.Users> getUsers() {
        return this.users;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return this.status;
    }

    /**
     * One participant row: identity (user_id, user_username, PicLocation), result (score, time,
     * reward), and the game id with its status string.
     */
    public class Users {

        @Expose
        @SerializedName("GameStatus")
        private String GameStatus;
        @Expose
        @SerializedName("PicLocation")
        private String PicLocation;
        /**
         * game_id is a Long while user_id is an Integer, so a user_id beyond the int range makes
         * Gson parsing fail.
         */
        @Expose
        @SerializedName("game_id")
        private Long game_id;
        /**
         * Here reward is a single Integer per user, unlike LeagueResponse, where reward is a JSON
         * string.
         */
        @Expose
        @SerializedName("reward")
        private Integer reward;
        @Expose
        @SerializedName("score")
        private Integer score;
        @Expose
        @SerializedName("time")
        private Integer time;
        @Expose
        @SerializedName("user_id")
        private Integer user_id;
        @Expose
        @SerializedName("user_username")
        private String user_username;

        public Users() {
        }

        public void setScore(Integer num) {
            this.score = num;
        }

        public Integer getScore() {
            return this.score;
        }

        public void setUser_id(Integer num) {
            this.user_id = num;
        }

        public Integer getUser_id() {
            return this.user_id;
        }

        public void setUser_username(String str) {
            this.user_username = str;
        }

        public String getUser_username() {
            return this.user_username;
        }

        public void setPicLocation(String str) {
            this.PicLocation = str;
        }

        public String getPicLocation() {
            return this.PicLocation;
        }

        public void setTime(Integer num) {
            this.time = num;
        }

        public Integer getTime() {
            return this.time;
        }

        public Integer getReward() {
            return this.reward;
        }

        public void setReward(Integer num) {
            this.reward = num;
        }

        public Long getGame_id() {
            return this.game_id;
        }

        public void setGame_id(Long l) {
            this.game_id = l;
        }

        public String getGameStatus() {
            return this.GameStatus;
        }

        public void setGameStatus(String str) {
            this.GameStatus = str;
        }
    }
}
