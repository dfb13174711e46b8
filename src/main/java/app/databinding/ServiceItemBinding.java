/*
 * Abstract holder for a service item layout. The constructor stores ten view references passed in
 * by a concrete binding, and mServiceModel holds an EventDetailViewModel for that binding to read.
 * No inflate method or variable setter is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.tools.ServiceCardView;
import app.eventdetail.EventDetailViewModel;

public abstract class ServiceItemBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ImageView mIcon;
  @NonNull
  public final RelativeLayout mRoot;
  @NonNull
  public final ServiceCardView mServiceCard;
  @NonNull
  public final ScrollView mScrollView;
  @NonNull
  public final TextView mTitle;
  @NonNull
  public final TextView mSubtitle;
  @NonNull
  public final SimpleDraweeView mImageRight;
  @NonNull
  public final Button mButton;
  @NonNull
  public final SimpleDraweeView mImageLeft;
  @NonNull
  public final TextView mFooter;
  /**
   * Not final and never assigned in this class, so it stays null until a subclass or caller sets
   * it.
   */
  public EventDetailViewModel mServiceModel;

  /**
   * Parameter order differs from field order, so callers must pass the views in exactly this
   * sequence.
   */
  public ServiceItemBinding(Object bindingComponent, View root, int localFieldCount
    , RelativeLayout mRoot, Button mButton, ServiceCardView mServiceCard, ScrollView mScrollView,
      ImageView mIcon, SimpleDraweeView mImageLeft, SimpleDraweeView mImageRight, TextView mTitle,
      TextView mSubtitle, TextView mFooter) {
    super(bindingComponent, root, localFieldCount);
    this.mIcon = mIcon;
    this.mRoot = mRoot;
    this.mButton = mButton;
    this.mServiceCard = mServiceCard;
    this.mScrollView = mScrollView;
    this.mImageLeft = mImageLeft;
    this.mImageRight = mImageRight;
    this.mTitle = mTitle;
    this.mSubtitle = mSubtitle;
    this.mFooter = mFooter;
  }

}
