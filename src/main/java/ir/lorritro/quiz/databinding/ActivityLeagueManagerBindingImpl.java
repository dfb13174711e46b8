/*
 * Concrete binding for activity_league_manager. It maps views into a 7-slot array, keeps the root
 * ConstraintLayout in a private field, and attaches one click callback to imgBack on the 0x2 pass
 * of executeBindings. A click on imgBack calls onBackClicked on the view model current at that
 * moment, or does nothing if the model is null.
 */
package ir.lorritro.quiz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.lorritro.quiz.R;

public class ActivityLeagueManagerBindingImpl extends ActivityLeagueManagerBinding implements ir.lorritro.quiz.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Slots 2 through 6 are for views without expressions; slot 0 is the root and slot 1 is
    // imgBack.
    sViewsWithIds.put(R.id.bg2, 2);
    sViewsWithIds.put(R.id.parent, 3);
    sViewsWithIds.put(R.id.constraintLayoutAppBar, 4);
    sViewsWithIds.put(R.id.txtTitle, 5);
    sViewsWithIds.put(R.id.leagues_list, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public ActivityLeagueManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The value 7 is the slot count: the root plus six views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityLeagueManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
      , (android.widget.ImageView) bindings[1]
      , (androidx.recyclerview.widget.RecyclerView) bindings[6]
      , (android.widget.LinearLayout) bindings[3]
      , (android.widget.TextView) bindings[5]
      );
    this.imgBack.setTag(null);
    // The base class has no field for the root ConstraintLayout, so it is kept here and its
    // binding tag is cleared.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ir.lorritro.quiz.generated.callback.OnClickListener(this, 1);
    // This sets flag 0x2 so the first executeBindings attaches mCallback1 to imgBack.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 replaces the initial -1, leaving only the listener pass pending.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 1 is accepted; any other id returns false and changes nothing.
    if (1 == variableId) {
      setViewModel((ir.lorritro.quiz.ui.leaguemanager.LeagueManagerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ir.lorritro.quiz.ui.leaguemanager.LeagueManagerViewModel ViewModel) {
    // Flag 0x1 is recorded here, but executeBindings acts only on 0x2; the click path picks up the
    // new model by reading mViewModel.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are snapshotted and cleared under the lock, so flags set concurrently wait for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ir.lorritro.quiz.ui.leaguemanager.LeagueManagerViewModel viewModel = mViewModel;
    // This is true after the constructor or invalidateAll, not after setViewModel alone.
    if ((dirtyFlags & 0x2L) != 0) {
      this.imgBack.setOnClickListener(mCallback1);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // There is only one callback, so sourceId is not checked and every click routes to
    // onBackClicked.
    ir.lorritro.quiz.ui.leaguemanager.LeagueManagerViewModel viewModel = mViewModel;



    // viewModel != null
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      viewModel.onBackClicked();
    }
  }
  /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
