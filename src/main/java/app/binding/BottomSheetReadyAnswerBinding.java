/*
 * Binds the views of the bottom_sheet_ready_answer layout to typed final fields. inflate creates
 * the tree from the layout and hands it to bind. bind resolves three edit texts, a list, a
 * progress bar and two text views by id, then either constructs the binding or throws on the first
 * one that is absent. rootContainer and rootView end up as the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ir.lorritro.support.R;

public final class BottomSheetReadyAnswerBinding {

  /**
   * The root view
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatEditText edtAddAnswerDes;

  @NonNull
  public final AppCompatEditText edtAddAnswerTitle;

  @NonNull
  public final AppCompatEditText edtSearchAnswer;

  @NonNull
  public final TextView materialDivider;

  @NonNull
  public final ProgressBar progressReadyAnswer;

  @NonNull
  public final RecyclerView recyclerAnswers;

  @NonNull
  public final TextView txtAddAnswer;

  public BottomSheetReadyAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull AppCompatEditText edtAddAnswerDes,
      @NonNull AppCompatEditText edtAddAnswerTitle, @NonNull AppCompatEditText edtSearchAnswer,
      @NonNull TextView materialDivider, @NonNull ProgressBar progressReadyAnswer,
      @NonNull RecyclerView recyclerAnswers, @NonNull TextView txtAddAnswer) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.edtAddAnswerDes = edtAddAnswerDes;
    this.edtAddAnswerTitle = edtAddAnswerTitle;
    this.edtSearchAnswer = edtSearchAnswer;
    this.materialDivider = materialDivider;
    this.progressReadyAnswer = progressReadyAnswer;
    this.recyclerAnswers = recyclerAnswers;
    this.txtAddAnswer = txtAddAnswer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetReadyAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetReadyAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached, so the returned view is the
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_ready_answer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetReadyAnswerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing id can be reported.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.edt_add_answer_des;
      // Lookup order decides which id the error names when several are absent. With both the
      // description and title fields missing, only edt_add_answer_des is reported.
      AppCompatEditText edtAddAnswerDes = ViewBindings.findChildViewById(rootView, id);
      if (edtAddAnswerDes == null) {
        break missingId;
      }

      id = R.id.edt_add_answer_title;
      AppCompatEditText edtAddAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtAddAnswerTitle == null) {
        break missingId;
      }

      id = R.id.edt_search_answer;
      AppCompatEditText edtSearchAnswer = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchAnswer == null) {
        break missingId;
      }

      id = R.id.materialDivider;
      TextView materialDivider = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider == null) {
        break missingId;
      }

      id = R.id.progress_ready_answer;
      ProgressBar progressReadyAnswer = ViewBindings.findChildViewById(rootView, id);
      if (progressReadyAnswer == null) {
        break missingId;
      }

      id = R.id.recycler_answers;
      RecyclerView recyclerAnswers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAnswers == null) {
        break missingId;
      }

      id = R.id.txt_add_answer;
      TextView txtAddAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtAddAnswer == null) {
        break missingId;
      }

      return new BottomSheetReadyAnswerBinding((ConstraintLayout) rootView, rootContainer,
          edtAddAnswerDes, edtAddAnswerTitle, edtSearchAnswer, materialDivider,
          progressReadyAnswer, recyclerAnswers, txtAddAnswer);
    }
    // Builds the message from the package:id/name form of the failed id, for example one ending in
    // ":id/txt_add_answer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
