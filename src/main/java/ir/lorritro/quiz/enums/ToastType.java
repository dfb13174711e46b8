/*
 * Toast kinds; ChangePasswordActivity passes Alert and Success to mToast.ShowQuizToast.
 */
package ir.lorritro.quiz.enums;

public enum ToastType {
    Alert,
    Info,
    Success
}
