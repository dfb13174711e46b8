/*
 * Concrete league manager binding. The constructor maps nine views through the id table, passes
 * them to the superclass fields by slot index, clears the outer layout's tag and requests a first
 * pass. The screen has no binding expressions or variables, so the dirty flags only record whether
 * that pass has run: invalidateAll sets them to 1, and executeBindings resets them to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

public class LeagueManagerBindingImpl extends LeagueManagerBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131361970, 1);
    sViewsWithIds.put(2131362076, 2);
    sViewsWithIds.put(2131362233, 3);
    sViewsWithIds.put(2131362845, 4);
    sViewsWithIds.put(2131362479, 5);
    sViewsWithIds.put(2131362874, 6);
    sViewsWithIds.put(2131362171, 7);
    // Eight ids fill slots 1 to 8. Slot 0 is the outer ConstraintLayout, separate from the inner
    // one in slot 2 that becomes the root field.
    sViewsWithIds.put(2131362565, 8);
  }

  // views
  public final ConstraintLayout mboundView0;
  public long mDirtyFlags = -1L;

  public LeagueManagerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 9 is slot 0 plus the eight listed ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public LeagueManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the superclass constructor, not slot order; for example, slot 7
    // is the fab and slot 4 the subtitle text.
    super(bindingComponent, root, 0
        , (SimpleDraweeView) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (FloatingActionButton) bindings[7]
        , (SimpleDraweeView) bindings[3]
        , (RecyclerView) bindings[5]
        , (AVLoadingIndicatorView) bindings[8]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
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
      // A nonzero value keeps hasPendingBindings true until the scheduled pass runs.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // There is nothing to write to the views, so the pass only marks itself done.
        mDirtyFlags = 0;
    }
    // batch finished
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
