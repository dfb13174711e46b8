/*
 * Holds the state of one quiz session in a single serializable object. It keeps the
 * offline-manager status, an answer counter, coins, two score strings, counts named bomb, x2 and
 * add-time, the category round data, the categories already seen and the answers. Nested objects
 * and lists start as fresh instances, so a pack made with no arguments can be used without null
 * checks. Their getters hand out those live instances, so callers change the pack's state by
 * mutating what they get back.
 */
package ir.lorritro.quiz.model;

import ir.lorritro.quiz.enums.OfflineManagerStatus;

import java.io.Serializable;
import java.util.ArrayList;

public class QuizInfoPack implements Serializable {

    /**
     * Defaults to None, and the getter also maps null to None, so a null passed to a setter or
     * constructor still reads as None.
     */
    private OfflineManagerStatus offlineManagerStatus = OfflineManagerStatus.None;

    private int AnsCounter;
    private int Coins = 0;
    private String Score1;
    private String Score2;
    private int bombCount = 0;
    private int x2Count = 0;
    private int addTimeCount = 0;



    /**
     * Field initializers run before any constructor body, so the four-argument constructor
     * replaces this default with whatever it is given, including null.
     */
    private QuizCatRequiredData quizCatRequiredData = new QuizCatRequiredData ();
    private ArrayList < QuizCat > SeenCats = new ArrayList <> (  );
    private Answers QuizAnswers = new Answers ();

    public QuizInfoPack ( ) {
    }

    public int getAddTimeCount () {
        return addTimeCount;
    }


    public int getAnsCounter() {
        return AnsCounter;
    }

    public int getBombCount() {
        return bombCount;
    }

    public int getCoins() {
        return Coins;
    }

    public OfflineManagerStatus getOfflineManagerStatus() {
        if ( offlineManagerStatus == null )
            return OfflineManagerStatus.None;
        return offlineManagerStatus;
    }

    public Answers getQuizAnswers () {
        return QuizAnswers;
    }

    public QuizCatRequiredData getQuizCatRequiredData () {
        return quizCatRequiredData;
    }

    public String getScore1() {
        return Score1;
    }

    public String getScore2() {
        return Score2;
    }

    public ArrayList < QuizCat > getSeenCats () {
        return SeenCats;
    }

    public int getX2Count() {
        return x2Count;
    }

    public void setAddTimeCount ( int addTimeCount ) {
        this.addTimeCount = addTimeCount;
    }

    public void setAnsCounter(int ansCounter) {
        AnsCounter = ansCounter;
    }

    public void setBombCount(int bombCount) {
        this.bombCount = bombCount;
    }

    public void setCoins(int coins) {
        Coins = coins;
    }

    public void setOfflineManagerStatus ( OfflineManagerStatus offlineManagerStatus ) {
        this.offlineManagerStatus = offlineManagerStatus;
    }

    public void setQuizAnswers ( Answers quizAnswers ) {
        QuizAnswers = quizAnswers;
    }

    public void setQuizCatRequiredData ( QuizCatRequiredData quizCatRequiredData ) {
        this.quizCatRequiredData = quizCatRequiredData;
    }

    public void setScore1(String score1) {
        Score1 = score1;
    }

    public void setScore2(String score2) {
        Score2 = score2;
    }

    public void setSeenCats ( ArrayList < QuizCat > seenCats ) {
        SeenCats = seenCats;
    }

    public void setX2Count(int x2Count) {
        this.x2Count = x2Count;
    }

    /**
     * Sets only the status and the seen categories; scores stay null and the counters, round data
     * and answers keep their defaults.
     */
    public QuizInfoPack ( OfflineManagerStatus offlineManagerStatus , ArrayList < QuizCat > SeenCats ) {
        this.offlineManagerStatus = offlineManagerStatus;
        this.SeenCats = SeenCats;
    }

    /**
     * Leaves SeenCats as the empty list from its initializer and the answers as a fresh Answers
     * object, while all counters stay at 0.
     */
    public QuizInfoPack ( OfflineManagerStatus offlineManagerStatus ,String Score1 , String Score2 , QuizCatRequiredData quizCatRequiredData) {
        this.offlineManagerStatus = offlineManagerStatus;
        this.Score1 = Score1;
        this.Score2 = Score2;
        this.quizCatRequiredData = quizCatRequiredData;
    }

}
