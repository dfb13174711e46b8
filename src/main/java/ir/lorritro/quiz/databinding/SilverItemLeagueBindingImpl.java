/*
 * Fills a silver league row from a UserLeagueItemViewModel and forwards taps on the player image
 * to that model. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the bits under the lock, reads reward, time, profile URL,
 * username and score from the model, and writes them to the views; imgRank, main and ProfileBorder
 * are only looked up and never written. The single click listener is made in the constructor and
 * attached to imgPlayer on a full rebind only.
 */
package ir.lorritro.quiz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.generated.callback.OnClickListener;

public class SilverItemLeagueBindingImpl extends SilverItemLeagueBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views take fixed slots after the bound ones: imgRank 6, main 7, ProfileBorder 8,
        // while slots 0 to 5 hold the bound views.
        sViewsWithIds.put(R.id.imgRank, 6);
        sViewsWithIds.put(R.id.main, 7);
        sViewsWithIds.put(R.id.ProfileBorder, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public SilverItemLeagueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the lookup array: six bound views plus three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SilverItemLeagueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots map as 1 txtScore, 2 txtTime, 3 txtReward, 4 imgPlayer, 5 txtUserName, 6
        // imgRank, 7 main, 8 ProfileBorder; slot 0, the root, is kept apart below.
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
        this.imgPlayer.setTag(null);
        // The root ConstraintLayout has no public field in the superclass, so it is kept privately
        // here.
        this.mboundView0 =  (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtReward.setTag(null);
        this.txtScore.setTag(null);
        this.txtTime.setTag(null);
        this.txtUserName.setTag(null);
        // Tags the root with this binding so a later bind on the same view returns this instance.
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        // Starts with a full rebind so the click listener is attached even if no model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 alone still passes every check in executeBindings
                // since 0x2 & 0x3 is non-zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet been written to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than 1 so the caller knows this layout has no such variable.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            // A value of another type throws ClassCastException here.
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
            // ORing keeps a pending full rebind: 0x2 | 0x1 gives 0x3, so the listener is also
            // re-attached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // requestRebind only schedules executeBindings; the views change on that later pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the model is observed, so new values reach the views only through another
        // setViewModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets flags set during this pass start a
            // fresh pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelReward = null;
        java.lang.String viewModelTime = null;
        java.lang.String viewModelProfileUrl = null;
        // Read once so a concurrent setViewModel cannot swap the model partway through.
        ir.lorritro.quiz.ui.league.UserLeagueItemViewModel viewModel = mViewModel;
        java.lang.String viewModelUsername = null;
        java.lang.String viewModelScore = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every string stays null, so the texts are cleared and
                // setImageUrlRound receives null.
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

            // Only a full rebind attaches the listener; dirtyFlags 0x1 alone skips this block.
            this.imgPlayer.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.facebook.drawee.view.SimpleDraweeView view = this.imgPlayer;
            // Either flag refreshes the image and texts, since 0x1 & 0x3 and 0x2 & 0x3 are both
            // non-zero.
            ir.lorritro.quiz.utils.BindingUtils.setImageUrlRound(view, viewModelProfileUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtReward, viewModelReward);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtScore, viewModelScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTime, viewModelTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserName, viewModelUsername);
        }
    }
    /**
     * sourceId is ignored because only the listener with id 1 exists; the model is read once and
     * null-checked, so a tap before setViewModel does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ir.lorritro.quiz.ui.league.UserLeagueItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onItemClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
