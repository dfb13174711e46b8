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

/**
 * Lists the reject reasons for the given type and reports the tapped one to the listener.
 */
public class RejectReasonDialog extends BaseDialog {
  public RejectReasonListener listener;
  
  public String type;
  
  /**
   * The listener and type are kept only in fields, so both must come through this constructor
   * before the dialog is shown.
   */
  public RejectReasonDialog(RejectReasonListener paramRejectReasonListener, String paramString) {
    listener = paramRejectReasonListener;
    type = paramString;
  }
  
  /**
   * Used by the fragment manager when it recreates the dialog; the listener and type are then
   * missing, so the dialog closes itself.
   */
  public RejectReasonDialog() {
  }
  
  private void onCloseClick(View paramView) {
    getDialog().dismiss();
  }
  
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
    getDialog().getWindow().requestFeature(1);
    // Colour 0 is fully transparent, so only the inflated layout is visible.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    return paramLayoutInflater.inflate(2131558632, paramViewGroup, false);
  }
  
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null)
      dialog.getWindow().setLayout(-1, -2); 
  }
  
  public void onViewCreated(View paramView, Bundle paramBundle) {
    super.onViewCreated(paramView, paramBundle);
    if (listener == null) {
      dismiss();
      return;
    }
    RecyclerView recyclerView = (RecyclerView)paramView.findViewById(2131362479);
    CenteredProgressDialog.create(getActivity());
    paramView.findViewById(2131362233).setOnClickListener(v -> onCloseClick(v));
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // The list of reasons depends on type, so this one class serves several lists.
    RejectReasonAdapter rejectReasonAdapter = new RejectReasonAdapter(RejectReason.getReasons(getActivity(), type));
    recyclerView.setAdapter(rejectReasonAdapter);
    RecyclerViewClickHelper.getOrCreate(recyclerView).setOnItemClickListener((view, position, v) -> onReasonClick(rejectReasonAdapter, view, position, v));
  }
  
  public final void onReasonClick(RejectReasonAdapter paramReportReasonAdapter, RecyclerView paramRecyclerView, int paramInt, View paramView) {
    // The listener runs before dismiss, while this dialog is still attached. The position must be
    // a valid adapter index.
    listener.onReasonSelected(((RejectReason)paramReportReasonAdapter.getItem(paramInt)).getType());
    dismiss();
  }
  
  public static interface RejectReasonListener {
    void onReasonSelected(RejectReason.RejectReasonType param1RejectReasonType);
  }
}
