/*
 * Shows either one league's details or a help text fetched by type, in one dialog. The league
 * newInstance puts the LeagueResponse in the arguments and keeps the callback in a field; the help
 * newInstance stores only the type. onCreateView creates the view model before setUp, because
 * getExtras hands the league to it and setUp picks the mode by whether a league was read. The view
 * model then calls back through the navigator methods here to open LeagueActivity or
 * AllCatsActivity, fill in help text, or dismiss.
 */
package ir.lorritro.quiz.ui.leaguemanager.helpdialog;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ViewModelFactory;
import ir.lorritro.quiz.model.LeagueResponse;
import ir.lorritro.quiz.databinding.LeagueHelpDialogBinding;
import ir.lorritro.quiz.game.AllCatsActivity;
import ir.lorritro.quiz.ui.base.BaseDialog;
import ir.lorritro.quiz.ui.league.LeagueActivity;

public class LeagueHelpDialog extends BaseDialog implements LeagueHelpNavigator {

    private static final String TAG  = "LeagueHelpDialog";

    private static final String EXTRA_ITEM = "item";
    private static final String EXTRA_TYPE = "type";

    /**
     * Each league-mode newInstance sets the callback for its own dialog. The help-mode
     * newInstance leaves it unset.
     */
    private LeagueHelpCallback callback;
    /**
     * Null selects league mode; getExtras reads the league only when no type argument is present.
     */
    private String helpType;

    private LeagueHelpDialogBinding mViewBinding;
    private LeagueHelpViewModel mViewModel;
    private LeagueResponse leagueResponse;
    public LeagueHelpDialog() {
    }

    public static LeagueHelpDialog newInstance(LeagueResponse leagueResponse, LeagueHelpCallback callback){
        LeagueHelpDialog fragment = new LeagueHelpDialog();
        fragment.callback = callback;
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_ITEM, leagueResponse);
        fragment.setArguments(args);
        return fragment;
    }
    public static LeagueHelpDialog newInstance(String type){
        LeagueHelpDialog fragment = new LeagueHelpDialog();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    private void getExtras(){
        Bundle args = getArguments();
        if (args != null){
            helpType = args.getString(EXTRA_TYPE);
            if (helpType == null){
                // If both arguments were present, the type would win and the league would not be
                // read.
                leagueResponse = (LeagueResponse) args.getSerializable(EXTRA_ITEM);
                mViewModel.setLeagueResponse(leagueResponse);
            }
        }
    }


    public void show(FragmentManager manager){
        super.show(manager, TAG);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists by this point, so its animation style can be set here.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinding = DataBindingUtil.inflate(inflater, R.layout.league_help_dialog,container,false);
        View rootView = mViewBinding.getRoot();
        mViewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance()).get(LeagueHelpViewModel.class);
        mViewBinding.setViewModel(mViewModel);
        // The navigator must be set before setUp, since help mode starts a network call whose
        // callbacks use it.
        mViewModel.setNavigator(this);
        setUp();
        return rootView;
    }

    private void setUp(){
        getExtras();
        if (leagueResponse != null){
            mViewModel.initViews(getActivity(), leagueResponse);
            Drawable bg = ContextCompat.getDrawable(getActivity(), R.drawable.quiz_bg);
            mViewBinding.bg2.setImageDrawable(bg);
        }else {
            mViewModel.initViews(getActivity(), helpType);
            // Builds a res URI from the drawable id for setImageURI, whereas league mode sets the
            // drawable directly.
            mViewBinding.bg2.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.q_bg_pentagon)).build());
        }
    }

    @Override
    public void onBackClicked() {
        dismiss();
    }

    @Override
    public void openLeagueActivity(Long leagueId) {
        // Only league mode reaches here, so leagueResponse is set; leagueId is the id the server
        // returned for the new league, while the league's own id goes in separately as a long.
        startActivity(LeagueActivity.createIntent(getActivity(),
                leagueId,
                leagueResponse.getTitle(),
                (long) (leagueResponse.getId()),
                leagueResponse.getTime(),
                leagueResponse.getPicLocation(), false));
        // Null in help mode, hence the check; the callback runs before the dialog is dismissed.
        if (callback != null) {
            callback.onLeagueCreated();
        }
        dismiss();
    }

    @Override
    public void openAllCatsActivity(boolean resetCheck) {
        startActivity(AllCatsActivity.createIntent(getActivity(),resetCheck));
        dismiss();
    }

    @Override
    public void onHelpReceived(String title, String desc) {
        mViewBinding.txtTitle.setText(title);
        mViewBinding.leagueHelpDescription.setText(desc);
    }
}
