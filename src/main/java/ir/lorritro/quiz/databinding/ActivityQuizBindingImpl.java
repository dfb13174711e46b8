/*
 * Concrete quiz binding that maps an activity layout containing an included fragment_quiz layout,
 * and keeps that included binding in step with itself. Invalidation, pending checks and the
 * lifecycle owner are each forwarded to the included binding. executeBindings always ends by
 * running the included binding's pending work. Changes reported by the included binding arrive as
 * local field 0 and set bit 0x1, while invalidateAll sets bit 0x4.
 */
package ir.lorritro.quiz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.lorritro.quiz.ui.question.QuizViewModel;

public class ActivityQuizBindingImpl extends ActivityQuizBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Inside the view in slot 1 (topparent), an include of fragment_quiz fills slot 2, so
        // bindings[2] holds a FragmentQuizBinding rather than a View. The six slots are: root,
        // topparent, the include, and three views found by id.
        sIncludes.setIncludes(1, 
            new String[] {"fragment_quiz"},
            new int[] {2},
            new int[] {ir.lorritro.quiz.R.layout.fragment_quiz});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ir.lorritro.quiz.R.id.bg_pentagon, 3);
        sViewsWithIds.put(ir.lorritro.quiz.R.id.imgBtm, 4);
        sViewsWithIds.put(ir.lorritro.quiz.R.id.Progress, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityQuizBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityQuizBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single local field: the included binding, observed as local field 0.
        super(bindingComponent, root, 1
            , (com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (ir.lorritro.quiz.databinding.FragmentQuizBinding) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topparent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. The included binding is invalidated as well, so both
                // rebind.
                mDirtyFlags = 0x4L;
        }
        container.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, even when this binding's own flags are
        // clear.
        if (container.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((QuizViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable QuizViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        container.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding; any other id falls through and returns
                // false.
                return onChangeContainer((ir.lorritro.quiz.databinding.FragmentQuizBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContainer(ir.lorritro.quiz.databinding.FragmentQuizBinding ContainerRoot, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and returns true, so a rebind is scheduled; the next
            // executeBindings clears the bit and then runs the included binding's pass. Other
            // field ids return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll, for example on the first pass after construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setViewModel(1);
        }
        // Sits outside any flag check, so the included binding's pending work runs on every pass
        // of this binding.
        executeBindingsOn(container);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
