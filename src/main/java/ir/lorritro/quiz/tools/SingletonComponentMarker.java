package ir.lorritro.quiz.tools;

/**
 * Empty marker type; only used to select a constructor overload.
 */
public abstract class SingletonComponentMarker {
}
