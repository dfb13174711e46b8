/*
 * Six offline manager states, with None as a regular constant, not Java null.
 */
package ir.lorritro.quiz.enums;

public enum OfflineManagerStatus {
    CategoryIsShown,
    CatSelected,
    SeenQuestions,
    AnsweredQuestions,
    ReadyForSendData,
    None

}
