/*
 * One question entry: a row id, a question ID and the Question payload. The class has no setters.
 */
package ir.lorritro.quiz.game.models;

import java.io.Serializable;

public class QuizObject implements Serializable {

    private int id;
    private int Qid;
    private Question jsonquiz;

    public int getId() {
        return id;
    }

    public int getQid() {
        return Qid;
    }

    public Question getJsonquiz() {
        return jsonquiz;
    }



}
