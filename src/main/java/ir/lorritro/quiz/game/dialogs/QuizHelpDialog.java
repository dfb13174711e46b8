/*
 * Loads a help text from the network and shows it in a full-width, untitled dialog. A progress
 * view stays up while the request made with the "type" argument runs. A parsed description then
 * replaces it and animates in. A null parse result passes the raw response to
 * Public_Function.ShowJsonDialog, whose two buttons both close this dialog, while a parse
 * exception or network error shows an HTTP error toast and closes it. Callbacks act only while
 * isAdded(), so a reply that comes after the fragment is detached is dropped.
 */
package ir.lorritro.quiz.game.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ir.lorritro.quiz.AppDialogFragment;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.classes.QuizHelpModel;
import ir.lorritro.quiz.classes.mToast;
import ir.lorritro.quiz.network.MainNetwork;
import ir.lorritro.quiz.share.Public_Function;
import ir.lorritro.quiz.tools.SoundPlayer;

public class QuizHelpDialog extends AppDialogFragment {

    private SoundPlayer soundPlayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature has to run before the window gets its content, which is why it is called
        // here, before the layout is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.color.trance));
        return inflater.inflate(R.layout.quiz_help_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept in a field so the back-button listener can play the click sound before it closes
        // the dialog.
        soundPlayer = SoundPlayer.getInstance(getActivity());
        View btnBack = view.findViewById(R.id.imgHelpBack);
        btnBack.setOnClickListener(v -> {
            soundPlayer.playBtn();
            super.dismiss();
        });
        // The back button and the title each play a one-second DropOut animation once, since
        // repeat(0) adds no repeats.
        YoYo.with(Techniques.DropOut).duration(1000).repeat(0).playOn(btnBack);
        YoYo.with(Techniques.DropOut).duration(1000).repeat(0).playOn(view.findViewById(R.id.title));
        TextView textView = view.findViewById(R.id.text);
        String s = getArguments().getString("Text");
        View mProgresses = view.findViewById(R.id.mProgresses);
        // The progress view is hidden only on the success path; the other paths dismiss the whole
        // dialog instead.
        mProgresses.setVisibility(View.VISIBLE);

        MainNetwork.Quiz_Get_QuizZoneHelp(getActivity(), response -> {
                    // Without this guard, a late reply would call getActivity() and update views
                    // of a fragment that is no longer attached.
                    if (isAdded()) {
                        try {
                            Gson gson = new GsonBuilder().create();
                            // The anonymous TypeToken subclass captures the target type; for the
                            // non-generic QuizHelpModel this parses the same as passing the class.
                            Type type = new TypeToken<QuizHelpModel>() {
                            }.getType();
                            QuizHelpModel testItem = gson.fromJson(response, type);
                            if (testItem != null) {
                                mProgresses.setVisibility(View.GONE);
                                textView.setText(testItem.getDescription());
                                YoYo.with(Techniques.Landing).duration(1000).repeat(0).playOn(textView);
                            } else {
                                // Gson returns null for an empty response, so that case comes here
                                // instead of throwing.
                                Public_Function.ShowJsonDialog(getActivity(), response, (dialogInterface, i) ->
                                        dismiss(), (dialog, which) -> dismiss());
                            }
                        } catch (Exception e) {
                            mToast.ShowHttpError(getActivity());
                            dismiss();
                        }
                    }
                },
                error -> {
                    if (isAdded()) {
                        mToast.ShowHttpError(getActivity());
                        dismiss();
                    }
                }, getArguments().getString("type"));
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Set in onStart, after super.onStart(), because the dialog window only has its final
            // layout params then; width matches the parent and height wraps the content.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
