/*
 * Holds a player's quiz status: score and level progress, rank, coins, accelerator and
 * unlimited-play settings, an event detail and the open games as QuizZoneInfo entries. Some fields
 * are public and read directly, the rest only through getters. Only OpenGames and Score have
 * setters.
 */
package ir.lorritro.quiz.model;

import java.io.Serializable;
import java.util.ArrayList;

public class QuizStatus implements Serializable {

    private int Score;
    private int HavedScore;
    private int NeededScore;
    private int Level;
    private int Rank;
    private long AcceleratorPlayTime;
    public int CanAddCoin;
    private String UnlimitedPlayTime;
    private String Coins;
    private String AcceleratorRatio;
    private String UnlimitedPrice;
    private String UnlimitedPriceDiscount;
    public String unlimitedGameTitle;
    public String unlimitedGameDesc;
    public SpecialEventDetail eventData;
    private ArrayList<QuizZoneInfo> OpenGames;

    public long getAcceleratorPlayTime() {
        return AcceleratorPlayTime;
    }

    public String getAcceleratorRatio() {
        return AcceleratorRatio;
    }

    public String getCoins() {
        return Coins;
    }

    public int getHavedScore() {
        return HavedScore;
    }

    public int getLevel() {
        return Level;
    }

    public int getNeededScore() {
        return NeededScore;
    }

    public ArrayList<QuizZoneInfo> getOpenGames() {
        return OpenGames;
    }

    public int getRank() {
        return Rank;
    }

    public int getScore() {
        return Score;
    }

    public String getUnlimitedPlayTime() {
        // The String getters put "0" or "" in place of null, so callers always get a value they
        // can show without checks.
        return UnlimitedPlayTime == null ? "0" : UnlimitedPlayTime;
    }

    public String getUnlimitedPrice() {
        return UnlimitedPrice == null ? "" : UnlimitedPrice;
    }

    public String getUnlimitedPriceDiscount() {
        return UnlimitedPriceDiscount == null ? "" : UnlimitedPriceDiscount;
    }

    /**
     * Multiplies the stored seconds by 1000 in long arithmetic before comparing with the
     * millisecond clock. A stored 0 always gives false. A value of 2000000000 becomes
     * 2000000000000 ms and gives true only while the clock is below that.
     */
    public boolean isAccelerated () {
        return AcceleratorPlayTime * 1000 > System.currentTimeMillis ();
    }

    public void setOpenGames(ArrayList<QuizZoneInfo> openGames) {
        OpenGames = openGames;
    }

    public void setScore(int score) {
        Score = score;
    }

}
