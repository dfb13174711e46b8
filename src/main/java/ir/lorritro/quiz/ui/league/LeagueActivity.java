/*
 * Screen showing one league's leaderboard, its cup, title and remaining time, with actions to
 * start a quiz, open a zone or profile, view rules or take a survey. Launch extras give the league
 * id, type, time, cup URL and special-event flag. setupViews reads these, shows the wait dialog,
 * registers two local broadcast receivers and builds the list. Data comes from the view model,
 * which reports back through the navigator methods. showLeagueList fills the adapter, reveals the
 * list and hides the wait dialog. Reloads come from swipe refresh, later resumes and the refresh
 * broadcast. An update broadcast for this league passes one user's new time and score to the view
 * model.
 */
package ir.lorritro.quiz.ui.league;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.LeagueBinding;

import app.helper.QuizUtils;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ViewModelFactory;
import ir.lorritro.quiz.adapters.LeaderboardAdapter;
import ir.lorritro.quiz.game.HelpUtils;
import ir.lorritro.quiz.game.ProfileActivity;
import ir.lorritro.quiz.game.SurveyActivity;
import ir.lorritro.quiz.model.LeagueStatusResponse;
import ir.lorritro.quiz.model.Steps;
import ir.lorritro.quiz.ui.base.BaseActivity;
import ir.lorritro.quiz.ui.main.MainActivity;
import ir.lorritro.quiz.ui.question.QuizActivity;
import ir.lorritro.quiz.ui.zone.QuizZoneActivity;

import java.util.ArrayList;
import java.util.List;

