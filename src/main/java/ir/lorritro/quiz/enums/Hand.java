/*
 * Two sides, Left and Right, as plain constants with no data.
 */
package ir.lorritro.quiz.enums;

public enum Hand {
    Left,
    Right
}
