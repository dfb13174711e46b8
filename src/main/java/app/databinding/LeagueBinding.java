/*
 * Binding for the league screen layout that looks up its fourteen views, attaches four click
 * listeners and routes their clicks to the bound LeagueViewModel. The constructor fills the public
 * view fields from mapBindings slots, creates the listeners with source ids 1 to 4 and marks a
 * full rebind; executeBindings later attaches them. setViewModel only stores the model and sets
 * bit 0x1, which executeBindings does not act on, since each click reads mViewModel when it
 * happens. Dirty bits are read and cleared under the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.generated.callback.OnClickListener;
import ir.lorritro.quiz.ui.league.LeagueViewModel;

/**
 * Binding of activity_league (LeagueActivity), ported from the Gen A ActivityLeagueBindingImpl:
 * the root SwipeRefreshLayout is slot 0, every other view is found by id. Back, help, check and
 * start clicks go to the LeagueViewModel bound as variable 1, read at click time.
 */
public class LeagueBinding extends ViewDataBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers are the indexes into the bindings array that the private constructor casts.
    // Some field names differ from their ids, such as league_timer filling subtitleText and
    // imgQuestion filling helpImage.
    sViewsWithIds.put(R.id.league_parent, 1);
    sViewsWithIds.put(R.id.league_icon_img, 2);
    sViewsWithIds.put(R.id.league_icon_img_2, 3);
    sViewsWithIds.put(R.id.txtTitle, 4);
    sViewsWithIds.put(R.id.league_time, 5);
    sViewsWithIds.put(R.id.league_timer, 6);
    sViewsWithIds.put(R.id.league_start_game, 7);
    sViewsWithIds.put(R.id.imgQuestion, 8);
    sViewsWithIds.put(R.id.league_list, 9);
    sViewsWithIds.put(R.id.league_loading, 10);
    sViewsWithIds.put(R.id.league_empty, 11);
    sViewsWithIds.put(R.id.imgBack, 12);
    sViewsWithIds.put(R.id.btnCheckQuestion, 13);
  }

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;
  @NonNull
  public final RelativeLayout leagueContainer;
  @NonNull
  public final SimpleDraweeView cupImage;
  @NonNull
  public final SimpleDraweeView cupFrameImage;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView timeText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final SimpleDraweeView startGameImage;
  @NonNull
  public final SimpleDraweeView helpImage;
  @NonNull
  public final RecyclerView leagueList;
  @NonNull
  public final ProgressBar loadingView;
  @NonNull
  public final TextView emptyView;
  @NonNull
  public final ImageView backImage;
  @NonNull
  public final Button checkButton;

  @Nullable
  protected LeagueViewModel mViewModel;

  // listeners: 1 back, 2 help, 3 check question, 4 start game
  private final View.OnClickListener mCallback1;
  private final View.OnClickListener mCallback2;
  private final View.OnClickListener mCallback3;
  private final View.OnClickListener mCallback4;
  // dirty flag
  private long mDirtyFlags = -1L;

  public LeagueBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen slots: the root SwipeRefreshLayout in slot 0 plus the thirteen ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private LeagueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.swipeRefresh = (SwipeRefreshLayout) bindings[0];
    this.leagueContainer = (RelativeLayout) bindings[1];
    this.cupImage = (SimpleDraweeView) bindings[2];
    this.cupFrameImage = (SimpleDraweeView) bindings[3];
    this.titleText = (TextView) bindings[4];
    this.timeText = (TextView) bindings[5];
    this.subtitleText = (TextView) bindings[6];
    this.startGameImage = (SimpleDraweeView) bindings[7];
    this.helpImage = (SimpleDraweeView) bindings[8];
    this.leagueList = (RecyclerView) bindings[9];
    this.loadingView = (ProgressBar) bindings[10];
    this.emptyView = (TextView) bindings[11];
    this.backImage = (ImageView) bindings[12];
    this.checkButton = (Button) bindings[13];
    this.swipeRefresh.setTag(null);
    setRootTag(root);
    // The number passed to each listener is the sourceId that _internalCallbackOnClick later
    // switches on.
    mCallback1 = new OnClickListener(this, 1);
    mCallback2 = new OnClickListener(this, 2);
    mCallback3 = new OnClickListener(this, 3);
    mCallback4 = new OnClickListener(this, 4);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only the full-rebind bit attaches the listeners.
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
      setViewModel((LeagueViewModel) variable);
      return true;
    }
    return false;
  }

  /**
   * Example: a model set after the first bind leaves mDirtyFlags at 0x1, so the next
   * executeBindings just clears it; the listeners already attached then call the new model on the
   * next click.
   */
  public void setViewModel(@Nullable LeagueViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells property listeners of this binding that variable id 1 changed, before the rebind is
    // requested.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Nullable
  public LeagueViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copying and zeroing the flags in one locked step means a flag set during the bind is kept
    // for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0x2 comes only from invalidateAll, which the constructor calls, so listeners are
    // attached on the first bind and again on any later full invalidation.
    if ((dirtyFlags & 0x2L) != 0) {
      this.backImage.setOnClickListener(mCallback1);
      this.helpImage.setOnClickListener(mCallback2);
      this.checkButton.setOnClickListener(mCallback3);
      this.startGameImage.setOnClickListener(mCallback4);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    LeagueViewModel viewModel = mViewModel;
    // Clicks are dropped while no view model is bound.
    if (viewModel == null)
      return;
    // callbackArg_0 is the clicked view, but the check and start cases pass the binding's own
    // fields; a sourceId outside 1 to 4 does nothing.
    switch (sourceId) {
      case 1:
        viewModel.onBackClick();
        break;
      case 2:
        viewModel.onHelpClicked();
        break;
      case 3:
        viewModel.onCheckQuestion(this.checkButton);
        break;
      case 4:
        viewModel.onStartGame(this.startGameImage);
        break;
    }
  }
}
