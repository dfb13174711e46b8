/*
 * Fills one gold league row from a UserLeagueItemViewModel and forwards taps on the player image
 * to it. setViewModel stores the model, sets dirty bit 0x1 and requests a rebind. executeBindings
 * then takes the flags, reads five strings from the model and writes them to the row's image and
 * four text views. The click listener is attached only when bit 0x2 is set, which invalidateAll
 * does. Each tap re-reads the current model, so it reaches whichever model is bound at that
 * moment.
 */
package ir.lorritro.quiz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.lorritro.quiz.R;

public class GoldItemLeagueBindingImpl extends GoldItemLeagueBinding implements ir.lorritro.quiz.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no expression sit after the expression views, which take slots 0 to
        // 5; for example, imgRank goes to bindings[6].
        sViewsWithIds.put(R.id.imgRank, 6);
        sViewsWithIds.put(R.id.main, 7);
        sViewsWithIds.put(R.id.ProfileBorder, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    public GoldItemLeagueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 to 5 come from layout tags and 6 to 8 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GoldItemLeagueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor; for example, txtScore is bindings[1]
        // and txtUserName is bindings[5].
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
        // Only the root and the views written by executeBindings have tags cleared; imgRank, main
        // and ProfileBorder are found by id.
        this.imgPlayer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtReward.setTag(null);
        this.txtScore.setTag(null);
        this.txtTime.setTag(null);
        this.txtUserName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback26 = new ir.lorritro.quiz.generated.callback.OnClickListener(this, 1);
        // The callback with source id 1 already exists here, so the first pass started by
        // invalidateAll has a listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation sets only 0x2, yet both checks that use mask 0x3 still fire
                // (0x2 & 0x3 = 0x2), so a full pass also writes the text and the image.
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
                // A value of another type fails the cast with ClassCastException. Null passes the
                // cast and leads the next pass to write null values.
                setViewModel((ir.lorritro.quiz.ui.league.UserLeagueItemViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ir.lorritro.quiz.ui.league.UserLeagueItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps a pending 0x2, so a model set before the first pass still gets the
            // click listener attached.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding, then asks the parent to schedule
        // executeBindings rather than running it here.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change inside the model never starts a pass by
        // itself; only setViewModel or invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setViewModel arriving during the
        // pass sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelReward = null;
        java.lang.String viewModelTime = null;
        java.lang.String viewModelProfileUrl = null;
        java.lang.String viewModelUsername = null;
        java.lang.String viewModelScore = null;
        // Read once into a local, so every getter below uses the same model even if setViewModel
        // runs meanwhile.
        ir.lorritro.quiz.ui.league.UserLeagueItemViewModel viewModel = mViewModel;

        // Mask 0x3 re-reads the values when either a new model (0x1) or a full rebind (0x2) is
        // pending.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, all five strings stay null and are still written below.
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

            // Attached only on a full rebind. The listener reads mViewModel on each tap, so it
            // does not need reattaching when the model changes.
            this.imgPlayer.setOnClickListener(mCallback26);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes the profile URL to BindingUtils.setImageUrlRound, which receives null when no
            // model is set.
            ir.lorritro.quiz.utils.BindingUtils.setImageUrlRound(this.imgPlayer, viewModelProfileUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtReward, viewModelReward);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtScore, viewModelScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTime, viewModelTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserName, viewModelUsername);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ir.lorritro.quiz.ui.league.UserLeagueItemViewModel viewModel = mViewModel;



        // Reads mViewModel at tap time, and a tap with no model does nothing. sourceId is not
        // checked, since only the one callback with id 1 is created.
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
