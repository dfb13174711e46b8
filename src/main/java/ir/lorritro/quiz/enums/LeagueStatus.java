/*
 * Four league states as bare constants; ordinals follow declaration order, playing first.
 */
package ir.lorritro.quiz.enums;

public enum LeagueStatus {
    playing, waiting, finished, waiting2;
}
