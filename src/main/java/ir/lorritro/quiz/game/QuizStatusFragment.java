/*
 * Shows the player's quiz dashboard: coins, score, level, rank, progress toward the needed score,
 * and a list of open games grouped by state. Each onResume and each local broadcast with the
 * NoticeMe action calls RefreshMe. RefreshMe fetches the status, parses it with Gson into QStatus,
 * and hands it to FillForm, which fills the header, stores coin, unlimited-play and accelerator
 * settings, and rebuilds the list through InvalidateRecyclerView and CategorizeOpenGames. The
 * progress dialog pd is shown before each request and dismissed on the offline, error,
 * parse-failure and success paths. A Firebase performance trace runs from onCreateView until
 * onDestroyView.
 */
package ir.lorritro.quiz.game;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.WelcomeActivity;
import ir.lorritro.quiz.animation.PublicAnimations;
import ir.lorritro.quiz.model.ServerJson;
import ir.lorritro.quiz.game.adapters.OpenGamesAdapter;
import ir.lorritro.quiz.enums.GameStatus;
import ir.lorritro.quiz.model.QuizStatus;
import ir.lorritro.quiz.model.QuizZoneInfo;
import ir.lorritro.quiz.game.tools.QuizAlertDialog;
import ir.lorritro.quiz.game.tools.QuizProgressDialog;
import ir.lorritro.quiz.interfaces.DialogClickListener;
import ir.lorritro.quiz.network.MainNetwork;
import ir.lorritro.quiz.share.AppHelp;
import ir.lorritro.quiz.share.AppSettings;
import app.helper.QuizUtils;
import ir.lorritro.quiz.tools.SoundPlayer;
import ir.lorritro.quiz.ui.league.LeagueActivity;
import ir.lorritro.quiz.ui.leaguemanager.LeagueManagerActivity;
import ir.lorritro.quiz.ui.zone.QuizZoneActivity;

import java.util.ArrayList;
import java.util.Collections;

