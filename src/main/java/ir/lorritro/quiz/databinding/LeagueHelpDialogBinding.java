/*
 * Declares the typed binding for the league help dialog layout. It holds public final references
 * to the named views, set once by the constructor, and the bindable LeagueHelpViewModel slot that
 * concrete subclasses fill through setViewModel. The static inflate overloads create
 * R.layout.league_help_dialog and its binding in one step. The bind overloads attach a binding to
 * a view already inflated from that layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() and are the ones to call; the component forms are
 * deprecated.
 */
package ir.lorritro.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ui.leaguemanager.helpdialog.LeagueHelpViewModel;

public abstract class LeagueHelpDialogBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView bg2;

  @NonNull
  public final Button btnCreateLeague;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ConstraintLayout leagueHelpAppBar;

  @NonNull
  public final ScrollView leagueHelpContent;

  @NonNull
  public final TextView leagueHelpDescription;

  @NonNull
  public final TextView leagueHelpDescription2;

  @NonNull
  public final View leagueHelpLine;

  @NonNull
  public final TextView txtTitle;

  /**
   * Kept here so that getViewModel works for every subclass, while each subclass decides how
   * storing a model schedules a rebind.
   */
  @Bindable
  protected LeagueHelpViewModel mViewModel;

  protected LeagueHelpDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView bg2, Button btnCreateLeague, ImageView imgBack,
      ConstraintLayout leagueHelpAppBar, ScrollView leagueHelpContent,
      TextView leagueHelpDescription, TextView leagueHelpDescription2, View leagueHelpLine,
      TextView txtTitle) {
    // _localFieldCount is the number of observable fields the subclass watches; the shown subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bg2 = bg2;
    this.btnCreateLeague = btnCreateLeague;
    this.imgBack = imgBack;
    this.leagueHelpAppBar = leagueHelpAppBar;
    this.leagueHelpContent = leagueHelpContent;
    this.leagueHelpDescription = leagueHelpDescription;
    this.leagueHelpDescription2 = leagueHelpDescription2;
    this.leagueHelpLine = leagueHelpLine;
    this.txtTitle = txtTitle;
  }

  public abstract void setViewModel(@Nullable LeagueHelpViewModel viewModel);

  @Nullable
  public LeagueHelpViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LeagueHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LeagueHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LeagueHelpDialogBinding>inflateInternal(inflater, R.layout.league_help_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LeagueHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LeagueHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller places the returned root view.
    return ViewDataBinding.<LeagueHelpDialogBinding>inflateInternal(inflater, R.layout.league_help_dialog, null, false, component);
  }

  public static LeagueHelpDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LeagueHelpDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a league_help_dialog inflation and casts the base result to this type.
    return (LeagueHelpDialogBinding)bind(component, view, R.layout.league_help_dialog);
  }
}
