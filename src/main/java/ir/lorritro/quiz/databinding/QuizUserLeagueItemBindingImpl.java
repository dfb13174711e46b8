/*
 * Fills a league row's views from a UserLeagueItemViewModel and forwards taps on the player image
 * to that model. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, then reads rank, time, profile
 * URL, username and score from the model and writes them to the views. The click listener is built
 * once in the constructor, attached to imgPlayer only on a full rebind, and routes taps into
 * _internalCallbackOnClick.
 */
package ir.lorritro.quiz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.generated.callback.OnClickListener;

public class QuizUserLeagueItemBindingImpl extends QuizUserLeagueItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression get fixed slots in the array mapBindings
        // fills: main at 6 and ProfileBorder at 7, while indices 0 to 5 hold the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main, 6);
        sViewsWithIds.put(R.id.ProfileBorder, 7);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback27;

    public QuizUserLeagueItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of that array: six bound views plus the two id-only ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private QuizUserLeagueItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots map to superclass fields as 0 parent (the root), 1 txtScore, 2 txtTime, 3
        // imgPlayer, 4 txtUserName, 5 txtRank.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.imgPlayer.setTag(null);
        this.parent.setTag(null);
        this.txtRank.setTag(null);
        this.txtScore.setTag(null);
        this.txtTime.setTag(null);
        this.txtUserName.setTag(null);
        // After the lookup tags are cleared, the root is tagged with this binding so a later bind
        // on the same view finds this instance.
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 1);
        // Starts with a full rebind so the click listener gets attached even if no model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing; 0x2 alone still enters every block in executeBindings
                // because 0x2 & 0x3 is non-zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 1, telling the caller the variable does not belong
        // to this layout.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            // A value that is not a UserLeagueItemViewModel throws ClassCastException here.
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
            // ORs in 0x1 so a pending full rebind survives: 0x2 | 0x1 gives 0x3, and
            // executeBindings then also re-attaches the listener.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the viewModel property; requestRebind only schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the model is observed, so changes to its values reach the views only
        // after another setViewModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock means flags set while this pass runs trigger a
            // new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRank = null;
        java.lang.String viewModelTime = null;
        java.lang.String viewModelProfileUrl = null;
        // Read once so a concurrent setViewModel cannot swap the model partway through.
        ir.lorritro.quiz.ui.league.UserLeagueItemViewModel viewModel = mViewModel;
        java.lang.String viewModelUsername = null;
        java.lang.String viewModelScore = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all five strings stay null, so the texts are cleared and
                // setImageUrlRound receives null.
                if (viewModel != null) {
                    // read viewModel.rank
                    viewModelRank = viewModel.getRank();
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

            // Runs only on a full rebind; a model-only change with dirtyFlags 0x1 leaves the
            // already attached listener as it is.
            this.imgPlayer.setOnClickListener(mCallback27);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.facebook.drawee.view.SimpleDraweeView view = this.imgPlayer;
            // Either flag refreshes the image and texts: 0x1 & 0x3 and 0x2 & 0x3 are both
            // non-zero.
            ir.lorritro.quiz.utils.BindingUtils.setImageUrlRound(view, viewModelProfileUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRank, viewModelRank);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtScore, viewModelScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTime, viewModelTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserName, viewModelUsername);
        }
    }
    /**
     * sourceId is ignored because only the one listener with id 1 exists; the model is read once
     * and null-checked, so a tap before setViewModel does nothing.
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
