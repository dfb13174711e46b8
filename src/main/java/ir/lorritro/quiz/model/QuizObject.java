/*
 * Wraps one Question with two numeric identifiers, Qid and id; with no setters, its fields are
 * filled only by direct field population.
 */
package ir.lorritro.quiz.model;

import java.io.Serializable;

public class QuizObject implements Serializable {

    private int Qid;
    private int id;
    private Question jsonquiz;

    public int getId() {
        return id;
    }

    public Question getJsonquiz() {
        return jsonquiz;
    }

    public int getQid() {
        return Qid;
    }
}
