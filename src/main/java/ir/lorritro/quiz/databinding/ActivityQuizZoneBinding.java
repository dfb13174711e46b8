/*
 * Exposes twenty-five views of the activity_quiz_zone layout as public final fields, together with
 * a QuizZoneViewModel held for the subclass. Instances come from the static inflate and bind
 * methods, which give the layout id to ViewDataBinding. The library then builds the concrete
 * subclass, whose constructor hands every view to this constructor. The view fields never change
 * after construction, while the view model may be replaced or set to null through setViewModel.
 */
package ir.lorritro.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.tools.AutoResizeTextView;
import ir.lorritro.quiz.ui.zone.QuizZoneViewModel;

public abstract class ActivityQuizZoneBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout CHeader;

  @NonNull
  public final ConstraintLayout CParent;

  @NonNull
  public final SimpleDraweeView ProfileLeft;

  @NonNull
  public final SimpleDraweeView ProfileRight;

  @NonNull
  public final RecyclerView RGameStatus;

  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final SimpleDraweeView bgPentagon;

  /**
   * Typed as the project's AutoResizeTextView, not a plain TextView.
   */
  @NonNull
  public final AutoResizeTextView btnStart;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView gameID;

  @NonNull
  public final SimpleDraweeView imgBack;

  @NonNull
  public final SimpleDraweeView imgHeader;

  @NonNull
  public final SimpleDraweeView imgQuestion;

  @NonNull
  public final SimpleDraweeView imgStartGame;

  @NonNull
  public final SimpleDraweeView imgWhiteFlag;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final SimpleDraweeView profileBorder;

  @NonNull
  public final SimpleDraweeView profileBorder3;

  @NonNull
  public final TextView txtLevelLeft;

  @NonNull
  public final TextView txtLevelRight;

  @NonNull
  public final TextView txtScoreLeft;

  @NonNull
  public final TextView txtScoreRight;

  @NonNull
  public final TextView txtUserNameLeft;

  @NonNull
  public final TextView txtUserNameRight;

  /**
   * Read by getViewModel; null until setViewModel is called.
   */
  @Bindable
  protected QuizZoneViewModel mViewModel;

  /**
   * Parameters follow the fields' order, with capitalised names first. There are ten
   * SimpleDraweeView and seven TextView parameters, so swapping two of the same type compiles but
   * binds the wrong view; a caller must match this order exactly.
   */
  protected ActivityQuizZoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout CHeader, ConstraintLayout CParent, SimpleDraweeView ProfileLeft,
      SimpleDraweeView ProfileRight, RecyclerView RGameStatus,
      SwipeRefreshLayout activityMainSwipeRefreshLayout, SimpleDraweeView bgPentagon,
      AutoResizeTextView btnStart, CardView cardView, ConstraintLayout constraintLayout,
      TextView gameID, SimpleDraweeView imgBack, SimpleDraweeView imgHeader,
      SimpleDraweeView imgQuestion, SimpleDraweeView imgStartGame, SimpleDraweeView imgWhiteFlag,
      RelativeLayout llBottom, SimpleDraweeView profileBorder, SimpleDraweeView profileBorder3,
      TextView txtLevelLeft, TextView txtLevelRight, TextView txtScoreLeft, TextView txtScoreRight,
      TextView txtUserNameLeft, TextView txtUserNameRight) {
    // _localFieldCount tells the base class how many observed local fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.CHeader = CHeader;
    this.CParent = CParent;
    this.ProfileLeft = ProfileLeft;
    this.ProfileRight = ProfileRight;
    this.RGameStatus = RGameStatus;
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.bgPentagon = bgPentagon;
    this.btnStart = btnStart;
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
    this.gameID = gameID;
    this.imgBack = imgBack;
    this.imgHeader = imgHeader;
    this.imgQuestion = imgQuestion;
    this.imgStartGame = imgStartGame;
    this.imgWhiteFlag = imgWhiteFlag;
    this.llBottom = llBottom;
    this.profileBorder = profileBorder;
    this.profileBorder3 = profileBorder3;
    this.txtLevelLeft = txtLevelLeft;
    this.txtLevelRight = txtLevelRight;
    this.txtScoreLeft = txtScoreLeft;
    this.txtScoreRight = txtScoreRight;
    this.txtUserNameLeft = txtUserNameLeft;
    this.txtUserNameRight = txtUserNameRight;
  }

  public abstract void setViewModel(@Nullable QuizZoneViewModel viewModel);

  @Nullable
  public QuizZoneViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityQuizZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; the overload that takes an explicit
    // component is marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuizZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return (ActivityQuizZoneBinding)ViewDataBinding.<ActivityQuizZoneBinding>inflateInternal(inflater, ir.lorritro.quiz.R.layout.activity_quiz_zone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuizZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuizZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the binding's root view to a hierarchy
    // itself.
    return (ActivityQuizZoneBinding)ViewDataBinding.<ActivityQuizZoneBinding>inflateInternal(inflater, ir.lorritro.quiz.R.layout.activity_quiz_zone, null, false, component);
  }

  public static ActivityQuizZoneBinding bind(@NonNull View view) {
    // For a view already inflated from activity_quiz_zone; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuizZoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class for that layout.
    return (ActivityQuizZoneBinding)bind(component, view, ir.lorritro.quiz.R.layout.activity_quiz_zone);
  }
}
