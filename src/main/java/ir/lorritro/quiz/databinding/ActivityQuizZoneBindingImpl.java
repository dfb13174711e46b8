/*
 * Connects the quiz zone screen's views to a QuizZoneViewModel and routes five click targets
 * through shared OnClickListener objects into one dispatch method. The constructor maps the
 * inflated view tree into a 25-slot array, hands the slots to the parent class, creates the
 * listeners and marks everything dirty. The first executeBindings pass then attaches the
 * listeners. After that, each click is switched on its source id and forwarded to whichever view
 * model is set at click time. The dirty-flag word is read and written only under the object lock.
 */
package ir.lorritro.quiz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.generated.callback.OnClickListener;
import ir.lorritro.quiz.ui.zone.QuizZoneViewModel;

@SuppressWarnings("unchecked")
public class ActivityQuizZoneBindingImpl extends ActivityQuizZoneBinding implements ir.lorritro.quiz.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts, so mapBindings gets nothing to resolve for
     * includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 6 to 24 in the bindings
        // array; slots 0 to 5 are not in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.CParent, 6);
        sViewsWithIds.put(R.id.bg_pentagon, 7);
        sViewsWithIds.put(R.id.CHeader, 8);
        sViewsWithIds.put(R.id.imgHeader, 9);
        sViewsWithIds.put(R.id.constraintLayout, 10);
        sViewsWithIds.put(R.id.gameID, 11);
        sViewsWithIds.put(R.id.txtScoreRight, 12);
        sViewsWithIds.put(R.id.profileBorder, 13);
        sViewsWithIds.put(R.id.txtLevelRight, 14);
        sViewsWithIds.put(R.id.txtUserNameRight, 15);
        sViewsWithIds.put(R.id.txtScoreLeft, 16);
        sViewsWithIds.put(R.id.profileBorder3, 17);
        sViewsWithIds.put(R.id.txtLevelLeft, 18);
        sViewsWithIds.put(R.id.txtUserNameLeft, 19);
        sViewsWithIds.put(R.id.RGameStatus, 20);
        sViewsWithIds.put(R.id.cardView, 21);
        sViewsWithIds.put(R.id.llBottom, 22);
        sViewsWithIds.put(R.id.imgStartGame, 23);
        sViewsWithIds.put(R.id.btnStart, 24);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each callback field holds an OnClickListener built with a fixed source id, and every one
     * calls back into _internalCallbackOnClick on this object, so the id alone decides which view
     * model method runs.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityQuizZoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 25 is the highest slot used, 24, plus one; a view mapped to a larger slot
        // would need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityQuizZoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing here is observed, which is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (ir.lorritro.quiz.tools.AutoResizeTextView) bindings[24]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[23]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (android.widget.RelativeLayout) bindings[22]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[13]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            );
        this.ProfileLeft.setTag(null);
        this.ProfileRight.setTag(null);
        this.activityMainSwipeRefreshLayout.setTag(null);
        this.imgBack.setTag(null);
        this.imgQuestion.setTag(null);
        this.imgWhiteFlag.setTag(null);
        // setRootTag records this binding on the root view, after the tags on the six field views
        // have been cleared.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 4);
        mCallback13 = new OnClickListener(this, 2);
        mCallback16 = new OnClickListener(this, 5);
        mCallback14 = new OnClickListener(this, 3);
        mCallback12 = new OnClickListener(this, 1);
        // Runs after the listeners exist, so the first rebind can attach them; it replaces the
        // all-ones starting value with just 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x2 is set, and that is the flag executeBindings tests before
                // attaching the click listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 from setViewModel, which
            // executeBindings never acts on, until the next pass zeroes the word.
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
            setViewModel((ir.lorritro.quiz.ui.zone.QuizZoneViewModel) variable);
        }
        else {
            // Any other variable id is left unhandled and reported as false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ir.lorritro.quiz.ui.zone.QuizZoneViewModel ViewModel) {
        // The field is assigned before the rebind is requested, so the next click already reaches
        // the new view model even though no view is rewritten for it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property id 1, the same id that setVariable accepts for the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing inside the lock means bits set during this pass survive for
            // another pass instead of being wiped.
            mDirtyFlags = 0;
        }
        QuizZoneViewModel viewModel = mViewModel;
        // Only the full-invalidate flag wires the listeners; a setViewModel call alone (0x1)
        // attaches nothing, because the listeners look up mViewModel when clicked, not when bound.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ProfileLeft.setOnClickListener(mCallback15);
            this.ProfileRight.setOnClickListener(mCallback14);
            this.imgBack.setOnClickListener(mCallback12);
            this.imgQuestion.setOnClickListener(mCallback13);
            this.imgWhiteFlag.setOnClickListener(mCallback16);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        QuizZoneViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Example: a tap on imgWhiteFlag fires mCallback16 with id 5, so case 5 calls
        // onWhiteFlagClicked; with a null view model, every case does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {




                    viewModel.onBackClicked();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {




                    viewModel.onWhiteFlagClicked();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {




                    viewModel.onImgQuestionClicked();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {




                    viewModel.onProfileLeftClicked();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {




                    viewModel.onProfileRightClicked();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change ever schedules a rebind from here.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
