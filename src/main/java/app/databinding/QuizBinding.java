/*
 * Concrete binding for the quiz layout that locates 45 views once, hands 41 of them to
 * QuizBindingBase and keeps four container layouts itself. The first constructor calls
 * ViewDataBinding.mapBindings with the id table built in the static block, then the second casts
 * each array slot to its view type. Pending work is tracked in the d_model bit field.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is non-zero. The only bindable variable is id 1, which is routed to
 * setPosition.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.tools.AutoResizeTextView;

public class QuizBinding extends QuizBindingBase {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Filled once in the static block and shared by every instance; its entries cover slots 5 to
     * 44.
     */
    public static final SparseIntArray sViewsWithIds;

    // Maps view ids to their index in the bindings array
    static  {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(2131361830, 5);
        sViewsWithIds.put(2131361831, 6);
        sViewsWithIds.put(2131361832, 7);
        sViewsWithIds.put(2131361833, 8);
        sViewsWithIds.put(2131362239, 9);
        sViewsWithIds.put(2131362742, 10);
        sViewsWithIds.put(2131362740, 11);
        sViewsWithIds.put(2131362069, 12);
        sViewsWithIds.put(2131362370, 13);
        sViewsWithIds.put(2131362826, 14);
        sViewsWithIds.put(2131362812, 15);
        sViewsWithIds.put(2131362750, 16);
        sViewsWithIds.put(2131362751, 17);
        sViewsWithIds.put(2131362070, 18);
        sViewsWithIds.put(2131362795, 19);
        sViewsWithIds.put(2131362375, 20);
        sViewsWithIds.put(2131362379, 21);
        sViewsWithIds.put(2131362516, 22);
        sViewsWithIds.put(2131362790, 23);
        sViewsWithIds.put(2131362378, 24);
        sViewsWithIds.put(2131362508, 25);
        sViewsWithIds.put(2131362509, 26);
        sViewsWithIds.put(2131362510, 27);
        sViewsWithIds.put(2131362511, 28);
        sViewsWithIds.put(2131362512, 29);
        sViewsWithIds.put(2131362513, 30);
        sViewsWithIds.put(2131362031, 31);
        sViewsWithIds.put(2131362235, 32);
        sViewsWithIds.put(2131362801, 33);
        sViewsWithIds.put(2131362383, 34);
        sViewsWithIds.put(2131362211, 35);
        sViewsWithIds.put(2131362221, 36);
        sViewsWithIds.put(2131362222, 37);
        sViewsWithIds.put(2131362238, 38);
        sViewsWithIds.put(2131362209, 39);
        sViewsWithIds.put(2131362210, 40);
        sViewsWithIds.put(2131362819, 41);
        sViewsWithIds.put(2131362207, 42);
        sViewsWithIds.put(2131362208, 43);
        sViewsWithIds.put(2131362818, 44);
    }

    public final LinearLayout answerContainer;
    public final LinearLayout footerContainer;
    public final LinearLayout hintContainer;
    public final LinearLayout optionsContainer;
    public long d_model;

    public QuizBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 45 is the length of the bindings array, so it must exceed the highest slot used, which
        // is 44.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 45, QuizBinding.sIncludes, QuizBinding.sViewsWithIds));
    }

    public QuizBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 holds the root view and is passed as summaryLayout. Slot numbers do not follow
        // parameter order, for example labelOne takes slot 11 while labelTwo takes slot 10.
        super(bindingComponent, root, 0, (View)bindings[5], (View)bindings[6], (View)bindings[7], (View)bindings[8],
                (RelativeLayout)bindings[31], (ConstraintLayout)bindings[12], (ConstraintLayout)bindings[18],
                (LinearLayout)bindings[42], (TextView)bindings[43], (LinearLayout)bindings[39], (TextView)bindings[40],
                (LinearLayout)bindings[35], (LinearLayout)bindings[36], (TextView)bindings[37],
                (SimpleDraweeView)bindings[32], (SimpleDraweeView)bindings[38], (SimpleDraweeView)bindings[9],
                (LinearLayout)bindings[13], (LinearLayoutCompat)bindings[20], (LinearLayoutCompat)bindings[24],
                (LinearLayoutCompat)bindings[21], (LinearLayout)bindings[34], (ImageView)bindings[25], (ImageView)bindings[26],
                (ImageView)bindings[27], (ImageView)bindings[28], (ImageView)bindings[29], (ImageView)bindings[30], (ImageView)bindings[22],
                (ConstraintLayout)bindings[0], (TextView)bindings[11], (TextView)bindings[10], (TextView)bindings[16], (TextView)bindings[17],
                (TextView)bindings[19], (TextView)bindings[23], (AutoResizeTextView)bindings[33], (TextView)bindings[15],
                (SimpleDraweeView)bindings[44], (SimpleDraweeView)bindings[41], (TextView)bindings[14]);
        // -1 sets every bit, so the binding starts fully dirty; invalidateAll at the end then
        // overwrites it with 2.
        this.d_model = -1L;
        this.answerContainer = (LinearLayout)bindings[1];
        // Clearing the tag removes the marker that mapBindings used to find this view. The same is
        // done for the other three containers and for summaryLayout.
        this.answerContainer.setTag(null);
        this.footerContainer = (LinearLayout)bindings[2];
        this.footerContainer.setTag(null);
        this.hintContainer = (LinearLayout)bindings[3];
        this.hintContainer.setTag(null);
        this.optionsContainer = (LinearLayout)bindings[4];
        this.optionsContainer.setTag(null);
        this.summaryLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The lock guards d_model against concurrent writes from invalidateAll. This method writes
        // nothing to the views; it only clears the flags.
        synchronized (this) {
            this.d_model = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // For example, right after construction d_model is 2, so this returns true until
            // executeBindings resets it to 0.
            if (this.d_model == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are replaced; 2 is the only non-zero
            // value written after construction.
            this.d_model = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 for localFieldCount, so there are no observed fields, and no
        // change is ever reported as needing a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 1 is handled. The Integer cast throws ClassCastException for other
        // types, and unboxing throws NullPointerException for null. Returning false tells the
        // caller this layout does not know the id.
        if (1 == variableId) {
            this.setPosition(((Integer)value));
            return true;
        }
        return false;
    }

    @Override
    public void setPosition(int d_model) {
        // Only stores the value in the inherited position field; it neither changes d_model nor
        // requests a rebind.
        this.position = d_model;
    }
}
