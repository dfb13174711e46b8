/*
 * Connects the quiz screen's inflated view tree to its binding object. The public constructor
 * walks the layout once and collects 45 views into an array. The private constructor passes most
 * of them to the parent constructor and keeps four LinearLayouts, found by tag rather than id, for
 * itself. A single int variable can be set through setVariable or setViewModel, but no view reads
 * it, so executeBindings only consumes the dirty flags. mDirtyFlags is the shared state:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under the
 * object's monitor.
 */
package ir.lorritro.quiz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.lorritro.quiz.R;

public class FragmentQuizBindingImpl extends FragmentQuizBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id Option1 lands in bindings[5], which the private
        // constructor casts to View and passes as the first view argument.
        sViewsWithIds.put(R.id.Option1, 5);
        sViewsWithIds.put(R.id.Option2, 6);
        sViewsWithIds.put(R.id.Option3, 7);
        sViewsWithIds.put(R.id.Option4, 8);
        sViewsWithIds.put(R.id.imgHeader, 9);
        sViewsWithIds.put(R.id.textQuestion, 10);
        sViewsWithIds.put(R.id.textDesigner, 11);
        sViewsWithIds.put(R.id.constraintLayout2, 12);
        sViewsWithIds.put(R.id.linearLayout8, 13);
        sViewsWithIds.put(R.id.txtMyScore, 14);
        sViewsWithIds.put(R.id.txtCompetitorScore, 15);
        sViewsWithIds.put(R.id.textView21, 16);
        sViewsWithIds.put(R.id.textView22, 17);
        sViewsWithIds.put(R.id.constraintLayout3, 18);
        sViewsWithIds.put(R.id.tv_quiz_counter, 19);
        sViewsWithIds.put(R.id.llCenter, 20);
        sViewsWithIds.put(R.id.lnLeft2, 21);
        sViewsWithIds.put(R.id.opt_true, 22);
        sViewsWithIds.put(R.id.tvTrueCounter, 23);
        sViewsWithIds.put(R.id.lnLeft, 24);
        sViewsWithIds.put(R.id.opt1, 25);
        sViewsWithIds.put(R.id.opt2, 26);
        sViewsWithIds.put(R.id.opt3, 27);
        sViewsWithIds.put(R.id.opt4, 28);
        sViewsWithIds.put(R.id.opt5, 29);
        sViewsWithIds.put(R.id.opt6, 30);
        sViewsWithIds.put(R.id.cat_holder, 31);
        sViewsWithIds.put(R.id.imgCat, 32);
        sViewsWithIds.put(R.id.txtCat, 33);
        sViewsWithIds.put(R.id.lnOptParent, 34);
        sViewsWithIds.put(R.id.h_holder, 35);
        sViewsWithIds.put(R.id.hx2, 36);
        sViewsWithIds.put(R.id.hx2Price, 37);
        sViewsWithIds.put(R.id.imgHX2Price, 38);
        sViewsWithIds.put(R.id.hBomb, 39);
        sViewsWithIds.put(R.id.hBombPrice, 40);
        sViewsWithIds.put(R.id.txtHBombPrice, 41);
        sViewsWithIds.put(R.id.hAddTime, 42);
        sViewsWithIds.put(R.id.hAddTimePrice, 43);
        // The highest slot, 44, is why mapBindings below is asked for an array of 45.
        sViewsWithIds.put(R.id.txtHAddTimePrice, 44);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * mboundView1 through mboundView4 hold slots 1 to 4: views that have no id and are reachable
     * only through this class.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public FragmentQuizBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 45-slot array from layout tags and from
        // sViewsWithIds. The result goes straight to the private constructor, because the parent
        // must be constructed with the views before this class can assign its own fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private FragmentQuizBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says this layout observes no fields, which is why onFieldChange has nothing to
        // handle. The casts follow the parent constructor's parameter order, not slot order; for
        // example, bindings[31] is the fifth view argument.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.RelativeLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[32]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[38]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[24]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (ir.lorritro.quiz.tools.AutoResizeTextView) bindings[33]
            , (android.widget.TextView) bindings[15]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[44]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[41]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clearing the tag removes the marker that mapBindings used to find this view, so it is
        // not left on the live view.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Applies the same tag clearing to the parent's quizParent view.
        this.quizParent.setTag(null);
        // Stores this binding on the root view, so a later lookup from the root returns this
        // object instead of binding again.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass. It comes last so every view field
        // is assigned before a rebind can run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs the flags: bit 0x2 stands for a full rebind, and it overwrites
        // the all-ones start value set by the field initializer.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. There are no child bindings to ask, so nothing else
            // is checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 1 is accepted, and it routes to setViewModel; any other id returns false so
            // the caller knows the variable is not part of this layout. The (int) cast unboxes, so
            // a null argument throws NullPointerException and a non-Integer throws
            // ClassCastException.
            if (1 == variableId) {
                setViewModel((int) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(int ViewModel) {
        // Only stores the value: no flag is set and no rebind is requested, so this call does not
        // touch any view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the layout registers no observable fields, so no field change ever
        // asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so an invalidateAll arriving later sets a
        // fresh bit for the next pass. The copied flags are not read afterwards because no
        // expression in this layout writes to a view.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
