/*
 * Builds the league manager binding from a 30-slot view array and routes taps to a
 * QuizZoneViewModel. Five PositionClickListener objects with ids 1 to 5 are created once in the
 * constructor and are attached to firstImage, secondImage, iconOne, iconThree and iconFive on the
 * first full bind. A tap calls onPositionClick, which reads the current view model and picks a
 * method by id. setViewModel marks bit 0x1 but executeBindings acts only on bit 0x2, so a new
 * model takes effect at click time rather than through rebinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ui.click.PositionClickListener;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.tools.AutoResizeTextView;
import ir.lorritro.quiz.ui.zone.QuizZoneViewModel;

/**
 * Binds the league manager screen. It only wires five click listeners, which forward to
 * QuizZoneViewModel.
 */
public class LeagueManagerBindingImpl2 extends LeagueManagerBinding2 implements PositionClickListener.PositionClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes; // always 'null' anyway!!!
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // The 24 entries give id-only views fixed slots 6 to 29. Slots 0 to 5 hold the root and
        // the five views whose tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footerLayout, 6);
        sViewsWithIds.put(R.id.correctImage, 7);
        sViewsWithIds.put(R.id.actionButton, 8);
        sViewsWithIds.put(R.id.bannerLayout, 9);
        sViewsWithIds.put(R.id.badgeText, 10);
        sViewsWithIds.put(R.id.iconThree, 11);
        sViewsWithIds.put(R.id.iconTwo, 12);
        sViewsWithIds.put(R.id.labelThree, 13);
        sViewsWithIds.put(R.id.labelTwo, 14);
        sViewsWithIds.put(R.id.imageB, 15);
        sViewsWithIds.put(R.id.labelFive, 16);
        sViewsWithIds.put(R.id.imageA, 17);
        sViewsWithIds.put(R.id.labelFour, 18);
        sViewsWithIds.put(R.id.contentLayout, 19);
        sViewsWithIds.put(R.id.labelOne, 20);
        sViewsWithIds.put(R.id.labelSeven, 21);
        sViewsWithIds.put(R.id.labelSix, 22);
        sViewsWithIds.put(R.id.titleText, 23);
        sViewsWithIds.put(R.id.recyclerView, 24);
        sViewsWithIds.put(R.id.iconOne, 25);
        sViewsWithIds.put(R.id.iconFour, 26);
        sViewsWithIds.put(R.id.iconFive, 27);
        sViewsWithIds.put(R.id.headerImage, 28);
        sViewsWithIds.put(R.id.overlayLayout, 29);

    }

    public long dirtyFlags;

    public final View.OnClickListener onFirstClickListener;
    public final View.OnClickListener onFifthClickListener;
    public final View.OnClickListener onThirdClickListener;
    public final View.OnClickListener onFourthClickListener;
    public final View.OnClickListener onSecondClickListener;

    public LeagueManagerBindingImpl2(DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 30 slots, indices 0 to 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    public LeagueManagerBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot from 0 to 29 is passed exactly once, in the order of the base constructor's
        // parameters. Reordering either side would put a view in the wrong field or fail its cast.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[6], (SimpleDraweeView) bindings[4], (SimpleDraweeView) bindings[3], (RelativeLayout) bindings[13], (RecyclerView) bindings[21],
                (SwipeRefreshLayout) bindings[0], (SimpleDraweeView) bindings[7], (Button) bindings[24], (AutoResizeTextView) bindings[29],
                (RelativeLayout) bindings[27], (CardView) bindings[25], (ConstraintLayout) bindings[10], (TextView) bindings[11], (SimpleDraweeView) bindings[1],
                (SimpleDraweeView) bindings[9], (SimpleDraweeView) bindings[2], (SimpleDraweeView) bindings[28], (SimpleDraweeView) bindings[5], (RelativeLayout) bindings[26],
                (SimpleDraweeView) bindings[14], (SimpleDraweeView) bindings[18], (ConstraintLayout) bindings[22],
                (TextView) bindings[19], (TextView) bindings[15], (TextView) bindings[23], (TextView) bindings[16], (TextView) bindings[12],
                (TextView) bindings[20], (TextView) bindings[17]
        );
        // All bits stay set until invalidateAll replaces them with 0x2.
        this.dirtyFlags = -1;

        // Only the six views in slots 0 to 5 carry binding tags, so only those are cleared.
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        this.iconOne.setTag(null);
        this.iconThree.setTag(null);
        this.iconFive.setTag(null);
        setRootTag(root);

        // listeners
        this.onFirstClickListener = new PositionClickListener(this, 1);
        // Each id must match a case in onPositionClick. The field names follow the id, not the
        // view the listener is attached to.
        this.onFifthClickListener = new PositionClickListener(this, 5);
        this.onThirdClickListener = new PositionClickListener(this, 3);
        this.onFourthClickListener = new PositionClickListener(this, 4);
        this.onSecondClickListener = new PositionClickListener(this, 2);
        // Sets bit 0x2 so that the first pass attaches the listeners.
        invalidateAll();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted and cast to QuizZoneViewModel; other ids return false.
        if (1 == variableId) {
            setViewModel((QuizZoneViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable QuizZoneViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Set under the lock that executeBindings uses to read and clear the flags.
            dirtyFlags |= 0x1L;
        }
        // Notifies property id 1, the same id setVariable accepts, then schedules a bind pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    public final void onPositionClick(int callbackId, View view) {
        // Id 1 (iconOne) calls onBackClicked, 2 (iconThree) calls onImgQuestionClicked, 3
        // (secondImage) calls onProfileRightClicked, 4 (firstImage) calls onProfileLeftClicked and
        // 5 (iconFive) calls onWhiteFlagClicked. An unknown id or a null view model does nothing.
        switch (callbackId) {
            case 1: {
                // iconOne
                QuizZoneViewModel viewModel = this.viewModel;
                if (viewModel != null)
                    viewModel.onBackClicked();
                break;
            }
            case 2: {
                // iconThree
                QuizZoneViewModel viewModel = this.viewModel;
                if (viewModel != null)
                    viewModel.onImgQuestionClicked();
                break;
            }
            case 3: {
                // secondImage
                QuizZoneViewModel viewModel = this.viewModel;
                if (viewModel != null)
                    viewModel.onProfileRightClicked();
                break;
            }
            case 4: {
                // firstImage
                QuizZoneViewModel viewModel = this.viewModel;
                if (viewModel != null)
                    viewModel.onProfileLeftClicked();
                break;
            }
            case 5: {
                // iconFive
                QuizZoneViewModel viewModel = this.viewModel;
                if (viewModel != null)
                    viewModel.onWhiteFlagClicked();
                break;
            }
        }
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshotting and zeroing in one locked step keeps bits that arrive during the pass
            // for the next one.
            this.dirtyFlags = 0;
        }

        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Only bit 0x2 is tested, so a pass triggered by setViewModel alone changes no view.
            this.firstImage.setOnClickListener(onFourthClickListener);
            this.secondImage.setOnClickListener(onThirdClickListener);
            this.iconOne.setOnClickListener(onFirstClickListener);
            this.iconThree.setOnClickListener(onSecondClickListener);
            this.iconFive.setOnClickListener(onFifthClickListener);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the constructor's all-ones value, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than or-ing them, so after this only the full-bind bit is
            // pending.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }


}
