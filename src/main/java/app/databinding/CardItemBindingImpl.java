/*
 * Fills a card's views from one FeedItem and forwards avatar taps to it. setItem stores the item,
 * sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes and
 * clears the bits under the lock, writes heading, title, subtitle, detail, footer and photo, and
 * shows or hides the badge and detail views from two booleans. The avatar click listener is
 * attached only on a pass carrying 0x2. The PositionClickListener calls back into onPositionClick,
 * which uses whatever item is current at tap time.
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

public class CardItemBindingImpl extends CardItemBinding implements PositionClickListener.PositionClickCallback {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views found by id; each value is the slot in the bindings array passed to the
        // three-argument constructor.
        sViewsWithIds.put(R.id.topContainer, 8);
        sViewsWithIds.put(R.id.badge, 9);
    }
    // listeners
    @androidx.annotation.NonNull
    public final View.OnClickListener mCallback2;

    public CardItemBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Ten slots: slots 8 and 9 come from the ids above, and mapBindings fills slots 0 to 7
        // from the layout's binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public CardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 1 badge, 5 avatar, 0 bottomContainer, 7 titleView, 4 subtitleView, 2
        // timeView, 3 detailView and 6 footerView. Slot 0 is the layout root, so bottomContainer
        // doubles as the root view. A mismatched cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (TextView) bindings[1]
            , (SimpleDraweeView) bindings[5]
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            );
        // Clears the tags that mapBindings used to locate each bound view, freeing them for other
        // use.
        this.badge.setTag(null);
        this.avatar.setTag(null);
        this.bottomContainer.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.timeView.setTag(null);
        this.detailView.setTag(null);
        this.footerView.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 1);
        // Runs after mCallback2 exists, because the first pass attaches it. It overwrites the
        // all-ones field initializer, which Java runs before this constructor body, with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending item bit, but 0x2 alone passes the
                // 0x3 test, so the item's values are written anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is known; any other id returns false. A value for id 1 that is not a FeedItem
        // fails at the cast.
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
            // OR preserves a pending initial-bind bit, so the listener is still attached on the
            // first pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Schedules executeBindings instead of running it, so the views change only on the next
        // pass or on executePendingBindings.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so there is no change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together under the lock means a setItem that lands after
        // the snapshot keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedItem item = this.item;
        java.lang.String itemMTitle = null;
        int itemMShowBadgeVisibility = 0;
        java.lang.String itemMHeading = null;
        boolean itemMShowDetail = false;
        java.lang.String itemMDetail = null;
        int itemMShowDetailVisibility = 0;
        java.lang.String itemMSubtitle = null;
        java.lang.String itemMFooter = null;
        boolean itemMShowBadge = false;
        java.lang.String itemMPhoto = null;

        // Runs for an item change or the initial bind. Example: with a null item, all strings stay
        // null and both booleans stay false, so the badge and detailView end up GONE.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item keeps the null and false defaults, which blanks the card instead of
                // leaving the previous values.
                if (item != null) {
                    itemMTitle = item.getTitle();
                    itemMHeading = item.getHeading();
                    itemMShowDetail = item.showDetail;
                    itemMDetail = item.getDetail();
                    itemMPhoto = item.getPhoto();
                    itemMShowBadge = item.showBadge;
                    itemMFooter = item.getFooter();
                    itemMSubtitle = item.getSubtitle();
                }

                // Marks the chosen showDetail branch in the local flags, using the bits in the
                // flag mapping at the end of the class; nothing later reads them.
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemMShowDetail) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // Same marking for showBadge.
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemMShowBadge) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

            itemMShowDetailVisibility = ((itemMShowDetail) ? (View.VISIBLE) : (View.GONE));
            // 0 and 8 are the values of View.VISIBLE and View.GONE, so the badge follows the same
            // rule as detailView.
            itemMShowBadgeVisibility = ((itemMShowBadge) ? (0) : (8));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.badge.setVisibility(itemMShowBadgeVisibility);
            BindingUtils.setImageUrl(this.avatar, itemMPhoto);
            // Text goes one field over from the view names: titleView gets the heading,
            // subtitleView the title and timeView the subtitle. detailView gets the detail, and
            // only detailView's visibility follows showDetail.
            TextViewBindingAdapter.setText(this.titleView, itemMHeading);
            TextViewBindingAdapter.setText(this.subtitleView, itemMTitle);
            TextViewBindingAdapter.setText(this.timeView, itemMSubtitle);
            TextViewBindingAdapter.setText(this.detailView, itemMDetail);
            this.detailView.setVisibility(itemMShowDetailVisibility);
            TextViewBindingAdapter.setText(this.footerView, itemMFooter);
        }
        // Only the initial-bind bit attaches the listener; a pass caused only by setItem (flags
        // 0x1) leaves it untouched.
        if ((dirtyFlags & 0x2L) != 0) {
            this.avatar.setOnClickListener(mCallback2);
        }
    }
    @Override
    public final void onPositionClick(int callbackArg_0, View callbackArg_1) {
        // item != null
        boolean itemJavaLangObjectNull = false;
        FeedItem item = this.item;

        // Guards against taps before any item is set or after setItem(null). The position and view
        // arguments are unused, since the avatar is the only clickable view.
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
        flag 2 (0x4L): !item.showBadge
        flag 3 (0x8L): item.showBadge
        flag 4 (0x10L): !item.showDetail
        flag 5 (0x20L): item.showDetail
    flag mapping end*/
}
