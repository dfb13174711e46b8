/*
 * Maps the views of fragment_login_s to typed fields so callers need no findViewById. inflate
 * builds the layout and hands its root to bind. bind finds each required child by id, wraps the
 * included loading view in a LoadingBinding, and throws if any child is absent. The root also
 * serves as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ir.lorritro.support.R;

/**
 * Holds the views of fragment_login_s; container is the root itself.
 */
public final class FragmentLoginBinding {

  /**
   * The root view
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLogin;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgRootLayout;

  @NonNull
  public final LoadingBinding layoutLoading;

  public FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLogin,
      @NonNull ConstraintLayout container,
      @NonNull ImageView imgRootLayout,
      @NonNull LoadingBinding layoutLoading) {
    this.rootView = rootView;
    this.constraintLogin = constraintLogin;
    this.container = container;
    this.imgRootLayout = imgRootLayout;
    this.layoutLoading = layoutLoading;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root afterwards, so bind still gets the new
    // root and not the parent; passing true with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_login_s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A failed lookup jumps straight out of this block with id still naming the view it was
    // looking for.
    missingId: {
      id = R.id.img_root_layout;
      ImageView imgRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgRootLayout == null) {
        break missingId;
      }

      id = R.id.constraint_login;
      ConstraintLayout constraintLogin = ViewBindings.findChildViewById(rootView, id);
      if (constraintLogin == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // The included view is bound by its own class, which throws in turn if its children are
      // missing.
      LoadingBinding binding_layoutLoading = LoadingBinding.bind(layoutLoading);

      // The root is cast to ConstraintLayout, so any other top element in the layout throws
      // ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new FragmentLoginBinding((ConstraintLayout) rootView, constraintLogin, container, imgRootLayout, binding_layoutLoading);
    }
    // Reached only through a break; getResourceName turns the int id into a package:id/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
