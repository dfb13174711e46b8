/*
 * Abstract binding for the fragment_quiz layout. It exposes the quiz screen's views as public
 * final fields that the constructor assigns once, from arguments supplied by a concrete subclass.
 * The layout's variable is a primitive int named mViewModel, so getViewModel returns 0 until
 * setViewModel stores a value. Static inflate and bind overloads create or attach the binding by
 * R.layout.fragment_quiz. The overloads without a component use DataBindingUtil's default
 * component and delegate to the deprecated ones that take one.
 */
package ir.lorritro.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.tools.AutoResizeTextView;

public abstract class FragmentQuizBinding extends ViewDataBinding {

    /**
     * Option1 to Option4 are typed only as View, so callers must cast them before using any
     * widget-specific methods.
     */
    @NonNull
    public final View Option1;

    @NonNull
    public final View Option2;

    @NonNull
    public final View Option3;

    @NonNull
    public final View Option4;

    @NonNull
    public final RelativeLayout catHolder;

    @NonNull
    public final ConstraintLayout constraintLayout2;

    @NonNull
    public final ConstraintLayout constraintLayout3;

    @NonNull
    public final LinearLayout hAddTime;

    @NonNull
    public final TextView hAddTimePrice;

    @NonNull
    public final LinearLayout hBomb;

    @NonNull
    public final TextView hBombPrice;

    @NonNull
    public final LinearLayout hHolder;

    @NonNull
    public final LinearLayout hx2;

    @NonNull
    public final TextView hx2Price;

    @NonNull
    public final SimpleDraweeView imgCat;

    @NonNull
    public final SimpleDraweeView imgHX2Price;

    @NonNull
    public final SimpleDraweeView imgHeader;

    @NonNull
    public final LinearLayout linearLayout8;

    @NonNull
    public final LinearLayoutCompat llCenter;

    @NonNull
    public final LinearLayoutCompat lnLeft;

    @NonNull
    public final LinearLayoutCompat lnLeft2;

    @NonNull
    public final LinearLayout lnOptParent;

    @NonNull
    public final ImageView opt1;

    @NonNull
    public final ImageView opt2;

    @NonNull
    public final ImageView opt3;

    @NonNull
    public final ImageView opt4;

    @NonNull
    public final ImageView opt5;

    @NonNull
    public final ImageView opt6;

    @NonNull
    public final ImageView optTrue;

    @NonNull
    public final ConstraintLayout quizParent;

    @NonNull
    public final TextView textDesigner;

    @NonNull
    public final TextView textQuestion;

    @NonNull
    public final TextView textView21;

    @NonNull
    public final TextView textView22;

    @NonNull
    public final TextView tvQuizCounter;

    @NonNull
    public final TextView tvTrueCounter;

    /**
     * Uses the app's own AutoResizeTextView, not a plain TextView.
     */
    @NonNull
    public final AutoResizeTextView txtCat;

    @NonNull
    public final TextView txtCompetitorScore;

    /**
     * Despite the txt prefix, this field and txtHBombPrice are SimpleDraweeView images. The
     * matching hAddTimePrice and hBombPrice are the TextViews.
     */
    @NonNull
    public final SimpleDraweeView txtHAddTimePrice;

    @NonNull
    public final SimpleDraweeView txtHBombPrice;

    @NonNull
    public final TextView txtMyScore;

    /**
     * A primitive int, so it can never be null. It starts at 0, and setViewModel in the subclass
     * writes it.
     */
    @Bindable
    protected int mViewModel;

    /**
     * The argument order must match the subclass's call exactly. Many parameters share a type
     * (View, TextView, ImageView, LinearLayout), so swapped arguments still compile and silently
     * bind the wrong view to a field.
     */
    protected FragmentQuizBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View Option1, View Option2, View Option3, View Option4, RelativeLayout catHolder,
        ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3,
        LinearLayout hAddTime, TextView hAddTimePrice, LinearLayout hBomb, TextView hBombPrice,
        LinearLayout hHolder, LinearLayout hx2, TextView hx2Price, SimpleDraweeView imgCat,
        SimpleDraweeView imgHX2Price, SimpleDraweeView imgHeader, LinearLayout linearLayout8,
        LinearLayoutCompat llCenter, LinearLayoutCompat lnLeft, LinearLayoutCompat lnLeft2,
        LinearLayout lnOptParent, ImageView opt1, ImageView opt2, ImageView opt3, ImageView opt4,
        ImageView opt5, ImageView opt6, ImageView optTrue, ConstraintLayout quizParent,
        TextView textDesigner, TextView textQuestion, TextView textView21, TextView textView22,
        TextView tvQuizCounter, TextView tvTrueCounter, AutoResizeTextView txtCat,
        TextView txtCompetitorScore, SimpleDraweeView txtHAddTimePrice,
        SimpleDraweeView txtHBombPrice, TextView txtMyScore) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass will
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.Option1 = Option1;
        this.Option2 = Option2;
        this.Option3 = Option3;
        this.Option4 = Option4;
        this.catHolder = catHolder;
        this.constraintLayout2 = constraintLayout2;
        this.constraintLayout3 = constraintLayout3;
        this.hAddTime = hAddTime;
        this.hAddTimePrice = hAddTimePrice;
        this.hBomb = hBomb;
        this.hBombPrice = hBombPrice;
        this.hHolder = hHolder;
        this.hx2 = hx2;
        this.hx2Price = hx2Price;
        this.imgCat = imgCat;
        this.imgHX2Price = imgHX2Price;
        this.imgHeader = imgHeader;
        this.linearLayout8 = linearLayout8;
        this.llCenter = llCenter;
        this.lnLeft = lnLeft;
        this.lnLeft2 = lnLeft2;
        this.lnOptParent = lnOptParent;
        this.opt1 = opt1;
        this.opt2 = opt2;
        this.opt3 = opt3;
        this.opt4 = opt4;
        this.opt5 = opt5;
        this.opt6 = opt6;
        this.optTrue = optTrue;
        this.quizParent = quizParent;
        this.textDesigner = textDesigner;
        this.textQuestion = textQuestion;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.tvQuizCounter = tvQuizCounter;
        this.tvTrueCounter = tvTrueCounter;
        this.txtCat = txtCat;
        this.txtCompetitorScore = txtCompetitorScore;
        this.txtHAddTimePrice = txtHAddTimePrice;
        this.txtHBombPrice = txtHBombPrice;
        this.txtMyScore = txtMyScore;
    }

    /**
     * Takes an int, so binding code must pass a number rather than a view model object.
     */
    public abstract void setViewModel(int viewModel);

    public int getViewModel() {
        // Returns 0 if setViewModel was never called.
        return mViewModel;
    }

    @NonNull
    public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_quiz under root, attaching it only when attachToRoot is true, and
        // returns the generated binding.
        return ViewDataBinding.<FragmentQuizBinding>inflateInternal(inflater, R.layout.fragment_quiz, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form but with no parent, so the returned view is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false yields a detached view, and no layout params come
        // from a parent.
        return ViewDataBinding.<FragmentQuizBinding>inflateInternal(inflater, R.layout.fragment_quiz, null, false, component);
    }

    public static FragmentQuizBinding bind(@NonNull View view) {
        // Wraps an existing view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentQuizBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class. The cast assumes the view was inflated from
        // fragment_quiz.
        return (FragmentQuizBinding)bind(component, view, R.layout.fragment_quiz);
    }
}