public class QuizStatusFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    /**
     * Action string that other code broadcasts through LocalBroadcastManager to make this fragment
     * reload; the receiver listens from onViewCreated until onDestroyView.
     */
    public static String NoticeMe = "RefreshGameStatus";
    private RecyclerView mRecyclerView;
    private QuizProgressDialog pd;
    private View v;
    private SoundPlayer sPlayer;
    private String MyID;
    private Trace trace;
    private View parent;
    private QuizStatus QStatus;
    /**
     * True only until the first onResume, so only that first refresh hides the header and list
     * while loading.
     */
    private boolean firstRefresh = true;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    public static final String TAG = "QuizStatusFragment";

    /**
     * Each broadcast reloads with isFirst set to true, so the header and list stay invisible until
     * the new status has been drawn.
     */
    private BroadcastReceiver onNotice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RefreshMe(true);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stopped in onDestroyView, so the trace covers the lifetime of this fragment's view.
        trace = FirebasePerformance.getInstance().newTrace("Stay_Time");
        trace.start();
        trace.putAttribute("Type", "Chatting");
        return inflater.inflate(R.layout.fragment_games_fragmet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Trimmed because CategorizeOpenGames compares it with trimmed user ids of each open game.
        MyID = QuizUtils.getMyId(getActivity()).trim();
        v = view;
        pd = QuizProgressDialog.DefinePD(getActivity());
        sPlayer = SoundPlayer.getInstance(getActivity());
        parent = view.findViewById(R.id.parent);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);
        IntentFilter intentFilter = new IntentFilter(NoticeMe);
        // Paired with unregisterReceiver in onDestroyView; both use the host activity's
        // LocalBroadcastManager instance.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onNotice, intentFilter);
        view.findViewById(R.id.imgSendQuestion).setOnClickListener(this);
        setupViews(view);
        setBigImages(view);
        // Called again in onResume, so the badge disappears once the user becomes confirmed on
        // another screen.
        checkConfirm();
        HelpUtils.helpEnabled = true;
        super.onViewCreated(view, savedInstanceState);
    }

    private void setupViews(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.activity_main_swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.White, R.color.Blue, R.color.Material_Green, R.color.MaterialRed);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.ActionBarColor);
        mSwipeRefreshLayout.setOnRefreshListener(() -> RefreshMe(false));
    }

    private void setBigImages(View v) {
        SimpleDraweeView imgHeader = v.findViewById(R.id.imgHeader);
        // Each image is loaded through Fresco as a "res" URI whose path is the drawable's resource
        // id written as a decimal string.
        imgHeader.setImageURI(new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                .path(String.valueOf(R.drawable.q_header_bg))
                .build());
        SimpleDraweeView back_img = v.findViewById(R.id.bg2);
        back_img.setImageURI(new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                .path(String.valueOf(R.drawable.q_bg_pentagon))
                .build());
        SimpleDraweeView RankIcon = v.findViewById(R.id.RankIcon);
        RankIcon.setImageURI(new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                .path(String.valueOf(R.drawable.q_rank_icon))
                .build());
        SimpleDraweeView imgRankBg = v.findViewById(R.id.imgRankBg);
        imgRankBg.setImageURI(new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                .path(String.valueOf(R.drawable.q_rank_parent))
                .build());
        SimpleDraweeView rankIcon = v.findViewById(R.id.rankIcon);
        rankIcon.setImageURI(new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                .path(String.valueOf(R.drawable.q_score_icon))
                .build());
        SimpleDraweeView scoreBg = v.findViewById(R.id.scoreBg);
        scoreBg.setImageURI(new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                .path(String.valueOf(R.drawable.q_score_parent))
                .build());
        SimpleDraweeView ProfileBorder = v.findViewById(R.id.ProfileBorder);
        ProfileBorder.setImageURI(new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                .path(String.valueOf(R.drawable.q_user_profile_border))
                .build());


        SimpleDraweeView imgSendQuestion = v.findViewById(R.id.imgSendQuestion);
        imgSendQuestion.setImageURI(new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                .path(String.valueOf(R.drawable.q_send_question))
                .build());

        SimpleDraweeView imgBG = v.findViewById(R.id.img_flash_bg);
        imgBG.setImageURI(new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                .path(String.valueOf(R.drawable.q_circle_light_gray))
                .build());
    }

    private void checkConfirm() {
        final ImageView img = parent.findViewById(R.id.stickyConfirm);
        // Unconfirmed users and guests see a badge that swings without end; other users hide it
        // and return before any click handler is attached.
        if (!QuizUtils.isConfirmed(getActivity()) || QuizUtils.isGuest(getActivity())) {
            img.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.Swing)
                    .duration(1700)
                    .repeat(YoYo.INFINITE)
                    .playOn(img);
        } else {
            if (img.getVisibility() == View.VISIBLE)
                img.setVisibility(View.GONE);
            return;
        }
        // Guests are offered registration, while registered but unconfirmed users go straight to
        // the confirmation screen.
        img.setOnClickListener(v -> {
            sPlayer.playBtn();
            if (QuizUtils.isGuest(getActivity())) {
                showRegisterDialog();
            } else {
                startActivity(ConfirmActivity.createIntent(getActivity()));
            }
        });
    }

    /**
     * Returns false after showing a non-cancelable offline dialog; each caller returns early on
     * false, so no screen is opened without a connection.
     */
    private boolean checkNetwork() {
        if (!QuizUtils.isNetworkAvailable(getActivity())) {//Check Internet and notify if there is no Connection
            QuizAlertDialog dialog = new QuizAlertDialog(getActivity());
            dialog.setCancelable(false);
            dialog.setTitle(getString(R.string.bad_network));
            dialog.setMessage(getString(R.string.bad_network_description));
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.Ok), view -> {
                dialog.dismiss();
            });
            dialog.show();
            return false;
        }
        return true;
    }

    /**
     * Loads the dashboard status and redraws it; isFirst only decides whether the layout is hidden
     * while waiting, and every retry callback passes the same value back in.
     */
    private void RefreshMe(boolean isFirst) {
        // The offline check runs only while attached; the retry button re-enters this method once
        // the user dismisses the error.
        if (getActivity() != null)
            if (!QuizUtils.isNetworkAvailable(getActivity())) {
                showNetworkError((dialog, which) -> RefreshMe(isFirst));
                mSwipeRefreshLayout.setRefreshing(false);
                pd.dismiss();
                return;
            }
        pd.show();
        // The swipe spinner stops at once because pd shows progress for the rest of the request.
        mSwipeRefreshLayout.setRefreshing(false);

        if (isFirst) {
            // Made visible again by InvalidateRecyclerView once the status has been drawn.
            parent.setVisibility(View.INVISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
        }

        MainNetwork.Quiz_Status(getActivity(), response -> {
            // Responses that arrive after the fragment is detached are dropped, since the views
            // and getActivity() are no longer usable.
            if (isAdded())
                try {
                    QStatus = new GsonBuilder().create().fromJson(response, new TypeToken<QuizStatus>() {
                    }.getType());
                    // A response without coins is treated as a server message rather than a
                    // status: checkAuth may end the session, otherwise the message is shown.
                    if (QStatus.getCoins() == null) {
                        pd.dismiss();
                        if (!checkAuth(response)) return;
                        QuizUtils.showServerResponseDialog(getActivity(), response, null, null);
                    } else
                        FillForm(v);
                } catch (Exception ex) {
                    // Any exception here, including a null parse result or a bad number inside
                    // FillForm, is reported as a network error with a retry option.
                    pd.dismiss();
                    showNetworkError((dialog, which) -> RefreshMe(isFirst));
                }
        }, error -> {
            if (isAdded()) {
                pd.dismiss();
                showNetworkError((dialog, which) -> {
                    RefreshMe(isFirst);
                });
            }
        });
    }

    private void showNetworkError(DialogClickListener networkDialogListener) {
        QuizUtils.showDialog(getActivity(), networkDialogListener);
    }

    @SuppressLint("DefaultLocale")
    private void FillForm(View v) {
        final TextView txtCoins = v.findViewById(R.id.txtCoins);
        final TextView txtScore = v.findViewById(R.id.txtScore);
        final TextView txtLevel = v.findViewById(R.id.txtLevel);
        final TextView txtRank = v.findViewById(R.id.txtRank);
        final TextView txtProgressRate = v.findViewById(R.id.txtProgressRate);

        RoundCornerProgressBar progress = v.findViewById(R.id.Progress);
        // The secondary progress is set to the maximum, so it fills the whole bar behind the
        // earned part.
        progress.setMax(QStatus.getNeededScore());
        progress.setSecondaryProgress(QStatus.getNeededScore());
        progress.setProgress(QStatus.getHavedScore());
        // The text color switches once the earned score passes half the needed score, using
        // integer division: with needed 100, earned 60 gives 50 < 60 and ProgressTextColor, while
        // earned 50 stays White.
        txtProgressRate.setTextColor(getResources().getColor(QStatus.getNeededScore() / 2 < QStatus.getHavedScore() ? R.color.ProgressTextColor : R.color.White));
        // Renders earned over needed, e.g. 60 and 100 become "60/100", then converts the digits to
        // Persian.
        txtProgressRate.setText(QuizUtils.toPersianDigits(String.format("%d/%d", QStatus.getHavedScore(), QStatus.getNeededScore())));
        TextView txtUserName = v.findViewById(R.id.txtUserName);
        final SimpleDraweeView imgProfile = v.findViewById(R.id.UserImage);

        RoundingParams roundingParams = RoundingParams.fromCornersRadius(0f);
        roundingParams.setRoundAsCircle(true);
        imgProfile.getHierarchy().setRoundingParams(roundingParams);
        // Removes every "tn_" substring from the picture address saved under "MyPic" before
        // loading it.
        String Pic = EncryptedPrefs.getData(getActivity(), "MyPic", "").replace("tn_", "");
        imgProfile.setImageURI(Pic);
        txtCoins.setText(QuizUtils.toPersianDigits(QStatus.getCoins()));
        // Caches the coin count so other screens can read it without a new request.
        QuizUtils.saveCoins(getActivity(), QStatus.getCoins());
        // Scores longer than six digits, e.g. 1234567, get a smaller 11sp text so they fit.
        if (String.valueOf(QStatus.getScore()).length() > 6)
            txtScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
        txtScore.setText(QuizUtils.toPersianDigits(String.valueOf(QStatus.getScore())));
        txtLevel.setText(QuizUtils.toPersianDigits(String.valueOf(QStatus.getLevel())));
        txtRank.setText(QuizUtils.toPersianDigits(String.valueOf(QStatus.getRank())));
        txtUserName.setText(EncryptedPrefs.getData(getActivity(), "uname", ""));

        // These click and touch listeners are attached only here, so the buttons respond only
        // after a successful load.
        v.findViewById(R.id.txtCoin).setOnClickListener(this);
        v.findViewById(R.id.btnStartGame).setOnClickListener(this);
        v.findViewById(R.id.btnStartGame).setOnTouchListener(this);
        v.findViewById(R.id.btnStartLeague).setOnClickListener(this);
        v.findViewById(R.id.btnStartLeague).setOnTouchListener(this);
        v.findViewById(R.id.UserImage).setOnClickListener(this);
        v.findViewById(R.id.ScoreLayout).setOnClickListener(this);
        v.findViewById(R.id.txtRank).setOnClickListener(this);

        // Also makes the layout visible and dismisses pd, ending the loading state started in
        // RefreshMe.
        InvalidateRecyclerView();
        // The server value is multiplied by 1000 and stored as text, e.g. "90" becomes "90000"; a
        // non-numeric value throws and ends in the network error dialog.
        long PlayTime = 1000 * Long.valueOf(QStatus.getUnlimitedPlayTime());
        AppSettings.setQuizUnlimitedPlayTime(getActivity(), String.valueOf(PlayTime));
        AppSettings.setQuizUnlimitedPrice(getActivity(), QStatus.getUnlimitedPrice());
        AppSettings.setQuizUnlimitedDiscount(getActivity(), QStatus.getUnlimitedPriceDiscount());
        AppSettings.setQuizAcceleratorTime(getActivity(), QStatus.getAcceleratorPlayTime());
        AppSettings.setQuizAcceleratorType(getActivity(), QStatus.getAcceleratorRatio());

        showHelp();
        getFlash(v);
    }

    private void getFlash(View v) {
        View flashLayout = v.findViewById(R.id.flash_Layout);
        View flIco = v.findViewById(R.id.fl_ico);
        // An accelerated account shows a 50dp accelerator badge and hides the flashing icon and
        // its background; otherwise the icon keeps flashing.
        if (QStatus.isAccelerated()) {
            flashLayout.setBackgroundResource(R.drawable.accelerator);
            flashLayout.getLayoutParams().height = QuizUtils.dpToPx(50);
            flashLayout.getLayoutParams().width = QuizUtils.dpToPx(50);
            flIco.setVisibility(View.GONE);
            v.findViewById(R.id.img_flash_bg).setVisibility(View.GONE);
        } else {
            YoYo.with(Techniques.Flash)
                    .duration(2000)
                    .repeat(999)
                    .playOn(flIco);
        }
        // In both states a tap opens the accelerator screen, but only after the network check
        // passes.
        flashLayout.setOnClickListener(view -> {
            sPlayer.playBtn();
            if (!checkNetwork()) return;
            startActivity(new Intent(getActivity(), QuizAcceleratorActivity.class));
        });
    }

    private void InvalidateRecyclerView() {
        parent.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        pd.dismiss();
        // When the status has no open games, the adapter is left unchanged, so any earlier list
        // stays on screen.
        if (QStatus.getOpenGames() != null) {
            OpenGamesAdapter adapter = new OpenGamesAdapter(getActivity(), CategorizeOpenGames(), (info, view) -> {
                sPlayer.playBtn();
                if (!checkNetwork()) return;
                // The tapped item is disabled and pd shown to block a second tap; the refresh in
                // onResume dismisses pd when the user comes back.
                view.setEnabled(false);
                pd.show();

                // Games without a league type open the quiz zone by id; league games open the
                // league screen with their title, type and picture.
                if (info.getLeague_type() == null) {
                    startActivity(new Intent(getActivity(), QuizZoneActivity.class).putExtra("GameID",
                            String.valueOf(info.getQid())));
                } else {
                    startActivity(LeagueActivity.createIntent(getActivity(), info.getQid(), info.getTitle(),
                            info.getLeague_type(), -1, info.getPicLocation(), false));
                }
            });
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Splits the open games into four buckets and joins them into one list in which each non-empty
     * bucket is preceded by a header item built from a status alone.
     */
    private ArrayList<QuizZoneInfo> CategorizeOpenGames() {
        ArrayList<QuizZoneInfo> CreatedGames = new ArrayList<>();
        ArrayList<QuizZoneInfo> PlayerWaiteForMe = new ArrayList<>();
        ArrayList<QuizZoneInfo> WaitForPlayer = new ArrayList<>();
        ArrayList<QuizZoneInfo> Finished = new ArrayList<>();
        ArrayList<QuizZoneInfo> MergedList = new ArrayList<>();

        // The first bucket takes non-league waiting1 games where user2 is me, non-league waiting2
        // games where user1 is me, every creating game, and every titled waiting1 game; the
        // remaining games go to finished, league waiting, or WaitForPlayer.
        for (QuizZoneInfo info : QStatus.getOpenGames())
            if ((info.getStatus() == GameStatus.waiting1 && info.getLeague_type() == null && info.getUser2().trim().equals(MyID)) ||
                    (info.getStatus() == GameStatus.waiting2 && info.getLeague_type() == null && info.getUser1().trim().equals(MyID)) ||
                    (info.getStatus() == GameStatus.creating) ||
                    (info.getTitle() != null && info.getStatus() == GameStatus.waiting1))
                PlayerWaiteForMe.add(info);
            else if (info.getStatus() == GameStatus.finished)
                Finished.add(info);
            else if (info.getStatus() == GameStatus.waiting && info.getLeague_type() != null)
                CreatedGames.add(info);
            else
                WaitForPlayer.add(info);

        // Output order is fixed: PlayerWaiteForMe, league waiting, WaitForPlayer, finished. For
        // example, one creating and one finished game give [PlayerWaiteForMe header, creating
        // game, finished header, finished game].
        if (PlayerWaiteForMe.size() > 0) {
            MergedList.add(new QuizZoneInfo(GameStatus.PlayerWaiteForMe));
            MergedList.addAll(PlayerWaiteForMe);
        }

        if (CreatedGames.size() > 0) {
            MergedList.add(new QuizZoneInfo(GameStatus.waiting));
            MergedList.addAll(CreatedGames);
        }

        if (WaitForPlayer.size() > 0) {
            MergedList.add(new QuizZoneInfo(GameStatus.WaitForPlayer));
            MergedList.addAll(WaitForPlayer);
        }

        if (Finished.size() > 0) {
            try {
                // Sorts finished games by Mtime, largest first; equal values keep their relative
                // order because the sort is stable.
                Collections.sort(Finished, (o1, o2) -> o2.getMtime() < o1.getMtime() ? -1 : o2.getMtime() == o1.getMtime() ? 0 : 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            MergedList.add(new QuizZoneInfo(GameStatus.finished));
            MergedList.addAll(Finished);
        }

        // The merged list, header items included, replaces the raw list held in QStatus.
        QStatus.setOpenGames(MergedList);
        return MergedList;
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onNotice);
        // Dismissed here so the dialog does not outlive the view it was shown over.
        if (pd.isShowing()) pd.dismiss();
        trace.stop();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen reloads the status; only the first call hides the layout
        // while loading.
        RefreshMe(firstRefresh);
        firstRefresh = false;
        checkConfirm();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtCoin:
                sPlayer.playBtn();
                if (!checkNetwork()) return;
                startActivity(new Intent(getActivity(), ShopActivity.class));
                break;
            case R.id.txtRank:
            case R.id.UserImage:
                sPlayer.playBtn();
                if (!checkNetwork()) return;
                // Rank and profile share the sound and network check, then split: the ranking
                // screen receives the current rank as "MyRank".
                if (view.getId() == R.id.txtRank)
                    startActivity(new Intent(getActivity(), RankingActivity.class).putExtra("MyRank", QStatus.getRank()));
                else
                    startActivity(ProfileActivity.createIntent(getActivity(), true, MyID, QuizUtils.getUserName(getActivity())));
                break;
            case R.id.btnStartGame:
                sPlayer.playBtn();
                if (!checkNetwork()) return;
                startActivity(new Intent(getActivity(), SelectPlayerActivity.class));
                break;

            case R.id.btnStartLeague:
                sPlayer.playBtn();
                if (!checkNetwork()) return;
                startActivity(LeagueManagerActivity.newIntent(getActivity()));
                break;
            // Opening the question manager skips the network check used by the other buttons.
            case R.id.imgSendQuestion:
                sPlayer.playBtn();
                startActivity(new Intent(getActivity(), QuizQuestionsManager.class));
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();

        if (view.getId() == R.id.btnStartGame || view.getId() == R.id.btnStartLeague) {
            if (action == MotionEvent.ACTION_DOWN)
                PublicAnimations.startButtonDown(view);

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                PublicAnimations.startButtonUp(view);
        }
        // Returning false leaves the event unconsumed, so the click listener still fires after the
        // press animation.
        return false;
    }

    private void showHelp() {
        AppHelp appHelp = new AppHelp(getActivity());
        // The ranking hint is posted one second later; the delayed task checks isAdded and that
        // RankLayout exists, because the fragment may be gone by then.
        if (appHelp.CanShowQuizRankingHelp()) {
            Handler handler = new Handler();
            Runnable r = () -> {
                if (isAdded()) {
                    View view = v.findViewById(R.id.RankLayout);
                    if (view != null) {
                        TapTargetView.Listener listener = new TapTargetView.Listener();
                        appHelp.ShowHelp(view, getString(R.string.Ranking), getString(R.string.RankingHelp), listener);
                    }
                }
            };
            handler.postDelayed(r, 1000);
        }
    }

    @Override
    public void onDestroy() {
        try {
            mRecyclerView.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Returns false only when the response parses with error -1 and the auth_message text; then
     * the session is cleared, the welcome screen opened and the activity finished. Parse failures
     * count as authorized and return true.
     */
    public boolean checkAuth(String response) {
        try {
            ServerJson error = QuizUtils.parseJson(ServerJson.class, response);
            if (error.getError() == -1 && error.getStr().equals(getActivity().getResources().getString(R.string.auth_message))) {
                QuizUtils.clearUserSession(getActivity());
                startActivity(WelcomeActivity.createIntent(getActivity()));
                getActivity().finish();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Offers guests registration or postponement; both buttons play the click sound and close the
     * dialog.
     */
    private void showRegisterDialog() {
        QuizAlertDialog dialog = new QuizAlertDialog(getActivity());
        dialog.setTitle(getString(R.string.AreYouNotRegster));
        dialog.setMessage(getString(R.string.AreYouNotRegsterDescription));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.register), view -> {
            sPlayer.playBtn();
            startActivity(RegisterActivity.createGuestIntent(getActivity()));
            dialog.dismiss();
        });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.later), view -> {
            sPlayer.playBtn();
            dialog.dismiss();
        });
        dialog.show();
    }
}
