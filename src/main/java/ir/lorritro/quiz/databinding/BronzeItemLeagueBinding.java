/*
 * Declares the typed view handles for one row of the bronze league list and the
 * UserLeagueItemViewModel it shows, with static factories that inflate or bind
 * R.layout.bronze_item_league. The constructor stores eight views in the fields of the same names,
 * in argument order, and a concrete subclass supplies setViewModel. Factory overloads without a
 * component use DataBindingUtil's default component.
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

public abstract class BronzeItemLeagueBinding extends ViewDataBinding {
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

  /**
   * Bindable view model for the row; it stays null until setViewModel assigns it.
   */
  @Bindable
  protected UserLeagueItemViewModel mViewModel;

  /**
   * Views are positional: swapping two of the same type, such as txtScore and txtTime, would
   * compile but wire the wrong widgets.
   */
  protected BronzeItemLeagueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ProfileBorder, SimpleDraweeView imgPlayer, ImageView imgRank,
      ConstraintLayout main, TextView txtReward, TextView txtScore, TextView txtTime,
      TextView txtUserName) {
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

  public abstract void setViewModel(@Nullable UserLeagueItemViewModel viewModel);

  @Nullable
  public UserLeagueItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BronzeItemLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BronzeItemLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates bronze_item_league under root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<BronzeItemLeagueBinding>inflateInternal(inflater, R.layout.bronze_item_league, root, attachToRoot, component);
  }

  @NonNull
  public static BronzeItemLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BronzeItemLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the row view gets no layout parameters from one.
    return ViewDataBinding.<BronzeItemLeagueBinding>inflateInternal(inflater, R.layout.bronze_item_league, null, false, component);
  }

  public static BronzeItemLeagueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BronzeItemLeagueBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from bronze_item_league.
    return (BronzeItemLeagueBinding)bind(component, view, R.layout.bronze_item_league);
  }
}
