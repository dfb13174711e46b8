/*
 * Declares an empty abstract class with no members or behavior.
 */
package ir.lorritro.quiz.game;

public abstract class AbstractBase {
}
