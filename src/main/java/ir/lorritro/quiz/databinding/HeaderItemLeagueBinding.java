/*
 * Declares the binding for the header_item_league layout: four TextView fields set once by the
 * constructor, a UserLeagueItemViewModel slot, and static inflate and bind entry points. Overloads
 * without a component fetch DataBindingUtil's default and delegate to the overload that takes one.
 * That overload asks ViewDataBinding for an instance for R.layout.header_item_league. Unlike
 * HeaderItemLeague2Binding, it has no txtStatus field.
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

public abstract class HeaderItemLeagueBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtRank;

  @NonNull
  public final TextView txtReward;

  @NonNull
  public final TextView txtScore;

  @NonNull
  public final TextView txtTimee;

  /**
   * Filled by a subclass's setViewModel and returned unchanged by getViewModel, so it is null
   * until set.
   */
  @Bindable
  protected UserLeagueItemViewModel mViewModel;

  protected HeaderItemLeagueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtRank, TextView txtReward, TextView txtScore, TextView txtTimee) {
    // _localFieldCount goes to ViewDataBinding unchanged; the subclass chooses which mapped view
    // fills each TextView argument.
    super(_bindingComponent, _root, _localFieldCount);
    this.txtRank = txtRank;
    this.txtReward = txtReward;
    this.txtScore = txtScore;
    this.txtTimee = txtTimee;
  }

  /**
   * Abstract, so the implementing class decides whether setting the model also marks the binding
   * dirty.
   */
  public abstract void setViewModel(@Nullable UserLeagueItemViewModel viewModel);

  @Nullable
  public UserLeagueItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HeaderItemLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderItemLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, it is returned
    // detached and root is used only for layout parameters.
    return ViewDataBinding.<HeaderItemLeagueBinding>inflateInternal(inflater, R.layout.header_item_league, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderItemLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderItemLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned view is detached and has no parent layout parameters.
    return ViewDataBinding.<HeaderItemLeagueBinding>inflateInternal(inflater, R.layout.header_item_league, null, false, component);
  }

  public static HeaderItemLeagueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderItemLeagueBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from header_item_league; the result is cast to this type.
    return (HeaderItemLeagueBinding)bind(component, view, R.layout.header_item_league);
  }
}
