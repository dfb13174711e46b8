/*
 * Callback interface for the main screen; it declares no methods of its own.
 */
package ir.lorritro.quiz.ui.main;

public interface MainNavigator {
}
