/*
 * Binds a FeedItem to a detail layout. executeBindings copies the item's texts, image URL, icon
 * resource and button state into the views held by ResultBindingBase. Three PositionClickListeners
 * with source ids 1–3 send taps back to onPositionClick, which picks the item callback by id.
 * setItem raises dirty bit 0x1 and invalidateAll sets 0x2; the item block runs for either bit,
 * while click listeners, touch animation and typeface are set only for 0x2. The constructor calls
 * invalidateAll, so the first pass does both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.FeedItem;
import app.ui.click.PositionClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import ir.lorritro.quiz.utils.BindingUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public class PageDetailBinding extends ResultBindingBase implements PositionClickListener.PositionClickCallback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Keys map to slots 10 and 11, which are views passed to the super constructor without a tag
    // reset.
    sViewsWithIds.put(2131361836, 10);
    sViewsWithIds.put(2131362626, 11);
  }

  // dirty flag
  public long mDirtyFlags = -1L;
  @Nullable
  public final View.OnClickListener mOnClickFirst;
  @Nullable
  public final View.OnClickListener mOnClickSecond;
  @Nullable
  public final View.OnClickListener mOnClickThird;

  public PageDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots: 0–9 are tagged views and 10–11 come from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable can fire.
    return false;
  }

  public PageDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[10]
        , (Button) bindings[9]
        , (SimpleDraweeView) bindings[4]
        , (SimpleDraweeView) bindings[3]
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (LinearLayoutCompat) bindings[11]
        , (TextView) bindings[7]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        );
    this.submitButton.setTag(null);
    this.firstImage.setTag(null);
    this.secondImage.setTag(null);
    this.actionLayout.setTag(null);
    this.actionContentLayout.setTag(null);
    this.textOne.setTag(null);
    this.textTwo.setTag(null);
    this.textThree.setTag(null);
    this.textFour.setTag(null);
    this.textFive.setTag(null);
    setRootTag(root);
    // listeners
    mOnClickFirst = new PositionClickListener(this, 3);
    // Source ids tie each listener to a case in onPositionClick. Id 3, used on the submit button,
    // and id 1, used on actionLayout, both call onActionClick; id 2, used on firstImage, calls
    // onImageClick.
    mOnClickSecond = new PositionClickListener(this, 1);
    mOnClickThird = new PositionClickListener(this, 2);
    // Invalidate: bind
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 1 is accepted; any other id returns false and changes nothing.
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
    this.item = item;
    synchronized(this) {
      // Bit 0x1 refreshes the item-driven views but skips the listener and style setup, which
      // stays in place from the first pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  @UiThread
  public final void onPositionClick(int sourceId , @Nullable View callbackView) {
    // An unknown sourceId matches no case and does nothing. Every case ignores the tap when no
    // item is set.
    switch(sourceId) {
      case 1: {
        //  item != null
        boolean itemJavaLangObjectNull = false;
        // item
        FeedItem item = this.item;
        // item != null
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
          item.onActionClick();
        }
        break;
      }
      case 2: {
        //  item != null
        boolean itemJavaLangObjectNull = false;
        // item
        FeedItem item = this.item;
        // item != null
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
          item.onImageClick();
        }
        break;
      }
      case 3: {
        //  item != null
        boolean itemJavaLangObjectNull = false;
        // item
        FeedItem item = this.item;
        // item != null
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
          item.onActionClick();
        }
        break;
      }
    }
  }
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field item
    FeedItem item = this.item;

    java.lang.String itemButtonText = null;
    java.lang.String itemImageUrl = null;
    java.lang.String itemTitle = null;
    java.lang.String itemLabel = null;
    java.lang.String itemFooter = null;
    java.lang.String itemDescription = null;
    java.lang.String itemSubtitle = null;
    int itemIconRes = 0;
    boolean itemIconVisible = false;
    boolean itemButtonDisabled = false;
    boolean itemButtonHidden = false;
    //   itemIconVisible ? View.VISIBLE : View.INVISIBLE
    int iconVisibility = 0;
    //   itemIconVisible ? View.INVISIBLE : View.VISIBLE
    int labelVisibility = 0;
    //   itemButtonHidden ? View.INVISIBLE : View.VISIBLE
    int buttonVisibility = 0;
    //   !itemButtonDisabled
    boolean buttonActive = false;
    //   !itemButtonHidden
    boolean buttonClickable = false;

    if ((dirtyFlags & 0x3L) != 0) {
      // With a null item, all strings stay null, iconRes stays 0 and every flag stays false. The
      // icon is then INVISIBLE, the label and button are VISIBLE, and the button is active and
      // clickable.
      if (item != null) {
        itemIconRes = item.getIconRes();
        itemTitle = item.getTitle();
        itemLabel = item.getLabel();
        itemButtonText = item.getButtonText();
        itemDescription = item.getDescription();
        itemIconVisible = item.isIconVisible();
        itemImageUrl = item.getImageUrl();
        itemFooter = item.getFooter();
        itemSubtitle = item.getSubtitle();
        itemButtonDisabled = item.isButtonDisabled();
        itemButtonHidden = item.isButtonHidden();
      }
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= itemIconVisible ? 0x88L : 0x44L;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= itemButtonHidden ? 0x20L : 0x10L;
      }
      // Icon and label swap: iconVisible true gives secondImage VISIBLE and textTwo INVISIBLE, and
      // false gives the reverse. INVISIBLE keeps both spaces in the layout.
      labelVisibility = (itemIconVisible) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
      iconVisibility = (itemIconVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
      // Disabled and hidden are independent. A disabled button stays visible and clickable but
      // passes false to setArrowLeft; a hidden one becomes INVISIBLE and is made non-clickable.
      buttonActive = !itemButtonDisabled;
      buttonClickable = !itemButtonHidden;
      buttonVisibility = (itemButtonHidden) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.submitButton, itemButtonText);
      this.submitButton.setVisibility(buttonVisibility);
      BindingUtils.setArrowLeft(this.submitButton, buttonActive);
      // ViewBindingAdapter.setOnClick sets the listener and the clickable state together. With
      // buttonClickable false, the hidden button stops reacting to taps.
      ViewBindingAdapter.setOnClick(this.submitButton, mOnClickFirst, buttonClickable);
      BindingUtils.setImageUrl(this.firstImage, itemImageUrl);
      this.secondImage.setVisibility(iconVisibility);
      BindingUtils.setImageRes(this.secondImage, itemIconRes);
      TextViewBindingAdapter.setText(this.textOne, itemTitle);
      TextViewBindingAdapter.setText(this.textTwo, itemLabel);
      this.textTwo.setVisibility(labelVisibility);
      TextViewBindingAdapter.setText(this.textThree, itemSubtitle);
      TextViewBindingAdapter.setText(this.textFour, itemDescription);
      TextViewBindingAdapter.setText(this.textFive, itemFooter);
    }
    // These settings do not depend on the item, so they are applied only on full invalidation. The
    // listeners read this.item at tap time, so they follow later setItem calls.
    if ((dirtyFlags & 0x2L) != 0) {
      BindingUtils.setTouchAnimation(this.submitButton, true);
      this.firstImage.setOnClickListener(mOnClickThird);
      this.actionLayout.setOnClickListener(mOnClickSecond);
      BindingUtils.setTypeface(this.textTwo, true);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 also passes the 0x3 test, so one pass rebinds the item and runs the setup.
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
}
