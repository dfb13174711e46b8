/*
 * Fills a list row from a LeagueItemViewModel's public fields and forwards row taps to it. The
 * constructor takes the root and four tagged views from a five-slot array, creates one listener
 * and calls invalidateAll. setItemData then marks bit 0x1 and requests a rebind. executeBindings
 * attaches the listener on a full invalidation (0x2), and when either bit is set it writes title,
 * description, minLevel and imageUrl to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.click.PositionClickListener;
import ir.lorritro.quiz.ui.leaguemanager.LeagueItemViewModel;
import ir.lorritro.quiz.utils.BindingUtils;

/**
 * Binds one list row to a LeagueItemViewModel. A click anywhere on the row goes to the presenter.
 */
public class ListItemBindingImpl extends ListItemBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes; // always 'null' anyway!!!
    @Nullable
    public static final SparseIntArray sViewsWithIds; // always 'null' anyway!!!

    static {
        // With no id-only views and no includes, mapBindings fills only the slots of the five
        // tagged views, 0 to 4.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // listeners
    public final View.OnClickListener clickListener;
    // views
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final SimpleDraweeView photoView;
    public long dirtyFlags;


    public ListItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root ConstraintLayout at slot 0 goes to the base; the other four views are kept in
        // this class.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0]);
        this.dirtyFlags = -1;


        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.valueText = (TextView) bindings[3];
        this.valueText.setTag(null);
        this.photoView = (SimpleDraweeView) bindings[4];
        this.photoView.setTag(null);

        setRootTag(root);

        // Id 1 is the only callback, and onPositionClick ignores the id.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; other ids return false without changing anything.
        if (1 == variableId) {
            setItemData((LeagueItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemData(@Nullable LeagueItemViewModel itemData) {
        this.itemData = itemData;
        synchronized (this) {
            // Set under the lock that executeBindings uses to read and clear the flags.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    public final void onPositionClick(int callbackId, View view) {
        // The model is read at tap time. rootLayout is passed rather than the tapped view, which
        // is the same view because the listener is set only on rootLayout.
        LeagueItemViewModel itemPresenter = this.itemData;
        if (itemPresenter != null)
            itemPresenter.onItemClick(rootLayout);
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and zeroing in one locked step keeps bits that arrive during the pass
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // field
        String titleString = null;
        String playersCount = null;

        // read
        String player = null;
        String results = null;

        // view data
        LeagueItemViewModel itemPresenter = this.itemData;

        // With a null model all four values stay null and are still written to the views below.
        if ((dirtyFlags & 0x3L) != 0) {
            // itemPresenter != null
            if (itemPresenter != null) {
                // read
                player = itemPresenter.imageUrl;
                playersCount = itemPresenter.minLevel;
                titleString = itemPresenter.title;
                results = itemPresenter.description;
            }
        }

        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener never changes, so it is attached only on a full invalidation.
            this.rootLayout.setOnClickListener(clickListener);
        }

        // title goes to titleText, description to subtitleText and minLevel to valueText, and
        // imageUrl goes to photoView through BindingUtils.setImageUrl.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleString);// setText
            TextViewBindingAdapter.setText(this.subtitleText, results);// setText
            TextViewBindingAdapter.setText(this.valueText, playersCount);// setText
            BindingUtils.setImageUrl(photoView, player);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 0x2 still rebinds everything, because 0x2 passes the 0x3
            // mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }


}
