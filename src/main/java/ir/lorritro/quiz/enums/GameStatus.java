/*
 * Named game states, with NULL as an ordinary constant rather than Java null.
 */
package ir.lorritro.quiz.enums;

public enum GameStatus
{
    waiting1,
    waiting2,
    finished,
    NULL,
    WaitForPlayer,
    PlayerWaiteForMe,
    creating,
    playing,
    waiting,
    request,
    SendRequest

}
