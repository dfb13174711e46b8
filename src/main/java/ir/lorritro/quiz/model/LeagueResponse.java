/*
 * Gson-mapped, Serializable description of a league: title, descriptions, fee, minimum level, time
 * limit and whether answers are shown. The reward arrives as a JSON string, and getReward parses
 * it into the nested reward type each time it is called.
 */
package ir.lorritro.quiz.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;

@SuppressWarnings("unused")
public class LeagueResponse implements Serializable {


    @SerializedName("Description")
    @Expose
    private String Description;
    @SerializedName("Fee")
    @Expose
    private Integer Fee;

    @SerializedName("MinLevel")
    @Expose
    private Integer MinLevel;
    @SerializedName("PicLocation")
    @Expose
    private String PicLocation;

    /**
     * An Integer flag rather than a boolean, read through getShowAnswers and written through
     * setShow_answers.
     */
    @SerializedName("show_answers")
    @Expose
    private Integer show_answers;

    @SerializedName("time")
    @Expose
    private Integer time;
    @SerializedName("Title")
    @Expose
    private String Title;
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("ShortDescription")
    @Expose
    private String ShortDescription;


    /**
     * Stored as raw JSON text, not as an object, and there is no setter, so only Gson fills it.
     */
    @SerializedName("reward")
    @Expose
    private String reward;

    /**
     * Builds a new Gson and parses the stored text on every call, so repeated calls return
     * separate objects. A null reward gives null, since Gson returns null for null input, and any
     * parse failure is caught and also gives null; callers must therefore treat null as meaning no
     * reward.
     */
    public reward getReward() {
        try {
            Gson gson = new GsonBuilder().create();

            return gson.fromJson(reward, new TypeToken<reward>() {
            }.getType());
        } catch (Exception ex) {
            return null;
        }
    }

    public String getDescription() {
        return Description;
    }

    public Integer getFee() {
        return Fee;
    }

    public Integer getId() {
        return id;
    }

    public Integer getMinLevel() {
        return MinLevel;
    }

    public String getPicLocation() {
        return PicLocation;
    }

    public String getShortDescription() {
        return ShortDescription;
    }

    public Integer getShowAnswers() {
        return show_answers;
    }

    public Integer getTime() {
        return time;
    }

    public String getTitle() {
        return Title;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setFee(Integer fee) {
        Fee = fee;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMinLevel(Integer minLevel) {
        MinLevel = minLevel;
    }

    public void setPicLocation(String picLocation) {
        PicLocation = picLocation;
    }

    public void setShortDescription(String shortDescription) {
        ShortDescription = shortDescription;
    }

    public void setShow_answers(Integer show_answers) {
        this.show_answers = show_answers;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Prize text for places one to five. The JSON keys mix case (first and second are lowercase;
     * Third, Fourth and Fifth are capitalized), so they must match the server text exactly. All
     * five have getters, but only the first three have setters.
     */
    public class reward {
        @Expose
        @SerializedName("Third")
        String Third;
        @SerializedName("Fourth")
        @Expose
        String Fourth;
        @SerializedName("first")
        @Expose
        String first;
        @SerializedName("second")
        @Expose
        String second;
        @Expose
        @SerializedName("Fifth")
        String Fifth;

        public String getFifth() {
            return Fifth;
        }

        public String getFirst() {
            return first;
        }

        public String getFourth() {
            return Fourth;
        }

        public String getSecond() {
            return second;
        }

        public String getThird() {
            return Third;
        }

        public void setFirst(String first) {
            this.first = first;
        }

        public void setSecond(String second) {
            this.second = second;
        }

        public void setThird(String third) {
            Third = third;
        }


    }

}
