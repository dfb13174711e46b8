/*
 * Serializable snapshot of one player's quiz turn: the offline stage, coins, category data,
 * categories already shown, answers so far, an answer counter, two score strings and three
 * counters named bomb, x2 and addTime. The two partial constructors set only the fields that
 * matter for a given stage, and every other field keeps its default. All state lives in plain
 * fields with getters and setters, so the pack can be serialized and restored as a whole.
 */
package ir.lorritro.quiz.game.models;

import ir.lorritro.quiz.game.enums.OfflineManagerStatus;

import java.io.Serializable;
import java.util.ArrayList;

public class QuizInfoPack implements Serializable {

    /**
     * Starts at None, and the getter also maps null to None, so a pack restored without this field
     * still reads as None.
     */
    private OfflineManagerStatus offlineManagerStatus = OfflineManagerStatus.None;
    private int Coins = 0;
    /**
     * Created at construction, so a default-built pack never returns null here; the four-argument
     * constructor replaces it with whatever is passed, null included.
     */
    private QuizCatRequiredData quizCatRequiredData = new QuizCatRequiredData();
    private ArrayList<QuizCat> SeenCats = new ArrayList<>();
    private Answers QuizAnswers = new Answers();
    /**
     * Defaults to 0 because it has no initializer.
     */
    private int AnsCounter;

    /**
     * Score1 and Score2 stay null unless the four-argument constructor or a setter fills them.
     */
    private String Score1;

    private String Score2;
    private int bombCount = 0;
    private int x2Count = 0;
    private int addTimeCount = 0;

    public QuizInfoPack() {
    }

    /**
     * Sets only the stage and the seen categories; the scores stay null and the other fields keep
     * their defaults.
     */
    public QuizInfoPack(OfflineManagerStatus offlineManagerStatus, ArrayList<QuizCat> seenCats) {
        this.offlineManagerStatus = offlineManagerStatus;
        SeenCats = seenCats;
    }

    /**
     * Sets the stage, both scores and the category data, while SeenCats stays an empty list.
     */
    public QuizInfoPack(OfflineManagerStatus offlineManagerStatus, String score1, String score2, QuizCatRequiredData quizCatRequiredData) {
        this.offlineManagerStatus = offlineManagerStatus;
        Score1 = score1;
        Score2 = score2;
        this.quizCatRequiredData = quizCatRequiredData;
    }

    public OfflineManagerStatus getOfflineManagerStatus() {
        return offlineManagerStatus != null ? offlineManagerStatus : OfflineManagerStatus.None;
    }

    public void setOfflineManagerStatus(OfflineManagerStatus offlineManagerStatus) {
        this.offlineManagerStatus = offlineManagerStatus;
    }

    public String getScore1() {
        return Score1;
    }

    public void setScore1(String score1) {
        Score1 = score1;
    }

    public String getScore2() {
        return Score2;
    }

    public void setScore2(String score2) {
        Score2 = score2;
    }

    public int getCoins() {
        return Coins;
    }

    public void setCoins(int coins) {
        Coins = coins;
    }

    public QuizCatRequiredData getQuizCatRequiredData() {
        return quizCatRequiredData;
    }

    public void setQuizCatRequiredData(QuizCatRequiredData quizCatRequiredData) {
        this.quizCatRequiredData = quizCatRequiredData;
    }

    public ArrayList<QuizCat> getSeenCats() {
        return SeenCats;
    }

    public void setSeenCats(ArrayList<QuizCat> seenCats) {
        SeenCats = seenCats;
    }

    public Answers getQuizAnswers() {
        return QuizAnswers;
    }

    public int getAnsCounter() {
        return AnsCounter;
    }

    public void setQuizAnswers(Answers quizAnswers) {
        QuizAnswers = quizAnswers;
    }

    public void setAnsCounter(int ansCounter) {
        AnsCounter = ansCounter;
    }

    public int getBombCount() {
        return bombCount;
    }

    public void setBombCount(int bombCount1) {
        bombCount = bombCount1;
    }

    public int getX2Count() {
        return x2Count;
    }

    public void setX2Count(int x2Count) {
        this.x2Count = x2Count;
    }

    public int getAddTimeCount() {
        return addTimeCount;
    }

    public void setAddTimeCount(int addTimeCount) {
        this.addTimeCount = addTimeCount;
    }
}
