/*
 * Abstract binding for the dialog_rate_us layout. It holds six views that a subclass passes to the
 * constructor: two TextView buttons, an edit text, a progress bar, a title and a rating bar. It
 * also holds the RateDialogViewModel variable, which subclasses store through setViewModel. The
 * static inflate and bind overloads build or attach the binding by layout resource id. Each
 * overload without a component fetches DataBindingUtil's default component and delegates to the
 * deprecated overload that takes one.
 */
package ir.lorritro.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ui.ratedialog.RateDialogViewModel;

public abstract class DialogRateUsBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnLater;

    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final EditText rateEditText;

    @NonNull
    public final ProgressBar rateProgress;

    @NonNull
    public final TextView rateTitle;

    @NonNull
    public final AppCompatRatingBar ratingBar;

    @Bindable
    protected RateDialogViewModel mViewModel;

    protected DialogRateUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnLater, TextView btnSubmit, EditText rateEditText, ProgressBar rateProgress,
        TextView rateTitle, AppCompatRatingBar ratingBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLater = btnLater;
        this.btnSubmit = btnSubmit;
        this.rateEditText = rateEditText;
        this.rateProgress = rateProgress;
        this.rateTitle = rateTitle;
        this.ratingBar = ratingBar;
    }

    /**
     * Subclasses store the model, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable RateDialogViewModel viewModel);

    @Nullable
    public RateDialogViewModel getViewModel() {
        // Returns null until setViewModel has been called with a non-null model.
        return mViewModel;
    }

    @NonNull
    public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.dialog_rate_us through ViewDataBinding, which also creates the
        // concrete binding for the inflated root.
        return ViewDataBinding.<DialogRateUsBinding>inflateInternal(inflater, R.layout.dialog_rate_us, root, attachToRoot, component);
    }

    @NonNull
    public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, the view comes back detached, and no layout
        // params come from a parent.
        return ViewDataBinding.<DialogRateUsBinding>inflateInternal(inflater, R.layout.dialog_rate_us, null, false, component);
    }

    public static DialogRateUsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRateUsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding class to build around an
        // already-inflated view. The cast assumes the view came from dialog_rate_us.
        return (DialogRateUsBinding)bind(component, view, R.layout.dialog_rate_us);
    }
}
