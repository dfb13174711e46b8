/*
 * Describes one quiz category by its id, title and ct string.
 */
package ir.lorritro.quiz.model;

import java.io.Serializable;

public class QuizCat implements Serializable {

    private int id;
    private String title;
    private String ct;

    /**
     * The accessors are named catid but read and write the field id, so anything that maps fields
     * by name looks for id, not catid.
     */
    public int getCatid() {
        return id;
    }

    public String getCt () {
        return ct;
    }

    public String getTitle() {
        return title;
    }

    public void setCatid(int catid) {
        this.id = catid;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
