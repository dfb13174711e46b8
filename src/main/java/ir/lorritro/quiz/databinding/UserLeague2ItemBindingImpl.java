/*
 * Binds one league-table row to a UserLeagueItemViewModel. setViewModel and invalidateAll set bits
 * in mDirtyFlags and request a rebind, and executeBindings later copies the view model's values
 * into the row's views. Bit 0x1 marks a new view model and bit 0x2 a full refresh. The text, image
 * and visibility updates run when either bit is set, while the click listeners, touch animation
 * and typeface are applied only on a full refresh. Clicks on the row, the player image and the
 * start button reach _internalCallbackOnClick, which forwards them to the current view model if
 * one is set.
 */
package ir.lorritro.quiz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.lorritro.quiz.R;

public class UserLeague2ItemBindingImpl extends UserLeague2ItemBinding implements ir.lorritro.quiz.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views at indices 10 and 11 are found by id; the constructor casts bindings[10] to an
        // ImageView and bindings[11] to a LinearLayoutCompat.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ProfileBorder, 10);
        sViewsWithIds.put(R.id.score_board_holder, 11);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Passes 12 as the view count, so mapBindings fills a 12-slot array indexed as in the cast
     * list of the private constructor.
     */
    public UserLeague2ItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private UserLeague2ItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.Button) bindings[9]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags on the bound views after mapBindings has used them to locate those
        // views; setRootTag then ties this binding to the root.
        this.btnStart.setTag(null);
        this.imgPlayer.setTag(null);
        this.imgRank.setTag(null);
        this.main.setTag(null);
        this.parent.setTag(null);
        this.txtFalse.setTag(null);
        this.txtRank.setTag(null);
        this.txtScore.setTag(null);
        this.txtTime.setTag(null);
        this.txtUserName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ir.lorritro.quiz.generated.callback.OnClickListener(this, 2);
        mCallback7 = new ir.lorritro.quiz.generated.callback.OnClickListener(this, 3);
        mCallback5 = new ir.lorritro.quiz.generated.callback.OnClickListener(this, 1);
        // mDirtyFlags starts with every bit set, but invalidateAll replaces it with 0x2. The first
        // pass therefore runs the full refresh, and also the view-model block because its mask 0x3
        // includes 0x2, with a null view model until setViewModel is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them; because executeBindings tests 0x3 for
                // the view-model block, this single bit also rereads every view-model value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is between a setViewModel or invalidateAll call and
            // the next executeBindings, which zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one this layout uses; any other id leaves the binding
        // unchanged and returns false, so the caller can tell it was ignored.
        if (1 == variableId) {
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
            // Sets only bit 0x1, so the next pass updates texts, images and visibilities but
            // leaves the one-time listeners and typeface alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the view model don't trigger a
        // rebind; the view model must be set again or the binding invalidated.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the flags under the lock, so a setViewModel arriving
            // during this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model is null: null texts, image
        // resource 0 and false flags. That makes imgRank invisible, txtRank visible, and btnStart
        // visible and clickable.
        int viewModelRankImage = 0;
        java.lang.String viewModelReward = null;
        java.lang.String viewModelRank = null;
        java.lang.String viewModelBtnText = null;
        ir.lorritro.quiz.ui.league.UserLeagueItemViewModel viewModel = mViewModel;
        java.lang.String viewModelTime = null;
        java.lang.String viewModelProfileUrl = null;
        java.lang.String viewModelUsername = null;
        java.lang.String viewModelScore = null;
        int viewModelIsImgRankVisibiliyViewINVISIBLEViewVISIBLE = 0;
        int viewModelIsImgRankVisibiliyViewVISIBLEViewINVISIBLE = 0;
        boolean viewModelIsGameFinishedNot = false;
        boolean viewModelIsMyItemNot = false;
        boolean viewModelIsMyItem = false;
        boolean viewModelIsGameFinished = false;
        boolean viewModelIsImgRankVisibiliy = false;
        int viewModelIsMyItemViewINVISIBLEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.rankImage
                    viewModelRankImage = viewModel.getRankImage();
                    // read viewModel.reward
                    viewModelReward = viewModel.getReward();
                    // read viewModel.rank
                    viewModelRank = viewModel.getRank();
                    // read viewModel.btnText
                    viewModelBtnText = viewModel.getBtnText();
                    // read viewModel.time
                    viewModelTime = viewModel.getTime();
                    // read viewModel.isImgRankVisibiliy
                    viewModelIsImgRankVisibiliy = viewModel.isImgRankVisibiliy();
                    // read viewModel.profileUrl
                    viewModelProfileUrl = viewModel.getProfileUrl();
                    // read viewModel.username
                    viewModelUsername = viewModel.getUsername();
                    // read viewModel.score
                    viewModelScore = viewModel.getScore();
                    // read viewModel.isGameFinished
                    viewModelIsGameFinished = viewModel.getIsGameFinished();
                    // read viewModel.isMyItem
                    viewModelIsMyItem = viewModel.isMyItem();
                }
            // Bits 0x4 to 0x80 record which branch of each conditional was taken; nothing later in
            // this method reads them.
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsImgRankVisibiliy) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsMyItem) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.isImgRankVisibiliy ? View.INVISIBLE : View.VISIBLE
                viewModelIsImgRankVisibiliyViewINVISIBLEViewVISIBLE = viewModelIsImgRankVisibiliy ? View.INVISIBLE : View.VISIBLE;
                // read viewModel.isImgRankVisibiliy ? View.VISIBLE : View.INVISIBLE
                viewModelIsImgRankVisibiliyViewVISIBLEViewINVISIBLE = viewModelIsImgRankVisibiliy ? View.VISIBLE : View.INVISIBLE;
                // read !viewModel.isGameFinished
                viewModelIsGameFinishedNot = !viewModelIsGameFinished;
                // read !viewModel.isMyItem
                viewModelIsMyItemNot = !viewModelIsMyItem;
                // read viewModel.isMyItem ? View.INVISIBLE : View.VISIBLE
                viewModelIsMyItemViewINVISIBLEViewVISIBLE = viewModelIsMyItem ? View.INVISIBLE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnStart, viewModelBtnText);
            // On the current user's own row (isMyItem true) the start button is INVISIBLE and is
            // made non-clickable through setOnClick's clickable argument; other rows show it and
            // route taps to mCallback7.
            this.btnStart.setVisibility(viewModelIsMyItemViewINVISIBLEViewVISIBLE);
            ir.lorritro.quiz.utils.BindingUtils.setArrowLeft(this.btnStart, viewModelIsGameFinishedNot);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnStart, mCallback7, viewModelIsMyItemNot);
            ir.lorritro.quiz.utils.BindingUtils.setImageUrlRound(this.imgPlayer, viewModelProfileUrl);
            // imgRank and txtRank get opposite visibilities, so only one shows. With
            // isImgRankVisibiliy true the image is VISIBLE and the rank text INVISIBLE, and the
            // reverse when it is false.
            this.imgRank.setVisibility(viewModelIsImgRankVisibiliyViewVISIBLEViewINVISIBLE);
            ir.lorritro.quiz.utils.BindingUtils.setImageRes(this.imgRank, viewModelRankImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFalse, viewModelReward);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRank, viewModelRank);
            this.txtRank.setVisibility(viewModelIsImgRankVisibiliyViewINVISIBLEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtScore, viewModelScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTime, viewModelTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserName, viewModelUsername);
        }
        // Only a full refresh (bit 0x2) attaches the row and image listeners and applies the touch
        // animation and typeface, since none of these depend on the view model.
        if ((dirtyFlags & 0x2L) != 0) {

            ir.lorritro.quiz.utils.BindingUtils.setTouchAnimation(this.btnStart, true);
            this.imgPlayer.setOnClickListener(mCallback6);
            this.main.setOnClickListener(mCallback5);
            ir.lorritro.quiz.utils.BindingUtils.setTypeface(this.txtRank, true);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ir.lorritro.quiz.ui.league.UserLeagueItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // mViewModel is read once into a local, so the null test and the call use the same
        // instance even if setViewModel runs meanwhile.
        viewModelJavaLangObjectNull = (viewModel) != (null);



        // The row (1) and the start button (3) both call onStatusClicked, and the player image (2)
        // calls onItemClick; with no view model a click does nothing.
        switch(sourceId) {
            case 2: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onItemClick();
                }
                break;
            }
            case 3: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onStatusClicked();
                }
                break;
            }
            case 1: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onStatusClicked();
                }
                break;
            }
        }
    }
}
