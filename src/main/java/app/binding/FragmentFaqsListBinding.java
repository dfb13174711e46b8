/*
 * Binds the views of the fragment_f_a_q_s_list layout, including a nested LoadingBinding, to typed
 * final fields. inflate builds the tree and hands its root to bind. bind resolves each child by
 * id, casts the root for rootContainer, and throws on the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ir.lorritro.support.R;

public final class FragmentFaqsListBinding {

  /**
   * The root view
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgRootLayout;

  /**
   * Alias of rootView, set from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final LoadingBinding layoutLoading;

  @NonNull
  public final RecyclerView recyclerFaqList;

  public FragmentFaqsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgRootLayout, @NonNull ConstraintLayout rootContainer,
      @NonNull LoadingBinding layoutLoading, @NonNull RecyclerView recyclerFaqList) {
    this.rootView = rootView;
    this.imgRootLayout = imgRootLayout;
    this.rootContainer = rootContainer;
    this.layoutLoading = layoutLoading;
    this.recyclerFaqList = recyclerFaqList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment, if wanted, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_f_a_q_s_list, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so callers pass a parent whenever
      // they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqsListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_root_layout;
      ImageView imgRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgRootLayout == null) {
        break missingId;
      }

      // Cast instead of looked up, because id searches skip the root itself; a wrong root type
      // throws ClassCastException once img_root_layout has been found.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Built only from a non-null view; anything LoadingBinding.bind throws propagates out
      // unchanged.
      LoadingBinding binding_layoutLoading = LoadingBinding.bind(layoutLoading);

      id = R.id.recycler_faq_list;
      RecyclerView recyclerFaqList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFaqList == null) {
        break missingId;
      }

      return new FragmentFaqsListBinding((ConstraintLayout) rootView, imgRootLayout, rootContainer,
          binding_layoutLoading, recyclerFaqList);
    }
    // The message names the failed id in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
