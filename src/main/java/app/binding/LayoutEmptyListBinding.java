/*
 * Maps layout_empty_list, a LinearLayout root with one text view, to typed fields. bind is used on
 * its own and also, through FragmentSupportBinding, on the included empty-list view. It throws
 * naming txt_empty_list when that view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ir.lorritro.support.R;

/**
 * Holds the views of layout_empty_list (the empty ticket list).
 */
public final class LayoutEmptyListBinding {

  /**
   * The root view
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txtEmptyList;

  public LayoutEmptyListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtEmptyList) {
    this.rootView = rootView;
    this.txtEmptyList = txtEmptyList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by addView after inflation, so a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.layout_empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The only lookup; if it fails, id names txt_empty_list in the error below.
    missingId: {
      id = R.id.txt_empty_list;
      TextView txtEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyList == null) {
        break missingId;
      }

      // Unlike the other bindings here, the root is cast to LinearLayout, so the layout's top
      // element must be one.
      return new LayoutEmptyListBinding((LinearLayout) rootView, txtEmptyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
