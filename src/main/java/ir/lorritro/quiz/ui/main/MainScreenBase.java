/*
 * Declares an empty abstract class with no fields or methods.
 */
package ir.lorritro.quiz.ui.main;

public abstract class MainScreenBase {
}
