/*
 * Concrete binding for the event row. The constructor maps the inflated views into a seven-slot
 * array, clears the binding tags and schedules a first pass. Changes go through one dirty-flag
 * long guarded by synchronized(this): setEvent ORs in bit 0x1, and invalidateAll sets the flags to
 * 2. executeBindings takes and zeroes the flags before copying the event's title and description
 * into the two text views. setVariable accepts only variable id 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ir.lorritro.quiz.model.EventGame;
import ir.lorritro.quiz.tools.ShiningTextView;

public class EventGameItemBindingImpl extends EventGameItemBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Four view ids map to slots 3 to 6 of the bindings array; slots 1 and 2 hold the tagged text
    // views and slot 0 the root layout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362232, 3);
    sViewsWithIds.put(2131362048, 4);
    sViewsWithIds.put(2131362362, 5);
    sViewsWithIds.put(2131362609, 6);
  }

  // views
  public final ConstraintLayout mboundView0;
  // variables
  public long mDirtyFlags = -1L;

  public EventGameItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 7 is the size of the bindings array, one slot per view from index 0 to 6, which the
    // second constructor casts by index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public EventGameItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        , (View) bindings[5]
        , (View) bindings[6]
        , (ShiningTextView) bindings[1]
        );
    // Each expression-bound view has its tag cleared once it has been placed in the array.
    this.dateText.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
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
      // This overwrites rather than ORs, so it replaces any pending 0x1; both values still pass
      // the 0x3 mask in executeBindings.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are copied and zeroed under the lock, so a setEvent arriving during this pass
      // marks a new rebind instead of being lost.
      mDirtyFlags = 0;
    }
    EventGame event = this.event;
    java.lang.String eventGameDesc = null;
    java.lang.String eventGameTitle = null;

    // Mask 0x3 covers both the event bit and the invalidateAll bit. For example, after
    // invalidateAll the flags are 2, and 2 & 3 = 2, so the texts are rewritten; with a null event
    // both texts receive null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (event != null) {
            // read event.desc
            eventGameDesc = event.getDesc();
            // read event.title
            eventGameTitle = event.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.dateText, eventGameDesc);
        TextViewBindingAdapter.setText(this.titleText, eventGameTitle);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setEvent((EventGame) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setEvent(EventGame event) {
    this.event = event;
    synchronized(this) {
      // This marks only the event bit; requestRebind then schedules executeBindings to apply it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
}
