/*
 * Fixes the build's role as NormalUser and derives a developer flag that only Developer and
 * SuperAdmin set.
 */
package ir.lorritro.quiz.tools

import ir.lorritro.quiz.enums.Version

object AppVersion {

    val version = Version.NormalUser

    @JvmField
    val IsDeveloper: Boolean =
        when (version) {
            Version.Developer,
            Version.SuperAdmin -> {
                true
            }

            Version.Admin,
            Version.QuizAdmin,
            Version.AdminSuperVisor,
            Version.NormalUser -> {
                false
            }
        }
}
