/*
 * Player status snapshot: coins, score, progress toward the next level, level, rank,
 * unlimited-play prices and time, accelerator ratio and time, and the open games as QuizZoneInfo
 * entries. The getters for the unlimited fields replace null with a default, while the other
 * getters return fields as stored.
 */
package ir.lorritro.quiz.game.models;

import java.io.Serializable;
import java.util.ArrayList;

public class QuizStatus implements Serializable {

    private String Coins;
    private int Score;
    private int HavedScore;
    private int NeededScore;
    private int Level;
    private int Rank;
    private String UnlimitedPlayTime;
    private String UnlimitedPrice;
    private String UnlimitedPriceDiscount;
    private String AcceleratorRatio;
    /**
     * Read as epoch seconds, since isAccelerated multiplies it by 1000 before comparing with the
     * clock in milliseconds.
     */
    private long AcceleratorPlayTime;
    private ArrayList<QuizZoneInfo> OpenGames;


    public void setOpenGames(ArrayList<QuizZoneInfo> openGames) {
        OpenGames = openGames;
    }

    public ArrayList<QuizZoneInfo> getOpenGames() {
        return OpenGames;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public int getLevel() {
        return Level;
    }

    public int getRank() {
        return Rank;
    }

    public String getCoins() {
        return Coins;
    }

    public int getNeededScore() {
        return NeededScore;
    }

    public int getHavedScore() {
        return HavedScore;
    }

    public String getUnlimitedPlayTime() {
        // Null maps to "0" here, not to an empty string as in the two price getters.
        return UnlimitedPlayTime != null ? UnlimitedPlayTime : "0";
    }

    public String getUnlimitedPrice() {
        return UnlimitedPrice != null ? UnlimitedPrice : "";
    }

    /**
     * True only while the stored seconds, turned into milliseconds, lie after the current time; an
     * unset value of 0 gives 0 ms, so the result is false.
     */
    public boolean isAccelerated() {
        return ((AcceleratorPlayTime * 1000) > System.currentTimeMillis());
    }

    public long getAcceleratorPlayTime() {
        return AcceleratorPlayTime;
    }

    public String getAcceleratorRatio() {
        return AcceleratorRatio;
    }

    public String getUnlimitedPriceDiscount() {
        return UnlimitedPriceDiscount != null ? UnlimitedPriceDiscount : "";
    }

}
