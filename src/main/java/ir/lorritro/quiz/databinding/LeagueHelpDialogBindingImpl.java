/*
 * Implements the league help dialog binding: it collects the layout's views into slots, attaches
 * two click listeners and copies a LeagueHelpViewModel's texts and help flag onto the views.
 * Setting a model sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings snapshots and clears the mask under the binding's lock, then applies only the
 * groups whose bits are set. Clicks arrive in _internalCallbackOnClick with a source id and go to
 * whichever model is current at click time.
 */
package ir.lorritro.quiz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.lorritro.quiz.R;

public class LeagueHelpDialogBindingImpl extends LeagueHelpDialogBinding implements ir.lorritro.quiz.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Lists only views that have an id but no expression; slots 0 to 7 are found by their
        // binding tags. The array size of 11 must exceed the largest slot, 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg2, 8);
        sViewsWithIds.put(R.id.league_help_app_bar, 9);
        sViewsWithIds.put(R.id.league_help_content, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public LeagueHelpDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LeagueHelpDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 8 is bg2, 7 the create button, 1 the back image, 9 the app bar, 10 the
        // scroll content, 3 and 5 the two descriptions, 4 the divider line and 2 the title. Slots
        // 0 and 6 are kept privately in this class.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags now that each view is held directly.
        this.btnCreateLeague.setTag(null);
        this.imgBack.setTag(null);
        this.leagueHelpDescription.setTag(null);
        this.leagueHelpDescription2.setTag(null);
        this.leagueHelpLine.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.txtTitle.setTag(null);
        setRootTag(root);
        // Each listener carries a source id, 2 for the create button and 1 for the back image, and
        // _internalCallbackOnClick switches on that id.
        mCallback3 = new ir.lorritro.quiz.generated.callback.OnClickListener(this, 2);
        mCallback2 = new ir.lorritro.quiz.generated.callback.OnClickListener(this, 1);
        // Starts a full first pass so that both the listeners and the texts get applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((ir.lorritro.quiz.ui.leaguemanager.helpdialog.LeagueHelpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ir.lorritro.quiz.ui.leaguemanager.helpdialog.LeagueHelpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x1 marks the model-driven views as stale. notifyPropertyChanged(1) then tells
        // observers of this binding that viewModel changed.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBtntext = null;
        java.lang.String viewModelFee = null;
        int viewModelHelpGone = 0;
        ir.lorritro.quiz.ui.leaguemanager.helpdialog.LeagueHelpViewModel viewModel = mViewModel;
        java.lang.String viewModelDescription = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelLongDescription = null;
        boolean viewModelHelp = false;

        // The 0x3 mask runs this block on a model change or a full pass. With a null model every
        // string stays null and help stays false, so the texts are cleared and the help-dependent
        // views are shown.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.btntext
                    viewModelBtntext = viewModel.getBtntext();
                    // read viewModel.fee
                    viewModelFee = viewModel.getFee();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.longDescription
                    viewModelLongDescription = viewModel.getLongDescription();
                    // read viewModel.help
                    viewModelHelp = viewModel.isHelp();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHelp) {
                        // Bits 0x8 and 0x4 record which branch of help was taken. They exist only
                        // in the local copy and are not read below.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.help ? View.GONE : View.VISIBLE
                viewModelHelpGone = ((viewModelHelp) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Listeners are attached only on a full pass (bit 0x2), not on a plain model change; they
        // look up the model at click time, so they need no reattaching.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnCreateLeague.setOnClickListener(mCallback3);
            this.imgBack.setOnClickListener(mCallback2);
        }
        // Example: isHelp() true gives GONE, which hides the long description, the line and the
        // fee text, while the title, short description and button text still update. isHelp()
        // false shows all three.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCreateLeague, viewModelBtntext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leagueHelpDescription, viewModelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leagueHelpDescription2, viewModelLongDescription);
            this.leagueHelpDescription2.setVisibility(viewModelHelpGone);
            this.leagueHelpLine.setVisibility(viewModelHelpGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelFee);
            this.mboundView6.setVisibility(viewModelHelpGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, viewModelTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // Reads the field at click time, so a model set after binding receives clicks.
                ir.lorritro.quiz.ui.leaguemanager.helpdialog.LeagueHelpViewModel viewModel = mViewModel;
                boolean viewModelNotNull_ = (viewModel) != (null);



                // A null model turns the click into a no-op rather than an error.
                if(viewModelNotNull_) {

                    // Passes the create button itself to the model along with the click.
                    viewModel.onOpenClicked(btnCreateLeague);
                }
                break;
            }
            case 1: {
                ir.lorritro.quiz.ui.leaguemanager.helpdialog.LeagueHelpViewModel viewModel = mViewModel;
                boolean viewModelNotNull_ = (viewModel) != (null);



                if(viewModelNotNull_) {

                    viewModel.onBackClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
