/*
 * Concrete binding for a profile header layout. It locates 25 views, passes 24 of them to the
 * inherited binding and keeps the root itself as rootLayout4. A SelectQuizCatViewModel can be set
 * through setVariable or setProfile. executeBindings writes nothing to the views and only resets
 * the dirty flags under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ui.selectcat.SelectQuizCatViewModel;

public class ProfileBinding extends ProfileHeaderBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 has no entry here
     * and is read below as the root LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rowCoverWin, 1);
        sViewsWithIds.put(R.id.profileName, 2);
        sViewsWithIds.put(R.id.profileWhen, 3);
        sViewsWithIds.put(R.id.profileAvatarImage, 4);
        sViewsWithIds.put(R.id.rowLayoutPostImage, 5);
        sViewsWithIds.put(R.id.profileLevel, 6);
        sViewsWithIds.put(R.id.rowCanvasFrame, 7);
        sViewsWithIds.put(R.id.profileAvatarBackboard, 8);
        sViewsWithIds.put(R.id.rowCoverFrameLevel, 9);
        sViewsWithIds.put(R.id.profileAvatarFrame, 10);
        sViewsWithIds.put(R.id.rowContentImage, 11);
        sViewsWithIds.put(R.id.rowCoverCoachmark, 12);
        sViewsWithIds.put(R.id.profileCoachmarkFrameLevel, 13);
        sViewsWithIds.put(R.id.rowCoverImage, 14);
        sViewsWithIds.put(R.id.profileAvatarFrameLevel, 15);
        sViewsWithIds.put(R.id.rowLayoutCountCaption, 16);
        sViewsWithIds.put(R.id.rowLabelId, 17);
        sViewsWithIds.put(R.id.rowLayoutLevelLock, 18);
        sViewsWithIds.put(R.id.rowLayoutStateChild, 19);
        sViewsWithIds.put(R.id.rowIconGift, 20);
        sViewsWithIds.put(R.id.profileLevelIcon, 21);
        sViewsWithIds.put(R.id.rowIconCountSuccess, 22);
        sViewsWithIds.put(R.id.rowIconStateChild, 23);
        sViewsWithIds.put(R.id.rowIconMarket, 24);
    }

    public ProfileBinding(DataBindingComponent bindingComponent, View view) {
        // 25 is the slot count: the root at 0 plus the 24 ids in the table. Changing the table
        // means changing this number and the casts below.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 25, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Any other id returns false, so the caller can tell the
        // variable was not handled.
        if (1 == variableId) {
            setProfile((SelectQuizCatViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // views
    public final LinearLayout rootLayout4;
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces it with 2, and
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;

    public ProfileBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast must match the type of the view in that slot, or construction fails with
        // ClassCastException. The slots are passed in an order unrelated to the id table.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[8], (TextView) bindings[14], (TextView) bindings[11], (TextView) bindings[17], (SimpleDraweeView) bindings[2], (ConstraintLayout) bindings[18], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[5], (TextView) bindings[6], (ConstraintLayout) bindings[3], (ImageView) bindings[21], (SimpleDraweeView) bindings[4], (SimpleDraweeView) bindings[19], (SimpleDraweeView) bindings[13], (SimpleDraweeView) bindings[10], (SimpleDraweeView) bindings[16], (RelativeLayout) bindings[12], (RelativeLayout) bindings[9], (RelativeLayout) bindings[15], (TextView) bindings[7], (TextView) bindings[24], (TextView) bindings[22], (TextView) bindings[23], (LinearLayout) bindings[20]);
        this.rootLayout4 = (LinearLayout) bindings[0];
        // Clearing the tag drops the marker that mapBindings used to find this view.
        this.rootLayout4.setTag(null);
        setRootTag(view);
        // Marks a full rebind and schedules it, so hasPendingBindings stays true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setProfile(SelectQuizCatViewModel Profile) {
        // Only stores the model in the inherited field; no dirty bit is set and no rebind is
        // requested.
        this.profileViewModel = Profile;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Taking the lock keeps the reset consistent with invalidateAll and hasPendingBindings
            // on other threads.
            this.mDirtyFlags = 0L;
        }
    }
}
