/*
 * Holds the build's fixed role and derives from it the privileged flag that other code reads for
 * debug behaviour. Developer and SuperAdmin count as privileged, the four other listed roles do
 * not, and any unlisted value throws.
 */
package ir.lorritro.quiz.tools;

import kotlin.NoWhenBranchMatchedException;

import ir.lorritro.quiz.enums.Version;

public final class RoleConfig {

    public static final RoleConfig INSTANCE = new RoleConfig();

    // ===========  Role Configuration  ==========

    public static final Version role = Version.Developer;

    public static final boolean privileged;

    static {
        // INSTANCE is created above this block, so calling isPrivileged here works; with role
        // Developer the result is true.
        privileged = INSTANCE.isPrivileged();
    }

    /** Other names callers use for the same flag. */
    public static final boolean isDev = privileged, DEBUG = privileged;

    public final boolean isPrivileged() {
        boolean privileged = true;
        switch (role) {
            case Developer:
            case SuperAdmin:
                break;
            case Admin:
            case AdminSuperVisor:
            case QuizAdmin:
            case NormalUser:
                privileged = false;
                break;
            default:
                // Reached only for a Version value not listed above, and then class initialization
                // fails.
                throw new NoWhenBranchMatchedException();
        }
        return privileged;
    }
}
