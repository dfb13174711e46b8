package ir.lorritro.quiz.game.enums;

/**
 * Outcomes of a question, each tied to a fixed integer code that getValue returns.
 */
public enum QuestionStatus {
    NotAnswered(0),//عدم پاسخ
    True(1),//درست
    False(2);//غلط

    private final int value;

    QuestionStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
