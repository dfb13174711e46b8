/*
 * Binds a layout of eleven id-located views under a RelativeLayout root, and binds no data. The
 * constructor maps twelve slots, passes slots 1 to 11 to the superclass and keeps slot 0 as root.
 * invalidateAll sets the single initial-bind bit and requests a pass, and executeBindings only
 * clears that bit, so hasPendingBindings turns false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.R;

public class MenuItemBindingImpl extends ProfileHeaderBinding2 {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is the view's slot in the bindings array; slot 0 is absent here and is left
        // for the root.
        sViewsWithIds.put(R.id.coverPhoto, 1);
        sViewsWithIds.put(R.id.buttonContainer, 2);
        sViewsWithIds.put(R.id.cardLayout, 3);
        sViewsWithIds.put(R.id.eventPoster, 4);
        sViewsWithIds.put(R.id.imageRepeat, 5);
        sViewsWithIds.put(R.id.wrapperLayout, 6);
        sViewsWithIds.put(R.id.timeTextView, 7);
        sViewsWithIds.put(R.id.favorite, 8);
        sViewsWithIds.put(R.id.follow, 9);
        sViewsWithIds.put(R.id.like, 10);
        sViewsWithIds.put(R.id.join, 11);
    }
    // views
    @androidx.annotation.NonNull
    public final RelativeLayout root;

    public MenuItemBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public MenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. Each cast
        // must match the view type at that id in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[1]
            , (AppCompatButton) bindings[10]
            , (AppCompatButton) bindings[9]
            , (AppCompatButton) bindings[11]
            , (ConstraintLayout) bindings[3]
            , (SimpleDraweeView) bindings[4]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[5]
            , (AppCompatTextView) bindings[8]
            );
        // The root field holds the slot 0 view.
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        // Here root is the View parameter, which shadows the field of the same name assigned just
        // above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and marks the initial bind.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing can change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): initial bind
    flag mapping end*/
}
