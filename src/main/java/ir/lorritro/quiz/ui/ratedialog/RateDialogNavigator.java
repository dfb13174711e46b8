/*
 * Callbacks RateDialogViewModel uses to read the dialog's stars and text and to drive its
 * progress, text field, toasts and dismissal.
 */
package ir.lorritro.quiz.ui.ratedialog;

import android.app.Activity;

public interface RateDialogNavigator {
    boolean isEditTextVisible();

    void showToast(int message);

    void openMarketForComment();

    void dismissDialog();

    int getStarCount();

    void setProgressVisibility(int visibility);

    void setEditTextVisibility(int visibility);

    void setMarketRated();

    String getContentText();

    Activity getContext();
}
