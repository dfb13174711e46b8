/*
 * Holds typed references to the views of the activity_main_support layout, so callers reach them
 * without repeated id lookups. inflate builds the tree from that layout and passes its root to
 * bind. bind also works on a tree inflated elsewhere: it resolves each required child by id in a
 * fixed order and either returns a fully populated instance or throws. Every field is final and is
 * assigned once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ir.lorritro.support.R;

public final class ActivityMainSupportBinding {

  /**
   * The root view
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgToolbarBack;

  @NonNull
  public final ImageView imgUserInfo;

  @NonNull
  public final ConstraintLayout layoutImgToolbarBack;

  @NonNull
  public final ConstraintLayout layoutImgUserInfoBack;

  /**
   * Same object as rootView, because bind fills both from one cast of the root to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ConstraintLayout supportCustomToolbar;

  @NonNull
  public final ConstraintLayout supportCustomToolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Stores the views as given without checking them; bind is the path that verifies each one is
   * present before calling this.
   */
  public ActivityMainSupportBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgToolbarBack, @NonNull ImageView imgUserInfo,
      @NonNull ConstraintLayout layoutImgToolbarBack,
      @NonNull ConstraintLayout layoutImgUserInfoBack, @NonNull RelativeLayout root,
      @NonNull ConstraintLayout supportCustomToolbar,
      @NonNull ConstraintLayout supportCustomToolbarLayout, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.imgToolbarBack = imgToolbarBack;
    this.imgUserInfo = imgUserInfo;
    this.layoutImgToolbarBack = layoutImgToolbarBack;
    this.layoutImgUserInfoBack = layoutImgUserInfoBack;
    this.root = root;
    this.supportCustomToolbar = supportCustomToolbar;
    this.supportCustomToolbarLayout = supportCustomToolbarLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while still returning the layout's own root, which bind needs; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_main_support, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced directly
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainSupportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id equal to the id that failed. If
    // img_user_info is absent, the block exits with id set to R.id.img_user_info and later lookups
    // never run.
    missingId: {
      id = R.id.img_toolbar_back;
      // The result type is inferred from the variable, so a view with this id but another class
      // throws ClassCastException here instead of the missing-view error.
      ImageView imgToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarBack == null) {
        break missingId;
      }

      id = R.id.img_user_info;
      ImageView imgUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgUserInfo == null) {
        break missingId;
      }

      id = R.id.layout_img_toolbar_back;
      ConstraintLayout layoutImgToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgToolbarBack == null) {
        break missingId;
      }

      id = R.id.layout_img_user_info_back;
      ConstraintLayout layoutImgUserInfoBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgUserInfoBack == null) {
        break missingId;
      }

      // The root is cast rather than found by id, because findChildViewById searches only beneath
      // the root's children; a root of another type throws ClassCastException at this point.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.support_custom_toolbar;
      ConstraintLayout supportCustomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (supportCustomToolbar == null) {
        break missingId;
      }

      id = R.id.support_custom_toolbar_layout;
      ConstraintLayout supportCustomToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportCustomToolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActivityMainSupportBinding((RelativeLayout) rootView, imgToolbarBack, imgUserInfo,
          layoutImgToolbarBack, layoutImgUserInfoBack, root, supportCustomToolbar,
          supportCustomToolbarLayout, toolbarTitle);
    }
    // getResourceName turns the numeric id into its package:id/name form, so a missing
    // toolbar_title gives a message ending in ":id/toolbar_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
