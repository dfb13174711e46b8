/*
 * Concrete binding for the frame container. The constructor maps two views, the root
 * ConstraintLayout in slot 0 and the FrameLayout in slot 1, then requests a first pass.
 * executeBindings only resets the dirty flags, because no view takes a bound value. setVariable
 * forwards id 1 to setViewModel, which stores the model in the field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.lorritro.quiz.ui.main.MainViewModel;

public class FrameContainerBindingImpl extends FrameContainerBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the frame has a listed id, and it goes to slot 1.
    sViewsWithIds.put(2131362613, 1);
  }

  // views
  public final ConstraintLayout mboundView0;

  public long mDirtyFlags = -1L;

  public FrameContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 2 sizes the bindings array to hold the root plus the frame.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public FrameContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    synchronized(this) {
        // Clearing the flags is enough to make hasPendingBindings report false after the pass.
        mDirtyFlags = 0;
    }
    // batch finished
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      // Any other id makes setVariable return false.
      setViewModel((MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(MainViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
