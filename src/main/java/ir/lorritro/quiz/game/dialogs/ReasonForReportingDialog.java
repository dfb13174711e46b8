/*
 * Lists report reasons from ReportReason.getReasons in a RecyclerView and sends the tapped one to
 * MainNetwork.Quiz_ReportQuestion, together with the question id from the "ID" argument. A shared
 * progress dialog covers each request. The JSON reply's "error" and "str" fields pick the title
 * and message of a non-cancelable alert, and its OK button closes both the alert and this list.
 * Parse failures and network errors only hide the progress and toast an HTTP error, which leaves
 * the list open so another reason can be tapped.
 */
package ir.lorritro.quiz.game.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import ir.lorritro.quiz.AppDialogFragment;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.classes.mToast;
import ir.lorritro.quiz.game.adapters.SimpleCardAdapter;
import ir.lorritro.quiz.game.models.ReportReason;
import ir.lorritro.quiz.game.tools.QuizAlertDialog;
import ir.lorritro.quiz.game.tools.QuizProgressDialog;
import ir.lorritro.quiz.network.MainNetwork;
import ir.lorritro.quiz.tools.ItemClickSupport;

public class ReasonForReportingDialog extends AppDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return inflater.inflate(R.layout.reason_for_reporting_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView mLstReportReason = view.findViewById(R.id.my_recycler_view);
        // One progress dialog serves every tap; it is shown before each request and dismissed
        // first thing in both callbacks.
        QuizProgressDialog pd = QuizProgressDialog.DefinePD(getActivity());
        // The back arrow closes the underlying Dialog directly instead of calling the fragment's
        // dismiss().
        view.findViewById(R.id.imgBack).setOnClickListener(v -> getDialog().dismiss());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mLstReportReason.setLayoutManager(layoutManager);
        // The adapter gets the reason list, and getItem(position) later maps a tapped row back to
        // its ReportReason so its type can be sent.
        SimpleCardAdapter simpleCardAdapter = new SimpleCardAdapter(ReportReason.getReasons(getActivity()));
        mLstReportReason.setAdapter(simpleCardAdapter);

        // Each row tap starts its own request.
        ItemClickSupport.addTo(mLstReportReason).setOnItemClickListener((recyclerView, position, v) -> {
            // Read on each tap, so the "ID" argument must be present when the user taps; a missing
            // arguments bundle throws here.
            String id = getArguments().getString("ID");
            pd.show();
            MainNetwork.Quiz_ReportQuestion(getActivity(), response -> {
                pd.dismiss();
                try {
                    final JsonParser parser = new JsonParser();
                    final JsonElement root = parser.parse(response);
                    // Both "error" and "str" must be in the reply; a missing field makes get()
                    // return null, and the exception falls to the catch block below.
                    int error = root.getAsJsonObject().get("error").getAsInt();
                    String message = root.getAsJsonObject().get("str").getAsString();
                    QuizAlertDialog alert = new QuizAlertDialog(getActivity());
                    // Only -1 gives the Error title; any other value, e.g. 0 or 1, gives Success.
                    // In both cases OK dismisses the alert and then this fragment.
                    if (error == -1) {
                        alert.setTitle(getActivity().getResources().getString(R.string.Error));
                        alert.setButton(DialogInterface.BUTTON_POSITIVE, getActivity().getString(R.string.Ok), v2 -> {
                            alert.dismiss();
                            dismiss();
                        });
                    } else {
                        alert.setTitle(getActivity().getResources().getString(R.string.Success));
                        alert.setButton(DialogInterface.BUTTON_POSITIVE, getActivity().getString(R.string.Ok), v2 -> {
                            alert.dismiss();
                            dismiss();
                        });
                    }

                    alert.setMessage(message);
                    // Not cancelable, so the only way out is OK, which also closes the reason
                    // list.
                    alert.setCancelable(false);
                    alert.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Checked because the fragment may already be detached when the reply comes;
                    // the list stays open after this toast.
                    if (getActivity() != null) {
                        mToast.ShowHttpError(getActivity());
                    }
                }
            }, error -> {
                pd.dismiss();
                // Unlike the parse-error path, this path does not check getActivity() before
                // showing the toast.
                mToast.ShowHttpError(getActivity());
            }, id, ((ReportReason) simpleCardAdapter.getItem(position)).getType());
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

}
