/*
 * Four-valued enum for a user's status within a single game.
 */
package ir.lorritro.quiz.game.enums;

public enum UserStatusInThisGame {
    Waiting, Error, Joined, Created;
}
