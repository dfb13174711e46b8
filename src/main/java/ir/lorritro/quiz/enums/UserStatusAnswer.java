/*
 * Three answer outcomes for a user: confirmation, rejection or nothing.
 */
package ir.lorritro.quiz.enums;

public enum UserStatusAnswer {
    confirmation,rejection,nothing
}
