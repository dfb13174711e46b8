/*
 * Binds one FeedItem to a feed row and routes avatar taps back to it. setItem records the item
 * with bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings swaps the
 * bits out under the lock, then writes title, subtitle, detail, footer and photo and toggles the
 * detail view. The click listener is attached only on the 0x2 pass. Taps reach onPositionClick
 * through a PositionClickListener and act on the item held at tap time.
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

public class FeedItemBindingImpl extends FeedItemBinding implements PositionClickListener.PositionClickCallback {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views located by id; each value gives the view's slot in the bindings array.
        sViewsWithIds.put(R.id.loading_progress, 6);
        sViewsWithIds.put(R.id.topContainer, 7);
        sViewsWithIds.put(R.id.badge, 8);
    }
    // views
    @androidx.annotation.NonNull
    public final ConstraintLayout container3;
    // listeners
    @androidx.annotation.NonNull
    public final View.OnClickListener mCallback4;

    public FeedItemBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Nine slots: slots 6 to 8 are filled from the ids above and the others from the layout's
        // binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FeedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields as follows: 1 subtitleView, 2 timeView, 3 titleView, 4 avatar and 5
        // detailView, with slot 0 kept below as container3. Each cast must match the view's real
        // type or construction throws ClassCastException.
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
        // Clears the tags used to locate the bound views, freeing each view's tag.
        this.avatar.setTag(null);
        this.container3 = (ConstraintLayout) bindings[0];
        this.container3.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.timeView.setTag(null);
        this.detailView.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mCallback4 = new PositionClickListener(this, 1);
        // Must follow the creation of mCallback4, which the first pass attaches. It also replaces
        // the all-ones initializer, run by Java before this body, with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A pending item bit is overwritten, yet 0x2 alone satisfies the 0x3 test, so item
                // values are still written.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a pass has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is handled, and other ids report false. A non-FeedItem value for id 1 throws
        // ClassCastException.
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
            // OR keeps a not-yet-consumed initial-bind bit, so the first pass still attaches the
            // listener.
            mDirtyFlags |= 0x1L;
        }
        // Fires change callbacks for id 1, the id that setVariable maps to the item.
        notifyPropertyChanged(1);
        // Only schedules a pass; call executePendingBindings when the views must be current right
        // away.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed local fields exist, so false is always returned.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing in one locked block means a bit that arrives later is kept for the
        // next pass.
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

        // Example: after construction the flags are 0x2 and the item is null, so every text
        // becomes null and timeView is set to GONE.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no item, the defaults blank every field instead of leaving the previous
                // row's content.
                if (item != null) {
                    itemMTitle = item.getTitle();
                    itemMShowDetail = item.showDetail;
                    itemMDetail = item.getDetail();
                    itemMPhoto = item.getPhoto();
                    itemMFooter = item.getFooter();
                    itemMSubtitle = item.getSubtitle();
                }

                // Marks the showDetail branch in the local flags, using the bits listed in the
                // flag mapping; later code does not read them.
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
        // Only the initial bind attaches the listener; for setItem alone, 0x1 & 0x2 is 0.
        if ((dirtyFlags & 0x2L) != 0) {
            this.avatar.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingUtils.setImageUrl(this.avatar, itemMPhoto);
            TextViewBindingAdapter.setText(this.titleView, itemMTitle);
            TextViewBindingAdapter.setText(this.subtitleView, itemMSubtitle);
            // timeView carries the item's detail and hides with GONE when showDetail is false;
            // detailView carries the footer.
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

        // Skips the call when no item is set; the position and view arguments are not used.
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
