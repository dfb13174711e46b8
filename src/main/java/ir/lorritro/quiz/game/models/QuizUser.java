/*
 * Adds integer score and level to the fields inherited from LikerList; both have getters only.
 */
package ir.lorritro.quiz.game.models;

import ir.lorritro.quiz.classes.LikerList;

import java.io.Serializable;

public class QuizUser extends LikerList implements Serializable {

    private int Score;
    private int Level;

    public int getLevel() {
        return Level;
    }

    public int getScore() {
        return Score;
    }



}
