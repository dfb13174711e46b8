/*
 * Declares the views of a rating form, its decrement and increment buttons, input field, progress
 * bar, label and rating bar, together with one RatingViewModel variable. The constructor stores
 * views that the subclass has already located, in parameter order. setViewModel is left abstract
 * so the subclass can mark the variable dirty and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;

import rating.RatingViewModel;

public abstract class RatingFormBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final TextView decrementButton;
    @androidx.annotation.NonNull
    public final TextView incrementButton;
    @androidx.annotation.NonNull
    public final EditText input;
    @androidx.annotation.NonNull
    public final ProgressBar progressBar;
    @androidx.annotation.NonNull
    public final TextView ratingLabel;
    @androidx.annotation.NonNull
    public final AppCompatRatingBar ratingBar;
    /**
     * View model set through setViewModel; the subclass reads it each time a button is tapped, so
     * it may be null before the first set.
     */
    public RatingViewModel viewModel;
    public RatingFormBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView decrementButton
        , TextView incrementButton
        , EditText input
        , ProgressBar progressBar
        , TextView ratingLabel
        , AppCompatRatingBar ratingBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.decrementButton = decrementButton;
        this.incrementButton = incrementButton;
        this.input = input;
        this.progressBar = progressBar;
        this.ratingLabel = ratingLabel;
        this.ratingBar = ratingBar;
    }
    /**
     * The subclass stores the value, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable RatingViewModel viewModel);
}
