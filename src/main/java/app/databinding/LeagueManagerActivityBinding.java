/*
 * Binding for the league manager layout: it looks up eight views, attaches one click listener to
 * the back image and forwards its clicks to the bound LeagueManagerViewModel. Setting the view
 * model only marks bit 0x1, which executeBindings ignores, because the click handler reads
 * mViewModel at click time. Bit 0x2, set by invalidateAll, is what attaches the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.generated.callback.OnClickListener;
import ir.lorritro.quiz.ui.leaguemanager.LeagueManagerViewModel;

/**
 * Binding of activity_league_manager (LeagueManagerActivity), ported from the Gen A
 * ActivityLeagueManagerBindingImpl: slot 0 is the root, slot 1 the tagged back button, the rest
 * are found by id. progressBar is the content holder the screen hides while it loads.
 */
public class LeagueManagerActivityBinding extends ViewDataBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 0 and 1 are absent from this map because the root and the back image are found by
    // their binding tags. Some fields take other names than their ids: parent fills progressBar,
    // leagues_list fills recyclerView and league_badge fills image.
    sViewsWithIds.put(R.id.bg2, 2);
    sViewsWithIds.put(R.id.parent, 3);
    sViewsWithIds.put(R.id.constraintLayoutAppBar, 4);
    sViewsWithIds.put(R.id.txtTitle, 5);
    sViewsWithIds.put(R.id.leagues_list, 6);
    sViewsWithIds.put(R.id.league_badge, 7);
  }

  @NonNull
  public final ImageView imgBack;
  @NonNull
  public final SimpleDraweeView bg2;
  @NonNull
  public final LinearLayout progressBar;
  @NonNull
  public final ConstraintLayout constraintLayoutAppBar;
  @NonNull
  public final TextView txtTitle;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final ImageView image;

  @Nullable
  protected LeagueManagerViewModel mViewModel;

  /**
   * The root, kept private since it has no public field of its own.
   */
  @NonNull
  private final ConstraintLayout mboundView0;
  private final View.OnClickListener mCallback1;
  // dirty flag
  private long mDirtyFlags = -1L;

  public LeagueManagerActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the tagged root and back image plus the six ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private LeagueManagerActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.imgBack = (ImageView) bindings[1];
    this.bg2 = (SimpleDraweeView) bindings[2];
    this.progressBar = (LinearLayout) bindings[3];
    this.constraintLayoutAppBar = (ConstraintLayout) bindings[4];
    this.txtTitle = (TextView) bindings[5];
    this.recyclerView = (RecyclerView) bindings[6];
    this.image = (ImageView) bindings[7];
    // Both tagged views have their binding tags cleared once mapped, leaving the tags free for
    // other use; setRootTag then stores this binding on the root.
    this.imgBack.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (1 == variableId) {
      setViewModel((LeagueManagerViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(@Nullable LeagueManagerViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property listeners that variable id 1 changed; the rebind it requests only clears
    // the flags, since bit 0x1 drives no view work.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Nullable
  public LeagueManagerViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after the constructor's invalidateAll the flags are 0x2, so the first bind attaches
    // mCallback1; a later setViewModel gives 0x1, and that bind attaches nothing.
    if ((dirtyFlags & 0x2L) != 0) {
      this.imgBack.setOnClickListener(mCallback1);
    }
  }

  /**
   * sourceId is not checked, so any source calls onBackClicked.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    LeagueManagerViewModel viewModel = mViewModel;
    // Only the back button has a listener; clicks are dropped while no view model is bound.
    if (viewModel != null) {
      viewModel.onBackClicked();
    }
  }
}
