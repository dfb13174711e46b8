package ir.lorritro.quiz.ui.selectcat;

/**
 * Declares nothing; SelectQuizCategory is the screen.
 */
public interface SelectQuizCatNavigator {
}
