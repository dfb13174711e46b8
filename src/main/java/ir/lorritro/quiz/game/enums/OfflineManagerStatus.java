/*
 * Progress stages stored in QuizInfoPack, which starts at None and also reads a null stage as
 * None.
 */
package ir.lorritro.quiz.game.enums;

public enum OfflineManagerStatus {
    CategoryIsShown, CatSelected, SeenQuestions, AnsweredQuestions, ReadyForSendData, None;
}
