/*
 * Home screen of the quiz: it loads the player's status from QuizApi, shows coins, score, level,
 * rank and level progress, and lists open games in titled sections through OpenGamesAdapter.
 * onCreateView registers messageReceiver, onViewCreated finds the views, creates the loading
 * dialog and click sound and registers chatsReceiver, and onResume starts refreshGameStatus. A
 * successful load goes through onQuizStatusLoaded, which caches event data and flags in
 * EncryptedPrefs, and then bindQuizStatus, which builds the list, reads the cached event back in
 * setupSpecialEvent, draws the accelerator, shows wizard hints and may start a game from an intent
 * token. The quizStatus field is shared by most methods and must be loaded before they run. The
 * fragment also configures and opens the Support chat screen.
 */
package ir.lorritro.quiz.game;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.QuizApi;

import app.helper.QuizUtils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.example.myquizesupport.config.Support;
import com.example.myquizesupport.models.chat.LoadingImageData;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.WelcomeActivity;
import ir.lorritro.quiz.WizardHelper;
import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.adapters.OpenGamesAdapter;
import ir.lorritro.quiz.animation.PublicAnimations;
import ir.lorritro.quiz.enums.EventType;
import ir.lorritro.quiz.enums.GameStatus;
import ir.lorritro.quiz.enums.LeagueStatus;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.enums.WizardState;
import ir.lorritro.quiz.interfaces.DialogClickListener;
import ir.lorritro.quiz.model.QuizStatus;
import ir.lorritro.quiz.model.QuizZoneInfo;
import ir.lorritro.quiz.model.ServerJson;
import ir.lorritro.quiz.model.SpecialEventDetail;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.share.AppSettings;
import ir.lorritro.quiz.share.Public_Data;
import ir.lorritro.quiz.tools.ServiceCardView;
import ir.lorritro.quiz.tools.MessageDialog;
import ir.lorritro.quiz.tools.CenteredProgressDialog;
import ir.lorritro.quiz.tools.SoundManager;
import ir.lorritro.quiz.ui.event.EventActivity;
import ir.lorritro.quiz.ui.event.detail.EventDetailActivity;
import ir.lorritro.quiz.ui.leaguemanager.LeagueManagerActivity;
import ir.lorritro.quiz.ui.leaguemanager.helpdialog.HelpDialogFragment;
import ir.lorritro.quiz.ui.notifications.NotificationsActivity;
import ir.lorritro.quiz.ui.selectcat.SelectQuizCategory;
import ir.lorritro.quiz.ui.zone.QuizZoneActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import kotlin.Unit;

import network.ApiResponse;

import okhttp3.FormBody;

public class QuizHomeFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {


    public static final String LOG_TAG = "r3";
    /**
     * Action that chatsReceiver listens for and that sendRefreshBroadcast sends, so a retry from
     * the game-status dialog comes back here as a forced refresh.
     */
    public static String REFRESH_ACTION = "RefreshGameStatus";

    /**
     * Null until the first successful load in onQuizStatusLoaded; bindQuizStatus,
     * setupAccelerator, buildOpenGamesList and the rank click all read it without a null check.
     */
    public QuizStatus quizStatus;
    public View parentView;
    public RecyclerView oponentList;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView coins;
    public CenteredProgressDialog progressDialog;
    public SoundManager clickFeedback;
    public String pid;
    public ImageView addCoins;
    /**
     * Set by buildOpenGamesList to whether any game is waiting on this player; showWizardHints
     * uses it to choose which hint to show.
     */
    public boolean hasWaitingGames = false;
    /**
     * Set only by the action constructor; onViewCreated reads it to open the support chat straight
     * away.
     */
    public boolean autoClickSupportAfterCreate = false;
    /**
     * Guards the one-time automatic opening of the special event from the EXTRA_EVENT intent flag
     * in bindQuizStatus.
     */
    public boolean isSpecialEventClicked = false;
    /**
     * Parsed from the "specialChallenge" preference in setupSpecialEvent; null means there is no
     * event, which hides the tournament card, and the tournament click and createEventIntent both
     * branch on it.
     */
    public SpecialEventDetail specialEventDetail = null;


    public View myView;

