/*
 * Declares the typed binding for the quiz_league_item_2 layout, exposing its root ConstraintLayout
 * as itemParent and holding the bindable LeagueItemViewModel that concrete subclasses set. The
 * inflate overloads create the layout and its binding together, and the bind overloads attach to a
 * view already inflated from that layout. Forms without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package ir.lorritro.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ui.leaguemanager.LeagueItemViewModel;

public abstract class QuizLeagueItem2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemParent;

  /**
   * Read back by getViewModel; null until a model is set.
   */
  @Bindable
  protected LeagueItemViewModel mViewModel;

  protected QuizLeagueItem2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemParent) {
    // The shown subclass passes 0 here because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemParent = itemParent;
  }

  public abstract void setViewModel(@Nullable LeagueItemViewModel viewModel);

  @Nullable
  public LeagueItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static QuizLeagueItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuizLeagueItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root directly.
    return ViewDataBinding.<QuizLeagueItem2Binding>inflateInternal(inflater, R.layout.quiz_league_item_2, root, attachToRoot, component);
  }

  @NonNull
  public static QuizLeagueItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuizLeagueItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view itself.
    return ViewDataBinding.<QuizLeagueItem2Binding>inflateInternal(inflater, R.layout.quiz_league_item_2, null, false, component);
  }

  public static QuizLeagueItem2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuizLeagueItem2Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result to this type; the view is expected to come from
    // quiz_league_item_2.
    return (QuizLeagueItem2Binding)bind(component, view, R.layout.quiz_league_item_2);
  }
}
