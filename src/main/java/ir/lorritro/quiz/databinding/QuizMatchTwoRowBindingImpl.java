/*
 * Binds a StatusItemViewModel to a two-row match layout with a category text, a left and a right
 * text, and six answer images per side. The constructor resolves twenty-three view slots, sets up
 * two click forwarders and calls invalidateAll, so the first pass binds everything and attaches
 * the listeners. setViewModel sets a dirty bit and requests a rebind. executeBindings takes those
 * bits under the lock, reads each model value once and writes texts, visibilities and image
 * resources. Clicks on lnLeft and lnRight go through _internalCallbackOnClick to the model's left
 * or right handler.
 */
package ir.lorritro.quiz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.generated.callback.OnClickListener;
import ir.lorritro.quiz.tools.AutoResizeTextView;
import ir.lorritro.quiz.ui.zone.StatusItemViewModel;
import ir.lorritro.quiz.utils.BindingUtils;

/**
 * Implements OnClickListener.Listener so the two forwarders can call back into
 * _internalCallbackOnClick with their own source ids.
 */
public class QuizMatchTwoRowBindingImpl extends QuizMatchTwoRowBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These five views are found by id into slots 18 to 22; the tagged views fill slots 0 to
        // 17 of the 23 passed to mapBindings.
        sViewsWithIds.put(R.id.lnRightC1, 18);
        sViewsWithIds.put(R.id.lnRightC2, 19);
        sViewsWithIds.put(R.id.linearLayout7, 20);
        sViewsWithIds.put(R.id.lnLeftC1, 21);
        sViewsWithIds.put(R.id.lnLeftC2, 22);
    }

    /**
     * Source id 2; it is attached to lnLeft and calls onLeftItemClicked.
     */
    @Nullable
    private final View.OnClickListener mCallback19;
    /**
     * Source id 1; it is attached to lnRight and calls onRightItemClicked.
     */
    @Nullable
    private final View.OnClickListener mCallback18;

    /**
     * Bit 0x1 marks a new view model, and bit 0x2 marks a full rebind that also sets the click
     * listeners; reads and writes happen only inside synchronized (this).
     */
    private long mDirtyFlags = -1;

    public QuizMatchTwoRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the total slot count, one for each view the layout exposes to the binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private QuizMatchTwoRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 10 to 15 become LeftAns1 to 6, 2 to 7 RightAns1 to 6, 9 lnLeft, 1 lnRight,
        // 8 txtCat, 17 txtLeft and 16 txtRight. Slots 18 to 22 hold the views found by id.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (ImageView) bindings[12]
                , (ImageView) bindings[13]
                , (ImageView) bindings[14]
                , (ImageView) bindings[15]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[20]
                , (LinearLayoutCompat) bindings[9]
                , (LinearLayoutCompat) bindings[21]
                , (LinearLayoutCompat) bindings[22]
                , (LinearLayoutCompat) bindings[1]
                , (LinearLayoutCompat) bindings[18]
                , (LinearLayoutCompat) bindings[19]
                , (AutoResizeTextView) bindings[8]
                , (TextView) bindings[17]
                , (TextView) bindings[16]
        );
        // Only tagged views have their tag cleared. The five views found by id (lnLeftC1,
        // lnLeftC2, lnRightC1, lnRightC2, linearLayout7) are skipped.
        this.CParent.setTag(null);
        this.LeftAns1.setTag(null);
        this.LeftAns2.setTag(null);
        this.LeftAns3.setTag(null);
        this.LeftAns4.setTag(null);
        this.LeftAns5.setTag(null);
        this.LeftAns6.setTag(null);
        this.RightAns1.setTag(null);
        this.RightAns2.setTag(null);
        this.RightAns3.setTag(null);
        this.RightAns4.setTag(null);
        this.RightAns5.setTag(null);
        this.RightAns6.setTag(null);
        this.lnLeft.setTag(null);
        this.lnRight.setTag(null);
        this.txtCat.setTag(null);
        this.txtLeft.setTag(null);
        this.txtRight.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new OnClickListener(this, 2);
        mCallback18 = new OnClickListener(this, 1);
        // Must follow the listener creation, because the pass this schedules attaches mCallback19
        // and mCallback18.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier bits with 0x2 alone, which still satisfies the 0x3 check, so
            // the next pass rebinds every value and the listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setViewModel or invalidateAll call until executeBindings resets
            // the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            // Only id 1 is handled; an object that is not a StatusItemViewModel makes the cast
            // throw, and other ids return false without touching the binding.
            setViewModel((StatusItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StatusItemViewModel ViewModel) {
        // The field is written before the bit is set, so the next pass sees the new model. Only
        // bit 0x1 is raised, so the listeners set earlier stay in place and reach the new model
        // through mViewModel at click time.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding itself that its viewModel property (id 1) changed,
        // separately from rebinding the views.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        // The binding registers no observable fields, so this always returns false.
        switch (localFieldID) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and zeroes them together, so a change that lands mid-pass leaves a new
        // bit for the following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ViewModelTxtRightVisibility = false;
        boolean ViewModelTxtLeftVisibility = false;
        boolean ViewModelImgRightVisibility = false;
        int[] ViewModelImgLResId = null;
        int[] ViewModelImgRResId = null;
        @Nullable StatusItemViewModel viewModel = mViewModel;
        String ViewModelTxtCat = null;
        String viewModelTxtRight = null;
        String viewModelTxtLeft = null;
        int ViewModelTxtRightVisibilityInt = 0;
        int ViewModelTxtLeftVisibilityInt = 0;
        int ViewModelImgRightVisibilityInt = 0;
        int ViewModelImgLResId0 = 0;
        int ViewModelImgLResId1 = 0;
        int ViewModelImgLResId2 = 0;
        int ViewModelImgLResId3 = 0;
        int ViewModelImgLResId4 = 0;
        int ViewModelImgLResId5 = 0;
        int ViewModelImgRResId0 = 0;
        int ViewModelImgRResId1 = 0;
        int ViewModelImgRResId2 = 0;
        int ViewModelImgRResId3 = 0;
        int ViewModelImgRResId4 = 0;
        int ViewModelImgRResId5 = 0;

        // Either a new model (0x1) or a full rebind (0x2) leads to rereading every value.
        if ((dirtyFlags & 0x3L) != 0) {

            // If the model is null, texts stay null, the three visibility flags stay false and
            // both arrays stay null, so every image slot ends up 0.
            if (viewModel != null) {
                // read viewModel.ImgLResId
                ViewModelImgLResId = viewModel.getImgLResId();
                // read viewModel.ImgRResId
                ViewModelImgRResId = viewModel.getImgRResId();
                // read viewModel.txtRightVisibility
                ViewModelTxtRightVisibility = viewModel.isTxtRightVisibility();
                // read viewModel.txtLeft
                viewModelTxtLeft = viewModel.getTxtLeft();
                // read viewModel.txtLeftVisibility
                ViewModelTxtLeftVisibility = viewModel.isTxtLeftVisibility();
                // read viewModel.txtCat
                ViewModelTxtCat = viewModel.getTxtCat();
                // read viewModel.txtRight
                viewModelTxtRight = viewModel.getTxtRight();
                // read viewModel.imgRightVisibility
                ViewModelImgRightVisibility = viewModel.isImgRightVisibility();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (ViewModelTxtRightVisibility) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (ViewModelTxtLeftVisibility) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (ViewModelImgRightVisibility) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // read viewModel.ImgLResId[2]
            ViewModelImgLResId2 = ViewModelImgLResId != null ? getFromArray(ViewModelImgLResId, 2) : 0;
            // read viewModel.ImgLResId[5]
            ViewModelImgLResId5 = ViewModelImgLResId != null ? getFromArray(ViewModelImgLResId, 5) : 0;
            // read viewModel.ImgLResId[1]
            ViewModelImgLResId1 = ViewModelImgLResId != null ? getFromArray(ViewModelImgLResId, 1) : 0;
            // read viewModel.ImgLResId[4]
            ViewModelImgLResId4 = ViewModelImgLResId != null ? getFromArray(ViewModelImgLResId, 4) : 0;
            // read viewModel.ImgLResId[0]
            ViewModelImgLResId0 = ViewModelImgLResId != null ? getFromArray(ViewModelImgLResId, 0) : 0;
            // read viewModel.ImgLResId[3]
            ViewModelImgLResId3 = ViewModelImgLResId != null ? getFromArray(ViewModelImgLResId, 3) : 0;
            // read viewModel.ImgRResId[3]
            ViewModelImgRResId3 = ViewModelImgRResId != null ? getFromArray(ViewModelImgRResId, 3) : 0;
            // read viewModel.ImgRResId[4]
            ViewModelImgRResId4 = ViewModelImgRResId != null ? getFromArray(ViewModelImgRResId, 4) : 0;
            // read viewModel.ImgRResId[0]
            ViewModelImgRResId0 = ViewModelImgRResId != null ? getFromArray(ViewModelImgRResId, 0) : 0;
            // read viewModel.ImgRResId[5]
            ViewModelImgRResId5 = ViewModelImgRResId != null ? getFromArray(ViewModelImgRResId, 5) : 0;
            // read viewModel.ImgRResId[1]
            ViewModelImgRResId1 = ViewModelImgRResId != null ? getFromArray(ViewModelImgRResId, 1) : 0;
            // read viewModel.ImgRResId[2]
            ViewModelImgRResId2 = ViewModelImgRResId != null ? getFromArray(ViewModelImgRResId, 2) : 0;
            // read viewModel.txtRightVisibility ? 0 : 8
            ViewModelTxtRightVisibilityInt = ViewModelTxtRightVisibility ? 0 : 8;
            // read viewModel.txtLeftVisibility ? 0 : 8
            ViewModelTxtLeftVisibilityInt = ViewModelTxtLeftVisibility ? 0 : 8;
            // read viewModel.imgRightVisibility ? 0 : 8
            ViewModelImgRightVisibilityInt = ViewModelImgRightVisibility ? 0 : 8;
        }

        // By now each image slot holds getFromArray's result, which is 0 past the array's end:
        // with an ImgRResId of length 4, RightAns5 and RightAns6 get 0. Each visibility flag
        // became 0 (View.VISIBLE) when true or 8 (View.GONE) when false.
        if ((dirtyFlags & 0x3L) != 0) {

            // The six left images receive only resources, so their visibility comes from the
            // layout alone.
            BindingUtils.setImageRes(this.LeftAns1, ViewModelImgLResId0);
            BindingUtils.setImageRes(this.LeftAns2, ViewModelImgLResId1);
            BindingUtils.setImageRes(this.LeftAns3, ViewModelImgLResId2);
            BindingUtils.setImageRes(this.LeftAns4, ViewModelImgLResId3);
            BindingUtils.setImageRes(this.LeftAns5, ViewModelImgLResId4);
            BindingUtils.setImageRes(this.LeftAns6, ViewModelImgLResId5);
            // One flag controls all six right images. If imgRightVisibility is false the value is
            // 8 and all six are hidden, though each is still given its resource id.
            this.RightAns1.setVisibility(ViewModelImgRightVisibilityInt);
            BindingUtils.setImageRes(this.RightAns1, ViewModelImgRResId0);
            this.RightAns2.setVisibility(ViewModelImgRightVisibilityInt);
            BindingUtils.setImageRes(this.RightAns2, ViewModelImgRResId1);
            this.RightAns3.setVisibility(ViewModelImgRightVisibilityInt);
            BindingUtils.setImageRes(this.RightAns3, ViewModelImgRResId2);
            this.RightAns4.setVisibility(ViewModelImgRightVisibilityInt);
            BindingUtils.setImageRes(this.RightAns4, ViewModelImgRResId3);
            this.RightAns5.setVisibility(ViewModelImgRightVisibilityInt);
            BindingUtils.setImageRes(this.RightAns5, ViewModelImgRResId4);
            this.RightAns6.setVisibility(ViewModelImgRightVisibilityInt);
            BindingUtils.setImageRes(this.RightAns6, ViewModelImgRResId5);
            // txtCat always gets the category text; only txtLeft and txtRight also have their
            // visibility set from the model.
            TextViewBindingAdapter.setText(this.txtCat, ViewModelTxtCat);
            TextViewBindingAdapter.setText(this.txtLeft, viewModelTxtLeft);
            this.txtLeft.setVisibility(ViewModelTxtLeftVisibilityInt);
            TextViewBindingAdapter.setText(this.txtRight, viewModelTxtRight);
            this.txtRight.setVisibility(ViewModelTxtRightVisibilityInt);
        }
        // Listeners are fixed objects that ignore the model, so they are set only on full rebinds,
        // which the constructor triggers before the first pass.
        if ((dirtyFlags & 0x2L) != 0) {

            this.lnLeft.setOnClickListener(mCallback19);
            this.lnRight.setOnClickListener(mCallback18);
        }
    }

    /**
     * Does nothing when no model is set. Source id 2 (lnLeft) calls onLeftItemClicked, 1 (lnRight)
     * calls onRightItemClicked, and unknown ids are ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        StatusItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        switch (sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onLeftItemClicked();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onRightItemClicked();
                }
                break;
            }
        }
    }

}
