/*
 * Declares the typed view references and the bindable view model for the quiz_match_two_row
 * layout, and leaves setViewModel and the rebinding work to a subclass such as
 * QuizMatchTwoRowBindingImpl. The static inflate and bind methods build an instance for that
 * layout through ViewDataBinding, using DataBindingUtil's default component unless a component is
 * passed in. Callers get a binding from these methods, call setViewModel, and read or change views
 * through the public final fields.
 */
package ir.lorritro.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.tools.AutoResizeTextView;
import ir.lorritro.quiz.ui.zone.StatusItemViewModel;

/**
 * Each view field is public and final and is assigned once by the constructor, so a binding keeps
 * pointing to the same views for its whole lifetime.
 */
public abstract class QuizMatchTwoRowBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout CParent;

    @NonNull
    public final ImageView LeftAns1;

    @NonNull
    public final ImageView LeftAns2;

    @NonNull
    public final ImageView LeftAns3;

    @NonNull
    public final ImageView LeftAns4;

    @NonNull
    public final ImageView LeftAns5;

    @NonNull
    public final ImageView LeftAns6;

    @NonNull
    public final ImageView RightAns1;

    @NonNull
    public final ImageView RightAns2;

    @NonNull
    public final ImageView RightAns3;

    @NonNull
    public final ImageView RightAns4;

    @NonNull
    public final ImageView RightAns5;

    @NonNull
    public final ImageView RightAns6;

    @NonNull
    public final LinearLayout linearLayout7;

    @NonNull
    public final LinearLayoutCompat lnLeft;

    @NonNull
    public final LinearLayoutCompat lnLeftC1;

    @NonNull
    public final LinearLayoutCompat lnLeftC2;

    @NonNull
    public final LinearLayoutCompat lnRight;

    @NonNull
    public final LinearLayoutCompat lnRightC1;

    @NonNull
    public final LinearLayoutCompat lnRightC2;

    @NonNull
    public final AutoResizeTextView txtCat;

    @NonNull
    public final TextView txtLeft;

    @NonNull
    public final TextView txtRight;

    /**
     * Holds the model last passed to setViewModel; it is null until then and is read by
     * getViewModel and by the subclass's binding and click code.
     */
    @Bindable
    protected StatusItemViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the binding tracks, and the subclass in
     * this document passes 0. Each view argument is stored unchanged in the field of the same
     * name, so a subclass must pass views in exactly this order.
     */
    protected QuizMatchTwoRowBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout CParent
            , ImageView LeftAns1
            , ImageView LeftAns2
            , ImageView LeftAns3
            , ImageView LeftAns4
            , ImageView LeftAns5
            , ImageView LeftAns6
            , ImageView RightAns1
            , ImageView RightAns2
            , ImageView RightAns3
            , ImageView RightAns4
            , ImageView RightAns5
            , ImageView RightAns6
            , LinearLayout linearLayout7
            , LinearLayoutCompat lnLeft
            , LinearLayoutCompat lnLeftC1
            , LinearLayoutCompat lnLeftC2
            , LinearLayoutCompat lnRight
            , LinearLayoutCompat lnRightC1
            , LinearLayoutCompat lnRightC2
            , AutoResizeTextView txtCat
            , TextView txtLeft
            , TextView txtRight
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.CParent = CParent;
        this.LeftAns1 = LeftAns1;
        this.LeftAns2 = LeftAns2;
        this.LeftAns3 = LeftAns3;
        this.LeftAns4 = LeftAns4;
        this.LeftAns5 = LeftAns5;
        this.LeftAns6 = LeftAns6;
        this.RightAns1 = RightAns1;
        this.RightAns2 = RightAns2;
        this.RightAns3 = RightAns3;
        this.RightAns4 = RightAns4;
        this.RightAns5 = RightAns5;
        this.RightAns6 = RightAns6;
        this.linearLayout7 = linearLayout7;
        this.lnLeft = lnLeft;
        this.lnLeftC1 = lnLeftC1;
        this.lnLeftC2 = lnLeftC2;
        this.lnRight = lnRight;
        this.lnRightC1 = lnRightC1;
        this.lnRightC2 = lnRightC2;
        this.txtCat = txtCat;
        this.txtLeft = txtLeft;
        this.txtRight = txtRight;
    }

    /**
     * The implementation in this document stores the model and schedules a rebind. It accepts
     * null, which on the next pass empties the texts, hides the toggled views and sets every image
     * to resource 0.
     */
    public abstract void setViewModel(@Nullable StatusItemViewModel viewModel);

    @Nullable
    public StatusItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static QuizMatchTwoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null when none is registered. With attachToRoot true the
        // inflated view is added to root; with false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QuizMatchTwoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.quiz_match_two_row and returns the binding for its
        // root view, typed as this class.
        return ViewDataBinding.<QuizMatchTwoRowBinding>inflateInternal(inflater, R.layout.quiz_match_two_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static QuizMatchTwoRowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root view is not attached and gets no parent layout
        // parameters until a caller adds it somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QuizMatchTwoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<QuizMatchTwoRowBinding>inflateInternal(inflater, R.layout.quiz_match_two_row, null, false, bindingComponent);
    }

    /**
     * Expects view to be the root of an inflated quiz_match_two_row layout, resolved with the
     * default component.
     */
    public static QuizMatchTwoRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QuizMatchTwoRowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the binding returned for this layout id is of this class.
        return (QuizMatchTwoRowBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.quiz_match_two_row);
    }
}
