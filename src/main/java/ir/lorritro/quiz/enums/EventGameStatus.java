/*
 * Three event game states, exposed by getEntries as a Kotlin EnumEntries list in declaration
 * order, built once from values().
 */
package ir.lorritro.quiz.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EventGameStatus {
    lock,
    open,
    finish;

    public static EnumEntries<EventGameStatus> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<EventGameStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
