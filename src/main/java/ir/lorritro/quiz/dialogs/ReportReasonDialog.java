/*
 * Lets the user report a question. It lists report reasons and, on a tap, sends the question ID
 * from the "ID" argument together with the chosen reason type to the server. One
 * CenteredProgressDialog, created in onViewCreated, is passed through the click handler to both
 * result handlers so that each can close it. A parsed reply is shown in a non-cancelable
 * MessageDialog whose button closes both it and this dialog. An unparsable reply or a network
 * failure shows an HTTP error toast and leaves this dialog open.
 */
package ir.lorritro.quiz.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.network.QuizApi;

import ir.lorritro.quiz.adapters.ReportReasonAdapter;
import ir.lorritro.quiz.model.ReportReason;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.tools.CenteredProgressDialog;
import ir.lorritro.quiz.tools.MessageDialog;
import ir.lorritro.quiz.tools.RecyclerViewClickHelper;

import network.ApiResponse;

public class ReportReasonDialog extends AppCompatDialogFragment {
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Feature 1 is Window.FEATURE_NO_TITLE, and color 0 makes the window background
        // transparent.
        getDialog().getWindow().requestFeature(1);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return inflater.inflate(2131558633, container, false);
    }
  
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null)
      dialog.getWindow().setLayout(-1, -2); 
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    RecyclerView recyclerView = view.findViewById(2131362479);
    CenteredProgressDialog progressDialog = CenteredProgressDialog.create(getActivity());
    view.findViewById(2131362233).setOnClickListener(v -> onCloseClick(v));
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    ReportReasonAdapter reportReasonAdapter = new ReportReasonAdapter(ReportReason.getReasons(getActivity()));
    recyclerView.setAdapter(reportReasonAdapter);
    // The lambda captures progressDialog and the adapter, so every tap and its callbacks use these
    // same instances.
    RecyclerViewClickHelper.getOrCreate(recyclerView).setOnItemClickListener((list, position, v) -> onReasonClick(progressDialog, reportReasonAdapter, list, position, v));
  }
  
  public final void onReasonClick(CenteredProgressDialog progressDialog, ReportReasonAdapter adapter, RecyclerView recyclerView, int position, View view) {
    String questionId = getArguments().getString("ID");
    // Each tap sends its own request. The progress dialog is shown before the request is queued
    // and closed by whichever handler answers.
    progressDialog.show();
    QuizApi.INSTANCE.reportQuestion(questionId, ((ReportReason)adapter.getItem(position)).getType()).enqueue(getActivity(), response -> handleReportResponse(progressDialog, (ApiResponse)response),
            e -> handleReportError(progressDialog, e));
  }
  
  public final void handleReportResponse(CenteredProgressDialog progressDialog, ApiResponse response) {
      progressDialog.dismiss();
      try {
          // The body must be a JSON object with "error" and "str". A missing field throws here, and
          // the catch shows the network error toast.
          JsonObject jsonObject = (JsonObject)(new JsonParser()).parse(response.getBody());
          int error = jsonObject.get("error").getAsInt();
          String message = jsonObject.get("str").getAsString();
          MessageDialog messageDialog = new MessageDialog(getActivity());
          // Error -1 picks one title and the onOkClick handler. Every other value picks the other
          // title and onDismissClick. The server's str text is the message in both cases.
          if (error == -1) {
              messageDialog.setTitle(getActivity().getResources().getString(2132017419));
              messageDialog.setActionButton(-1, getActivity().getString(2132017213), v -> onOkClick(messageDialog, v));
          } else {
              messageDialog.setTitle(getActivity().getResources().getString(2132017258));
              messageDialog.setActionButton(-1, getActivity().getString(2132017213), v -> onDismissClick(messageDialog, v));
          }
          messageDialog.setMessage(message);
          // Not cancelable, so the only way out is the action button, which also closes this
          // dialog.
          messageDialog.setCancelable(false);
          messageDialog.show();
      } catch (Exception exception) {
          exception.printStackTrace();
          // The activity may be gone by the time this runs, in which case the toast is skipped.
          if (getActivity() != null)
              mToast.ShowHttpError(getActivity());
      }

  }
  
  public final void handleReportError(CenteredProgressDialog progressDialog, Throwable error) {
      // Only the progress dialog closes, and the reason list stays open for another tap.
      progressDialog.dismiss();
      mToast.ShowHttpError(getActivity());
  }

    /**
     * Closes the message first and then this dialog. onDismissClick below does exactly the same.
     */
    public final void onOkClick(MessageDialog messageDialog, View v) {
        messageDialog.dismiss();
        dismiss();
    }

    public final void onDismissClick(MessageDialog messageDialog, View v) {
        messageDialog.dismiss();
        dismiss();
    }

    private void onCloseClick(View view) {
    getDialog().dismiss();
  }

}
