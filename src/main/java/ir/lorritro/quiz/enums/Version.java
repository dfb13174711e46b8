/*
 * Six constants, Developer through NormalUser, also exposed by getEntries as a Kotlin EnumEntries
 * list in declaration order, built once from values().
 */
package ir.lorritro.quiz.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Version {
    Developer,
    Admin,
    AdminSuperVisor,
    QuizAdmin,
    SuperAdmin,
    NormalUser;

    public static EnumEntries<Version> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<Version> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
