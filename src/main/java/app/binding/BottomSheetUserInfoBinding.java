/*
 * Binds the three child views of the bottom_sheet_user_info layout, plus its root, to typed final
 * fields. inflate creates the tree and delegates to bind, which casts the root, looks up each
 * child by id, and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ir.lorritro.support.R;

public final class BottomSheetUserInfoBinding {

  /**
   * The root view
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Alias of rootView, filled from the same cast in bind.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView imgCopy;

  @NonNull
  public final TextView materialDivider;

  @NonNull
  public final AppCompatTextView txtUserInfo;

  public BottomSheetUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView imgCopy,
      @NonNull TextView materialDivider, @NonNull AppCompatTextView txtUserInfo) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.imgCopy = imgCopy;
    this.materialDivider = materialDivider;
    this.txtUserInfo = txtUserInfo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params on the returned
    // root.
    View root = inflater.inflate(R.layout.bottom_sheet_user_info, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetUserInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById does not match the root itself, so the root is cast; a root of another
      // type throws ClassCastException before any lookup.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.img_copy;
      TextView imgCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.materialDivider;
      TextView materialDivider = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider == null) {
        break missingId;
      }

      id = R.id.txt_user_info;
      AppCompatTextView txtUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtUserInfo == null) {
        break missingId;
      }

      return new BottomSheetUserInfoBinding((ConstraintLayout) rootView, rootContainer, imgCopy,
          materialDivider, txtUserInfo);
    }
    // Converts the failed id to its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
