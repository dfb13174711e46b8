/*
 * Maps one ready-answer row to typed fields: a title, a description and a delete text view.
 * inflate creates item_ready_answer and calls bind. bind finds the three text views in the order
 * title, description, delete. It either builds the binding or throws NullPointerException naming
 * the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ir.lorritro.support.R;

/**
 * Holds the views of item_ready_answer (one ready answer of the operator).
 */
public final class ItemReadyAnswerBinding {

  /**
   * The root view
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView txtDeleteReadyAnswer;

  @NonNull
  public final TextView txtReadyAnswerDescription;

  @NonNull
  public final TextView txtReadyAnswerTitle;

  public ItemReadyAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtDeleteReadyAnswer,
      @NonNull TextView txtReadyAnswerDescription,
      @NonNull TextView txtReadyAnswerTitle) {
    this.rootView = rootView;
    this.txtDeleteReadyAnswer = txtDeleteReadyAnswer;
    this.txtReadyAnswerDescription = txtReadyAnswerDescription;
    this.txtReadyAnswerTitle = txtReadyAnswerTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadyAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadyAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done afterwards by addView, so a true
    // flag with a null parent throws.
    View root = inflater.inflate(R.layout.item_ready_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadyAnswerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of the block with id still set to that view, so the error
    // names it.
    missingId: {
      id = R.id.txt_ready_answer_title;
      TextView txtReadyAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtReadyAnswerTitle == null) {
        break missingId;
      }

      id = R.id.txt_ready_answer_description;
      TextView txtReadyAnswerDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtReadyAnswerDescription == null) {
        break missingId;
      }

      id = R.id.txt_delete_ready_answer;
      TextView txtDeleteReadyAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteReadyAnswer == null) {
        break missingId;
      }

      // The constructor takes the delete view first, unlike the lookup order, so its arguments are
      // matched by position.
      return new ItemReadyAnswerBinding((ConstraintLayout) rootView, txtDeleteReadyAnswer, txtReadyAnswerDescription, txtReadyAnswerTitle);
    }
    // Reached only through a break; getResourceName gives the readable name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
