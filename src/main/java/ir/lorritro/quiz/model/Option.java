package ir.lorritro.quiz.model;

import java.io.Serializable;

/**
 * One answer option of a Question: its number (1 to 4) and its text.
 */
public class Option implements Serializable {

    private int id;
    private String title;

    public Option(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
