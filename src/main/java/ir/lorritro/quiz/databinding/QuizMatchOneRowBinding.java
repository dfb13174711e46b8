/*
 * Declares the typed binding for the quiz_match_one_row layout, holding final references to its
 * named views and the bindable StatusItemViewModel slot that subclasses fill through setViewModel.
 * The constructor only stores the views it is given, so a subclass must supply them in the
 * parameter order shown. The inflate overloads create the layout and its binding together, and the
 * bind overloads attach to a view already inflated from it. Forms without a component argument
 * fall back to DataBindingUtil.getDefaultComponent().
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

public abstract class QuizMatchOneRowBinding extends ViewDataBinding {
  /**
   * Field names follow the layout's view ids as written, so renaming an id in the XML renames the
   * field and every use of it.
   */
  @NonNull
  public final ConstraintLayout CParent;

  /**
   * Three ImageViews on the left side, LeftAns1 to LeftAns3, are mirrored by RightAns1 to
   * RightAns3 on the right.
   */
  @NonNull
  public final ImageView LeftAns1;

  @NonNull
  public final ImageView LeftAns2;

  @NonNull
  public final ImageView LeftAns3;

  @NonNull
  public final ImageView RightAns1;

  @NonNull
  public final ImageView RightAns2;

  @NonNull
  public final ImageView RightAns3;

  @NonNull
  public final LinearLayout linearLayout7;

  /**
   * lnLeft and lnRight are LinearLayoutCompat, while linearLayout7 is a plain LinearLayout, so
   * each view in the layout must be of the class declared here.
   */
  @NonNull
  public final LinearLayoutCompat lnLeft;

  @NonNull
  public final LinearLayoutCompat lnRight;

  /**
   * txtCat is the project's AutoResizeTextView rather than a plain TextView, so the view with this
   * id must be of that class.
   */
  @NonNull
  public final AutoResizeTextView txtCat;

  @NonNull
  public final TextView txtLeft;

  @NonNull
  public final TextView txtRight;

  /**
   * Null until a model is set; getViewModel returns it as stored.
   */
  @Bindable
  protected StatusItemViewModel mViewModel;

  protected QuizMatchOneRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout CParent, ImageView LeftAns1, ImageView LeftAns2, ImageView LeftAns3,
      ImageView RightAns1, ImageView RightAns2, ImageView RightAns3, LinearLayout linearLayout7,
      LinearLayoutCompat lnLeft, LinearLayoutCompat lnRight, AutoResizeTextView txtCat,
      TextView txtLeft, TextView txtRight) {
    // Every view is stored exactly as passed, with no null check here.
    super(_bindingComponent, _root, _localFieldCount);
    this.CParent = CParent;
    this.LeftAns1 = LeftAns1;
    this.LeftAns2 = LeftAns2;
    this.LeftAns3 = LeftAns3;
    this.RightAns1 = RightAns1;
    this.RightAns2 = RightAns2;
    this.RightAns3 = RightAns3;
    this.linearLayout7 = linearLayout7;
    this.lnLeft = lnLeft;
    this.lnRight = lnRight;
    this.txtCat = txtCat;
    this.txtLeft = txtLeft;
    this.txtRight = txtRight;
  }

  public abstract void setViewModel(@Nullable StatusItemViewModel viewModel);

  @Nullable
  public StatusItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static QuizMatchOneRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuizMatchOneRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates R.layout.quiz_match_one_row, so the binding type and the layout stay
    // matched.
    return ViewDataBinding.<QuizMatchOneRowBinding>inflateInternal(inflater, R.layout.quiz_match_one_row, root, attachToRoot, component);
  }

  @NonNull
  public static QuizMatchOneRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuizMatchOneRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, which leaves the caller to add the view.
    return ViewDataBinding.<QuizMatchOneRowBinding>inflateInternal(inflater, R.layout.quiz_match_one_row, null, false, component);
  }

  public static QuizMatchOneRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuizMatchOneRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result to this type; the view is expected to be the root of
    // quiz_match_one_row.
    return (QuizMatchOneRowBinding)bind(component, view, R.layout.quiz_match_one_row);
  }
}
