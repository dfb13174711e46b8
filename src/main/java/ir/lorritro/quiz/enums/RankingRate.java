/*
 * Ranking periods Total, Weekly and Monthly as plain constants.
 */
package ir.lorritro.quiz.enums;

public enum RankingRate {
    Total,
    Weekly,
    Monthly
}
