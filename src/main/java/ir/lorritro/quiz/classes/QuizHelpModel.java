/*
 * Holds a single description string, which can only be read through its one getter.
 */
package ir.lorritro.quiz.classes;

public class QuizHelpModel {
    private String description;
    public String getDescription() {
        return description;
    }
}
