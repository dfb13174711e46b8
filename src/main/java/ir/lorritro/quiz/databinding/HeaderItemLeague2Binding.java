/*
 * Declares the binding for the header_item_league_2 layout: five TextView fields fixed at
 * construction, a UserLeagueItemViewModel slot, and static inflate and bind entry points.
 * Overloads without a component fetch the default component and pass it to the overload that takes
 * one. That overload asks ViewDataBinding for an instance for R.layout.header_item_league_2, and
 * the concrete class implements setViewModel.
 */
package ir.lorritro.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ui.league.UserLeagueItemViewModel;

public abstract class HeaderItemLeague2Binding extends ViewDataBinding {
  @NonNull
  public final TextView txtRank;

  @NonNull
  public final TextView txtReward;

  @NonNull
  public final TextView txtScore;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTimee;

  /**
   * Set by the subclass's setViewModel and returned unchanged by getViewModel, so it stays null
   * until set.
   */
  @Bindable
  protected UserLeagueItemViewModel mViewModel;

  protected HeaderItemLeague2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtRank, TextView txtReward, TextView txtScore, TextView txtStatus,
      TextView txtTimee) {
    // The view arguments are stored exactly as received; the subclass decides which mapped view
    // fills each one.
    super(_bindingComponent, _root, _localFieldCount);
    this.txtRank = txtRank;
    this.txtReward = txtReward;
    this.txtScore = txtScore;
    this.txtStatus = txtStatus;
    this.txtTimee = txtTimee;
  }

  /**
   * HeaderItemLeague2BindingImpl implements this by storing the model only.
   */
  public abstract void setViewModel(@Nullable UserLeagueItemViewModel viewModel);

  @Nullable
  public UserLeagueItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HeaderItemLeague2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderItemLeague2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the view is returned unattached but sized with
    // root's layout parameters.
    return ViewDataBinding.<HeaderItemLeague2Binding>inflateInternal(inflater, R.layout.header_item_league_2, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderItemLeague2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderItemLeague2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is returned unattached and gets no parent layout parameters.
    return ViewDataBinding.<HeaderItemLeague2Binding>inflateInternal(inflater, R.layout.header_item_league_2, null, false, component);
  }

  public static HeaderItemLeague2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderItemLeague2Binding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from header_item_league_2 instead of inflating a new one.
    return (HeaderItemLeague2Binding)bind(component, view, R.layout.header_item_league_2);
  }
}