    /**
     * Refreshes the game status when a refresh broadcast arrives.
     */
    public BroadcastReceiver chatsReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes true, so the content is hidden until the reloaded list is bound again.
            refreshGameStatus(true);
        }
    };


    /**
     * Lets onResume force a refresh with the content hidden only on the first resume; later
     * resumes reload with the content kept visible.
     */
    public boolean isFirstResume = true;

    public QuizHomeFragment() {
    }

    /**
     * Only the exact action "action_message_received" sets the flag; a null or any other action
     * leaves it false. A fragment the framework re-creates goes through the no-argument
     * constructor, so the flag is false in that case.
     */
    public QuizHomeFragment(String action) {
        if (action != null && action.equals("action_message_received")) {
            autoClickSupportAfterCreate = true;
        }
    }

    /**
     * Started in onCreateView and stopped in onDestroyView, so it measures how long the view
     * exists.
     */
    public Trace stayTimeTrace;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /* inflate view*/
        stayTimeTrace = FirebasePerformance.getInstance().newTrace("Stay_Time");
        // The trace is started before its "Type" attribute is set; the attribute is always
        // "Chatting" on this screen.
        stayTimeTrace.start();
        stayTimeTrace.putAttribute("Type", "Chatting");

        // messageReceiver is registered here, before onViewCreated has looked up notifyBadge,
        // which is why updateNotifyBadge checks notifyBadge for null. onDestroyView unregisters
        // it, and onDestroy unregisters it again inside a try block.
        IntentFilter filChatMessageReceived = new IntentFilter();
        filChatMessageReceived.addAction("action_message_received");
        filChatMessageReceived.addAction("newNotification");
        // Local broadcasts reach only receivers in this app process.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(messageReceiver, filChatMessageReceived);

        return inflater.inflate(R.layout.frag_home, container, false);
    }

    /**
     * Reacts to the two actions registered in onCreateView: a support chat message raises the red
     * dot, and a new notification recounts the badge; any other action is ignored.
     */
    public BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), "action_message_received"))
                showNewMessageBadge();
            else if (Objects.equals(intent.getAction(), "newNotification")) {
                updateNotifyBadge();
            }

        }
    };

    /**
     * The four static helpers below give OpenGamesCallback access to this fragment's dialog,
     * sound, network check, refresh and popup without touching its private members.
     */
    public static CenteredProgressDialog getLoadingDialog(QuizHomeFragment fragment) {
        return fragment.progressDialog;
    }

    public static SoundManager getClickFeedback(QuizHomeFragment fragment) {
        return fragment.clickFeedback;
    }

    public static void refreshFromReceiver(QuizHomeFragment fragment, boolean forceRefresh) {
        fragment.refreshGameStatus(forceRefresh);
    }

    /**
     * ensureLoggedIn only tests network availability, so this returns false only when the device
     * is offline, after the offline dialog has been shown.
     */
    public static boolean isAccountReady(QuizHomeFragment fragment) {
        return fragment.ensureLoggedIn();
    }

    public static void showBannerMessage(QuizHomeFragment fragment, DialogClickListener callback) {
        fragment.showPopupMessage(callback);
    }

    @Override
    public void onDestroy() {
        // Any exception while unregistering or clearing the list is printed, and super.onDestroy
        // still runs.
        try {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(messageReceiver);
            oponentList.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Both receivers are unregistered here; chatsReceiver was registered in onViewCreated and
        // messageReceiver in onCreateView.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(chatsReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(messageReceiver);
        // The loading dialog is closed so it is not left on screen once the view is gone.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Ends the timing started in onCreateView.
        stayTimeTrace.stop();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume passes true and hides the content while it loads; the flag is
        // cleared right after.
        refreshGameStatus(isFirstResume);
        isFirstResume = false;
        // The support icon and the notification badge are set up again on every resume, so a
        // change in confirmation, guest state or notification count is shown when the user comes
        // back.
        setupSwingIcon();
        updateNotifyBadge();

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The raw action is compared directly, so only single-pointer down, up and cancel events
        // start the animations.
        int action = event.getAction();

        switch (v.getId()) {
            case R.id.btnQuickSelectPlayer:
            case R.id.btnTournament:
            case R.id.btnOnlineLeague:
                // Press-down animation on touch; release or cancel plays the release animation so
                // a button dragged off is not left pressed.
                if (action == MotionEvent.ACTION_DOWN) {
                    PublicAnimations.startButtonDown(v);
                }
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    PublicAnimations.startButtonUp(v);
                }
                break;
        }

        // Returning false leaves the event unconsumed, so the click listener on the same button
        // still fires.
        return false;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // Wizard state is loaded before showWizardHints reads WizardHelper.getState after the
        // first status load.
        if (getActivity() != null)
            WizardHelper.loadState(getActivity());
        // The id is trimmed because buildOpenGamesList compares it with the trimmed user ids of
        // each game.
        pid = QuizUtils.getMyId(getActivity()).trim();
        //
        myView = v;
        //
        progressDialog = CenteredProgressDialog.create(getActivity());
        //
        clickFeedback = SoundManager.getInstance(getActivity());
        //
        parentView = v.findViewById(R.id.parent);
        //
        oponentList = v.findViewById(R.id.recyclerView);
        // With auto-measure on and nested scrolling off, the list sizes itself to its rows instead
        // of scrolling on its own inside a nested-scrolling parent.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setAutoMeasureEnabled(true);
        oponentList.setLayoutManager(mLayoutManager);
        oponentList.setNestedScrollingEnabled(false);
        oponentList.setFocusable(false);
        //
        ImageView support = v.findViewById(R.id.img_Help);
        //
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(chatsReceiver, new IntentFilter(REFRESH_ACTION));

        v.findViewById(R.id.btnCategoryManager).setOnClickListener(this);
        //
        notifyBadge = myView.findViewById(R.id.txtNotifyBadge);
        // myView and notifyBadge must be assigned before this, because setupRefresh may call
        // showNewMessageBadge, which looks up the red dot through myView.
        setupRefresh(v);
        loadGirlImage(v);
        setupSwingIcon();
        HelpUtils.helpEnabled = true;
        support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSupportPlaceholder();
            }
        });
        // The click listener is set just above, so performClick runs openSupportPlaceholder and
        // opens the chat right away.
        if (autoClickSupportAfterCreate) {
            support.performClick();
        }


        v.findViewById(R.id.txtNotifyBadge).setOnClickListener(this::onNotificationsClick);

        v.findViewById(R.id.img_noti).setOnClickListener(this::onNotificationsIconClick);

        super.onViewCreated(v, savedInstanceState);
    }

    /**
     * The icon and the badge text both open the notifications screen.
     */
    private void onNotificationsIconClick(View view) {
        startActivity(new Intent(getActivity(), NotificationsActivity.class));
    }


    private void onNotificationsClick(View view) {
        startActivity(new Intent(getActivity(), NotificationsActivity.class));
    }

    /**
     * Positive button opens guest registration and negative just closes; both play the click sound
     * first.
     */
    public final void showRegisterPrompt() {

        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setTitle(getString(R.string.register_prompt_title));
        dialog.setMessage(getString(R.string.register_prompt_message));
        dialog.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.login_register),
                view -> onRegisterConfirm(dialog, view));
        dialog.setActionButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.register_cancel),
                view -> onRegisterCancel(dialog, view));
        dialog.show();
    }

    public final void onRegisterConfirm(MessageDialog messageDialog, View view) {
        clickFeedback.playBtnSound();
        startActivity(RegisterActivity.createGuestIntent(getActivity()));
        messageDialog.dismiss();
    }

    public final void onRegisterCancel(MessageDialog messageDialog, View view) {
        clickFeedback.playBtnSound();
        messageDialog.dismiss();
    }


    /**
     * Fresco loads local drawables through a "res" URI whose path is the resource id, so each
     * image is built the same way and bound to its SimpleDraweeView.
     */
    private void loadGirlImage(View view) {

        SimpleDraweeView imgGirl = view.findViewById(R.id.imgGirl);
        Uri uri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(R.drawable.ic_girl_quiz))
                .build();

        imgGirl.setImageURI(uri);

        SimpleDraweeView btnGirl = view.findViewById(R.id.btnGirl);
        Uri uri2 = new Uri.Builder().scheme("res")
                .path(String.valueOf(R.drawable.conversation_bg1))
                .build();
        btnGirl.setImageURI(uri2);

        SimpleDraweeView coins = view.findViewById(R.id.imageView13);
        Uri uri3 = new Uri.Builder().scheme("res")
                .path(String.valueOf(R.drawable.ic_profile_coin))
                .build();
        coins.setImageURI(uri3);

        SimpleDraweeView imageView14 = view.findViewById(R.id.imageView14);
        Uri uri4 = new Uri.Builder().scheme("res")
                .path(String.valueOf(R.drawable.ic_profile_level))
                .build();
        imageView14.setImageURI(uri4);

        SimpleDraweeView imgProfileQa = view.findViewById(R.id.imgProfileQa);
        Uri uri5 = new Uri.Builder().scheme("res")
                .path(String.valueOf(R.drawable.ic_ic_profile_qa))
                .build();
        imgProfileQa.setImageURI(uri5);

        SimpleDraweeView imageView15 = view.findViewById(R.id.imageView15);
        Uri uri6 = new Uri.Builder().scheme("res")
                .path(String.valueOf(R.drawable.ic_profile_ranking))
                .build();
        imageView15.setImageURI(uri6);

        SimpleDraweeView imgStartGame = view.findViewById(R.id.imgStartGame);
        Uri uri7 = new Uri.Builder().scheme("res")
                .path(String.valueOf(R.drawable.ic_start_game))
                .build();
        imgStartGame.setImageURI(uri7);

        SimpleDraweeView btnCategoryManager = view.findViewById(R.id.btnCategoryManager);
        Uri uri9 = new Uri.Builder().scheme("res")
                .path(String.valueOf(R.drawable.ic_category_manager))
                .build();
        btnCategoryManager.setImageURI(uri9);

        SimpleDraweeView technologyImg = view.findViewById(R.id.btnUnlocked);
        Uri uri8 = new Uri.Builder().scheme("res")
                .path(String.valueOf(R.drawable.technological))
                .build();
        technologyImg.setImageURI(uri8);

    }

    /**
     * When accelerated, the icon is enlarged to a scaled 50 by 50, the effect and the unlocked
     * view are hidden, and the ratio is shown, so a ratio of 2 reads "2X". Otherwise the ratio
     * text is hidden and the effect flashes in 2000 ms cycles repeated 999 times. The click
     * handler is set in both cases.
     */
    public final void setupAccelerator(View btnAccelerator) {

        View background = btnAccelerator.findViewById(R.id.accelBackground);
        AppCompatTextView accelTimeMultiplyTxt = btnAccelerator.findViewById(R.id.txtAccelRatio);
        View accelEffect = btnAccelerator.findViewById(R.id.accelEffect);
        if (quizStatus.isAccelerated()) {
            background.setBackgroundResource(R.drawable.accelerator_enabled_icon);
            background.getLayoutParams().width = QuizUtils.scaleDimension(50);
            background.getLayoutParams().height = QuizUtils.scaleDimension(50);

            accelEffect.setVisibility(View.GONE);

            btnAccelerator.findViewById(R.id.btnUnlocked).setVisibility(View.GONE);

            accelTimeMultiplyTxt.setText(quizStatus.getAcceleratorRatio() + "X");
            accelTimeMultiplyTxt.setVisibility(View.VISIBLE);

        } else {
            accelTimeMultiplyTxt.setVisibility(View.GONE);
            Techniques techniques = Techniques.Flash;
            int duration = 2000;
            int repeats = 999;
            YoYo.with(techniques)
                    .duration(duration)
                    .repeat(repeats)
                    .playOn(accelEffect);

        }

        background.setOnClickListener(this::onAcceleratorClick);

    }

    /**
     * Without waiting games, states s1 and s3 highlight the quick-select button, after 2000 ms for
     * s1 and 80 ms for s3. With waiting games, states s1, s2 and s3 highlight the first game row
     * after 1000 ms unless the last highlighted view was the quick-select button. State s9 also
     * highlights the leaderboard button.
     */
    public final void showWizardHints() {
        try {
            WizardState wizardState = WizardHelper.getState();
            if (!hasWaitingGames) {
                if (wizardState == WizardState.s1_newGame || wizardState == WizardState.s3_newGame2) {
                    new Handler().postDelayed(this::showWizardHintFirst, wizardState == WizardState.s1_newGame ? 2000 : 80);
                }
            } else {
                if ((wizardState == WizardState.s2_answerQuestions
                        || wizardState == WizardState.s1_newGame
                        || wizardState == WizardState.s3_newGame2) && WizardHelper.lastViewId != R.id.btnQuickSelectPlayer) {
                    oponentList.postDelayed(this::showWizardHintSecond, 1000);

                }
            }
            if (wizardState == WizardState.s9_ranking) {
                WizardHelper.showWizard(this, parentView.findViewById(R.id.btnLeader), true, QuizHomeFragment::noOpClickThird, true);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posted with a delay from showWizardHints; parentView must already exist.
     */
    public final void showWizardHintFirst() {
        WizardHelper.showWizard(this, parentView.
                findViewById(R.id.btnQuickSelectPlayer), true, QuizHomeFragment::noOpClick, false);
    }

    public final void showWizardHintSecond() {
        try {
            // Layout position 1 is used because position 0 holds the section header that
            // buildOpenGamesList puts first when games are waiting on this player. If that row is
            // not laid out, the holder is null and the exception is caught and printed.
            RecyclerView.ViewHolder holder = oponentList.findViewHolderForLayoutPosition(1);
            WizardHelper.showWizard(this, holder.itemView, false, QuizHomeFragment::noOpClickSecond, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void setupRefresh(View v) {
        swipeRefreshLayout = v.findViewById(R.id.refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.accent2, R.color.accent, R.color.controlNormal_light, R.color.cyan);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.background);
        // A swipe reloads with forceRefresh false, so the current content stays visible.
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);

        // The red dot is restored from the "support_new_message" preference that
        // showNewMessageBadge writes, or shown when Support itself reports an unread message.
        if ("true".equals(EncryptedPrefs.getString(requireActivity(), "support_new_message", null)) ||

                Support.hasNewMessage()) {
            showNewMessageBadge();
        }
    }

    public final void onRefresh() {
        refreshGameStatus(false);
    }

    /**
     * The three no-op listeners are passed to WizardHelper.showWizard for the three hints so that
     * a tap on a highlight does nothing extra.
     */
    public static void noOpClick(View v) {
    }

    public static void noOpClickSecond(View v) {
    }

    public static void noOpClickThird(View v) {
    }

    /**
     * Sorts in descending order of mtime. Example: lhs 200 and rhs 100 gives -1, so the item with
     * 200 comes first and the newest finished game heads the list.
     */
    public static int compareByMtime(QuizZoneInfo lhs, QuizZoneInfo rhs) {
        return rhs.getMtime() < lhs.getMtime() ? -1 : (rhs.getMtime() == lhs.getMtime() ? 0 : 1);
    }

    public final void onAcceleratorClick(View view) {
        clickFeedback.playBtnSound();
        // Opens the accelerator screen only when the device is online.
        if (!ensureLoggedIn())
            return;
        startActivity(new Intent(getActivity(), QuizAcceleratorActivity.class));
    }

    public final void onAvatarClick(View view) {
        clickFeedback.playBtnSound();
        // Guests get the register prompt; other users go to the confirmation screen.
        if (QuizUtils.isGuest(getActivity())) {
            showRegisterPrompt();
        } else {
            startActivity(ConfirmActivity.createIntent(getActivity()));
        }
    }

    /**
     * The icon is shown with an endless swing, since -1 means infinite repeats in YoYo, whenever
     * the account is unconfirmed or a guest, and a tap leads to onAvatarClick. A confirmed
     * non-guest user gets the icon hidden.
     */
    public final void setupSwingIcon() {
        ImageView supportImg = parentView.findViewById(R.id.support);
        //set touch listener and icon swing technique
        if (!QuizUtils.isConfirmed(getActivity()) || QuizUtils.isGuest(getActivity())) {
            supportImg.setVisibility(View.VISIBLE);
            Techniques techniques = Techniques.Swing;
            int duration = 1700;
            int repeats = -1;
            YoYo.with(techniques)
                    .duration(duration)
                    .repeat(repeats)
                    .playOn(supportImg);

            supportImg.setOnClickListener(this::onAvatarClick);
        } else {
            if (supportImg.getVisibility() == View.VISIBLE)//hide support icon if user is confirmed and login not as guest
                supportImg.setVisibility(View.GONE);
        }
    }

    /**
     * Looked up in onViewCreated; it stays null for broadcasts that arrive between onCreateView
     * and onViewCreated.
     */
    public AppCompatTextView notifyBadge;


    /**
     * Despite its name, this only checks network availability. When offline it shows a dialog that
     * cannot be cancelled, whose "retry" button only closes it, and returns false, so callers must
     * stop there.
     */
    private boolean ensureLoggedIn() {
        if (!QuizUtils.isNetworkAvailable(getActivity())) {
            MessageDialog dialog = new MessageDialog(getActivity());
            dialog.setCancelable(false);
            dialog.setTitle(getString(R.string.network_error));
            dialog.setMessage(getString(R.string.network_offline_message));
            dialog.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.retry),
                    view -> dismissDialog(dialog, view));
            dialog.show();
            return false;
        }
        return true;
    }

    public static void dismissDialog(MessageDialog messageDialog, View view) {
        messageDialog.dismiss();
    }

    /**
     * The preference defaults to 1, so the add-coins icon shows until the server sends another
     * value. Both views are null until bindQuizStatus first finds them, and onQuizStatusLoaded
     * calls this before binding, hence the checks.
     */
    private void updateAddCoinsVisibility() {
        boolean canShowAddCoins = EncryptedPrefs.getInt(getActivity(),
                "canShowAddCoins", 1) == 1;

        if (addCoins != null) {
            addCoins.setVisibility(canShowAddCoins
                    ? View.VISIBLE
                    : View.INVISIBLE);
        }
        if (coins != null) {
            coins.setClickable(canShowAddCoins);
        }
    }

    public final void updateNotifyBadge() {
        int notificationCount = QuizUtils.getNotificationCount(getActivity());

        // Example: a count of 150 displays "+99", a count of 7 displays "7"; both are converted to
        // Persian digits. A count of zero or below hides the badge.
        if (notificationCount > 0) {
            if (notifyBadge != null) {
                String txt;
                if (notificationCount > 99)//more than 2 digits
                    txt = "+99";
                else
                    txt = String.valueOf(notificationCount);
                notifyBadge.setText(QuizUtils.toPersianDigits(txt));
                Techniques techniques = Techniques.Flash;
                int duration = 1700;
                int repeats = 1;
                YoYo.with(techniques)
                        .duration(duration)
                        .repeat(repeats)
                        .onStart(this::showNotifyBadge)
                        .playOn(notifyBadge);
            }
        } else {
            if (notifyBadge != null)
                notifyBadge.setVisibility(View.GONE);
        }
    }

    public final void showNotifyBadge(Animator animator) {
        notifyBadge.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive after the fragment is detached are ignored.
        if (getActivity() == null)
            return;
        switch (v.getId()) {
            case R.id.btnQuickSelectPlayer:
                clickFeedback.playBtnSound();
                if (!ensureLoggedIn())
                    return;
                startActivity(new Intent(getActivity(), SelectPlayerActivity.class));
                break;

            case R.id.btnCategoryManager:
                clickFeedback.playBtnSound();
                startActivity(new Intent(getActivity(), QuizQuestionsManager.class));
                break;
            case R.id.txtRank:
                clickFeedback.playBtnSound();
                if (!ensureLoggedIn())
                    return;
                startActivity(new Intent(getActivity(), RankingActivity.class).putExtra("MyRank", quizStatus.getRank()));
                break;

            case R.id.avatarFrame:
            case R.id.avatar:
                clickFeedback.playBtnSound();
                if (!ensureLoggedIn())
                    return;
                startActivity(ProfileActivity.createIntent(getActivity(), true, pid, QuizUtils.getUserName(getActivity())));
                break;

            case R.id.btnTournament:
                clickFeedback.playBtnSound();
                if (!ensureLoggedIn())
                    return;
                // Event clicks branch on the cached event type: Unknown shows the help dialog,
                // SpeedEvent shows the start dialog, and any other type, or no event, opens the
                // screen chosen by createEventIntent.
                if (specialEventDetail != null && specialEventDetail.getType() == EventType.Unknown) {
                    showSpeedEventHelp();
                } else if (specialEventDetail != null && specialEventDetail.getType() == EventType.SpeedEvent) {
                    showEventStartDialog();
                } else {
                    startActivity(createEventIntent(getActivity(), specialEventDetail));
                }
                break;

            case R.id.btnOnlineLeague:
                clickFeedback.playBtnSound();
                if (!ensureLoggedIn())
                    return;
                startActivity(LeagueManagerActivity.newIntent(getActivity()));
                break;

            case R.id.coinsLayout:
                // When the server disallows adding coins, the coin area stays silent and does
                // nothing, and the check comes before the click sound.
                if (EncryptedPrefs.getInt(getActivity(), "canShowAddCoins", 1) != 1)
                    return;
                clickFeedback.playBtnSound();
                if (!ensureLoggedIn())
                    return;
                startActivity(new Intent(getActivity(), ShopActivity.class));
                break;
        }
    }

    /**
     * SpeedEvent or Unknown leads to WelcomeActivity, an event with status playing leads to
     * EventActivity, and anything else, including a null detail, leads to EventDetailActivity.
     */
    public static Intent createEventIntent(Context context, SpecialEventDetail detail) {
        if (detail != null && (detail.getType() == EventType.SpeedEvent
                || detail.getType() == EventType.Unknown)) {
            return WelcomeActivity.createIntent(context);
        }

        if (detail != null && detail.getStatus() == LeagueStatus.playing) {
            return EventActivity.Companion.createIntent(context);
        }

        return EventDetailActivity.Companion.createIntent(context);
    }

    /**
     * Reads the event that onQuizStatusLoaded cached as JSON under "specialChallenge". An empty
     * value parses to null and hides the card. A parse exception is only printed and leaves the
     * previous specialEventDetail in place.
     */
    public final void setupSpecialEvent() {
        ServiceCardView specialEventView = myView.findViewById(R.id.btnTournament);
        try {
            Gson gson = new Gson();
            String eventString = EncryptedPrefs.getString(getActivity(),
                    "specialChallenge", "");

            Type type = new TypeToken<SpecialEventDetail>() {
            }.getType();
            specialEventDetail = gson.fromJson(eventString, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (specialEventDetail != null) {
            specialEventView.setOnClickListener(this);
            specialEventView.setOnTouchListener(this);

            SimpleDraweeView imgLogo = myView.findViewById(R.id.imgLeaugeLogo);
            SimpleDraweeView imgLoadingLogo = myView.findViewById(R.id.imgLoadingLogo);
            TextView leagueTitle = myView.findViewById(R.id.leagueTitle);
            TextView leagueDetailTitle = myView.findViewById(R.id.leagueDetailTitle);
            // With a cover image, the card shows only the cover, sized to the screen width less a
            // scaled 16 with height width / ratio. Example: width 1032 and ratio 2.0 give a height
            // of 516. Without a cover, the logos, texts and fixed styling are used.
            if (specialEventDetail.getCover() != null &&
                    !specialEventDetail.getCover().isEmpty()) {
                imgLogo.setVisibility(View.GONE);
                imgLoadingLogo.setVisibility(View.GONE);
                leagueTitle.setVisibility(View.GONE);
                leagueDetailTitle.setVisibility(View.GONE);
                specialEventView.loadImages(specialEventDetail.getCover(), 1.0f);

                ViewGroup.LayoutParams lp = specialEventView.getLayoutParams();
                specialEventView.setVisibility(View.VISIBLE);

                lp.width = QuizUtils.screenSize.x - QuizUtils
                        .scaleDimension(16);
                lp.height = (int) (((float) lp.width) / specialEventDetail.getRatio());

                specialEventView.setLayoutParams(lp);
            } else {
                //load logo
                imgLogo.setImageURI(specialEventDetail.getLogo_right());
                // The left logo is optional and its view is hidden when the value is empty; the
                // right logo is always loaded.
                if (!TextUtils.isEmpty(specialEventDetail.getLogo_left()))
                    imgLoadingLogo.setImageURI(specialEventDetail.getLogo_left());
                else imgLoadingLogo.setVisibility(View.GONE);

                //load description
                leagueDetailTitle.setText(specialEventDetail.getDescription());
                //
                //load title
                leagueTitle.setText(specialEventDetail.getTitle());

                specialEventView.setBackgroundColor(Color.parseColor("#FF283F6D"));
                specialEventView.setCornerRadius(31);
                specialEventView.setShadowRaduis(4);
                specialEventView.setBorderColor(Color.parseColor("#FFCA8C"));

                specialEventView.setBorderWidth(6.0f);
                specialEventView.startShining();
                specialEventView.setVisibility(View.VISIBLE);
            }
        } else {
            specialEventView.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after quizStatus is loaded. It fills the header, sets the listeners, builds the
     * game list, the event card and the accelerator, saves timing and price values to AppSettings,
     * shows hints, and then may auto-start a game or open the event.
     */
    public final void bindQuizStatus(View view, boolean forceRefresh) {

        //
        coins = view.findViewById(R.id.txtCoins);

        //
        TextView score = view.findViewById(R.id.txtScore);
        TextView txtLevel = view.findViewById(R.id.txtLevel);
        TextView rank = view.findViewById(R.id.txtRank);
        addCoins = view.findViewById(R.id.addCoins);
        TextView progTxt = view.findViewById(R.id.progTxt);
        RoundCornerProgressBar progressBar = view.findViewById(R.id.nextLevelBar);
        // Max and secondary progress both equal the needed score, so the secondary layer fills the
        // bar as a background track.
        progressBar.setMax(quizStatus.getNeededScore());
        progressBar.setSecondaryProgress(quizStatus.getNeededScore());
        progressBar.setProgress(quizStatus.getHavedScore());
        //
        if (quizStatus.getNeededScore() / 2 < quizStatus.getHavedScore())
            progTxt.setTextColor(getResources().getColor(R.color.progress_high));
        else
            progTxt.setTextColor(getResources().getColor(R.color.accent2));
        progTxt.setText(QuizUtils.toPersianDigits(String.format("%d/%d", quizStatus.getHavedScore(), quizStatus.getNeededScore())));
        //
        TextView txtName = view.findViewById(R.id.txtName);
        SimpleDraweeView logo = view.findViewById(R.id.avatar);
        //
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(0f);
        roundingParams.setRoundAsCircle(true);
        logo.getHierarchy().setRoundingParams(roundingParams);
        // The "tn_" marker is removed from the stored picture address wherever it occurs before it
        // is loaded.
        logo.setImageURI(EncryptedPrefs.getString(getActivity(), "MyPic", "").replace("tn_", ""));
        //
        coins.setText(QuizUtils.toPersianDigits(quizStatus.getCoins()));
        // The coin count shown is also saved locally through QuizUtils.
        QuizUtils.saveCoins(getActivity(), quizStatus.getCoins());
        //
        if (String.valueOf(quizStatus.getScore()).length() > 6) {
            score.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        }
        //
        score.setText(QuizUtils.toPersianDigits(String.valueOf(quizStatus.getScore())));
        txtLevel.setText(QuizUtils.toPersianDigits(String.valueOf(quizStatus.getLevel())));
        rank.setText(QuizUtils.toPersianDigits(String.valueOf(quizStatus.getRank())));

        txtName.setText(EncryptedPrefs.getString(getActivity(), "uname", ""));

        //
        view.findViewById(R.id.coinsLayout)
                .setOnClickListener(this);

        view.findViewById(R.id.btnQuickSelectPlayer)
                .setOnClickListener(this);
        view.findViewById(R.id.btnQuickSelectPlayer).setOnTouchListener(this);
        view.findViewById(R.id.btnOnlineLeague)
                .setOnClickListener(this);

        view.findViewById(R.id.btnOnlineLeague).setOnTouchListener(this);
        //
        view.findViewById(R.id.avatar).setOnClickListener(this);
        view.findViewById(R.id.avatarFrame).setOnClickListener(this);
        //

        view.findViewById(R.id.txtRank)
                .setOnClickListener(this);

        // These calls read views and fields bound above: the add-coins icon, the list, and the
        // event card whose detail the event branch below needs.
        updateAddCoinsVisibility();
        refreshAdapter();
        setupSpecialEvent();
        // The unlimited play time is multiplied by 1000 and stored as a string, so 60 is stored as
        // "60000".
        AppSettings.setQuizUnlimitedPlayTime(getActivity(), String.valueOf(Long.valueOf(quizStatus.getUnlimitedPlayTime()) * 1000));
        AppSettings.setQuizUnlimitedPrice(getActivity(), quizStatus.getUnlimitedPrice());
        AppSettings.setQuizUnlimitedDiscount(getActivity(), quizStatus.getUnlimitedPriceDiscount());

        AppSettings.setQuizAcceleratorTime(getActivity(), quizStatus.getAcceleratorPlayTime());
        AppSettings.setQuizAcceleratorType(getActivity(), quizStatus.getAcceleratorRatio());
        //
        showWizardHints();
        setupAccelerator(view);

        // The token is used only on a forced refresh, which means the first resume or a refresh
        // broadcast; a swipe refresh does not start the game again.
        String gameToken = getActivity().getIntent().
                getStringExtra("EXTRA_START_GAME_TOKEN");
        if (gameToken != null && forceRefresh) {
            startGameByToken(gameToken);

        } else if (this.specialEventDetail != null &&
                getActivity().getIntent().getBooleanExtra("EXTRA_EVENT", false)
                && !isSpecialEventClicked) {
            // The intent extra is cleared so the event is not opened again on a later bind.
            getActivity().getIntent().putExtra("EXTRA_EVENT", false);
            // Together with the cleared extra, stops the event from auto-opening again on later
            // binds of this fragment instance or of a recreated one.
            isSpecialEventClicked = true;
            if (specialEventDetail != null && specialEventDetail.getType() == EventType.Unknown) {
                showSpeedEventHelp();
            } else if (specialEventDetail != null && specialEventDetail.getType() == EventType.SpeedEvent) {
                showEventStartDialog();
            } else {
                startActivity(createEventIntent(getActivity(), specialEventDetail));
            }
        }
    }

    /**
     * Any failure in showing the help dialog, such as a fragment manager in the wrong state, is
     * caught and printed.
     */
    public final void showEventStartDialog() {
        try {
            HelpDialogFragment.newEventInstance().showDialog(getChildFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The "true" preference lets setupRefresh restore the dot on a new view, and
     * openSupportPlaceholder clears it. The dot flashes endlessly.
     */
    public final void showNewMessageBadge() {
        EncryptedPrefs.putString2(requireActivity(), "support_new_message", "true");
        ImageView badge = myView.findViewById(R.id.imgRedDot);
        badge.setVisibility(View.VISIBLE);
        Techniques techniques = Techniques.Flash;
        int repeats = -1;
        YoYo.with(techniques)
                .repeat(repeats)
                .playOn(badge);
    }

    /**
     * The loading dialog is closed by handleGameStatus on a reply or by showErrorToast on a
     * failure.
     */
    public final void startGameByToken(String gameToken) {

        progressDialog.show();
        QuizApi.INSTANCE.createGame("", gameToken).observe(this, response -> handleGameStatus((ApiResponse) response),
                error -> showErrorToast(error));
    }

    /**
     * The broadcast comes back to chatsReceiver, which reloads the status with the content hidden.
     */
    public final void sendRefreshBroadcast(DialogInterface dialogInterface, int which) {
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(new Intent(REFRESH_ACTION));
    }

    public final void handleGameStatus(ApiResponse response) {
        try {
            progressDialog.dismiss();
            // The fully qualified name is needed because the imported GameStatus is the enum used
            // for open games, not this model class.
            ir.lorritro.quiz.model.GameStatus status =
                    (ir.lorritro.quiz.model.GameStatus) response.getData();
            // Joined opens the game and Created opens category selection with S1 and S2 set to
            // "0"; both finish the host activity. Error and Waiting show the server message with a
            // retry button that sends the refresh broadcast. Other statuses do nothing.
            switch (status.getStatus()) {
                case Joined:
                    startActivity(new Intent(requireContext(), QuizZoneActivity.class)
                            .putExtra("GameID", status.getGameid()));
                    requireActivity().finish();
                    break;
                case Created:
                    startActivity(new Intent(requireContext(), SelectQuizCategory.class)
                            .putExtra("GameID", status.getGameid())
                            .putExtra("S1", "0")
                            .putExtra("S2", "0"));
                    requireActivity().finish();
                    break;
                case Error:
                case Waiting: {
                    AlertDialog dialog = new AlertDialog.Builder(requireContext()).create();
                    dialog.setMessage(status.getMessage());
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.retry),
                            this::sendRefreshBroadcast);
                    dialog.show();
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            // A failed cast or a null status lands here, and the raw server body is shown instead;
            // a failure while showing it is ignored.
            progressDialog.dismiss();
            try {
                QuizUtils.showServerResponseDialog(requireActivity(), response.getRawBody(), null, null);
            } catch (Exception ignored) {
            }
        }
    }

    public final void showErrorToast(Throwable error) {
        progressDialog.dismiss();
        mToast.ShowQuizToast(requireActivity(), ToastType.Alert, getString(R.string.error_connection));
    }

    public final void refreshAdapter() {

        // This undoes the hiding done by a forced refresh and closes the loading dialog for every
        // load.
        parentView.setVisibility(View.VISIBLE);
        oponentList.setVisibility(View.VISIBLE);
        progressDialog.dismiss();

        // A new adapter is created only when open games are present; with null, the previous
        // adapter and its rows stay in place.
        if (quizStatus.getOpenGames() != null) {
            OpenGamesAdapter adapter
                    = new OpenGamesAdapter(getActivity(),
                    buildOpenGamesList(),
                    new OpenGamesCallback(this));
            oponentList.setAdapter(adapter);
        }
    }

    /**
     * Sort and make open games array.
     */
    public final ArrayList<QuizZoneInfo> buildOpenGamesList() {
        ArrayList<QuizZoneInfo> list = new ArrayList<>();
        ArrayList<QuizZoneInfo> coming = new ArrayList<>();
        ArrayList<QuizZoneInfo> sentRequests = new ArrayList<>();
        ArrayList<QuizZoneInfo> waiting = new ArrayList<>();
        ArrayList<QuizZoneInfo> comingForChallenge = new ArrayList<>();
        ArrayList<QuizZoneInfo> waitingForPlayer = new ArrayList<>();
        ArrayList<QuizZoneInfo> finished = new ArrayList<>();
        for (QuizZoneInfo item : quizStatus.getOpenGames()) {
            // Because && binds tighter than ||, there are four alternatives: non-league waiting1
            // where user2 is me, non-league waiting2 where user1 is me, any creating game, and any
            // titled waiting1 game. Example: a non-league waiting1 game started by me with no
            // title matches none of them, passes the later checks, and ends up in
            // waitingForPlayer.
            if (item.getStatus() == GameStatus.waiting1 &&
                    item.getLeague_type() == null &&
                    item.getUser2().trim().equals(pid) ||
                    item.getStatus() == GameStatus.waiting2 &&
                            item.getLeague_type() == null &&
                            item.getUser1().trim().equals(pid) ||
                    item.getStatus() == GameStatus.creating ||
                    item.getTitle() != null &&
                            item.getStatus() == GameStatus.waiting1) {
                comingForChallenge.add(item);
            } else if (item.getStatus() == GameStatus.finished) {
                finished.add(item);
            } else if (item.getStatus() == GameStatus.waiting &&
                    item.getLeague_type() != null) {
                waiting.add(item);
            } else if (item.getStatus() == GameStatus.request) {
                if (item.getUser1() != null && item.getUser1().trim().equals(pid)) {
                    sentRequests.add(item);
                } else {
                    coming.add(item);
                }
            } else {
                // Anything else falls here, including a waiting game with no league type.
                waitingForPlayer.add(item);
            }

        }
        if (comingForChallenge.isEmpty())
            hasWaitingGames = false;
        else {
            hasWaitingGames = true;
            list.add(new QuizZoneInfo(GameStatus.PlayerWaiteForMe));
            list.addAll(comingForChallenge);
        }
        if (!coming.isEmpty()) {
            list.add(new QuizZoneInfo(GameStatus.request));
            list.addAll(coming);
        }
        if (!waiting.isEmpty()) {
            list.add(new QuizZoneInfo(GameStatus.waiting));
            list.addAll(waiting);
        }
        if (!waitingForPlayer.isEmpty()) {
            list.add(new QuizZoneInfo(GameStatus.WaitForPlayer));
            list.addAll(waitingForPlayer);
        }
        if (!sentRequests.isEmpty()) {
            list.add(new QuizZoneInfo(GameStatus.SendRequest));
            list.addAll(sentRequests);
        }
        if (!finished.isEmpty()) {
            try {
                // A comparator failure is printed and the finished games stay in server order.
                Collections.sort(finished, QuizHomeFragment::compareByMtime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            list.add(new QuizZoneInfo(GameStatus.finished));
            list.addAll(finished);
        }
        quizStatus.setOpenGames(list);
        return list;
    }

    public final void refreshGameStatus(boolean forceRefresh) {
        // The dialog is shown only when attached; the swipe spinner is stopped at once because the
        // dialog replaces it.
        if (getActivity() != null)
            progressDialog.show();
        swipeRefreshLayout.setRefreshing(false);//the progress dialog is shown instead of the swipe spinner
        if (forceRefresh) {
            // A forced refresh hides the content until refreshAdapter shows it again after a
            // successful bind.
            parentView.setVisibility(View.INVISIBLE);
            oponentList.setVisibility(View.INVISIBLE);
        }

        // The view lifecycle owner means the view must exist when this is called, so callers run
        // it only between onViewCreated and onDestroyView.
        QuizApi.INSTANCE.getQuizStatus().observe(getViewLifecycleOwner(),
                response -> onQuizStatusLoaded(forceRefresh, (ApiResponse) response),
                error -> onLoadError(forceRefresh, error));
    }

    /**
     * Returns false only when the body parses with error -1 and its text equals the
     * invalid-credentials string; the session is then cleared and the app goes back to
     * WelcomeActivity. Any other error, or a parse failure, returns true so the caller shows the
     * server response dialog.
     */
    public boolean handleServerError(String errorBody) {
        try {
            ServerJson json = (ServerJson)
                    QuizUtils.parseJson(ServerJson.class, errorBody);
            if (json.getError() == -1) {
                if (json.getStr().equals(getActivity().getResources()
                        .getString(R.string.invalid_credentails))) {
                    QuizUtils.clearUserSession(getActivity());
                    startActivity(WelcomeActivity
                            .createIntent(getActivity()));
                    getActivity().finish();
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * The dialog cannot be cancelled and has a single button, labelled with the title string, that
     * closes it and calls QuizUtils.openBazaarDetails. Nothing is shown once the fragment is
     * detached.
     */
    public final void showSpeedEventHelp() {
        try {
            if (isAdded()) {
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setCancelable(false);
                dialog.setTitle(getString(R.string.secret_help_dialog_title));
                dialog.setMessage(getString(R.string.secret_help_dialog_message));
                dialog.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.secret_help_dialog_title),
                        view -> onSupportConfirm(dialog, view));
                dialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void onSupportConfirm(MessageDialog messageDialog, View view) {
        messageDialog.dismiss();
        QuizUtils.openBazaarDetails(getActivity());
    }

    /**
     * The Support library is configured in full on each open: the base URL is set only when the
     * value is non-empty, then form fields for identity and device, the image loader, colors,
     * bubble backgrounds, paddings, right-to-left layout, push, analytics and the loading dialog.
     * The unread dot and its preference are cleared just before the chat opens.
     */
    public final void openSupportPlaceholder() {
        Support.init("quiz", Support.Language.fa, false);
        if (!Objects.equals(Public_Data.supportApiUrl, ""))
            Support.setBaseUrl(Public_Data.supportApiUrl);
        Support.setDebugMode(false);
        FormBody.Builder extraData = new FormBody.Builder();
        extraData.add("username", QuizUtils.getUserName(requireContext()));
        extraData.add("password", QuizUtils.getUserPassword(requireContext()));
        extraData.add("token", EncryptedPrefs.getString(requireActivity(), "qtoken", ""));
        extraData.add("user_id", EncryptedPrefs.getString(requireActivity(), "MyID", ""));
        extraData.add("android_version_code", String.valueOf(Build.VERSION.SDK_INT));
        extraData.add("device_brand", Build.BRAND);
        extraData.add("device_model", Build.MODEL);
        // The version code and name sent with support requests are fixed values here, not read
        // from the package.
        extraData.add("version_code", String.valueOf(234));
        extraData.add("version_name", "3.2.3");
        Support.setExtraData(extraData);
        Support.setImageLoader(QuizHomeFragment::loadImage);
        Support.setColors(null, ContextCompat.getColor(requireContext(), R.color.recolor2),
                ContextCompat.getColor(requireContext(), R.color.negative),
                ContextCompat.getColor(requireContext(), R.color.accent),
                ContextCompat.getColor(requireContext(), R.color.smsReceiveIcon),
                ContextCompat.getColor(requireContext(), R.color.recolor2),
                ContextCompat.getColor(requireContext(), R.color.negative),
                ContextCompat.getColor(requireContext(), R.color.control_recolor),
                ContextCompat.getColor(requireContext(), R.color.positive),
                ContextCompat.getColor(requireContext(), R.color.recolor2),
                ContextCompat.getColor(requireContext(), R.color.recolor2),
                ContextCompat.getColor(requireContext(), R.color.accent),
                ContextCompat.getColor(requireContext(), R.color.control_normal));

        Support.setReceivedBackground(Support.createStrokedDrawable(
                ContextCompat.getColor(requireContext(), R.color.negative), 0, 0,
                ContextCompat.getColor(requireContext(), R.color.stroke))
        );

        Support.setSentBackground(Support.createStrokedDrawable(
                ContextCompat.getColor(requireContext(), R.color.recolor), 50, 3,
                ContextCompat.getColor(requireContext(), R.color.stroke))

        );
        Support.setSentPadding(25, 18, 25, 18);
        Support.setReceivedPadding(15, 0, 10, 0);

        Support.setSendButtonBackground(Support.createStrokedDrawable(
                ContextCompat.getColor(requireContext(), R.color.positive), 70, 3,
                ContextCompat.getColor(requireContext(), R.color.stroke))
        );
        Support.setSendButtonColor(ContextCompat.getColor(requireContext(), R.color.recolor2));
        Support.setAttachButtonBackground(Support.createStrokedDrawable(
                ContextCompat.getColor(requireContext(), R.color.smsSendIcon), 70, 3,
                ContextCompat.getColor(requireContext(), R.color.stroke))
        );

        Support.setRtl(true);
        // The Kotlin callbacks handed to Support return Unit, which the two helper methods below
        // supply.
        Support.setPushTokenRegistrar(() -> setupSupportPush());
        Support.setAnalyticsLogger((eventName, bundle) -> logAnalyticsEvent(eventName, bundle));

        Support.setAnalyticsEnabled(true);

        Support.setLoadingDialogFactory(QuizHomeFragment::createLoadingDialog);

        myView.findViewById(R.id.imgRedDot).setVisibility(View.GONE);
        EncryptedPrefs.putString2(requireActivity(), "support_new_message", "false");

        Support.open(requireContext());
    }


    /**
     * Registers the stored push key with Support, scoped to this view's lifecycle.
     */
    public final Unit setupSupportPush() {
        String gcmKey = EncryptedPrefs.getString(requireContext(), "a_gcm_key", "");
        Support.registerPushToken(getViewLifecycleOwner(), gcmKey);
        return Unit.INSTANCE;
    }

    public final Unit logAnalyticsEvent(String eventName, Bundle bundle) {
        FirebaseAnalytics.getInstance(requireContext()).logEvent(eventName, bundle);
        return Unit.INSTANCE;
    }


    public static Dialog createLoadingDialog(Activity activity) {
        return CenteredProgressDialog.create(activity);
    }

    /**
     * Flags are checked before the URL, so a flagged request always gets its fixed drawable; the
     * user-info image is left untouched. URL loads carry Authorization, Accept and package
     * headers, and FAQ-category and other images load the same way. After that a resource id wins
     * over a path, and when nothing matches no image is loaded.
     */
    public static Unit loadImage(LoadingImageData data) {
        if (data.isForFAQBackground()) {
            Glide.with(data.getImageView().getContext())
                    .load(ContextCompat.getDrawable(data.getImageView().getContext(), R.drawable.conversation_bg1))
                    .into(data.getImageView());
        } else if (data.isForChatBackground()) {
            Glide.with(data.getImageView().getContext())
                    .load(ContextCompat.getDrawable(data.getImageView().getContext(), R.drawable.conversation_bg1))
                    .into(data.getImageView());
        } else if (data.isForToolbarBack()) {
            Glide.with(data.getImageView().getContext())
                    .load(ContextCompat.getDrawable(data.getImageView().getContext(), R.drawable.ic_back))
                    .into(data.getImageView());
        } else if (data.isForImgUserInfo()) {
        } else if (data.isForImgChatHistory()) {
            Glide.with(data.getImageView().getContext())
                    .load(ContextCompat.getDrawable(data.getImageView().getContext(), R.drawable.ic_chat_inbox))
                    .into(data.getImageView());
        } else if (data.getUrl() != null) {
            GlideUrl caller = new GlideUrl(data.getUrl(),
                    new LazyHeaders.Builder()
                            .addHeader("Authorization", data.getAuthorization())
                            .addHeader("Accept", data.getAcceptHeader())
                            .addHeader("package", data.getPackageHeader()).build());
            if (data.isForImgFaqCategory()) {
                Glide.with(data.getImageView().getContext())
                        .load(caller)
                        .into(data.getImageView());
            } else {
                Glide.with(data.getImageView().getContext())
                        .load(caller)
                        .into(data.getImageView());
            }

        } else if (data.getResourceId() != null) {
            Glide.with(data.getImageView().getContext())
                    .load(data.getResourceId())
                    .into(data.getImageView());
        } else if (data.getPath() != null) {
            Glide.with(data.getImageView().getContext())
                    .load(data.getPath())
                    .into(data.getImageView());
        }
        return Unit.INSTANCE;
    }

    public final void onLoadError(boolean forceRefresh, Throwable error) {
        // Ignored once the fragment is detached; otherwise the popup's callback reloads with the
        // same forceRefresh value.
        if (isAdded()) {
            progressDialog.dismiss();
            showPopupMessage((view, dialog) -> retryLoadFromError(forceRefresh, view, dialog));
        }
    }

    public final void retryLoadFromError(boolean forceRefresh, View view, AlertDialog dialog) {
        refreshGameStatus(forceRefresh);
    }


    public final void onQuizStatusLoaded(boolean forceRefresh, ApiResponse response) {
        if (isAdded()) {
            try {
                // The loaded status replaces the shared field before anything else reads it, and
                // the add-coins flag is saved so updateAddCoinsVisibility and the coins click
                // agree.
                quizStatus = (QuizStatus) response.getData();
                EncryptedPrefs.putInt(getActivity(),
                        "canShowAddCoins", quizStatus.CanAddCoin);
                updateAddCoinsVisibility();

                try {
                    Gson gson = new Gson();
                    SpecialEventDetail eventDetail = quizStatus.eventData;
                    // A missing event, or any failure while caching it, stores an empty string,
                    // which setupSpecialEvent reads as no event. Present events get time_from set
                    // to the current time before caching.
                    if (eventDetail == null) {
                        EncryptedPrefs.putString2(getActivity(), "specialChallenge", "");
                    } else {
                        eventDetail.setTime_from(System.currentTimeMillis());
                        EncryptedPrefs.putString2(getActivity(),
                                "specialChallenge", gson.toJson(eventDetail));
                    }
                } catch (Exception ignored) {
                    EncryptedPrefs.putString2(getActivity(), "specialChallenge", "");
                }
                try {
                    EncryptedPrefs.putString2(getActivity(),
                            "unlimitedGameTitle", quizStatus.unlimitedGameTitle);
                } catch (Exception ignored) {

                }
                try {
                    EncryptedPrefs.putString2(getActivity(),
                            "unlimitedGameDesc", quizStatus.unlimitedGameDesc);
                } catch (Exception ignored) {

                }
                // A null coin count is treated as an error reply. A credentials error logs the
                // user out and stops here; any other error body is shown in the server response
                // dialog.
                if (quizStatus.getCoins() == null) {
                    progressDialog.dismiss();
                    if (!handleServerError(response.getRawBody()))
                        return;
                    QuizUtils.showServerResponseDialog(getActivity(), response.getRawBody(), null, null);
                } else {
                    bindQuizStatus(myView, forceRefresh);
                }
            } catch (Exception e) {
                // Any exception in storing or binding shows the popup, which retries with the same
                // forceRefresh value.
                progressDialog.dismiss();
                showPopupMessage((view, dialog) -> retryLoadFromDialog(forceRefresh, view, dialog));
            }
        }
    }

    public final void retryLoadFromDialog(boolean forceRefresh, View view, AlertDialog dialog) {
        refreshGameStatus(forceRefresh);
    }

    /**
     * The callback is passed to QuizUtils.showDialog, which decides when to call it.
     */
    private void showPopupMessage(DialogClickListener onDismissedCallback) {
        QuizUtils.showDialog(getActivity(), onDismissedCallback);
    }

}
