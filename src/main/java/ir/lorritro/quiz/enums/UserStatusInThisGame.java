/*
 * Four states of a user in a game: Waiting, Error, Joined and Created.
 */
package ir.lorritro.quiz.enums;

public enum UserStatusInThisGame {
    Waiting, Error, Joined, Created
}
