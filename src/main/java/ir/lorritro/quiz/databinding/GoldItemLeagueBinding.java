/*
 * Declares the binding for the gold_item_league row layout: eight view fields set once by the
 * constructor, a UserLeagueItemViewModel slot, and static entry points that create or attach a
 * binding. Each inflate and bind overload without a component argument fetches the default
 * component and delegates to the overload that takes one. That overload asks ViewDataBinding for
 * an instance for R.layout.gold_item_league. The concrete class supplies setViewModel and chooses
 * which mapped view fills each field.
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

import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ui.league.UserLeagueItemViewModel;

public abstract class GoldItemLeagueBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ProfileBorder;

  @NonNull
  public final SimpleDraweeView imgPlayer;

  @NonNull
  public final ImageView imgRank;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView txtReward;

  @NonNull
  public final TextView txtScore;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtUserName;

  @Bindable
  protected UserLeagueItemViewModel mViewModel;

  protected GoldItemLeagueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ProfileBorder, SimpleDraweeView imgPlayer, ImageView imgRank,
      ConstraintLayout main, TextView txtReward, TextView txtScore, TextView txtTime,
      TextView txtUserName) {
    // _localFieldCount sizes the observable-field tracking of ViewDataBinding; the implementing
    // class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ProfileBorder = ProfileBorder;
    this.imgPlayer = imgPlayer;
    this.imgRank = imgRank;
    this.main = main;
    this.txtReward = txtReward;
    this.txtScore = txtScore;
    this.txtTime = txtTime;
    this.txtUserName = txtUserName;
  }

  /**
   * GoldItemLeagueBindingImpl implements this, and also marks the binding dirty and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable UserLeagueItemViewModel viewModel);

  @Nullable
  public UserLeagueItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GoldItemLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the row is added to root. With false and a non-null root, root is
    // used only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoldItemLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GoldItemLeagueBinding>inflateInternal(inflater, R.layout.gold_item_league, root, attachToRoot, component);
  }

  @NonNull
  public static GoldItemLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoldItemLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned view is attached nowhere and gets no parent layout
    // parameters.
    return ViewDataBinding.<GoldItemLeagueBinding>inflateInternal(inflater, R.layout.gold_item_league, null, false, component);
  }

  public static GoldItemLeagueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoldItemLeagueBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated instead of inflating a new one; the cast assumes the
    // view came from gold_item_league.
    return (GoldItemLeagueBinding)bind(component, view, R.layout.gold_item_league);
  }
}
