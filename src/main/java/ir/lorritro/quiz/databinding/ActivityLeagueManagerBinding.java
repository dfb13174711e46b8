/*
 * Abstract data-binding class for R.layout.activity_league_manager that exposes six views as
 * public final fields and holds a LeagueManagerViewModel in a @Bindable field.
 * ActivityLeagueManagerBindingImpl fills the fields and implements setViewModel. The static
 * inflate overloads route to ViewDataBinding.inflateInternal and the bind overloads to
 * ViewDataBinding.bind, each with this layout id. The default-component overloads fill in
 * DataBindingUtil's default component and then delegate to the overloads that take an explicit
 * component.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ui.leaguemanager.LeagueManagerViewModel;

public abstract class ActivityLeagueManagerBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView bg2;

  @NonNull
  public final ConstraintLayout constraintLayoutAppBar;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView leaguesList;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView txtTitle;

  /**
   * The subclass assigns this field directly and then calls notifyPropertyChanged(1).
   */
  @Bindable
  protected LeagueManagerViewModel mViewModel;

  /**
   * The views come from the subclass's bindings array in this parameter order; the subclass passes
   * 0 for _localFieldCount.
   */
  protected ActivityLeagueManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView bg2, ConstraintLayout constraintLayoutAppBar,
      ImageView imgBack, RecyclerView leaguesList, LinearLayout parent, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg2 = bg2;
    this.constraintLayoutAppBar = constraintLayoutAppBar;
    this.imgBack = imgBack;
    this.leaguesList = leaguesList;
    this.parent = parent;
    this.txtTitle = txtTitle;
  }

  /**
   * The subclass stores the model, sets dirty flag 0x1 and requests a rebind.
   */
  public abstract void setViewModel(@Nullable LeagueManagerViewModel viewModel);

  /**
   * This returns null before any model has been set.
   */
  @Nullable
  public LeagueManagerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLeagueManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLeagueManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLeagueManagerBinding>inflateInternal(inflater, R.layout.activity_league_manager, root, attachToRoot, component);
  }

  /**
   * The layout is inflated with no parent and not attached, so the caller has to place the
   * returned root view.
   */
  @NonNull
  public static ActivityLeagueManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLeagueManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLeagueManagerBinding>inflateInternal(inflater, R.layout.activity_league_manager, null, false, component);
  }

  /**
   * The view has to be the root of an inflated activity_league_manager layout.
   */
  public static ActivityLeagueManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLeagueManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLeagueManagerBinding)bind(component, view, R.layout.activity_league_manager);
  }
}
