/*
 * Gson model of a league quiz payload: the question list, the time limit, the player's coin count,
 * and the help options with their pricing factor. @SerializedName binds each field to its
 * case-sensitive JSON key. Only @Expose fields take part when Gson is built with
 * excludeFieldsWithoutExposeAnnotation. Every field uses a wrapper type, so a key absent from the
 * JSON leaves that field null.
 */
package ir.lorritro.quiz.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.lorritro.quiz.game.models.QuizObject;

import java.io.Serializable;
import java.util.List;

public class LeagueQuizResponse implements Serializable {
    @Expose
    @SerializedName("Helps")
    private List<Helps> Helps;
    @Expose
    @SerializedName("Helpsfactor")
    private Float Helpsfactor;
    @Expose
    @SerializedName("MyCoins")
    private Integer MyCoins;
    @Expose
    @SerializedName("Questions")
    private List<QuizObject> Questions;
    @Expose
    @SerializedName("QuizTime")
    private Integer QuizTime;
    /**
     * ShowHelps is a Boolean rather than a boolean, so a missing key gives null. Using
     * getShowHelps() directly in an if would then throw NullPointerException on unboxing; the same
     * holds for QuizTime, MyCoins and Helpsfactor.
     */
    @Expose
    @SerializedName("ShowHelps")
    private Boolean ShowHelps;

    public List<LeagueQuizResponse.Helps> getHelps() {
        return this.Helps;
    }

    public void setHelps(List<LeagueQuizResponse.Helps> Helps) {
        this.Helps = Helps;
    }

    public Integer getQuizTime() {
        return this.QuizTime;
    }

    public void setQuizTime(Integer QuizTime) {
        this.QuizTime = QuizTime;
    }

    public Boolean getShowHelps() {
        return this.ShowHelps;
    }

    public void setShowHelps(Boolean ShowHelps) {
        this.ShowHelps = ShowHelps;
    }

    public Float getHelpsfactor() {
        return this.Helpsfactor;
    }

    public void setHelpsfactor(Float Helpsfactor) {
        this.Helpsfactor = Helpsfactor;
    }

    public Integer getMyCoins() {
        return this.MyCoins;
    }

    public void setMyCoins(Integer MyCoins) {
        this.MyCoins = MyCoins;
    }

    public List<QuizObject> getQuestions() {
        return this.Questions;
    }

    public void setQuestions(List<QuizObject> Questions) {
        this.Questions = Questions;
    }

    /**
     * One help option as sent in the payload: title, picture, gift text, special marker, price and
     * a free-form extra_data string. Like the outer class, it is an inner class whose fields are
     * filled by Gson or by its setters.
     */
    public class Helps implements Serializable {
        @Expose
        @SerializedName("Gift")
        private String Gift;
        @Expose
        @SerializedName("PicLocation")
        private String PicLocation;
        @Expose
        @SerializedName("Special")
        private Integer Special;
        @Expose
        @SerializedName("Title")
        private String Title;
        /**
         * extra_data arrives as a plain string and is not parsed here, so any structure inside it
         * is left for the caller to read.
         */
        @Expose
        @SerializedName("extra_data")
        private String extra_data;
        /**
         * The key is lowercase "price" while the other Helps keys are capitalized. Gson matches
         * keys exactly, so a "Price" key would leave this field null.
         */
        @Expose
        @SerializedName("price")
        private Integer price;

        public Helps() {
        }

        public void setGift(String gift) {
            this.Gift = gift;
        }

        public String getGift() {
            return this.Gift;
        }

        public void setExtra_data(String extraData) {
            this.extra_data = extraData;
        }

        public String getExtra_data() {
            return this.extra_data;
        }

        public void setPrice(Integer price) {
            this.price = price;
        }

        public Integer getPrice() {
            return this.price;
        }

        public void setPicLocation(String picLocation) {
            this.PicLocation = picLocation;
        }

        public String getPicLocation() {
            return this.PicLocation;
        }

        public void setSpecial(Integer special) {
            this.Special = special;
        }

        public Integer getSpecial() {
            return this.Special;
        }

        public void setTitle(String title) {
            this.Title = title;
        }

        public String getTitle() {
            return this.Title;
        }
    }
}
