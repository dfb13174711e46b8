/*
 * Base binding for the activity_quiz layout. It exposes four views and an included layout as a
 * nested FragmentQuizBinding, plus a QuizViewModel. The static inflate and bind methods pass the
 * layout id to ViewDataBinding, which creates the concrete subclass; that subclass's constructor
 * supplies these fields.
 */
package ir.lorritro.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.ui.question.QuizViewModel;

public abstract class ActivityQuizBinding extends ViewDataBinding {
  @NonNull
  public final RoundCornerProgressBar Progress;

  @NonNull
  public final SimpleDraweeView bgPentagon;

  /**
   * Holds the binding of the included layout rather than a view; the included layout's own views
   * are reached through it.
   */
  @NonNull
  public final FragmentQuizBinding container;

  @NonNull
  public final ImageView imgBtm;

  @NonNull
  public final ConstraintLayout topparent;

  @Bindable
  protected QuizViewModel mViewModel;

  /**
   * _localFieldCount counts the observed local fields; the concrete subclass passes 1 for the
   * included binding.
   */
  protected ActivityQuizBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundCornerProgressBar Progress, SimpleDraweeView bgPentagon, FragmentQuizBinding container,
      ImageView imgBtm, ConstraintLayout topparent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Progress = Progress;
    this.bgPentagon = bgPentagon;
    this.container = container;
    // Must follow the assignment above. It links the included binding to this one so that its
    // rebinds are driven through this binding.
    setContainedBinding(this.container);
    this.imgBtm = imgBtm;
    this.topparent = topparent;
  }

  public abstract void setViewModel(@Nullable QuizViewModel viewModel);

  @Nullable
  public QuizViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityQuizBinding)ViewDataBinding.<ActivityQuizBinding>inflateInternal(inflater, ir.lorritro.quiz.R.layout.activity_quiz, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must place the binding's root view.
    return (ActivityQuizBinding)ViewDataBinding.<ActivityQuizBinding>inflateInternal(inflater, ir.lorritro.quiz.R.layout.activity_quiz, null, false, component);
  }

  public static ActivityQuizBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuizBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from activity_quiz; no new views are created.
    return (ActivityQuizBinding)bind(component, view, ir.lorritro.quiz.R.layout.activity_quiz);
  }
}
