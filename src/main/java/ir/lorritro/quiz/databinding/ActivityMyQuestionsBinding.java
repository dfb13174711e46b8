/*
 * Base binding for the activity_my_questions layout: it exposes nine views as public final fields
 * and holds a MyQuestionViewModel. Callers get an instance through the static inflate or bind
 * methods, which pass the layout id to ViewDataBinding. The library then builds the concrete
 * subclass, whose constructor fills these fields. The view model is written only through the
 * subclass's setViewModel and is read back with getViewModel.
 */
package ir.lorritro.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import ir.lorritro.quiz.ui.myquestion.MyQuestionViewModel;

public abstract class ActivityMyQuestionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView NoResult;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView gameID;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgQuestion;

  @NonNull
  public final RecyclerView myRecyclerView;

  @NonNull
  public final AVLoadingIndicatorView progressBar;

  @NonNull
  public final TextView txtTitle;

  @Bindable
  protected MyQuestionViewModel mViewModel;

  /**
   * Views arrive in this fixed parameter order. Several parameters share a type, so swapping two
   * of them would still compile but would wire the wrong view to a field.
   */
  protected ActivityMyQuestionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView NoResult, ConstraintLayout constraintLayout, TextView gameID,
      ConstraintLayout header, ImageView imgBack, ImageView imgQuestion,
      RecyclerView myRecyclerView, AVLoadingIndicatorView progressBar, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.NoResult = NoResult;
    this.constraintLayout = constraintLayout;
    this.gameID = gameID;
    this.header = header;
    this.imgBack = imgBack;
    this.imgQuestion = imgQuestion;
    this.myRecyclerView = myRecyclerView;
    this.progressBar = progressBar;
    this.txtTitle = txtTitle;
  }

  public abstract void setViewModel(@Nullable MyQuestionViewModel viewModel);

  @Nullable
  public MyQuestionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMyQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent(), so every inflate overload ends in
    // inflateInternal with the activity_my_questions layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMyQuestionsBinding)ViewDataBinding.<ActivityMyQuestionsBinding>inflateInternal(inflater, ir.lorritro.quiz.R.layout.activity_my_questions, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned binding's
    // root view to a hierarchy itself.
    return (ActivityMyQuestionsBinding)ViewDataBinding.<ActivityMyQuestionsBinding>inflateInternal(inflater, ir.lorritro.quiz.R.layout.activity_my_questions, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_my_questions instead of inflating a new one.
   */
  public static ActivityMyQuestionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyQuestionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for this view.
    return (ActivityMyQuestionsBinding)bind(component, view, ir.lorritro.quiz.R.layout.activity_my_questions);
  }
}
