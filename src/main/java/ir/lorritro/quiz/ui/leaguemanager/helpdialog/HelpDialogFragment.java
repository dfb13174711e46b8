/*
 * Dialog that explains one of three things and offers an action: a league to join, a rule set
 * fetched by code, or a quiz event read from stored prefs. A factory fills the arguments,
 * onCreateView creates and attaches the view model, and setupContent reads the arguments and binds
 * the matching mode. The view model then drives the dialog through the view methods below, which
 * start the next screen and dismiss. Only the league factory attaches a listener, told when a
 * league opens.
 */
package ir.lorritro.quiz.ui.leaguemanager.helpdialog;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ViewModelFactory;
import ir.lorritro.quiz.game.AllCatsActivity;
import ir.lorritro.quiz.model.LeagueResponse;
import ir.lorritro.quiz.model.SpecialEventDetail;
import ir.lorritro.quiz.ui.base.BaseDialog;
import ir.lorritro.quiz.ui.league.LeagueActivity;
import ir.lorritro.quiz.ui.question.QuizActivity;

import java.lang.reflect.Type;

import app.databinding.HelpDialogBinding;

public class HelpDialogFragment extends BaseDialog implements HelpDialogView {
    /**
     * Set only by newInstance, for its own dialog; the other factories leave it unset.
     */
    public HelpDialogListener listener;
    public LeagueResponse response;
    public String type;
    public HelpViewModel viewModel;


    /**
     * True when the arguments carry isEvent; it takes precedence over type and item in
     * readArguments.
     */
    public boolean eventMode = false;

    /**
     * Checks isEvent, then type, then item, stopping at the first found, so at most one mode is
     * filled in. It calls into viewModel, so it must run after onCreateView has created it.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args == null)
            return;
        eventMode = args.getBoolean("isEvent", false);
        if (eventMode)
            return;
        type = args.getString("type");
        if (type != null) return;
        response = (LeagueResponse) args.getSerializable("item");
        // Only league mode hands the item to the view model, which requestJoin needs for its id.
        viewModel.setLeague(response);
    }

    public static HelpDialogFragment newInstance(LeagueResponse response, HelpDialogListener listener) {
        HelpDialogFragment fragment = new HelpDialogFragment();
        fragment.listener = listener;
        Bundle args = new Bundle();
        args.putSerializable("item", response);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rule-help mode; the type string becomes the code the view model fetches rules for.
     */
    public static HelpDialogFragment newTypeInstance(String type) {
        HelpDialogFragment fragment = new HelpDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Quiz-event mode; its texts come from the stored specialChallenge JSON, not from the
     * arguments.
     */
    public static HelpDialogFragment newEventInstance() {
        HelpDialogFragment fragment = new HelpDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("isEvent", true);
        fragment.setArguments(args);
        return fragment;
    }
    public HelpDialogBinding binding;


    private void setupContent() {
        readArguments();
        // bindQuizHelp sets quizMode, so the action button starts the demo quiz.
        if (eventMode) {
            viewModel.bindQuizHelp(getActivity());
            Uri imageUri = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.drawable.ic_help))
                    .build();
            binding.image.setImageURI(imageUri);
            // If the stored JSON is missing or does not parse, the exception is swallowed and the
            // title and description are left unset.
            try {
                String json = EncryptedPrefs.getString(getActivity(), "specialChallenge", "");
                Type detailType = new TypeToken<SpecialEventDetail>() {
                }.getType();
                SpecialEventDetail detail = new Gson().fromJson(json, detailType);
                viewModel.title = detail.getTitle();
                viewModel.shortDescription = detail.getFull_description();


                binding.actionText.setText(detail.getTitle());
                binding.titleText.setText(detail.getFull_description());
            } catch (Exception ignore) {
            }
        }
        else if (response != null) {
            // League mode shows the league's title, texts and fee, and its action joins the
            // league.
            viewModel.bindLeague(getActivity(), response);
            Drawable icon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_badge);
            binding.image.setImageDrawable(icon);
        } else {
            // Reached when no item was read; type is null here if the arguments held neither, and
            // bindCode fetches rules for it at once.
            viewModel.bindCode(getActivity(), type);
            Uri imageUri = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.drawable.ic_help))
                    .build();
            binding.image.setImageURI(imageUri);
        }
    }

    public static final String TAG = "b";

    public void showDialog(FragmentManager fm) {
        super.show(fm, TAG);
    }

    @Override
    public void openAllCats(boolean checkMode) {
        startActivity(AllCatsActivity.createIntent(getActivity(), checkMode));
        dismiss();
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void openQuiz() {
        startActivity(QuizActivity.createDemoIntent(getActivity()));
        dismiss();
    }

    @Override
    public void openLeague(Long lid) {
        // Reads response, which is set only in league mode; the join flow that calls this runs
        // only there, since the other modes set quizMode or a code.
        startActivity(LeagueActivity.createIntent(getActivity(),
                lid.longValue(),
                response.getTitle(),
                response.getId().intValue(),
                response.getTime().intValue(),
                response.getPicLocation(),
                false));

        // Null-checked because the type and event factories leave the listener unset.
        if (listener != null)
            listener.onHelpClosed();
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnimations;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.league_help_dialog, container, false);
        View root = binding.getRoot();
        // The view model must exist and be attached before setupContent, which calls into it
        // through readArguments and the bind methods.
        viewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance()).get(HelpViewModel.class);
        binding.setViewModel(viewModel);
        viewModel.attach(this);
        setupContent();
        return root;
    }

    @Override
    public boolean checkNetwork(boolean showDialog) {
        return isNetworkConnected(showDialog);
    }

    @Override
    public void showWaitDialog() {
        showLoading();
    }

    @Override
    public void hideWaitDialog() {
        hideLoading();
    }

    @Override
    public void dismissLoading() {
        // The view model calls dismissLoading before a join request; here it maps to playButton
        // from the base dialog.
        playButton();
    }

    @Override
    public void showHttpError() {
        showQuizHttpError();
    }

    @Override
    public void showHelpText(String title, String description) {
        binding.actionText.setText(title);
        binding.titleText.setText(description);
    }
}
