/*
 * Concrete question list binding that is also the target of a position click callback. The
 * constructor maps ten views, clears tags, wraps itself in a PositionClickListener with id 1
 * stored in mCallback5, then requests the first pass. executeBindings attaches that listener to
 * the add button when bit 0x2, set by invalidateAll, is pending, and setViewModel stores the model
 * and sets bit 0x1. On a click, onPositionClick reads the current viewModel and calls it only when
 * it is not null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import app.ui.click.PositionClickListener;
import ir.lorritro.quiz.ui.myquestion.MyQuestionsViewModel;

public class MyQuestionsBindingImpl extends MyQuestionsBinding implements PositionClickListener.PositionClickCallback {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362212, 2);
    sViewsWithIds.put(2131362068, 3);
    sViewsWithIds.put(2131362248, 4);
    sViewsWithIds.put(2131362197, 5);
    sViewsWithIds.put(2131362845, 6);
    sViewsWithIds.put(2131362479, 7);
    sViewsWithIds.put(2131362565, 8);
    // Slot 1 is absent because the add button is found by its binding tag rather than by id.
    sViewsWithIds.put(2131361829, 9);
  }

  // views
  public final ConstraintLayout mboundView0;
  // variables
  public final View.OnClickListener mCallback5;
  public long mDirtyFlags = -1L;

  public MyQuestionsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public MyQuestionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[9]
        , (ConstraintLayout) bindings[3]
        , (TextView) bindings[5]
        , (ConstraintLayout) bindings[2]
        , (ImageView) bindings[1]
        , (ImageView) bindings[4]
        , (RecyclerView) bindings[7]
        , (AVLoadingIndicatorView) bindings[8]
        , (TextView) bindings[6]
        );
    this.addButton.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The listener is created before invalidateAll so that it exists when the first
    // executeBindings attaches it.
    this.mCallback5 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only bit 0x2 attaches the listener. After invalidateAll the flags are 2, and 2 & 2 = 2; a
    // setViewModel alone gives 1, and 1 & 2 = 0, so the listener is not set again. The callback
    // reads viewModel at click time instead.
    if ((dirtyFlags & 0x2L) != 0) {
        this.addButton.setOnClickListener(mCallback5);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setViewModel((MyQuestionsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(MyQuestionsViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // The property change for id 1 goes to any registered callbacks before the rebind is
    // scheduled.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onPositionClick(int position, View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    MyQuestionsViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // The field is copied to a local first, so a concurrent setViewModel cannot make it null
    // between the check and the call.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
        viewModel.onBackRequested();
    }
  }
}
