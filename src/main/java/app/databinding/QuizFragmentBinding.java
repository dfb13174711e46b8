/*
 * Binds a quiz screen that embeds another layout's binding and forwards binding work to it. The
 * static tables reserve six slots: slot 2 for the included binding inside the view at slot 1, and
 * slots 3 to 5 for id-only views. The constructor registers the included binding, timer, as
 * contained. invalidateAll sets 0x4 and invalidates timer too; executeBindings sets timer's
 * position on that bit and then always runs timer's own bindings; hasPendingBindings reports work
 * in either binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ui.question.LeagueQuizPresenter;

public class QuizFragmentBinding extends QuestionProgressBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // setIncludes with index 1 says the view at slot 1 hosts an include named fragment_quiz,
        // whose binding is stored in slot 2 and is inflated from the given layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"fragment_quiz"}, new int[]{2}, new int[]{2131558512});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.correctImage, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.correctProgress, 5);

    }

    // views
    @NonNull
    public final LinearLayout rootLayout3;

    public long dirtyFlags;

    public QuizFragmentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public QuizFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves one observable field slot, which onFieldChange handles as
        // local field 0.
        super(bindingComponent, root, 1,
                (RoundCornerProgressBar) bindings[5], (SimpleDraweeView) bindings[3], (QuizBindingBase) bindings[2], (ImageView) bindings[4], (ConstraintLayout) bindings[1]
        );
        this.dirtyFlags = -1;

        // Marks timer as a child of this binding, so its rebind requests go through this one.
        setContainedBinding(timer);

        this.rootLayout3 = (LinearLayout) bindings[0];
        this.rootLayout3.setTag(null);
        // rootLayout comes from the base and is filled from slot 1.
        rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled. A change with field id 0 sets bit 0x1 and returns true;
        // any other field id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeQuizViewModel((QuizBindingBase) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeQuizViewModel(QuizBindingBase ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // Only variable id 1 is accepted and cast to LeagueQuizPresenter; other ids return
            // false.
            setQuestionViewModel((LeagueQuizPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setQuestionViewModel(@Nullable LeagueQuizPresenter ViewModel) {
        // Only stores the presenter; no flag is set and no rebind is requested.
        this.viewModel = ViewModel;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x4 is set only by invalidateAll, so setPosition(1) runs on the first pass and after
        // each full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.timer.setPosition(1);
        }
        // Runs outside the flag check, so timer's own pending changes are bound on every pass.
        executeBindingsOn(timer);
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, after this binding's own flags.
        if (timer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // Invalidating timer here makes a full rebind cover the included layout too.
        timer.invalidateAll();
        requestRebind();
    }


}
