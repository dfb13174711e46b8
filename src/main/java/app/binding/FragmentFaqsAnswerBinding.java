/*
 * Binds the views of the fragment_faqs_answer layout to typed final fields. inflate builds the
 * tree and calls bind, which looks up the children by id, casts the root for rootContainer, and
 * throws on the first missing id. rootView and rootContainer are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ir.lorritro.support.R;

public final class FragmentFaqsAnswerBinding {

  /**
   * The root view
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintFaqAnswer;

  @NonNull
  public final ImageView imgRootLayout;

  /**
   * Alias of rootView, taken from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView txtFaqDescription;

  public FragmentFaqsAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintFaqAnswer, @NonNull ImageView imgRootLayout,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView txtFaqDescription) {
    this.rootView = rootView;
    this.constraintFaqAnswer = constraintFaqAnswer;
    this.imgRootLayout = imgRootLayout;
    this.rootContainer = rootContainer;
    this.txtFaqDescription = txtFaqDescription;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqsAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root the parent's layout params
    // while returning the root itself.
    View root = inflater.inflate(R.layout.fragment_faqs_answer, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqsAnswerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.constraint_faq_answer;
      ConstraintLayout constraintFaqAnswer = ViewBindings.findChildViewById(rootView, id);
      if (constraintFaqAnswer == null) {
        break missingId;
      }

      id = R.id.img_root_layout;
      ImageView imgRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgRootLayout == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong type raises ClassCastException only
      // after constraint_faq_answer and img_root_layout were both found.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.txt_faq_description;
      TextView txtFaqDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtFaqDescription == null) {
        break missingId;
      }

      return new FragmentFaqsAnswerBinding((ConstraintLayout) rootView, constraintFaqAnswer,
          imgRootLayout, rootContainer, txtFaqDescription);
    }
    // The exception message uses the package:id/name form of whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
