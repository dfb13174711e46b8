/*
 * Empty abstract class with no members, so it defines no state or behaviour.
 */
package ir.lorritro.quiz;

public abstract class BasePlaceholder {
}
