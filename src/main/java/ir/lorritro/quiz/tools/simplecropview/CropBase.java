/*
 * Declares an empty abstract type with no fields or methods.
 */
package ir.lorritro.quiz.tools.simplecropview;

public abstract class CropBase {
}
