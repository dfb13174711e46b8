/*
 * Three league kinds, simple, star and knockout, as plain constants.
 */
package ir.lorritro.quiz.enums;

public enum LeagueType {
    simple, star, knockout
}
