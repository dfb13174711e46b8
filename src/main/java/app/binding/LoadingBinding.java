/*
 * Maps layout_loading, a ConstraintLayout root with a progress bar and a text view, to typed
 * fields. FragmentLoginBinding calls bind on its included layout_loading view, and inflate can
 * also build the layout alone. bind checks progress_loading and then txt_loading, and throws
 * naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ir.lorritro.support.R;

/**
 * Holds the views of layout_loading (included as layout_loading in the support screens).
 */
public final class LoadingBinding {

  /**
   * The root view
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView txtLoading;

  public LoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressLoading,
      @NonNull TextView txtLoading) {
    this.rootView = rootView;
    this.progressLoading = progressLoading;
    this.txtLoading = txtLoading;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by addView after inflation, so a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A null lookup breaks out with id still naming that view, which the error below reports.
    missingId: {
      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.txt_loading;
      TextView txtLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtLoading == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other top element throws ClassCastException.
      return new LoadingBinding((ConstraintLayout) rootView, progressLoading, txtLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
