/*
 * Wires the two step buttons of a rating form to a RatingViewModel. The constructor builds two
 * PositionClickListeners with ids 1 and 2, and the first binding pass, triggered by the
 * initial-bind bit 0x2, attaches them to the decrement and increment buttons. setViewModel only
 * stores the model and sets bit 0x1, which executeBindings does not act on. onPositionClick reads
 * the current view model at tap time, so replacing the model takes effect without reattaching
 * listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.ui.click.PositionClickListener;
import rating.RatingViewModel;

public class RatingFormBindingImpl extends RatingFormBinding implements PositionClickListener.PositionClickCallback {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views located by id, each mapped to its slot in the bindings array; slots 1 and 2 are
        // filled from the layout's binding tags instead.
        sViewsWithIds.put(R.id.rating_label, 3);
        sViewsWithIds.put(R.id.rating_bar, 4);
        sViewsWithIds.put(R.id.input, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
    }
    // views
    @androidx.annotation.NonNull
    public final RelativeLayout root;
    // listeners
    @androidx.annotation.NonNull
    public final View.OnClickListener mCallback6;
    @androidx.annotation.NonNull
    public final View.OnClickListener mCallback7;

    public RatingFormBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Seven slots: 0 is the root, 1 and 2 the step buttons, and 3 to 6 come from the ids
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public RatingFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes decrementButton and slot 2 incrementButton; a cast that does not match
        // the view type fails with ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (EditText) bindings[5]
            , (ProgressBar) bindings[6]
            , (TextView) bindings[3]
            , (AppCompatRatingBar) bindings[4]
            );
        // Clears the tags that located the two buttons and the root, freeing those tags.
        this.decrementButton.setTag(null);
        this.incrementButton.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        // root is the View parameter here, shadowing the field assigned above; the call attaches
        // this binding to that view.
        setRootTag(root);
        // listeners
        mCallback6 = new PositionClickListener(this, 1);
        // The ids 1 and 2 match the case labels in onPositionClick: 1 decrements and 2 increments.
        mCallback7 = new PositionClickListener(this, 2);
        // Must follow listener creation, because the 0x2 pass attaches both listeners. It also
        // replaces the all-ones field initializer, which Java runs before this body, with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment clears a pending 0x1 bit, which no pass reads anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any remaining bit means a pass is still owed.
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is known; other ids return false. A non-RatingViewModel value throws
        // ClassCastException at the cast.
        if (1 == variableId) {
            setViewModel((RatingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@androidx.annotation.Nullable RatingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // OR keeps the initial-bind bit if the first pass has not run yet, so the listeners
            // are still attached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Schedules a pass, which changes nothing visible here because only bit 0x2 is acted on.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so false is returned.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so that bits set afterwards wait for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the initial bind attaches listeners. Example: setViewModel alone gives flags 0x1,
        // and 0x1 & 0x2 is 0, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.decrementButton.setOnClickListener(mCallback6);
            this.incrementButton.setOnClickListener(mCallback7);
        }
    }
    @Override
    public final void onPositionClick(int callbackArg_0, View callbackArg_1) {
        // Read at tap time rather than at bind time, so the model most recently passed to
        // setViewModel receives the click.
        RatingViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Taps before any model is set, or after setViewModel(null), do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Chooses the action by the listener id; an id other than 1 or 2 is ignored.
            switch(callbackArg_0) {
                case 1: {
                    viewModel.onDecrementClick();
                    break;
                }
                case 2: {
                    viewModel.onIncrementClick();
                    break;
                }
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): initial bind
    flag mapping end*/
}
