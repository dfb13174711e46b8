/*
 * Concrete league user row binding. The constructor maps views from the id table into a
 * thirteen-slot array and passes them to the superclass in its parameter order, then clears the
 * root tag and requests a first pass. setVariable routes id 1 to setUser and rejects any other id,
 * and setUser stores the entry in the user field. executeBindings writes nothing to the views and
 * only zeroes the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.model.LeagueStatusResponse;
import ir.lorritro.quiz.tools.ServiceCardView;

public class LeagueUserItemBindingImpl extends LeagueUserItemBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362123, 1);
    sViewsWithIds.put(2131362580, 2);
    sViewsWithIds.put(2131362249, 3);
    sViewsWithIds.put(2131362832, 4);
    sViewsWithIds.put(2131362409, 5);
    sViewsWithIds.put(2131362308, 6);
    sViewsWithIds.put(2131362838, 7);
    sViewsWithIds.put(2131362843, 8);
    sViewsWithIds.put(2131361836, 9);
    sViewsWithIds.put(2131362247, 10);
    sViewsWithIds.put(2131362851, 11);
    // Twelve ids fill slots 1 to 12, and slot 0 is the root ConstraintLayout, which is why
    // mapBindings is given 13.
    sViewsWithIds.put(2131362835, 12);
  }

  // views
  public final ConstraintLayout mboundView0;
  // variables
  public long mDirtyFlags = -1L;

  public LeagueUserItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public LeagueUserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow slot numbers from the table above; for example, the draws text comes from
    // slot 11 and the avatar from slot 10.
    super(bindingComponent, root, 0
        , (View) bindings[9]
        , (TextView) bindings[1]
        , (SimpleDraweeView) bindings[10]
        , (ImageView) bindings[3]
        , (ConstraintLayout) bindings[6]
        , (ServiceCardView) bindings[5]
        , (FrameLayout) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[12]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[11]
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
      // Value 2 marks a full rebind; hasPendingBindings reports true until executeBindings clears
      // it.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // batch finished
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      // The cast is unchecked here, so a value of another type throws ClassCastException.
      setUser((LeagueStatusResponse.Users) variable);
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
  public void setUser(LeagueStatusResponse.Users user) {
    this.user = user;
  }
}