public class LeagueActivity extends BaseActivity<LeagueBinding, LeagueViewModel> implements
        LeagueNavigator,
        LeaderboardAdapter.OnUserActionListener {

    /**
     * Broadcast actions for the two local receivers. refreshAction triggers a plain reload, and
     * updateAction carries one user's result built by createUpdateIntent.
     */
    public static String refreshAction = "RefreshLeagueActivity";
    public static String updateAction = "UpdateLeagueActivity";

    public LeagueBinding leagueBinding;

    public LeagueViewModel leagueViewModel;

    public long leagueType;
    public long leagueId;
    /**
     * Minutes for the league. 0 leaves the time text unset, and -1 shows the value last saved for
     * this league type.
     */
    public int leagueTime = 0;
    public String leagueTitle;
    public String leagueCupUrl;

    public boolean specialEvent = false;

    public LeaderboardAdapter adapter;

    /**
     * Reloads without the network dialog or loading view, because a background refresh should not
     * interrupt the user.
     */
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData(false, false);
        }
    };

    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleBroadcastResult(intent);
        }
    };

    /**
     * The extra keys here must match those read in readIntentExtras, including the lowercase
     * "leaguetime" key.
     */
    public static Intent createIntent(Context context, long leagueId, String leagueTitle, long leagueType, int leagueTime, String leagueCupUrl, boolean specialEvent) {
        Intent intent = new Intent(context, LeagueActivity.class);

        intent.putExtra("leagueId", leagueId);
        intent.putExtra("leagueType", leagueType);
        intent.putExtra("leagueTitle", leagueTitle);
        intent.putExtra("leaguetime", leagueTime);
        intent.putExtra("leagueCupUrl", leagueCupUrl);
        intent.putExtra("SP_EVENT", specialEvent);

        return intent;
    }

    /**
     * The extras carry the keys that handleBroadcastResult reads. The action is updateAction, so
     * this only reaches updateReceiver when sent through LocalBroadcastManager, where the receiver
     * is registered.
     */
    public static Intent createUpdateIntent(long userId, int time, int score, long leagueId) {
        Intent intent = new Intent(updateAction);

        intent.putExtra("brdTime", time);
        intent.putExtra("brdLID", leagueId);
        intent.putExtra("brdScore", score);
        intent.putExtra("brdUID", userId);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding and leagueViewModel are both set during super.onCreate, through initBinding and
        // createViewModel, so they are only usable after it.
        leagueBinding = getBinding();

        leagueViewModel.attachView(this);

        setupViews();
    }

    /**
     * Must run after super.onCreate, since it uses the binding, view model and wait dialog created
     * there. The list container stays invisible and the wait dialog stays up until showLeagueList
     * is first called.
     */
    private void setupViews() {

        leagueBinding.leagueContainer.setVisibility(View.INVISIBLE);

        //show the loading dialog
        showWaitDialog();

        readIntentExtras();

        //store the current league id for the help system
        HelpUtils.helpStartTime = leagueId;

        //register broadcast receivers for league updates and refresh requests
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, new IntentFilter(updateAction));
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter(refreshAction));

        // Gives the view model this activity, the league id and the league type, which it needs
        // before it can fetch status.
        leagueViewModel.setCredentials(this, leagueId, leagueType);

        //set cup icon
        leagueBinding.cupImage.setImageURI(leagueCupUrl);

        // The frame overlay is drawn only when a cup URL is present. The res-scheme URI uses the
        // drawable's resource id as its path.
        if (!TextUtils.isEmpty(leagueCupUrl))
            leagueBinding.cupFrameImage.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.cup)).build());
        setupAdapter();

        //show league title
        leagueBinding.titleText.setText(leagueTitle);

        //show time
        String leagueTimeStr;
        // Minutes are converted to milliseconds before formatting, for example 5 becomes 300000.
        // The formatted string is saved per league type so a later launch with -1 can show it
        // again.
        if (leagueTime != 0 && leagueTime != -1) {
            leagueTimeStr = QuizUtils.toPersianDigits(QuizUtils.formatDuration(leagueTime * 60000L));
            //save for later use when no league time is given
            QuizUtils.saveLeagueTime(this, leagueType, leagueTimeStr);

            leagueBinding.timeText.setText(leagueTimeStr);
        } else if (leagueTime == -1) {
            leagueBinding.timeText.setText(QuizUtils.getLeagueTime(this, leagueType));
        }

        //set game start button icon
        leagueBinding.startGameImage.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.game_bar)).build());

        //set help icon
        leagueBinding.helpImage.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.help_icon)).build());

        //register swipe refresh event
        leagueBinding.swipeRefresh.setColorSchemeResources(R.color.refresher_main,
                R.color.accent,
                R.color.refresher_secondary,
                R.color.refresher_shadow);
        leagueBinding.swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.tab_unselected);
        // A pull-to-refresh reloads with the network check.
        leagueBinding.swipeRefresh.setOnRefreshListener(this::refreshList);

        try {
            // The league's notification (posted under its id, narrowed to int) is cleared for
            // positive ids. Errors are logged and do not stop setup.
            if (leagueId > 0) {
                NotificationManagerCompat.from(this).cancel((int) leagueId);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void readIntentExtras() {
        //get type, id and title of current league from intent
        leagueType = getIntent().getLongExtra("leagueType", 0);
        leagueId = getIntent().getLongExtra("leagueId", 0);
        leagueTitle = getIntent().getStringExtra("leagueTitle");
        leagueTime = getIntent().getIntExtra("leaguetime", 0);
        leagueCupUrl = getIntent().getStringExtra("leagueCupUrl");
        specialEvent = getIntent().getBooleanExtra("SP_EVENT", false);
    }

    @Override
    public void onDestroy() {
        leagueBinding.leagueList.removeAllViews();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public LeagueViewModel createViewModel() {
        leagueViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance())
                .get(LeagueViewModel.class);

        return leagueViewModel;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_league;
    }


    /**
     * Used by swipe refresh. It checks the network and shows the offline dialog if needed, but
     * without the loading view.
     */
    public final void refreshList() {
        loadData(true, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume comes straight after onCreate and only sets the flag. Each later
        // resume, such as returning from a quiz or profile, reloads with the network check.
        if (resumed)
            loadData(true, false);
        else resumed = true;
    }


    public boolean resumed = false;

    /**
     * The swipe spinner is stopped first, so it also stops when the offline check returns early.
     * showLoading is passed on to the view model's status request.
     */
    public final void loadData(boolean showNetError, boolean showLoading) {
        leagueBinding.swipeRefresh.setRefreshing(false);

        if (showNetError) {
            if (!checkNetwork(true))
                return;
        }

        leagueViewModel.getLeagueStatus(showLoading);
    }

    /**
     * Reloads the list animation and redraws every row so the entrance animation plays. Any error
     * is printed and the list is left as it was.
     */
    public final void runLayoutAnimation() {
        try {
            final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation);
            leagueBinding.leagueList.setLayoutAnimation(controller);
            leagueBinding.leagueList.getAdapter().notifyDataSetChanged();
            leagueBinding.leagueList.scheduleLayoutAnimation();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Starts with an empty list that showLeagueList fills later. This activity acts as the row
     * click listener, and the league type is narrowed to int for the adapter. It has to run before
     * any showLeagueList call, which uses adapter.
     */
    public final void setupAdapter() {
        adapter = new LeaderboardAdapter(this, this, new ArrayList<>(), (int) leagueType);

        leagueBinding.leagueList.setLayoutManager(new LinearLayoutManager(this));
        leagueBinding.leagueList.setItemAnimator(new DefaultItemAnimator());
        leagueBinding.leagueList.setAdapter(adapter);
    }

    /**
     * A missing extra reads as 0, so an update without a league id matches only when this screen's
     * leagueId is also 0. Results for other leagues are ignored, and any error is printed.
     */
    public final void handleBroadcastResult(Intent intent) {
        try {
            //get the new result and update the league list
            long brdUserId = intent.getLongExtra("brdUID", 0);
            long brdLeagueId = intent.getLongExtra("brdLID", 0);
            int brdTime = intent.getIntExtra("brdTime", 0);
            int brdScore = intent.getIntExtra("brdScore", 0);

            //check if the receiving intent has same league id as running activity
            if (brdLeagueId == leagueId)
                leagueViewModel.updateList(brdUserId, brdTime, brdScore);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setTimeText(String timeString) {
        leagueBinding.timeText.setText(timeString);
    }

    @Override
    public void onUserClicked(LeagueStatusResponse.Users user) {
        // dismissLoading only plays the button sound before the profile opens. The user id is
        // passed as a string.
        dismissLoading();
        startActivity(ProfileActivity.createIntent(LeagueActivity.this, false, String.valueOf(user.getUser_id()), user.getUser_username()));
    }

    @Override
    public void onUserLongClicked(LeagueStatusResponse.Users user) {
        // A long press is handled by the view model, which decides what to show for the user's
        // status.
        leagueViewModel.onItemStatusClicked(user);
    }


    @Override
    public void setTimerVisibility(int visibility) {
        leagueBinding.timeText.setVisibility(visibility);
    }

    @Override
    public void setCheckQuizVisibility(int visibility) {
        leagueBinding.checkButton.setVisibility(visibility);
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        leagueBinding.loadingView.setVisibility(visibility);
    }

    @Override
    public void setSubtitle(String subtitle) {
        leagueBinding.subtitleText.setText(subtitle);
    }

    @Override
    public void showRules() {
        //show the help message for the current league
        if (specialEvent) {
            HelpUtils.showHelpDialog(getSupportFragmentManager(), LeagueActivity.class.getName(), "special_event_rules");
        } else if (leagueType == 1)
            HelpUtils.showHelpDialog(getSupportFragmentManager(), LeagueActivity.class.getName(), "quiz_speed_league");
        else if (leagueType == 2)
            HelpUtils.showHelpDialog(getSupportFragmentManager(), LeagueActivity.class.getName(), "quiz_skill_league");
    }

    @Override
    public void showLeagueList(List items, boolean showAnim, boolean top60) {
        // When top60 is false, the adapter's hideSecondary is set to true.
        adapter.hideSecondary = !top60;

        adapter.setItems(items);

        leagueBinding.leagueContainer.setVisibility(View.VISIBLE);

        if (showAnim)
            runLayoutAnimation();

        // This is the only place in this class that hides the wait dialog opened in setupViews.
        hideWaitDialog();
    }

    @Override
    public void setEmptyVisibility(int visibility) {
        leagueBinding.emptyView.setVisibility(visibility);
    }

    @Override
    public void openZone(LeagueStatusResponse.Users zoneData, long timestamp, int time_passed, int gameScore) {
        // Only the zone data's game id and the timestamp are passed on, together with this
        // league's type, id and special-event flag.
        startActivity(QuizZoneActivity.createIntent(this, leagueType, leagueId, String.valueOf(zoneData.getGame_id()), timestamp,specialEvent));
    }

    @Override
    public void openQuiz() {
        startActivity(QuizActivity.createIntent(this, leagueId, leagueType,specialEvent));
    }

    @Override
    public void openSurvey(Steps steps) {
        // The steps object is passed whole under the "Data" extra.
        startActivity(new Intent(this, SurveyActivity.class).putExtra("Data", steps));
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * Every finish, including close(), first opens MainActivity unless HelpUtils.helpEnabled is
     * set, so leaving the league returns to the main screen.
     */
    @Override
    public void finish() {
        if (!HelpUtils.helpEnabled)
            startActivity(MainActivity.createIntent(this));
        super.finish();
    }
}
