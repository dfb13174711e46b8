/*
 * Declares the typed view handles and the view model slot for the category-selection screen, plus
 * static factories that inflate or bind its layout. Each public field is a final view reference
 * that the constructor fills once, in parameter order. The concrete subclass must pass views in
 * that same order. Subclasses set the view model through setViewModel. Factories without a
 * component argument fall back to DataBindingUtil's default component.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ui.selectcat.SelectQuizCatViewModel;

/**
 * Abstract so that a concrete subclass supplies setViewModel and the binding pass; callers get
 * instances through inflate or bind.
 */
public abstract class ActivitySelectQuizCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout Buttons;

  @NonNull
  public final TextView Option1;

  @NonNull
  public final TextView Option2;

  @NonNull
  public final TextView Option3;

  @NonNull
  public final SimpleDraweeView bg2;

  @NonNull
  public final ConstraintLayout btnMoreCat;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView gameID;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView imgCoin;

  @NonNull
  public final SimpleDraweeView imgHeader;

  @NonNull
  public final SimpleDraweeView imgNewCat;

  @NonNull
  public final SimpleDraweeView imgOption1;

  @NonNull
  public final SimpleDraweeView imgOption2;

  @NonNull
  public final SimpleDraweeView imgOption3;

  @NonNull
  public final RelativeLayout pOption1;

  @NonNull
  public final RelativeLayout pOption2;

  @NonNull
  public final RelativeLayout pOption3;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView txtCatCoin;

  @NonNull
  public final TextView txtChangeCatText;

  @NonNull
  public final LinearLayout txtCoin;

  @Bindable
  protected SelectQuizCatViewModel mViewModel;

  /**
   * The views are positional: each argument is stored in the field of the same name, so two views
   * of the same type passed in swapped order would compile but point at the wrong widgets.
   */
  protected ActivitySelectQuizCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout Buttons, TextView Option1, TextView Option2,
      TextView Option3, SimpleDraweeView bg2, ConstraintLayout btnMoreCat,
      ConstraintLayout constraintLayout, TextView gameID, ConstraintLayout header,
      ImageView imgCoin, SimpleDraweeView imgHeader, SimpleDraweeView imgNewCat,
      SimpleDraweeView imgOption1, SimpleDraweeView imgOption2, SimpleDraweeView imgOption3,
      RelativeLayout pOption1, RelativeLayout pOption2, RelativeLayout pOption3,
      TextView textView16, TextView textView24, TextView txtCatCoin, TextView txtChangeCatText,
      LinearLayout txtCoin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Buttons = Buttons;
    this.Option1 = Option1;
    this.Option2 = Option2;
    this.Option3 = Option3;
    this.bg2 = bg2;
    this.btnMoreCat = btnMoreCat;
    this.constraintLayout = constraintLayout;
    this.gameID = gameID;
    this.header = header;
    this.imgCoin = imgCoin;
    this.imgHeader = imgHeader;
    this.imgNewCat = imgNewCat;
    this.imgOption1 = imgOption1;
    this.imgOption2 = imgOption2;
    this.imgOption3 = imgOption3;
    this.pOption1 = pOption1;
    this.pOption2 = pOption2;
    this.pOption3 = pOption3;
    this.textView16 = textView16;
    this.textView24 = textView24;
    this.txtCatCoin = txtCatCoin;
    this.txtChangeCatText = txtChangeCatText;
    this.txtCoin = txtCoin;
  }

  /**
   * Left to the subclass, which decides whether assigning the view model also marks bindings dirty
   * or requests a rebind.
   */
  public abstract void setViewModel(@Nullable SelectQuizCatViewModel viewModel);

  @Nullable
  public SelectQuizCatViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySelectQuizCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectQuizCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_select_quiz_category into root and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivitySelectQuizCategoryBinding>inflateInternal(inflater, R.layout.activity_select_quiz_category, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectQuizCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectQuizCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned binding's root is detached and gets no
    // layout parameters from a parent.
    return ViewDataBinding.<ActivitySelectQuizCategoryBinding>inflateInternal(inflater, R.layout.activity_select_quiz_category, null, false, component);
  }

  public static ActivitySelectQuizCategoryBinding bind(@NonNull View view) {
    // Delegates to the two-argument form with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectQuizCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from activity_select_quiz_category; the cast assumes that
    // layout id maps to this binding type.
    return (ActivitySelectQuizCategoryBinding)bind(component, view, R.layout.activity_select_quiz_category);
  }
}
