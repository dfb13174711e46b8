/*
 * Shows a help text fetched from the server for the kind given in the "type" argument.
 * onViewCreated wires the close button, plays drop-in animations, shows a progress bar and
 * requests the rules. showHelpText then parses the body with Gson into a QuizHelpModel and
 * displays its description. A null model is handed to QuizUtils.handleLoginResponse with retry and
 * cancel handlers that both just dismiss. Parse failures and network errors show an HTTP error
 * toast and close the dialog.
 */
package ir.lorritro.quiz.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import ir.lorritro.quiz.R;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;

import app.helper.QuizUtils;

import network.ApiResponse;

import ir.lorritro.quiz.model.QuizHelpModel;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.tools.SoundManager;

import app.network.QuizApi;

public class QuizHelpDialog extends AppCompatDialogFragment {
    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before the content view
        // is set.
        getDialog().getWindow().requestFeature(1);
        getDialog().getWindow().setBackgroundDrawable(
                ContextCompat.getDrawable(getActivity(), 2131101137));
        return paramLayoutInflater.inflate(2131558621, paramViewGroup, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog localDialog = getDialog();
        if (localDialog != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, which gives full width and a height
            // fitted to the content. This is done in onStart, after super.onStart has shown the
            // dialog.
            localDialog.getWindow().setLayout(-1, -2);
        }

    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        // Must be set before the close button can be pressed, since onCloseClick plays its sound
        // through it.
        loader = SoundManager.getInstance(getActivity());
        View localView = paramView.findViewById(2131362240);
        localView.setOnClickListener(v -> onCloseClick(v));
        YoYo.with(Techniques.DropOut).duration(1000).repeat(0).playOn(localView);
        YoYo.with(Techniques.DropOut).duration(1000).repeat(0).playOn(paramView.findViewById(R.id.title));
        TextView localTextView = (TextView) paramView.findViewById(R.id.text);
        getArguments().getString("Text");
        View localProgressBar = paramView.findViewById(2131362407);
        // Stays visible until a model is parsed. On any failure the dialog closes with it still
        // showing.
        localProgressBar.setVisibility(View.VISIBLE);

        // A missing "type" key is sent as null, and a missing argument bundle throws here.
        QuizApi.INSTANCE.getRules(getArguments().getString("type"))
                .enqueue(getActivity(), response -> showHelpText(localProgressBar, localTextView, (ApiResponse) response),
                        e -> handleHelpError(e));

    }

    public final void onCloseClick(View paramView) {
        loader.playBtnSound();
        dismiss();
    }

    public final void onRetryClick(View paramView) {
        dismiss();
    }

    public final void onCancelClick(View paramView) {
        dismiss();
    }

    public SoundManager loader;

    // Subclass so that Gson can read the generic type
    class QuizHelpTypeToken extends TypeToken<QuizHelpModel> {
    }

    public final void showHelpText(View progressBar, TextView paramTextView, ApiResponse paramResponseHttp) {
        // Drops responses that arrive after the dialog was removed, because getActivity would then
        // be null.
        if (isAdded()) {
            QuizHelpModel localHelpModel;
            try {
                Gson gson = new GsonBuilder().create();
                // The TypeToken subclass supplies QuizHelpModel as the target type for Gson.
                localHelpModel = gson.fromJson(paramResponseHttp.getBody(), new QuizHelpTypeToken().getType());
                if (localHelpModel != null) {
                    progressBar.setVisibility(View.GONE);
                    paramTextView.setText(localHelpModel.getDescription());
                    YoYo.with(Techniques.Landing).duration(1000).repeat(0).playOn(paramTextView);
                } else {
                    // Both handlers only dismiss this dialog, so retry does not request the rules
                    // again.
                    QuizUtils.handleLoginResponse(getActivity(), paramResponseHttp.getBody(),
                            v -> onRetryClick(v),
                            v -> onCancelClick(v));
                }
            } catch (Exception e) {
                // Covers malformed JSON and anything else thrown above, and always ends with the
                // dialog closed.
                mToast.ShowHttpError(getActivity());
                dismiss();
            }
        }
    }

    public final void handleHelpError(Throwable e) {
        if (isAdded()) {
            mToast.ShowHttpError(getActivity());
            dismiss();
        }
    }

}
