/*
 * Concrete binding of header_item_league_2: the constructor has mapBindings place the root in slot
 * 0 and the five id-mapped text views in slots 1 to 5, then passes them to TypeOneItemBinding. It
 * has no variables and no observed fields, so its only state is a single dirty bit that
 * invalidateAll sets and executeBindings clears, and hasPendingBindings turns false after the
 * first bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.lorritro.quiz.R;

/**
 * Binding of header_item_league_2, taken from the Gen A HeaderItemLeague2BindingImpl: every view
 * is found by id and nothing is bound.
 */
public class HeaderItem2Binding extends TypeOneItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.txtRank, 1);
    sViewsWithIds.put(R.id.txtReward, 2);
    sViewsWithIds.put(R.id.txtScore, 3);
    sViewsWithIds.put(R.id.txtTimee, 4);
    sViewsWithIds.put(R.id.txtStatus, 5);
  }
  // dirty flag
  private long mDirtyFlags = -1L;

  public HeaderItem2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five ids in sViewsWithIds; txtTimee fills extraText and
    // txtStatus fills statusText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private HeaderItem2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
        (TextView) bindings[4], (TextView) bindings[5]);
    ((View) bindings[0]).setTag(null);
    // The root's layout tag is cleared first, then setRootTag stores this binding on the root so
    // DataBindingUtil.getBinding can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
