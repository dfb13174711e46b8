/*
 * Keeps a feed row's views in step with one FeedItem and forwards avatar taps to it. setItem
 * stores the item, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings then takes and clears the bits under the object lock and copies the title,
 * subtitle, detail, footer and photo into the views. The click listener is attached only on a pass
 * that carries bit 0x2, but texts and image are refreshed whenever bit 0x1 or 0x2 is set. A
 * PositionClickListener routes taps back to onPositionClick, which acts on the item current at tap
 * time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.R;
import app.ui.click.PositionClickListener;
import app.feed.FeedItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ir.lorritro.quiz.utils.BindingUtils;

public class AvatarItemBindingImpl extends AvatarItemBinding implements PositionClickListener.PositionClickCallback {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These views are found by id; each value is the view's slot in the bindings array that
        // the three-argument constructor receives.
        sViewsWithIds.put(R.id.loading_progress, 6);
        sViewsWithIds.put(R.id.topContainer, 7);
        sViewsWithIds.put(R.id.badge, 8);
    }
    // views
    @androidx.annotation.NonNull
    public final ConstraintLayout container2;
    // listeners
    @androidx.annotation.NonNull
    public final View.OnClickListener mCallback1;

    public AvatarItemBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Nine slots: slots 6 to 8 come from the ids above, and mapBindings fills the rest from
        // the layout's binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public AvatarItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order decides which view lands in which field: slot 1 becomes subtitleView, 2
        // timeView, 3 titleView, 4 avatar and 5 detailView. A cast that does not match the view's
        // real type fails here with ClassCastException. Zero local fields are passed, matching
        // onFieldChange, which reacts to nothing.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (SimpleDraweeView) bindings[4]
            , (ImageView) bindings[8]
            , (ConstraintLayout) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
        // Clears the tag that mapBindings used to find this view, leaving the view's tag free;
        // slot 0, the root container, gets the same treatment below.
        this.avatar.setTag(null);
        this.container2 = (ConstraintLayout) bindings[0];
        this.container2.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.timeView.setTag(null);
        this.detailView.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later, as
        // DataBindingUtil.getBinding does.
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // Must run after mCallback1 is built, because the first pass carries bit 0x2 and attaches
        // that listener. It also replaces the all-ones mDirtyFlags initializer, which Java runs
        // before this constructor body, with just 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses plain assignment, not OR, so a pending item bit is dropped; bit 0x2 alone
                // still passes the 0x3 test in executeBindings, so the item is rebound as well.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has consumed every bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout knows. Other ids return false so the caller can
        // tell that nothing was set. A non-FeedItem value for id 1 throws ClassCastException at
        // the cast.
        if (1 == variableId) {
            setItem((FeedItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@androidx.annotation.Nullable FeedItem Item) {
        this.item = Item;
        synchronized(this) {
            // OR keeps an initial-bind bit that has not yet been consumed, so the first pass still
            // attaches the click listener.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks under id 1, the same id that setVariable maps to the item.
        notifyPropertyChanged(1);
        // Only schedules executeBindings, so the views are still stale when setItem returns unless
        // executePendingBindings is called.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock, so a bit that setItem sets on another thread
        // after the snapshot stays in mDirtyFlags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedItem item = this.item;
        java.lang.String itemMPhoto = null;
        int itemMShowDetailVisibility = 0;
        java.lang.String itemMTitle = null;
        java.lang.String itemMDetail = null;
        java.lang.String itemMFooter = null;
        java.lang.String itemMSubtitle = null;
        boolean itemMShowDetail = false;

        // 0x3 means item or initial bind. Example: right after construction the flags are 0x2 and
        // the item is null, so every string stays null, showDetail stays false, and timeView is
        // set to GONE.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves the defaults, which clears every text and passes a null photo
                // rather than keeping the previous row's values.
                if (item != null) {
                    itemMTitle = item.getTitle();
                    itemMShowDetail = item.showDetail;
                    itemMDetail = item.getDetail();
                    itemMPhoto = item.getPhoto();
                    itemMFooter = item.getFooter();
                    itemMSubtitle = item.getSubtitle();
                }

                // Records the chosen showDetail branch in the local copy, using the bits listed in
                // the flag mapping at the end of the class; nothing later in this method reads
                // them.
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemMShowDetail) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

            itemMShowDetailVisibility = ((itemMShowDetail) ? (View.VISIBLE) : (View.GONE));
        }
        // Only the initial-bind bit attaches the listener. Example: setItem alone yields 0x1, and
        // 0x1 & 0x2 is 0, so the listener attached on the first pass stays as it is.
        if ((dirtyFlags & 0x2L) != 0) {
            this.avatar.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingUtils.setImageUrl(this.avatar, itemMPhoto);
            TextViewBindingAdapter.setText(this.titleView, itemMTitle);
            TextViewBindingAdapter.setText(this.subtitleView, itemMSubtitle);
            // timeView shows the item's detail text and is hidden with GONE when showDetail is
            // false, while detailView shows the footer text.
            TextViewBindingAdapter.setText(this.timeView, itemMDetail);
            this.timeView.setVisibility(itemMShowDetailVisibility);
            TextViewBindingAdapter.setText(this.detailView, itemMFooter);
        }
    }
    @Override
    public final void onPositionClick(int callbackArg_0, View callbackArg_1) {
        // item != null
        boolean itemJavaLangObjectNull = false;
        FeedItem item = this.item;

        // A tap can arrive before any item is set or after setItem(null); this check keeps
        // onPhotoClick from being called on null. Both callback arguments are ignored because this
        // layout has a single clickable view.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.onPhotoClick();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): initial bind
        flag 2 (0x4L): !item.showDetail
        flag 3 (0x8L): item.showDetail
    flag mapping end*/
}
