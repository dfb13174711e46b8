/*
 * Gson model of one league listing: title, descriptions, entry fee, minimum level, time, picture,
 * an answer-display flag and a reward description. The reward arrives as a JSON string, and
 * getReward parses it on demand into the nested reward type, returning null on any failure.
 */
package ir.lorritro.quiz.classes;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;

public class LeagueResponse implements Serializable {
    @Expose
    @SerializedName("Description")
    private String Description;
    @Expose
    @SerializedName("Fee")
    private Integer Fee;
    @Expose
    @SerializedName("MinLevel")
    private Integer MinLevel;
    @Expose
    @SerializedName("PicLocation")
    private String PicLocation;
    @Expose
    @SerializedName("ShortDescription")
    private String ShortDescription;
    @Expose
    @SerializedName("Title")
    private String Title;
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * Kept raw as a string holding JSON, so it is written back unchanged; the parsed amounts are
     * read through getReward.
     */
    @Expose
    @SerializedName("reward")
    private String reward;
    /**
     * The getter is named getShowAnswers, while the setter keeps the key's spelling as
     * setShow_answers.
     */
    @Expose
    @SerializedName("show_answers")
    private Integer show_answers;
    @Expose
    @SerializedName("time")
    private Integer time;

    public void setDescription(String str) {
        this.Description = str;
    }

    public String getDescription() {
        return this.Description;
    }

    public void setPicLocation(String str) {
        this.PicLocation = str;
    }

    public String getPicLocation() {
        return this.PicLocation;
    }

    public void setFee(Integer num) {
        this.Fee = num;
    }

    public Integer getFee() {
        return this.Fee;
    }

    public void setTitle(String str) {
        this.Title = str;
    }

    public String getTitle() {
        return this.Title;
    }

    public void setId(Integer num) {
        this.id = num;
    }

    public Integer getId() {
        return this.id;
    }

    public void setMinLevel(Integer num) {
        this.MinLevel = num;
    }

    public Integer getMinLevel() {
        return this.MinLevel;
    }

    public String getShortDescription() {
        return this.ShortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.ShortDescription = shortDescription;
    }

    public Integer getTime() {
        return this.time;
    }

    public void setTime(Integer num) {
        this.time = num;
    }

    public Integer getShowAnswers() {
        return this.show_answers;
    }

    public void setShow_answers(Integer num) {
        this.show_answers = num;
    }

    /**
     * Parses the reward string each time it is called, so every call returns a fresh object and
     * edits to it are not stored back. For example, {"first":100,"second":50,"Third":20} gives
     * getFirst 100, getSecond 50 and getThird 20. A null reward string makes Gson return null.
     */
    public reward getReward() {
        try {
            return (reward) new GsonBuilder().create().fromJson(this.reward, new TypeToken<reward>() {
            }.getType());
        } catch (Exception unused) {
            return null;
        }
    }

    public class reward {

        /**
         * Only "Third" is capitalized; a lowercase "third" key would not bind, and getThird would
         * return null.
         */
        @Expose
        @SerializedName("Third")
        Integer Third;
        @Expose
        @SerializedName("first")
        Integer first;
        @Expose
        @SerializedName("second")
        Integer second;

        public Integer getFirst() {
            return this.first;
        }

        public void setFirst(Integer num) {
            this.first = num;
        }

        public Integer getSecond() {
            return this.second;
        }

        public void setSecond(Integer num) {
            this.second = num;
        }

        public Integer getThird() {
            return this.Third;
        }

        public void setThird(Integer num) {
            this.Third = num;
        }
    }
}
