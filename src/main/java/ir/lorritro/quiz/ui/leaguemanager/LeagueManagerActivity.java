/*
 * Shows leagues in a one-column list and opens a help dialog for a tapped league. onCreate
 * attaches the view model and starts loading: the view model is asked to load, the adapter is
 * built, a wait dialog is shown and a badge icon load is posted. Items come back through
 * showItems, and the iconPending flag keeps the wait dialog up until the icon is set too. When the
 * help dialog reports that it opened a league, the activity finishes.
 */
package ir.lorritro.quiz.ui.leaguemanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ViewModelFactory;
import ir.lorritro.quiz.adapters.LeagueAdapter;
import ir.lorritro.quiz.model.LeagueResponse;
import ir.lorritro.quiz.ui.base.BaseActivity;
import ir.lorritro.quiz.ui.leaguemanager.helpdialog.HelpDialogFragment;
import ir.lorritro.quiz.ui.leaguemanager.helpdialog.HelpDialogListener;

import java.util.ArrayList;
import java.util.List;

import app.databinding.LeagueManagerActivityBinding;

public class LeagueManagerActivity extends BaseActivity<LeagueManagerActivityBinding, LeagueManagerViewModel> implements LeagueManagerNavigator, LeagueAdapter.OnLeagueClickListener, HelpDialogListener {
    /**
     * Recreated by each setupRecycler call; showItems pushes the loaded leagues into it.
     */
    public LeagueAdapter adapter;
    public LeagueManagerViewModel viewModel;
    public LeagueManagerActivityBinding binding;

    public static Intent newIntent(Activity activity) {
        return new Intent(activity, LeagueManagerActivity.class);
    }

    private void startLoading() {
        viewModel.load();
        setupRecycler();
        // Set before the wait dialog appears so that a showItems arriving first cannot hide it;
        // loadIcon clears it.
        iconPending = true;
        binding.progressBar.setVisibility(View.INVISIBLE);
        showWaitDialog();
        // Posting runs loadIcon on a later pass of this thread's message loop rather than inline.
        new Handler().post(this::loadIcon);
    }

    /**
     * Static, so one drawable is shared by instances; it is loaded lazily in loadIcon and cleared
     * in onDestroy, so the next instance loads it again.
     */
    public static Drawable placeholderIcon;
    public boolean iconPending = false;

    private void loadIcon() {
        if (placeholderIcon == null)
            placeholderIcon = ContextCompat.getDrawable(this, R.drawable.ic_badge);
        try {
            // Cleared before hideWaitDialog, which does nothing while this flag is true.
            iconPending = false;
            hideWaitDialog();
            binding.image.setImageDrawable(placeholderIcon);
        } catch (Exception e) {
            hideWaitDialog();
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_league_manager;
    }

    @Override
    public void showItems(List<LeagueResponse> items) {
        adapter.setItems(items);
        hideWaitDialog();
    }

    /**
     * Fired by the help dialog after a join opens the league screen, so this list closes behind
     * it.
     */
    @Override
    public void onHelpClosed() {
        finish();
    }

    @Override
    public LeagueManagerViewModel createViewModel() {
        viewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance()).get(LeagueManagerViewModel.class);
        return viewModel;
    }


    @Override
    public void onLeagueClicked(LeagueResponse item) {
        showHelpDialog(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getBinding();
        // Attaching before startLoading gives the view model a navigator to call back when it
        // loads.
        viewModel.attach(this);
        startLoading();
    }

    @Override
    public void onDestroy() {
        if (placeholderIcon != null)
            placeholderIcon = null;
        binding.recyclerView.removeAllViews();
        super.onDestroy();
    }

    @Override
    public void hideWaitDialog() {
        // While the icon is pending the call is ignored, and loadIcon calls again once it clears
        // the flag. Hiding also makes the progress bar visible, undoing the INVISIBLE set in
        // startLoading.
        if (!iconPending) {
            binding.progressBar.setVisibility(View.VISIBLE);
            super.hideWaitDialog();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    public final void setupRecycler() {
        adapter = new LeagueAdapter(this, this, new ArrayList<>());
        // A span count of 1 lays the items out as a single column.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);
    }

    public final void showHelpDialog(LeagueResponse item) {
        // The listener is kept by this dialog instance.
        HelpDialogFragment
                .newInstance(item, this)
                .showDialog(getSupportFragmentManager());
    }
}
