/*
 * Adds a level and a score, both read-only ints, on top of what it inherits from LikerList.
 */
package ir.lorritro.quiz.model;

import java.io.Serializable;

public class QuizUser extends LikerList implements Serializable {

    private int Level;
    private int Score;

    public int getLevel() {
        return Level;
    }

    public int getScore() {
        return Score;
    }
}
