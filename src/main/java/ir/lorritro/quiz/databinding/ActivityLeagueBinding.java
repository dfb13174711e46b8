/*
 * Abstract data-binding class for R.layout.activity_league that exposes the layout's views as
 * public final fields and keeps the bound LeagueViewModel in a protected @Bindable field.
 * ActivityLeagueBindingImpl fills the fields through the constructor and supplies setViewModel.
 * Every static inflate overload ends in ViewDataBinding.inflateInternal, and every bind overload
 * ends in ViewDataBinding.bind, each with the same layout id. Callers should set the view model
 * before the clickable views are used, because click handling reads it at the moment of the click.
 */
package ir.lorritro.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ui.league.LeagueViewModel;

public abstract class ActivityLeagueBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView bg2;

  @NonNull
  public final Button btnCheckQuestion;

  @NonNull
  public final ConstraintLayout constraintLayoutAppBar;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final SimpleDraweeView imgHeader;

  @NonNull
  public final ImageView imgQuestion;

  @NonNull
  public final RelativeLayout leagueHeaderHolder;

  @NonNull
  public final SimpleDraweeView leagueIconImg;

  @NonNull
  public final SimpleDraweeView leagueIconImg2;

  @NonNull
  public final RecyclerView leagueList;

  @NonNull
  public final RelativeLayout leagueParent;

  @NonNull
  public final TextView leagueStartGameText;

  @NonNull
  public final TextView leagueTime;

  @NonNull
  public final TextView leagueTimer;

  @NonNull
  public final LinearLayout leagueTimerHolder;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtTitle;

  @Bindable
  protected LeagueViewModel mViewModel;

  /**
   * The views arrive already resolved from the inflated layout, in this fixed parameter order, and
   * the subclass passes them out of its bindings array. _localFieldCount is the number of
   * observable fields watched; ActivityLeagueBindingImpl passes 0.
   */
  protected ActivityLeagueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView bg2, Button btnCheckQuestion, ConstraintLayout constraintLayoutAppBar,
      ConstraintLayout header, ImageView imgBack, SimpleDraweeView imgHeader, ImageView imgQuestion,
      RelativeLayout leagueHeaderHolder, SimpleDraweeView leagueIconImg,
      SimpleDraweeView leagueIconImg2, RecyclerView leagueList, RelativeLayout leagueParent,
      TextView leagueStartGameText, TextView leagueTime, TextView leagueTimer,
      LinearLayout leagueTimerHolder, SwipeRefreshLayout swipeRefreshLayout, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg2 = bg2;
    this.btnCheckQuestion = btnCheckQuestion;
    this.constraintLayoutAppBar = constraintLayoutAppBar;
    this.header = header;
    this.imgBack = imgBack;
    this.imgHeader = imgHeader;
    this.imgQuestion = imgQuestion;
    this.leagueHeaderHolder = leagueHeaderHolder;
    this.leagueIconImg = leagueIconImg;
    this.leagueIconImg2 = leagueIconImg2;
    this.leagueList = leagueList;
    this.leagueParent = leagueParent;
    this.leagueStartGameText = leagueStartGameText;
    this.leagueTime = leagueTime;
    this.leagueTimer = leagueTimer;
    this.leagueTimerHolder = leagueTimerHolder;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtTitle = txtTitle;
  }

  /**
   * In ActivityLeagueBindingImpl this stores the model, sets dirty flag 0x1 and requests a rebind.
   */
  public abstract void setViewModel(@Nullable LeagueViewModel viewModel);

  /**
   * This returns null until setViewModel has been called, and again after null is passed to it.
   */
  @Nullable
  public LeagueViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * This overload fills in DataBindingUtil's default component and then delegates to the
   * four-argument overload.
   */
  @NonNull
  public static ActivityLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLeagueBinding>inflateInternal(inflater, R.layout.activity_league, root, attachToRoot, component);
  }

  /**
   * With no parent given, the layout is inflated with a null root and attachToRoot false, so the
   * caller must add the returned binding's root view to a container.
   */
  @NonNull
  public static ActivityLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLeagueBinding>inflateInternal(inflater, R.layout.activity_league, null, false, component);
  }

  /**
   * The view must be the root of an already-inflated activity_league layout, because binding looks
   * the views up by that layout id.
   */
  public static ActivityLeagueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLeagueBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so the layout id passed has to map
    // to this binding class.
    return (ActivityLeagueBinding)bind(component, view, R.layout.activity_league);
  }
}
