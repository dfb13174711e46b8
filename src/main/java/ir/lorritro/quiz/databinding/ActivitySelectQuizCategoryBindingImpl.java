/*
 * Concrete binding for the category-selection screen that only locates views. It maps the inflated
 * tree into 24 slots, passes 23 of them to the parent's fields and keeps the root LinearLayout
 * itself. No view here has a binding expression, so executeBindings only clears the dirty flags
 * and setViewModel only stores the reference. The flag word is still kept under the object lock,
 * so hasPendingBindings reports true from construction until the first executeBindings pass.
 */
package ir.lorritro.quiz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ir.lorritro.quiz.R;

@SuppressWarnings("unchecked")
public class ActivitySelectQuizCategoryBindingImpl extends ActivitySelectQuizCategoryBinding {

    /**
     * Null because this layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array, 1 through 23; slot 0 is the root, which
        // is not in the table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg2, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.imgHeader, 3);
        sViewsWithIds.put(R.id.constraintLayout, 4);
        sViewsWithIds.put(R.id.gameID, 5);
        sViewsWithIds.put(R.id.textView16, 6);
        sViewsWithIds.put(R.id.Buttons, 7);
        sViewsWithIds.put(R.id.pOption2, 8);
        sViewsWithIds.put(R.id.imgOption2, 9);
        sViewsWithIds.put(R.id.Option2, 10);
        sViewsWithIds.put(R.id.pOption1, 11);
        sViewsWithIds.put(R.id.imgOption1, 12);
        sViewsWithIds.put(R.id.Option1, 13);
        sViewsWithIds.put(R.id.pOption3, 14);
        sViewsWithIds.put(R.id.imgOption3, 15);
        sViewsWithIds.put(R.id.Option3, 16);
        sViewsWithIds.put(R.id.btn_more_cat, 17);
        sViewsWithIds.put(R.id.imgNewCat, 18);
        sViewsWithIds.put(R.id.txtCoin, 19);
        sViewsWithIds.put(R.id.imgCoin, 20);
        sViewsWithIds.put(R.id.txtCatCoin, 21);
        sViewsWithIds.put(R.id.txtChangeCatText, 22);
        sViewsWithIds.put(R.id.textView24, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySelectQuizCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots cover the root at index 0 plus the 23 id-mapped views at indexes 1 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivitySelectQuizCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot that matches the parent's parameter order; for example,
        // bindings[7] is R.id.Buttons and goes first, and bindings[13] is R.id.Option1 and goes
        // second.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[20]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[18]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[12]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[15]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            );
        // The root in slot 0 is held here because the parent has no field for it; its tag is
        // cleared, and setRootTag then records this binding on root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x2 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2, which executeBindings never tests; the flag only keeps
                // hasPendingBindings true until the rebind runs.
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
        // 1 is the viewModel variable id
        if (1 == variableId) {
            setViewModel((ir.lorritro.quiz.ui.selectcat.SelectQuizCatViewModel) variable);
        }
        else {
            // Any other variable id is reported as false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ir.lorritro.quiz.ui.selectcat.SelectQuizCatViewModel ViewModel) {
        // Only the field is assigned: no dirty flag is set, no property change is announced and no
        // rebind is requested. getViewModel sees the new value at once, while nothing on screen
        // depends on it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the word inside the lock is the whole pass; no view is written
            // to.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the constructor passes a local field count of 0.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
