/*
 * Concrete ActivityMyQuestionsBinding that maps ten views, wires the back image to a click
 * callback, and forwards clicks to the current MyQuestionViewModel. Two dirty bits drive it. Bit
 * 0x2 comes from invalidateAll and makes executeBindings attach the listener; bit 0x1 comes from
 * setViewModel. The click handler reads mViewModel at the moment of the click, so replacing the
 * view model needs no new listener.
 */
package ir.lorritro.quiz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.lorritro.quiz.ui.myquestion.MyQuestionViewModel;

public class ActivityMyQuestionsBindingImpl extends ActivityMyQuestionsBinding implements ir.lorritro.quiz.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 2 to 9 come from view ids; for example, R.id.header lands in bindings[2] and
        // becomes the header field. Slot 0 is the root. Slot 1, imgBack, has no entry here and is
        // located by its tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ir.lorritro.quiz.R.id.header, 2);
        sViewsWithIds.put(ir.lorritro.quiz.R.id.constraintLayout, 3);
        sViewsWithIds.put(ir.lorritro.quiz.R.id.imgQuestion, 4);
        sViewsWithIds.put(ir.lorritro.quiz.R.id.gameID, 5);
        sViewsWithIds.put(ir.lorritro.quiz.R.id.txtTitle, 6);
        sViewsWithIds.put(ir.lorritro.quiz.R.id.my_recycler_view, 7);
        sViewsWithIds.put(ir.lorritro.quiz.R.id.progressBar, 8);
        sViewsWithIds.put(ir.lorritro.quiz.R.id.NoResult, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public ActivityMyQuestionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMyQuestionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: bindings[9] becomes
        // NoResult and bindings[1] becomes imgBack.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag that was used only to locate imgBack during mapping.
        this.imgBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new ir.lorritro.quiz.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 1 is the only known variable. Other ids return false, and a value of another type
        // under id 1 throws ClassCastException.
        if (1 == variableId) {
            setViewModel((MyQuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyQuestionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x1, reports that property 1 changed, then schedules a rebind.
            // executeBindings does no view work for this bit alone; it only clears the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyQuestionViewModel viewModel = mViewModel;
        // The listener is attached only on a full rebind; a later setViewModel leaves it in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imgBack.setOnClickListener(mCallback17);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        MyQuestionViewModel viewModel = mViewModel;

        // Before any view model is set, or after it is set to null, a click on imgBack does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onBackClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
