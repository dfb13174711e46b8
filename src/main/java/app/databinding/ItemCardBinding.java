/*
 * Abstract base shared by card bindings. It holds eight final view references and the current
 * FeedItem, and leaves setItem to subclasses. It inflates its layout through
 * ViewDataBinding.inflateInternal, casting the returned binding to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.feed.FeedItem;

public abstract class ItemCardBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ConstraintLayout mContainer;
  @NonNull
  public final ImageView mImage;
  @NonNull
  public final ImageView mBadge;
  @NonNull
  public final TextView mTitle;
  @NonNull
  public final TextView mSubtitle;
  @NonNull
  public final SimpleDraweeView mPhoto;
  @NonNull
  public final TextView mPrice;
  @NonNull
  public final TextView mDescription;
  /**
   * Written by subclass setItem and read by their executeBindings and click handlers. It may be
   * null.
   */
  public FeedItem mItem;

  /**
   * Parameters arrive in a different order from the field declarations. Subclasses pass them by
   * array slot, so any reordering here must be matched in every caller.
   */
  public ItemCardBinding(Object bindingComponent, View root, int localFieldCount
    , ImageView mImage, SimpleDraweeView mPhoto, ImageView mBadge, ConstraintLayout mContainer, TextView mTitle,
      TextView mSubtitle, TextView mPrice, TextView mDescription) {
    super(bindingComponent, root, localFieldCount);
    this.mImage = mImage;
    this.mPhoto = mPhoto;
    this.mBadge = mBadge;
    this.mContainer = mContainer;
    this.mTitle = mTitle;
    this.mSubtitle = mSubtitle;
    this.mPrice = mPrice;
    this.mDescription = mDescription;
  }

  public abstract void setItem(@Nullable FeedItem item);

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the application-wide default DataBindingComponent, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if the binding created for this layout is not an
    // ItemCardBinding subclass.
    return (ItemCardBinding) ViewDataBinding.inflateInternal(
        inflater
        , 2131558515
        , root
        , attachToRoot
        , bindingComponent
    );
  }
}
