/*
 * Implements the quiz league item binding: it locates the root and four child views by their
 * layout tags, fills three texts and one image from a LeagueItemViewModel, and routes taps on the
 * root to the model. setViewModel sets dirty bit 0x1 and requests a rebind, and invalidateAll sets
 * bit 0x2. executeBindings snapshots and clears the mask under the binding's lock before applying
 * the groups whose bits are set. The model's values are read as public fields, not through
 * getters.
 */
package ir.lorritro.quiz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class QuizLeagueItem2BindingImpl extends QuizLeagueItem2Binding implements ir.lorritro.quiz.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view needs an id-only slot, because every slot from 0 to 4 is found by its binding
        // tag.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public QuizLeagueItem2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 to 3 are TextViews and 4 is the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private QuizLeagueItem2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears each binding tag now that the view is held in a field.
        this.itemParent.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.facebook.drawee.view.SimpleDraweeView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Uses source id 1. The click handler ignores the id, since this layout has a single
        // listener.
        mCallback10 = new ir.lorritro.quiz.generated.callback.OnClickListener(this, 1);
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
        if (1 == variableId) {
            setViewModel((ir.lorritro.quiz.ui.leaguemanager.LeagueItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ir.lorritro.quiz.ui.leaguemanager.LeagueItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings refresh the texts and image.
            // notifyPropertyChanged(1) reports the viewModel change to observers.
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
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelMinLevel = null;
        ir.lorritro.quiz.ui.leaguemanager.LeagueItemViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelDescription = null;

        // Runs on a model change (0x1) or a full pass (0x2). A null model leaves all four values
        // null, so the texts are cleared and setImageUrl receives null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.imageUrl;
                    // read viewModel.minLevel
                    viewModelMinLevel = viewModel.minLevel;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.description
                    viewModelDescription = viewModel.description;
                }
        }
        // The listener is set only on a full pass. It reads the model at click time, so later
        // setViewModel calls need no reattaching.
        if ((dirtyFlags & 0x2L) != 0) {

            this.itemParent.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Slot 1 shows title, 2 shows description and 3 shows minLevel; the image slot gets
            // imageUrl through BindingUtils.setImageUrl.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelMinLevel);
            ir.lorritro.quiz.utils.BindingUtils.setImageUrl(this.mboundView4, viewModelImageUrl);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A null model makes the tap a no-op. Otherwise the root view itemParent is passed to the
        // model as the clicked item.
        ir.lorritro.quiz.ui.leaguemanager.LeagueItemViewModel viewModel = mViewModel;
        boolean viewModelNotNull = (viewModel) != (null);

        if (viewModelNotNull) {
            viewModel.onItemClick(itemParent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
