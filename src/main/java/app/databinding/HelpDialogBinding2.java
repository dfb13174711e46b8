/*
 * Binds a help dialog's views to a HelpViewModel. The constructor takes views from the slot array
 * built by mapBindings, clears their tags and creates two PositionClickListener objects whose
 * clicks come back through onPositionClick. setViewModel and invalidateAll set bits in dirtyFlags
 * and request a rebind. executeBindings later snapshots and clears those bits, attaches the
 * listeners on a full invalidation, and copies the model's strings and event-mode visibility onto
 * the views. Bit 0x1 means the model changed and bit 0x2 means everything must be bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.click.PositionClickListener;

import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ui.leaguemanager.helpdialog.HelpViewModel;

public class HelpDialogBinding2 extends HelpDialogBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes; // always 'null' anyway!!!
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Views that have an id but no binding expression still get fixed slots 8, 9 and 10 in the
        // array mapBindings fills, so the constructor can pass them to the base by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messageView, 8);
        sViewsWithIds.put(R.id.headerLayout, 9);
        sViewsWithIds.put(R.id.messageScrollView, 10);

    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public final TextView messageView;

    public final View.OnClickListener onSecondClickListener;

    public final View.OnClickListener onFirstClickListener;

    public long dirtyFlags;


    public HelpDialogBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots, indices 0 to 10, which covers the highest index read in the
        // other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public HelpDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed to the base by position, so this order must match the base
        // constructor's parameters. The 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0,
                (SimpleDraweeView) bindings[8], (Button) bindings[7], (ImageView) bindings[1], (ConstraintLayout) bindings[9], (ScrollView) bindings[10], (TextView) bindings[3],
                (TextView) bindings[5], (View) bindings[4], (TextView) bindings[2]);
        // All bits stay set until invalidateAll, at the end of the constructor, replaces them with
        // 0x2.
        this.dirtyFlags = -1;

        // Clearing the tags removes the binding markers the layout put on these views.
        this.okButton.setTag(null);
        this.closeButton.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.divider.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageView = (TextView) bindings[6];
        this.messageView.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);

        // Callback ids 2 and 1 select the branch in onPositionClick. The listeners are attached to
        // the buttons later, in executeBindings.
        this.onSecondClickListener = new PositionClickListener(this, 2);
        this.onFirstClickListener = new PositionClickListener(this, 1);

        invalidateAll();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (1 == variableId) {
            setViewModel((HelpViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HelpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The bit is set under the same lock executeBindings uses to read and clear the flags,
            // so a change made during a bind pass is not lost.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();

    }


    @Override
    public final void onPositionClick(int callbackId, View v) {
        // Id 1 comes from closeButton and id 2 from okButton. The model is read at click time, so
        // a model set after binding still receives clicks; with no model the click does nothing.
        switch (callbackId) {
            case 1: {
                // viewModel.finishDialog()
                HelpViewModel viewModel = this.viewModel;
                if (viewModel != null)
                    viewModel.finishDialog();
                break;
            }
            case 2: {
                // viewModel.onActionClick(okButton)
                HelpViewModel viewModel = this.viewModel;
                if (viewModel != null)
                    viewModel.onActionClick(okButton);
                break;
            }
        }
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means any change that arrives while
        // views are updated sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // field
        String message = null;
        String title = null;
        String mainTitle = null;
        String button = null;

        // read
        int visQuizHelp = 0;
        String message1 = null;

        boolean isEventMode = false;

        // view model
        HelpViewModel model = this.viewModel;

        // Mask 0x3 covers both a new model and a full invalidation. With a null model every string
        // stays null and isEventMode stays false, so the views get null text and stay visible.
        if ((dirtyFlags & 0x3L) != 0) {
            // model != null
            if (model != null) {
                // read
                message = model.getDescription();
                title = model.getTitle();
                mainTitle = model.getShortDescription();
                isEventMode = model.isEventMode();
                button = model.getLabel();
                message1 = model.getFeeText();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (isEventMode) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // 8 is View.GONE and 0 is View.VISIBLE. In event mode messageText, divider and
            // messageView are hidden; otherwise they are shown.
            if (isEventMode) {
                visQuizHelp = 8;
            } else {
                visQuizHelp = 0;
            }
        }

        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Listeners never change, so they are attached only on a full invalidation, such as
            // the first pass after construction.
            this.okButton.setOnClickListener(onSecondClickListener);
            this.closeButton.setOnClickListener(onFirstClickListener);
        }

        // okButton gets getLabel, titleText gets getShortDescription, messageText gets
        // getDescription, messageView gets getFeeText and actionText gets getTitle.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.okButton, button);// setText
            TextViewBindingAdapter.setText(this.titleText, mainTitle);// setText

            TextViewBindingAdapter.setText(this.messageText, message);// setText
            this.messageText.setVisibility(visQuizHelp);
            this.divider.setVisibility(visQuizHelp);// setVisibility

            TextViewBindingAdapter.setText(this.messageView, message1);// setText
            this.messageView.setVisibility(visQuizHelp);

            TextViewBindingAdapter.setText(this.actionText, title);// setText
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit counts as pending, including the all-ones value set in the
            // constructor before invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 rather than or-ing it drops a pending 0x1, but 0x2 alone passes the
            // 0x3 mask and rebinds everything.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }


}
