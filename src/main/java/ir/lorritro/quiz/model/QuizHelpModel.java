/*
 * Holds one help description string, readable only through its getter.
 */
package ir.lorritro.quiz.model;

public class QuizHelpModel {

    private String description;

    public String getDescription() {
        return description;
    }
}
