/*
 * Gson-mapped, Serializable answer for a league quiz: the questions, the quiz time, the player's
 * coins and the help options with their display flags. All fields are boxed types, so any key
 * missing from the JSON stays null, and callers must check for null before unboxing.
 */
package ir.lorritro.quiz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class LeagueQuizResponse implements Serializable {

    @SerializedName("Helps")
    @Expose
    private List<Helps> Helps;


    @SerializedName("MyCoins")
    @Expose
    private Integer MyCoins;
    @SerializedName("QuizTime")
    @Expose
    private Integer QuizTime;

    /**
     * A Float multiplier read from the Helpsfactor key; it stays null when the key is absent.
     */
    @SerializedName("Helpsfactor")
    @Expose
    private Float Helpsfactor;

    /**
     * Boxed Boolean; unboxing a missing value, for example in an if test, throws
     * NullPointerException.
     */
    @SerializedName("ShowHelps")
    @Expose
    private Boolean ShowHelps;

    public List<LeagueQuizResponse.Helps> getHelps() {
        return Helps;
    }


    public Float getHelpsfactor() {
        return Helpsfactor;
    }


    public Integer getMyCoins() {
        return MyCoins;
    }

    /**
     * Returns the Questions field declared further down; field order has no effect on Gson
     * mapping.
     */
    public List<QuizObject> getQuestions() {
        return Questions;
    }

    public Integer getQuizTime() {
        return QuizTime;
    }

    public Boolean getShowHelps() {
        return ShowHelps;
    }

    public void setHelps(List<LeagueQuizResponse.Helps> helps) {
        Helps = helps;
    }

    public void setHelpsfactor(Float helpsfactor) {
        Helpsfactor = helpsfactor;
    }

    public void setMyCoins(Integer myCoins) {
        MyCoins = myCoins;
    }

    public void setQuestions(List<QuizObject> questions) {
        Questions = questions;
    }

    public void setQuizTime(Integer quizTime) {
        QuizTime = quizTime;
    }

    public void setShowHelps(Boolean showHelps) {
        ShowHelps = showHelps;
    }


    @SerializedName("Questions")
    @Expose
    private List<QuizObject> Questions;

    /**
     * One help option as shown to the player. It is an inner class and implements Serializable, so
     * the list of helps can be serialized along with the outer response.
     */
    public class Helps implements Serializable {

        @SerializedName("extra_data")
        @Expose
        private String extra_data;
        @SerializedName("PicLocation")
        @Expose
        private String PicLocation;
        /**
         * The JSON key is lowercase price, unlike the capitalized keys of the other fields.
         */
        @SerializedName("price")
        @Expose
        private Integer price;
        @SerializedName("Special")
        @Expose
        private Integer Special;
        @SerializedName("Title")
        @Expose
        private String Title;

        public String getExtra_data() {
            return extra_data;
        }

        public String getPicLocation() {
            return PicLocation;
        }

        public Integer getPrice() {
            return price;
        }

        public Integer getSpecial() {
            return Special;
        }

        public String getTitle() {
            return Title;
        }

        public void setExtra_data(String extra_data) {
            this.extra_data = extra_data;
        }

        public void setPicLocation(String picLocation) {
            PicLocation = picLocation;
        }

        public void setPrice(Integer price) {
            this.price = price;
        }

        public void setSpecial(Integer special) {
            Special = special;
        }

        public void setTitle(String title) {
            Title = title;
        }
    }


}
