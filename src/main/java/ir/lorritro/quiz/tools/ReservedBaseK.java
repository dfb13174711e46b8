/*
 * Empty abstract class that declares no fields or methods.
 */
package ir.lorritro.quiz.tools;

public abstract class ReservedBaseK {
}
