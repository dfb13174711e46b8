/*
 * Binds one StepRowModel to the match row. It draws nine colour icons for each of two answers and
 * fills a title and two message texts. The model's flags show or hide the second answer's icons,
 * panels 4 and 8, and the two messages, and taps on panel1 and panel5 are routed to the model.
 * setZone and invalidateAll set bits in mDirtyFlags under the object lock and request a rebind;
 * executeBindings later takes and clears those bits and writes the views. Two
 * PositionClickListener instances call back onPositionClick, which reads the zone only at tap
 * time.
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

/**
 * Full row binding for quiz_match_two_row: nine colour icons per answer, a title, two optional texts, panels
 * 4 and 8 shown by hasManyQuestionsFlag, and two click targets.
 */
public class ZoneBinding extends AbstractZoneBinding implements PositionClickListener.PositionClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are found by id: slots 26 and 27 become panel6 and panel7, 28 contentLayout, 29
     * panel2 and 30 panel3. mapBindings fills slots 0–25 without an entry here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.icon_8, 26);
        sViewsWithIds.put(R.id.icon_9, 27);

        sViewsWithIds.put(R.id.row_layout_body, 28);
        sViewsWithIds.put(R.id.row_layout_time, 29);
        sViewsWithIds.put(R.id.row_layout_take, 30);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the zone; any other id returns false.
        if (1 == variableId) {
            setZone((StepRowModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * State 1 listener, attached to panel5; its taps reach onStepLongClicked.
     */
    public final android.view.View.OnClickListener primaryClickListener;
    /**
     * State 2 listener, attached to panel1; its taps reach onStepClicked.
     */
    public final View.OnClickListener secondaryClickListener;
    // bit 1: zone changed, bit 2: full rebind requested
    public long mDirtyFlags = -1L;

    public ZoneBinding(DataBindingComponent bindingComponent, View view) {
        // 31 slots: 0–25 plus the five id-mapped slots 26–30. Adding a view means raising this
        // count and extending the casts below.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 31, sIncludes, sViewsWithIds));
    }

    public ZoneBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slot-to-view mapping is not sequential. Icons 1–6 come from slots 14–19, icons 7–9
        // from 21–23, icons 10–15 from 2–7 and icons 16–18 from 9–11. panel1 comes from 13, panel4
        // from 20, panel5 from 1 and panel8 from 8. titleText comes from 12, bodyText from 25 and
        // subtitleText from 24. Every cast must match the view's real type.
        super(bindingComponent, view, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[14], (ImageView) bindings[15], (ImageView) bindings[16], (ImageView) bindings[17], (ImageView) bindings[18], (ImageView) bindings[19]
                , (ImageView) bindings[21], (ImageView) bindings[22], (ImageView) bindings[23]
                , (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7]
                , (ImageView) bindings[9], (ImageView) bindings[10], (ImageView) bindings[11]
                , (LinearLayout) bindings[28]
                , (LinearLayoutCompat) bindings[13], (LinearLayoutCompat) bindings[29], (LinearLayoutCompat) bindings[30]
                , (LinearLayoutCompat) bindings[20], (LinearLayoutCompat) bindings[1]
                , (LinearLayoutCompat) bindings[26], (LinearLayoutCompat) bindings[27]
                , (LinearLayoutCompat) bindings[8]
                , (AutoResizeTextView) bindings[12]
                , (TextView) bindings[25], (TextView) bindings[24]);
        // Clears the tag on every view located without an id entry. The views located by id
        // (panels 2, 3, 6 and 7, and contentLayout) keep theirs.
        this.rootContainer.setTag(null);
        this.icon1.setTag(null);
        this.icon2.setTag(null);
        this.icon3.setTag(null);
        this.icon4.setTag(null);
        this.icon5.setTag(null);
        this.icon6.setTag(null);
        this.icon7.setTag(null);
        this.icon8.setTag(null);
        this.icon9.setTag(null);
        this.icon10.setTag(null);
        this.icon11.setTag(null);
        this.icon12.setTag(null);
        this.icon13.setTag(null);
        this.icon14.setTag(null);
        this.icon15.setTag(null);
        this.icon16.setTag(null);
        this.icon17.setTag(null);
        this.icon18.setTag(null);
        this.panel1.setTag(null);
        this.panel4.setTag(null);
        this.panel5.setTag(null);
        this.panel8.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.bodyText.setTag(null);
        setRootTag(view);

        // Created before invalidateAll, so both listeners exist when its scheduled rebind attaches
        // them.
        this.secondaryClickListener = new PositionClickListener(this, 2);
        this.primaryClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, including the initial -1 and the 2 from invalidateAll.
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
            // Assigning 2 instead of OR-ing loses nothing. Bit 2 alone makes executeBindings
            // recompute and rewrite every view that a pending zone bit would.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and no field change
        // triggers a rebind. Model changes appear only after setZone.
        return false;
    }

    @Override
    public void setZone(StepRowModel Zone) {
        this.zone = Zone;
        // Setting the bit under the lock keeps it from being lost while executeBindings clears the
        // flags on another thread.
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        // The views are not touched here. The scheduled executeBindings reads this.zone later, so
        // the last zone set before it runs wins.
        super.requestRebind();
    }

    @Override
    public final void onPositionClick(int state, View _internalCallbackViewArg_1) {
        // State comes from the PositionClickListener constructor: 1 for primaryClickListener on
        // panel5, 2 for secondaryClickListener on panel1. Any other value does nothing.
        switch (state) {
            case 1: {
                // The zone is read into a local at tap time, so a click before any setZone, or
                // after a null is set, is ignored.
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
            // Copying and clearing happen in one locked step. A setZone arriving during the rest
            // of this method sets a fresh bit and schedules another pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        StepRowModel zone = this.zone;
        // Non-zero when the zone changed (bit 1) or a full rebind was requested (bit 2). Both
        // cases recompute every value from the model.
        long zoneDirtyFlags = dirtyFlags & 3;
        int icon1Color = 0;
        String message2;
        String message1;
        String title2;
        int icon10Color;
        int icon2Color;
        int icon3Color;
        int icon4Color;
        int icon5Color;
        int icon6Color;
        int icon8Color;
        int icon12Color;
        int icon7Color;
        int icon9Color;
        int answer2IconsVisibility;
        int icon11Color;
        int icon13Color;
        int icon14Color;
        int icon15Color;
        int icon16Color;
        int icon17Color;
        int icon18Color;
        int panelVisibility;
        int bodyVisibility;
        int subtitleVisibility;
        if (zoneDirtyFlags != 0) {
            int[] answer1Colors;
            int[] answer2Colors;
            boolean isEnabled;
            boolean hasManyQuestionsFlag;
            boolean isAnswer2Missing;
            boolean isAnswer1Missing;
            // A null zone yields null texts, false flags and null colour arrays. Both texts, icons
            // 10–18 and panels 4 and 8 then end up GONE, and every colour is 0.
            if (zone != null) {
                hasManyQuestionsFlag = zone.hasManyQuestionsFlag();
                answer1Colors = zone.getAnswer1Colors();
                answer2Colors = zone.getAnswer2Colors();
                isAnswer2Missing = zone.isAnswer2Missing();
                message1 = zone.getMessage1();
                isAnswer1Missing = zone.isAnswer1Missing();
                title2 = zone.getTitle2();
                message2 = zone.getMessage2();
                isEnabled = zone.isEnabled();
            } else {
                answer1Colors = null;
                answer2Colors = null;
                message1 = null;
                title2 = null;
                message2 = null;
                isEnabled = false;
                hasManyQuestionsFlag = false;
                isAnswer2Missing = false;
                isAnswer1Missing = false;
            }
            if (zoneDirtyFlags != 0) {
                if (hasManyQuestionsFlag) {
                    dirtyFlags |= 128;

                } else {
                    dirtyFlags |= 64;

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
                if (isAnswer1Missing) {
                    dirtyFlags |= 32;

                } else {
                    dirtyFlags |= 16;

                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (isEnabled) {
                    dirtyFlags |= 512;

                } else {
                    dirtyFlags |= 256;

                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE. panel4 and panel8 appear only when
            // hasManyQuestionsFlag is true.
            if (hasManyQuestionsFlag) {
                panelVisibility = 0;
            } else {
                panelVisibility = 8;
            }
            // subtitleText, which shows message2, is visible when answer 2 is missing. bodyText,
            // which shows message1, is visible when answer 1 is missing.
            if (isAnswer2Missing) {
                subtitleVisibility = 0;
            } else {
                subtitleVisibility = 8;
            }
            if (isAnswer1Missing) {
                bodyVisibility = 0;
            } else {
                bodyVisibility = 8;
            }
            // isEnabled governs only icons 10–18; icons 1–9 get no visibility change here.
            if (isEnabled) {
                answer2IconsVisibility = 0;
            } else {
                answer2IconsVisibility = 8;
            }
            // getFromArray returns 0 for an index past the array's end. A colour array shorter
            // than nine therefore leaves the trailing icons at 0; for example, a length-5 array
            // sets icons 1–5 and gives icons 6–9 the value 0.
            if (answer1Colors != null) {
                icon3Color = getFromArray(answer1Colors, 2);
                icon6Color = getFromArray(answer1Colors, 5);
                icon2Color = getFromArray(answer1Colors, 1);
                icon9Color = getFromArray(answer1Colors, 8);
                icon5Color = getFromArray(answer1Colors, 4);
                icon1Color = getFromArray(answer1Colors, 0);
                icon8Color = getFromArray(answer1Colors, 7);
                icon4Color = getFromArray(answer1Colors, 3);
                icon7Color = getFromArray(answer1Colors, 6);
            } else {
                icon7Color = 0;
                icon4Color = 0;
                icon8Color = 0;
                icon3Color = 0;
                icon6Color = 0;
                icon2Color = 0;
                icon9Color = 0;
                icon5Color = 0;
                icon1Color = 0;
            }
            // Same index mapping for the second answer, shifted by nine: element 0 goes to icon10
            // and element 8 to icon18.
            if (answer2Colors != null) {
                icon17Color = getFromArray(answer2Colors, 7);
                icon13Color = getFromArray(answer2Colors, 3);
                icon18Color = getFromArray(answer2Colors, 8);
                icon14Color = getFromArray(answer2Colors, 4);
                icon10Color = getFromArray(answer2Colors, 0);
                icon15Color = getFromArray(answer2Colors, 5);
                icon11Color = getFromArray(answer2Colors, 1);
                icon16Color = getFromArray(answer2Colors, 6);
                icon12Color = getFromArray(answer2Colors, 2);
            } else {
                icon10Color = 0;
                icon12Color = 0;
                icon13Color = 0;
                icon14Color = 0;
                icon15Color = 0;
                icon16Color = 0;
                icon17Color = 0;
                icon18Color = 0;
                icon11Color = 0;
            }
        } else {
            // These defaults only satisfy Java's definite-assignment rule. This branch means
            // neither bit 1 nor bit 2 is set, and the same test guards the view block below.
            message2 = null;
            message1 = null;
            title2 = null;
            icon10Color = 0;
            icon2Color = 0;
            icon3Color = 0;
            icon4Color = 0;
            icon5Color = 0;
            icon6Color = 0;
            icon8Color = 0;
            icon12Color = 0;
            icon7Color = 0;
            icon9Color = 0;
            answer2IconsVisibility = 0;
            icon11Color = 0;
            icon13Color = 0;
            icon14Color = 0;
            icon15Color = 0;
            icon16Color = 0;
            icon17Color = 0;
            icon18Color = 0;
            panelVisibility = 0;
            bodyVisibility = 0;
            subtitleVisibility = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            BindingUtils.setImageRes(icon1, icon1Color);
            BindingUtils.setImageRes(icon2, icon2Color);
            BindingUtils.setImageRes(icon3, icon3Color);
            BindingUtils.setImageRes(icon4, icon4Color);
            BindingUtils.setImageRes(icon5, icon5Color);
            BindingUtils.setImageRes(icon6, icon6Color);

            BindingUtils.setImageRes(icon7, icon7Color);
            BindingUtils.setImageRes(icon8, icon8Color);
            BindingUtils.setImageRes(icon9, icon9Color);
            icon10.setVisibility(answer2IconsVisibility);
            BindingUtils.setImageRes(icon10, icon10Color);
            icon11.setVisibility(answer2IconsVisibility);
            BindingUtils.setImageRes(icon11, icon11Color);
            icon12.setVisibility(answer2IconsVisibility);
            BindingUtils.setImageRes(icon12, icon12Color);
            icon13.setVisibility(answer2IconsVisibility);
            BindingUtils.setImageRes(icon13, icon13Color);
            icon14.setVisibility(answer2IconsVisibility);
            BindingUtils.setImageRes(icon14, icon14Color);
            icon15.setVisibility(answer2IconsVisibility);
            BindingUtils.setImageRes(icon15, icon15Color);
            icon16.setVisibility(answer2IconsVisibility);
            BindingUtils.setImageRes(icon16, icon16Color);
            icon17.setVisibility(answer2IconsVisibility);
            BindingUtils.setImageRes(icon17, icon17Color);
            icon18.setVisibility(answer2IconsVisibility);
            BindingUtils.setImageRes(icon18, icon18Color);
            panel4.setVisibility(panelVisibility);
            panel8.setVisibility(panelVisibility);
            // TextViewBindingAdapter.setText skips the update when the text is unchanged, and a
            // null title or message clears the view.
            TextViewBindingAdapter.setText(titleText, title2);
            TextViewBindingAdapter.setText(bodyText, message1);
            bodyText.setVisibility(bodyVisibility);
            TextViewBindingAdapter.setText(subtitleText, message2);
            subtitleText.setVisibility(subtitleVisibility);
        }
        // Listeners are attached only on a full rebind (bit 2), which the constructor's
        // invalidateAll triggers. setZone does not reattach them because they read this.zone when
        // tapped.
        if ((dirtyFlags & 2) != 0) {
            panel1.setOnClickListener(secondaryClickListener);
            panel5.setOnClickListener(primaryClickListener);
        }
    }
}
