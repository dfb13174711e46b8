/*
 * Declares dialog result callbacks with empty default bodies, so implementers override only the
 * ones they need.
 */
package ir.lorritro.quiz.interfaces;

public interface SimpleDialogInterface{
    default void DialogCallBack(Object obj){}
    default void DialogCallBackWithID(int id, Object obj){}
}
