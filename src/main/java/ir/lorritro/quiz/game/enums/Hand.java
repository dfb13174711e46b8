/*
 * Two-valued enum naming a left or a right side.
 */
package ir.lorritro.quiz.game.enums;

public enum Hand {
    Left, Right;
}
