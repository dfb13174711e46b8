/*
 * Pairs each answer state with an int code, NotAnswered 0, True 1 and False 2, read through
 * getValue.
 */
package ir.lorritro.quiz.enums;

public enum QuestionStatus {
    NotAnswered(0),
    True(1),
    False(2);

    private final int value;
    QuestionStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
