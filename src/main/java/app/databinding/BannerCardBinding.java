/*
 * Binds one FeedItem to a card layout. executeBindings copies the item's title, subtitle,
 * description, footer and image URL into the inherited views. A tap on the photo goes through a
 * PositionClickListener back to onPositionClick, which calls the item's onImageClick. The shared
 * state is mDirtyFlags, guarded by the instance lock: setItem raises bit 0x1, invalidateAll sets
 * 0x2, and executeBindings takes and clears the flags, then applies only the parts whose bits are
 * set. The constructor ends with invalidateAll, so the first pass also attaches the click
 * listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.feed.FeedItem;
import app.ui.click.PositionClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ir.lorritro.quiz.utils.BindingUtils;

public class BannerCardBinding extends ItemCardBinding implements PositionClickListener.PositionClickCallback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each key is paired with a slot index in the array that mapBindings fills. Slots 6–8 are
    // views handed to the super constructor that get no tag reset below.
    sViewsWithIds.put(2131362249, 6);
    sViewsWithIds.put(2131362409, 7);
    sViewsWithIds.put(2131361836, 8);
  }

  // views
  @NonNull
  public final ConstraintLayout mRoot;
  // variables
  @Nullable
  public final View.OnClickListener mCallback;
  // dirty flag
  public long mDirtyFlags = -1L;

  public BannerCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: indices 0–5 are tagged views and 6–8 come from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to super is 0, so no observable is registered and nothing can
    // fire here.
    return false;
  }

  public BannerCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[8]
        , (SimpleDraweeView) bindings[4]
        , (ImageView) bindings[6]
        , (ConstraintLayout) bindings[7]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        );
    this.mPhoto.setTag(null);
    this.mRoot = (ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    this.mTitle.setTag(null);
    this.mSubtitle.setTag(null);
    this.mPrice.setTag(null);
    this.mDescription.setTag(null);
    setRootTag(root);
    // listeners
    mCallback = new PositionClickListener(this, 1);
    // Invalidate: bind
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Variable id 1 is the only one accepted. Any other id returns false and leaves the item
    // unchanged.
    if (1 == variableId) {
      setItem((FeedItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable FeedItem item) {
    this.mItem = item;
    synchronized(this) {
      // Bit 0x1 makes the next pass refresh every text and the image but not re-attach the click
      // listener, which needs bit 0x2.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  @UiThread
  public final void onPositionClick(int sourceId , @Nullable View callbackView) {
    // item
    FeedItem item = mItem;
    // item != null
    boolean itemJavaLangObjectNull = false;



    // sourceId is not checked because this binding creates a single listener, with id 1. A tap
    // with no item set does nothing.
    itemJavaLangObjectNull = (item) != (null);
    if (itemJavaLangObjectNull) {


      item.onImageClick();
    }
  }
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a flag raised during the pass stays set for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field mItem
    FeedItem item = mItem;

    java.lang.String itemTitle = null;
    java.lang.String itemSubtitle = null;
    java.lang.String itemDescription = null;
    java.lang.String itemFooter = null;
    java.lang.String itemImageUrl = null;
    boolean itemDescriptionVisible = false;
    //   itemDescriptionVisible ? View.VISIBLE : View.GONE
    int textViewAndroidVisibilityGone = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      // With a null item every string stays null and descriptionVisible stays false, so the texts
      // are cleared and mPrice is hidden.
      if (item != null) {
        itemTitle = item.getTitle();
        itemDescriptionVisible = item.descriptionVisible;
        itemDescription = item.getDescription();
        itemImageUrl = item.getImageUrl();
        itemFooter = item.getFooter();
        itemSubtitle = item.getSubtitle();
      }
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= itemDescriptionVisible ? 0x8L : 0x4L;
      }
      // Example: descriptionVisible true gives View.VISIBLE; false gives View.GONE, which also
      // takes mPrice out of the layout.
      textViewAndroidVisibilityGone = (itemDescriptionVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
    }
    // Only invalidateAll sets bit 0x2, so the photo listener is attached on full invalidation and
    // not on every item change. The listener reads mItem at tap time, so it stays current.
    if ((dirtyFlags & 0x2L) != 0) {
      this.mPhoto.setOnClickListener(mCallback);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The item's description goes to mPrice and its footer to mDescription.
      BindingUtils.setImageUrl(this.mPhoto, itemImageUrl);
      TextViewBindingAdapter.setText(this.mTitle, itemTitle);
      TextViewBindingAdapter.setText(this.mSubtitle, itemSubtitle);
      TextViewBindingAdapter.setText(this.mPrice, itemDescription);
      this.mPrice.setVisibility(textViewAndroidVisibilityGone);
      TextViewBindingAdapter.setText(this.mDescription, itemFooter);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning instead of OR-ing is enough, because 0x2 also passes the 0x3 test, so one pass
      // redraws everything.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit means a pass is still due.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
