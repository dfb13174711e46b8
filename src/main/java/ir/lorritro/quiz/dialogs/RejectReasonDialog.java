/*
 * Lets the user pick one reject reason from a list and reports it to the listener given to the
 * constructor. The list comes from RejectReason.getReasons for the given type and is shown in a
 * vertical RecyclerView. A tap sends that item's type to the listener and closes the dialog. The
 * close button only dismisses, so in that case the listener hears nothing.
 */
package ir.lorritro.quiz.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.lorritro.quiz.ui.base.BaseDialog;
import ir.lorritro.quiz.adapters.RejectReasonAdapter;
import ir.lorritro.quiz.model.RejectReason;
import ir.lorritro.quiz.tools.CenteredProgressDialog;
import ir.lorritro.quiz.tools.RecyclerViewClickHelper;

public class RejectReasonDialog extends BaseDialog {
  /**
   * Held as a plain field rather than in the arguments, so a dialog recreated through the
   * no-argument constructor has it null.
   */
  public RejectReasonListener listener;
  
  /**
   * Passed to RejectReason.getReasons to choose which list is shown.
   */
  public String type;
  
  public RejectReasonDialog(RejectReasonListener listener, String type) {
    this.listener = listener;
    this.type = type;
  }
  
  /**
   * Used by the fragment manager when it recreates the dialog; the listener and type are then
   * missing, so the dialog closes itself.
   */
  public RejectReasonDialog() {
  }
  
  private void onCloseClick(View view) {
    getDialog().dismiss();
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    getDialog().getWindow().requestFeature(1);
    // Color 0 is fully transparent, so only the inflated layout's own background shows.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    return inflater.inflate(2131558632, container, false);
  }
  
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    // Sets full width and content height once super.onStart has shown the window.
    if (dialog != null)
      dialog.getWindow().setLayout(-1, -2); 
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (listener == null) {
      dismiss();
      return;
    }
    RecyclerView recyclerView = view.findViewById(2131362479);
    CenteredProgressDialog.create(getActivity());
    view.findViewById(2131362233).setOnClickListener(v -> onCloseClick(v));
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    RejectReasonAdapter rejectReasonAdapter = new RejectReasonAdapter(RejectReason.getReasons(getActivity(), type));
    recyclerView.setAdapter(rejectReasonAdapter);
    // The helper attaches click handling to the RecyclerView and passes each tapped position on to
    // onReasonClick.
    RecyclerViewClickHelper.getOrCreate(recyclerView).setOnItemClickListener((list, position, v) -> onReasonClick(rejectReasonAdapter, list, position, v));
  }
  
  public final void onReasonClick(RejectReasonAdapter adapter, RecyclerView recyclerView, int position, View view) {
    // The listener gets the reason type at the tapped adapter position before the dialog is
    // dismissed.
    listener.onReasonSelected(((RejectReason)adapter.getItem(position)).getType());
    dismiss();
  }
  
  public static interface RejectReasonListener {
    void onReasonSelected(RejectReason.RejectReasonType reasonType);
  }
}
