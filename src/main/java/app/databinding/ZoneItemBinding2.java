/*
 * Binds a StepRowModel to a compact row of three colour icons per answer, a title and two
 * messages, using the view fields declared by ZoneItemBinding. setZone or invalidateAll marks
 * mDirtyFlags under the lock and requests a rebind. executeBindings then takes the flags and
 * writes the views. Taps on tagsLayout and extrasLayout go through PositionClickListener to
 * onPositionClick, which calls the current zone.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.click.PositionClickListener;
import ir.lorritro.quiz.utils.BindingUtils;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.tools.AutoResizeTextView;
import ir.lorritro.quiz.ui.zone.StepRowModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ZoneItemBinding2 extends ZoneItemBinding implements PositionClickListener.PositionClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slot 12 is found by id; mapBindings fills slots 0–11 without an entry here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.row_layout_body, 12);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the zone; other ids return false.
        if (1 == variableId) {
            setZone((StepRowModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * State 1, attached to extrasLayout; its taps call onStepLongClicked.
     */
    public final View.OnClickListener primaryClickListener;
    /**
     * State 2, attached to tagsLayout; its taps call onStepClicked.
     */
    public final View.OnClickListener secondaryClickListener;
    // bit 1: zone changed, bit 2: full rebind requested
    public long mDirtyFlags = -1L;

    public ZoneItemBinding2(DataBindingComponent bindingComponent, View view) {
        // 13 slots: 0–11 plus the id-mapped slot 12.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    public ZoneItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each slot is cast to the type shown at its position. A layout change that alters a
        // view's type or slot makes construction fail with ClassCastException.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (LinearLayout) bindings[12], (LinearLayoutCompat) bindings[6], (LinearLayoutCompat) bindings[1], (AutoResizeTextView) bindings[5], (TextView) bindings[11], (TextView) bindings[10]);
        // Tags are cleared on the views located without an id; the slot-12 view keeps its tag.
        this.rootLayout.setTag(null);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        this.iconFour.setTag(null);
        this.iconFive.setTag(null);
        this.iconSix.setTag(null);
        this.tagsLayout.setTag(null);
        this.extrasLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(view);
        // Created before invalidateAll, so both listeners exist when its scheduled rebind attaches
        // them.
        this.primaryClickListener = new PositionClickListener(this, 1);
        this.secondaryClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 instead of OR-ing is enough. Bit 2 alone makes executeBindings recompute
            // and rewrite everything a pending zone bit would.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setZone(StepRowModel Zone) {
        // The bit is set under the lock. The view work is left to the scheduled executeBindings,
        // which reads whichever zone is current when it runs.
        this.zone = Zone;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onPositionClick(int state, View view) {
        // State 1 calls onStepLongClicked and state 2 calls onStepClicked on the zone read at tap
        // time. A null zone or any other state does nothing.
        switch (state) {
            case 1: {
                StepRowModel zone = this.zone;
                if (zone != null) {
                    zone.onStepLongClicked();
                }
                break;
            }
            case 2: {
                StepRowModel zone2 = this.zone;
                if (zone2 != null) {
                    zone2.onStepClicked();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared together under the lock, so a setZone during this pass
            // schedules a new pass rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        StepRowModel zone = this.zone;
        long zoneDirtyFlags = dirtyFlags & 3;
        String title2 = null;
        int iconOneColor = 0;
        String message1;
        String message2;
        int iconSixColor;
        int iconThreeColor;
        int iconTwoColor;
        int numberVisibility;
        int iconFourColor;
        int iconFiveColor;
        int enabledVisibility;
        int titleVisibility;
        if (zoneDirtyFlags != 0) {
            int[] answer1Colors;
            int[] answer2Colors;
            boolean isEnabled;
            boolean isAnswer1Missing;
            boolean isAnswer2Missing;
            // With a null zone every flag is false and every array null. subtitleText, footerText
            // and iconFour–iconSix are then GONE, the title is cleared and all colours are 0.
            if (zone != null) {
                isAnswer1Missing = zone.isAnswer1Missing();
                answer1Colors = zone.getAnswer1Colors();
                answer2Colors = zone.getAnswer2Colors();
                title2 = zone.getTitle2();
                isAnswer2Missing = zone.isAnswer2Missing();
                message2 = zone.getMessage2();
                message1 = zone.getMessage1();
                isEnabled = zone.isEnabled();
            } else {
                answer1Colors = null;
                answer2Colors = null;
                title2 = null;
                message2 = null;
                message1 = null;
                isEnabled = false;
                isAnswer1Missing = false;
                isAnswer2Missing = false;
            }
            if (zoneDirtyFlags != 0) {
                if (isAnswer1Missing) {
                    dirtyFlags |= 32;

                } else {
                    dirtyFlags |= 16;

                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (isAnswer2Missing) {
                    dirtyFlags |= 8;

                } else {
                    dirtyFlags |= 4;

                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (isEnabled) {
                    dirtyFlags |= 128;

                } else {
                    dirtyFlags |= 64;

                }
            }
            // subtitleText (message1) is shown when answer 1 is missing, footerText (message2)
            // when answer 2 is missing, and iconFour–iconSix when the zone is enabled. 0 is
            // View.VISIBLE and 8 is View.GONE.
            if (isAnswer1Missing) {
                enabledVisibility = 0;
            } else {
                enabledVisibility = 8;
            }
            if (isAnswer2Missing) {
                titleVisibility = 0;
            } else {
                titleVisibility = 8;
            }
            if (isEnabled) {
                numberVisibility = 0;
            } else {
                numberVisibility = 8;
            }
            // Only the first three entries of each array are used. getFromArray yields 0 past the
            // end, so a two-element array gives iconThree (or iconSix) the value 0.
            if (answer1Colors != null) {
                iconThreeColor = getFromArray(answer1Colors, 2);
                iconOneColor = getFromArray(answer1Colors, 0);
                iconTwoColor = getFromArray(answer1Colors, 1);
            } else {
                iconTwoColor = 0;
                iconThreeColor = 0;
                iconOneColor = 0;
            }
            if (answer2Colors != null) {
                iconFiveColor = getFromArray(answer2Colors, 1);
                iconSixColor = getFromArray(answer2Colors, 2);
                iconFourColor = getFromArray(answer2Colors, 0);
            } else {
                iconSixColor = 0;
                iconFourColor = 0;
                iconFiveColor = 0;
            }
        } else {
            // Placeholders for definite assignment only; with bits 1 and 2 both clear, the view
            // block below does not run.
            message1 = null;
            message2 = null;
            iconSixColor = 0;
            iconThreeColor = 0;
            iconTwoColor = 0;
            numberVisibility = 0;
            iconFourColor = 0;
            iconFiveColor = 0;
            enabledVisibility = 0;
            titleVisibility = 0;
        }

        // Bit 1 or bit 2 rewrites every icon, text and visibility together.
        if ((dirtyFlags & 3) != 0) {
            BindingUtils.setImageRes(iconOne, iconOneColor);
            BindingUtils.setImageRes(iconTwo, iconTwoColor);
            BindingUtils.setImageRes(iconThree, iconThreeColor);
            iconFour.setVisibility(numberVisibility);
            BindingUtils.setImageRes(iconFour, iconFourColor);
            iconFive.setVisibility(numberVisibility);
            BindingUtils.setImageRes(iconFive, iconFiveColor);
            iconSix.setVisibility(numberVisibility);
            BindingUtils.setImageRes(iconSix, iconSixColor);
            TextViewBindingAdapter.setText(titleText, title2);
            TextViewBindingAdapter.setText(subtitleText, message1);
            subtitleText.setVisibility(enabledVisibility);
            TextViewBindingAdapter.setText(footerText, message2);
            footerText.setVisibility(titleVisibility);
        }
        // Listeners are attached only on a full rebind, which the constructor triggers. They read
        // this.zone at tap time, so setZone never needs to reattach them.
        if ((dirtyFlags & 2) != 0) {
            tagsLayout.setOnClickListener(secondaryClickListener);
            extrasLayout.setOnClickListener(primaryClickListener);
        }
    }
}
