/*
 * Binds one league row layout to a UserLeagueItemViewModel by copying its reward, time, profile
 * URL, username and score into the row's views, and forwards taps on the player image to the
 * model's onItemClick. The constructor takes the views that mapBindings finds, stores them, and
 * calls invalidateAll so that the first pass runs. A long of dirty flags is guarded by
 * synchronized(this). setViewModel and invalidateAll set bits in it, and executeBindings takes a
 * snapshot and clears it. The click listener is attached only on the full-invalidate bit, while
 * model values are refreshed on either bit.
 */
package ir.lorritro.quiz.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.utils.BindingUtils;

public class BronzeItemLeagueBindingImpl extends BronzeItemLeagueBinding implements ir.lorritro.quiz.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views listed here are not bound by any expression but still need fields, so they take
        // slots 6–8 of the bindings array. Slot 0 is the root and slots 1–5 hold the
        // expression-bound views.
        sViewsWithIds.put(R.id.imgRank, 6);
        sViewsWithIds.put(R.id.main, 7);
        sViewsWithIds.put(R.id.ProfileBorder, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public BronzeItemLeagueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 9 is the size of the bindings array: the root, five bound views and the three ids
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BronzeItemLeagueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that the layout used so mapBindings could find these views.
        this.imgPlayer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtReward.setTag(null);
        this.txtScore.setTag(null);
        this.txtTime.setTag(null);
        this.txtUserName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new ir.lorritro.quiz.generated.callback.OnClickListener(this, 1);
        // invalidateAll sets only bit 0x2, but executeBindings tests values against the mask 0x3.
        // The first pass therefore both attaches the listener and pushes model values, which are
        // nulls if no model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1 bit. No refresh is lost, because 0x2
                // alone already matches the 0x3 value mask.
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
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            // A variable of another type makes this cast throw ClassCastException. A null passes
            // and clears the model.
            setViewModel((ir.lorritro.quiz.ui.league.UserLeagueItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ir.lorritro.quiz.ui.league.UserLeagueItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 asks only for the values to be read again. For example, after this call
            // dirtyFlags is 0x1, so 0x1 & 0x3 is nonzero and the text and image refresh, but 0x1 &
            // 0x2 is zero and the listener is left alone.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable id 1, the view model, was replaced.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes made inside the model reach the views
        // only through another setViewModel or invalidateAll call.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock. A flag that another thread sets while
        // binding is running then causes a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelReward = null;
        java.lang.String viewModelTime = null;
        java.lang.String viewModelProfileUrl = null;
        java.lang.String viewModelUsername = null;
        // A local copy means every getter below reads the same model, even if setViewModel runs
        // meanwhile.
        ir.lorritro.quiz.ui.league.UserLeagueItemViewModel viewModel = mViewModel;
        java.lang.String viewModelScore = null;

        if ((dirtyFlags & 0x3L) != 0) {



                    // With a null model all five strings stay null, so the image URL and the four
                    // texts are set to null.
                    if (viewModel != null) {
                        // read viewModel.reward
                        viewModelReward = viewModel.getReward();
                        // read viewModel.time
                        viewModelTime = viewModel.getTime();
                        // read viewModel.profileUrl
                        viewModelProfileUrl = viewModel.getProfileUrl();
                        // read viewModel.username
                        viewModelUsername = viewModel.getUsername();
                        // read viewModel.score
                        viewModelScore = viewModel.getScore();
                    }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.imgPlayer.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingUtils.setImageUrlRound(this.imgPlayer, viewModelProfileUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtReward, viewModelReward);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtScore, viewModelScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTime, viewModelTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserName, viewModelUsername);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ir.lorritro.quiz.ui.league.UserLeagueItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Clicks that arrive before a model is set, or after it is set to null, do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onItemClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
