/*
 * A single media kind, ProfilePicture, so values() holds exactly one entry.
 */
package ir.lorritro.quiz.enums;

public enum MediaType {
    ProfilePicture
}
