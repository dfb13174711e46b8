/*
 * Concrete binding for activity_league. It fills an 18-slot array of views, makes four click
 * callbacks with source ids 1 to 4, and attaches them in executeBindings when dirty flag 0x2 is
 * set, which happens in the constructor and in invalidateAll. A click goes through
 * _internalCallbackOnClick, which reads mViewModel at that moment and calls the matching
 * view-model method. The click does nothing while the model is null. Flag 0x1 records that the
 * view model changed, but executeBindings never tests it.
 */
package ir.lorritro.quiz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.lorritro.quiz.R;

public class ActivityLeagueBindingImpl extends ActivityLeagueBinding implements ir.lorritro.quiz.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Views that have ids but no binding expressions are mapped to array slots 5 through 17. Slots
    // 0 through 4 hold the root and the four tagged clickable views.
    sViewsWithIds.put(R.id.bg2, 5);
    sViewsWithIds.put(R.id.league_parent, 6);
    sViewsWithIds.put(R.id.header, 7);
    sViewsWithIds.put(R.id.imgHeader, 8);
    sViewsWithIds.put(R.id.constraintLayoutAppBar, 9);
    sViewsWithIds.put(R.id.txtTitle, 10);
    sViewsWithIds.put(R.id.league_header_holder, 11);
    sViewsWithIds.put(R.id.league_timer_holder, 12);
    sViewsWithIds.put(R.id.league_time, 13);
    sViewsWithIds.put(R.id.league_timer, 14);
    sViewsWithIds.put(R.id.league_icon_img, 15);
    sViewsWithIds.put(R.id.league_icon_img_2, 16);
    sViewsWithIds.put(R.id.league_list, 17);
  }
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback23;
  /**
   * Each callback is an OnClickListener that carries a source id: mCallback20 has 1, mCallback21
   * has 2, mCallback22 has 3 and mCallback23 has 4. _internalCallbackOnClick switches on that id.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback21;
  @Nullable
  private final android.view.View.OnClickListener mCallback20;
  @Nullable
  private final android.view.View.OnClickListener mCallback22;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public ActivityLeagueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The value 18 is the slot count: the root at index 0 plus 17 views at indexes 1 to 17.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ActivityLeagueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The array indexes match the slots set up above. swipeRefreshLayout is bindings[0], the root;
    // imgBack is 1, imgQuestion is 2, btnCheckQuestion is 3 and leagueStartGameText is 4.
    super(bindingComponent, root, 0
      , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
      , (android.widget.Button) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
      , (android.widget.ImageView) bindings[1]
      , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.RelativeLayout) bindings[11]
      , (com.facebook.drawee.view.SimpleDraweeView) bindings[15]
      , (com.facebook.drawee.view.SimpleDraweeView) bindings[16]
      , (androidx.recyclerview.widget.RecyclerView) bindings[17]
      , (android.widget.RelativeLayout) bindings[6]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[14]
      , (android.widget.LinearLayout) bindings[12]
      , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
      , (android.widget.TextView) bindings[10]
      );
    // These calls clear the tags that mapBindings used to find the tagged views, so the views'
    // tags read as null afterwards.
    this.btnCheckQuestion.setTag(null);
    this.imgBack.setTag(null);
    this.imgQuestion.setTag(null);
    this.leagueStartGameText.setTag(null);
    this.swipeRefreshLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback23 = new ir.lorritro.quiz.generated.callback.OnClickListener(this, 4);
    mCallback21 = new ir.lorritro.quiz.generated.callback.OnClickListener(this, 2);
    mCallback20 = new ir.lorritro.quiz.generated.callback.OnClickListener(this, 1);
    mCallback22 = new ir.lorritro.quiz.generated.callback.OnClickListener(this, 3);
    // This must run after the callbacks are created, because the 0x2 pass of executeBindings
    // attaches them to the views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flags are replaced rather than OR-ed, which drops the constructor's initial -1. Only
        // the 0x2 listener pass stays pending.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // This stays true from any flag set until executeBindings next clears the flags to 0.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only variable id 1, the viewModel property, is accepted; any other id leaves the binding
    // unchanged and returns false.
    boolean variableSet = true;
    if (1 == variableId) {
      setViewModel((ir.lorritro.quiz.ui.league.LeagueViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The click paths read mViewModel when a click happens, so a new model takes effect without
   * rebinding the listeners. The 0x1 flag set here does not trigger any work in executeBindings.
   */
  public void setViewModel(@Nullable ir.lorritro.quiz.ui.league.LeagueViewModel ViewModel) {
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
    // The flags are copied and reset under the lock, so flags set during this pass are kept for
    // the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ir.lorritro.quiz.ui.league.LeagueViewModel viewModel = mViewModel;
    // Listeners are attached only when 0x2 is set. For example, the constructor's invalidateAll
    // sets 0x2, so all four listeners are attached once, while a later setViewModel that sets only
    // 0x1 attaches nothing.
    if ((dirtyFlags & 0x2L) != 0) {
      this.btnCheckQuestion.setOnClickListener(mCallback22);
      this.imgBack.setOnClickListener(mCallback20);
      this.imgQuestion.setOnClickListener(mCallback21);
      this.leagueStartGameText.setOnClickListener(mCallback23);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // The model is read when the click happens, so the click uses whatever model was set most
    // recently, or is ignored if it is null.
    ir.lorritro.quiz.ui.league.LeagueViewModel viewModel = mViewModel;



    // Source 1 is imgBack and calls onBackClick; 2 is imgQuestion and calls onHelpClicked; 3 is
    // btnCheckQuestion and calls onCheckQuestion with the button; 4 is leagueStartGameText and
    // calls onStartGame with that text view.
    switch(sourceId) {
      case 1: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.onBackClick();
        }
        break;
      }
      case 2: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.onHelpClicked();
        }
        break;
      }
      case 3: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.onCheckQuestion(this.btnCheckQuestion);
        }
        break;
      }
      case 4: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.onStartGame(this.leagueStartGameText);
        }
        break;
      }
    }
  }
  /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
