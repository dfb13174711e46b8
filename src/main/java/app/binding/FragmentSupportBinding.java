/*
 * Maps the views of fragment_support to typed fields: a swipe-to-refresh layout, a RecyclerView,
 * and an included empty-list view wrapped in a LayoutEmptyListBinding. inflate creates the layout
 * and hands its root to bind. bind checks the three children in that order and throws, naming the
 * first missing id, before it builds any binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import ir.lorritro.support.R;

/**
 * Holds the views of fragment_support (the operator's ticket list).
 */
public final class FragmentSupportBinding {

  /**
   * The root view
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutEmptyListBinding layoutEmptyList;

  @NonNull
  public final RecyclerView recyclerSupport;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public FragmentSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyListBinding layoutEmptyList,
      @NonNull RecyclerView recyclerSupport,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.layoutEmptyList = layoutEmptyList;
    this.recyclerSupport = recyclerSupport;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens by addView afterwards, so
    // a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id set to the view being sought, so the exception below
    // names exactly that view.
    missingId: {
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_support;
      RecyclerView recyclerSupport = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSupport == null) {
        break missingId;
      }

      id = R.id.layout_empty_list;
      View layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyList == null) {
        break missingId;
      }
      // A layout_empty_list that lacks txt_empty_list makes this nested bind throw.
      LayoutEmptyListBinding binding_layoutEmptyList = LayoutEmptyListBinding.bind(layoutEmptyList);

      // The root is cast to ConstraintLayout, so the layout's top element must be one.
      return new FragmentSupportBinding((ConstraintLayout) rootView, binding_layoutEmptyList, recyclerSupport, swipeRefreshLayout);
    }
    // getResourceName gives the readable name of the missing id, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
