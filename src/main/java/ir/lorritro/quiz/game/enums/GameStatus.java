/*
 * Lists the states a game can be in; QuizZoneInfo.getStatus falls back to NULL when no status is
 * set.
 */
package ir.lorritro.quiz.game.enums;

public enum GameStatus {
    waiting1,
    waiting2,
    finished,
    NULL,
    WaitForPlayer,
    PlayerWaiteForMe,
    creating,
    playing,
    waiting;
}
