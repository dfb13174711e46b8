/*
 * Only one payment kind, Coin, is defined, so values() has one entry.
 */
package ir.lorritro.quiz.enums;

public enum PaymentType {
    Coin
}
