/*
 * Binds a StatusItemViewModel to a one-row match layout with a category text, a left and a right
 * text, and three answer images per side. Construction maps the layout's views into thirteen
 * slots, creates two click forwarders and marks the binding fully dirty. setViewModel marks it
 * dirty again. executeBindings then takes the dirty bits under the lock, reads every value from
 * the model once, and pushes texts, visibilities and image resources to the views. Clicks on the
 * left and right containers reach _internalCallbackOnClick, which calls the model's matching
 * handler if a model is set at that moment.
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
 * Serves as its own click target: each OnClickListener field holds this instance plus a source id,
 * and _internalCallbackOnClick switches on that id.
 */
public class QuizMatchOneRowBindingImpl extends QuizMatchOneRowBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Lists views found by id instead of by binding tag; linearLayout7 goes into slot 12, the
        // last of the thirteen slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout7, 12);
    }

    /**
     * Forwards clicks with source id 2; it is attached to lnLeft and ends in onLeftItemClicked.
     */
    @Nullable
    private final View.OnClickListener mCallback25;
    /**
     * Forwards clicks with source id 1; it is attached to lnRight and ends in onRightItemClicked.
     */
    @Nullable
    private final View.OnClickListener mCallback24;

    /**
     * Bit 0x1 means a new view model reference, and bit 0x2 means a full rebind that also attaches
     * the click listeners; every read and write happens under synchronized (this).
     */
    private long mDirtyFlags = -1;

    public QuizMatchOneRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private QuizMatchOneRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order fixes which view each field gets: slots 2 to 4 become RightAns1 to 3,
        // slots 7 to 9 LeftAns1 to 3, 6 lnLeft, 1 lnRight, 5 txtCat, 11 txtLeft and 10 txtRight.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[12]
                , (LinearLayoutCompat) bindings[6]
                , (LinearLayoutCompat) bindings[1]
                , (AutoResizeTextView) bindings[5]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
        );
        // Clears the tags once the views are resolved; linearLayout7 is left alone because it was
        // found by id, not by tag.
        this.CParent.setTag(null);
        this.LeftAns1.setTag(null);
        this.LeftAns2.setTag(null);
        this.LeftAns3.setTag(null);
        this.RightAns1.setTag(null);
        this.RightAns2.setTag(null);
        this.RightAns3.setTag(null);
        this.lnLeft.setTag(null);
        this.lnRight.setTag(null);
        this.txtCat.setTag(null);
        this.txtLeft.setTag(null);
        this.txtRight.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new OnClickListener(this, 2);
        mCallback24 = new OnClickListener(this, 1);
        // Runs last so both listeners exist before the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags instead of OR-ing them, so only the full-rebind bit remains; 0x2
        // alone still passes the 0x3 test in executeBindings, so every value is rebound.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 0x1 from setViewModel, counts as pending until
            // executeBindings zeroes the field.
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
            // A variable of another type makes this cast throw ClassCastException; any other id
            // returns false and changes nothing.
            setViewModel((StatusItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StatusItemViewModel ViewModel) {
        // The model is stored before the dirty bit is set, so a pass that starts after the lock
        // sees it. Only 0x1 is set, so listeners are not attached again; clicks read mViewModel
        // when they happen, so they still reach the new model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        // The binding observes no fields (the local field count passed to super is 0), so every
        // call reports no change.
        switch (localFieldID) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setViewModel that arrives during
        // the pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ViewModelTxtLeftVisibility = false;
        int[] ViewModelImgLResId = null;
        int[] ViewModelImgRResId = null;
        @Nullable StatusItemViewModel viewModel = mViewModel;
        String ViewModelTxtCat = null;
        boolean ViewModelTxtRightVisibility = false;
        String viewModelTxtRight = null;
        String viewModelTxtLeft = null;
        boolean ViewModelImgRightVisibility = false;
        int ViewModelTxtLeftVisibilityInt = 0;
        int ViewModelTxtRightVisibilityInt = 0;
        int ViewModelImgRightVisibilityInt = 0;
        int ViewModelImgLResId0 = 0;
        int ViewModelImgLResId1 = 0;
        int ViewModelImgLResId2 = 0;
        int ViewModelImgRResId0 = 0;
        int ViewModelImgRResId1 = 0;
        int ViewModelImgRResId2 = 0;

        // The 0x3 mask covers both a new model and a full rebind, and either one rereads every
        // value.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model the locals keep their defaults: null texts, false visibilities and
            // null arrays. These end up as empty-text views, GONE views and resource id 0 for
            // every image.
            if (viewModel != null) {
                // read viewModel.txtLeftVisibility
                ViewModelTxtLeftVisibility = viewModel.isTxtLeftVisibility();
                // read viewModel.ImgLResId
                ViewModelImgLResId = viewModel.getImgLResId();
                // read viewModel.ImgRResId
                ViewModelImgRResId = viewModel.getImgRResId();
                // read viewModel.txtCat
                ViewModelTxtCat = viewModel.getTxtCat();
                // read viewModel.txtRightVisibility
                ViewModelTxtRightVisibility = viewModel.isTxtRightVisibility();
                // read viewModel.txtRight
                viewModelTxtRight = viewModel.getTxtRight();
                // read viewModel.txtLeft
                viewModelTxtLeft = viewModel.getTxtLeft();
                // read viewModel.imgRightVisibility
                ViewModelImgRightVisibility = viewModel.isImgRightVisibility();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (ViewModelTxtLeftVisibility) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (ViewModelTxtRightVisibility) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (ViewModelImgRightVisibility) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // read viewModel.txtLeftVisibility ? 0 : 8
            ViewModelTxtLeftVisibilityInt = ViewModelTxtLeftVisibility ? 0 : 8;
            // read viewModel.txtRightVisibility ? 0 : 8
            ViewModelTxtRightVisibilityInt = ViewModelTxtRightVisibility ? 0 : 8;
            // read viewModel.imgRightVisibility ? 0 : 8
            ViewModelImgRightVisibilityInt = ViewModelImgRightVisibility ? 0 : 8;
            // read viewModel.ImgLResId[2]
            ViewModelImgLResId2 = ViewModelImgLResId != null ? getFromArray(ViewModelImgLResId, 2) : 0;
            // read viewModel.ImgLResId[0]
            ViewModelImgLResId0 = ViewModelImgLResId != null ? getFromArray(ViewModelImgLResId, 0) : 0;
            // read viewModel.ImgLResId[1]
            ViewModelImgLResId1 = ViewModelImgLResId != null ? getFromArray(ViewModelImgLResId, 1) : 0;
            // read viewModel.ImgRResId[1]
            ViewModelImgRResId1 = ViewModelImgRResId != null ? getFromArray(ViewModelImgRResId, 1) : 0;
            // read viewModel.ImgRResId[2]
            ViewModelImgRResId2 = ViewModelImgRResId != null ? getFromArray(ViewModelImgRResId, 2) : 0;
            // read viewModel.ImgRResId[0]
            ViewModelImgRResId0 = ViewModelImgRResId != null ? getFromArray(ViewModelImgRResId, 0) : 0;
        }

        // Visibility flags became 0 (View.VISIBLE) or 8 (View.GONE). Each image slot was read
        // through getFromArray, which yields 0 for a null array or an index past the end; an
        // ImgLResId of length 2 therefore gives LeftAns3 the value 0.
        if ((dirtyFlags & 0x3L) != 0) {

            // Left images get only a resource and never a visibility call, so they keep the
            // visibility the layout gives them.
            BindingUtils.setImageRes(this.LeftAns1, ViewModelImgLResId0);
            BindingUtils.setImageRes(this.LeftAns2, ViewModelImgLResId1);
            BindingUtils.setImageRes(this.LeftAns3, ViewModelImgLResId2);
            // All three right images share the single imgRightVisibility value. Each still
            // receives its resource id even when hidden, so showing them again later needs no new
            // pass.
            this.RightAns1.setVisibility(ViewModelImgRightVisibilityInt);
            BindingUtils.setImageRes(this.RightAns1, ViewModelImgRResId0);
            this.RightAns2.setVisibility(ViewModelImgRightVisibilityInt);
            BindingUtils.setImageRes(this.RightAns2, ViewModelImgRResId1);
            this.RightAns3.setVisibility(ViewModelImgRightVisibilityInt);
            BindingUtils.setImageRes(this.RightAns3, ViewModelImgRResId2);
            // The category text has no visibility switch, unlike txtLeft and txtRight below.
            TextViewBindingAdapter.setText(this.txtCat, ViewModelTxtCat);
            TextViewBindingAdapter.setText(this.txtLeft, viewModelTxtLeft);
            this.txtLeft.setVisibility(ViewModelTxtLeftVisibilityInt);
            TextViewBindingAdapter.setText(this.txtRight, viewModelTxtRight);
            this.txtRight.setVisibility(ViewModelTxtRightVisibilityInt);
        }
        // The listeners depend on nothing in the model, so they are attached only on a full
        // rebind; the constructor's invalidateAll makes sure that happens on the first pass.
        if ((dirtyFlags & 0x2L) != 0) {

            this.lnLeft.setOnClickListener(mCallback25);
            this.lnRight.setOnClickListener(mCallback24);
        }
    }

    /**
     * A click is ignored while no model is set. Source id 2 comes from lnLeft and 1 from lnRight;
     * any other id falls through the switch and does nothing.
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
