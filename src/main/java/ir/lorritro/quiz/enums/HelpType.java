package ir.lorritro.quiz.enums;

/**
 * Three help kinds, AddTime, Bomb and X2, with no attached data.
 */
public enum HelpType {
    AddTime,
    Bomb,
    X2
}
