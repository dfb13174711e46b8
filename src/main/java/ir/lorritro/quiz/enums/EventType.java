/*
 * Three event kinds, exposed by getEntries as a Kotlin EnumEntries list in declaration order,
 * built once from values().
 */
package ir.lorritro.quiz.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EventType {
    SkillEvent,
    SpeedEvent,
    Unknown;

    public static EnumEntries<EventType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<EventType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
