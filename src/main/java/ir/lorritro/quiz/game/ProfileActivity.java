/*
 * Shows a quiz player's profile screen. It reads which user to show from the launching intent,
 * binds the views, then fetches the profile and fills in rank, level, score progress, game counts
 * and a losses/wins/draws pie chart. Most network calls share one loading dialog, which each
 * handler dismisses, and failures end in a toast or in a retry dialog that reloads. For the owner,
 * tapping the picture leads through the permission request, the image picker (1001) and the crop
 * screen (1005) to a background media send and then an upload; for other users, the bottom actions
 * follow, unfollow or send a report.
 */
package ir.lorritro.quiz.game;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import network.ApiResponse;

import ir.lorritro.quiz.interfaces.DialogClickListener;

import app.helper.QuizUtils;

import app.network.ErrorCallback;
import app.network.QuizApi;
import app.network.ResponseListener;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.enums.MediaType;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.model.MediaData;
import ir.lorritro.quiz.model.ProfileJson;
import ir.lorritro.quiz.model.ServerJson;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.network.WebService_Manager;
import ir.lorritro.quiz.share.Public_Data;
import ir.lorritro.quiz.tools.CenteredProgressDialog;
import ir.lorritro.quiz.tools.CropActivity;
import ir.lorritro.quiz.tools.ImagePickerLauncher;
import ir.lorritro.quiz.tools.MessageDialog;
import ir.lorritro.quiz.tools.SoundManager;
import ir.lorritro.quiz.ui.setting.SettingActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The view fields are null until bindViews runs inside setupScreen, so every handler here assumes
 * onCreate has already finished.
 */
public class ProfileActivity extends AppCompatActivity {

    public String userId;
    public ProfileJson profile;
    /**
     * True when the shown profile belongs to the current user; it decides which actions, icons and
     * dialogs appear.
     */
    public boolean isMe = true;
    public String userName;
    /**
     * Written on the background thread by processSelectedImages and read later by uploadCallback,
     * which saves and displays it once the upload reports success.
     */
    public String imagePath;
    /**
     * Used as the error half of the picture upload observer: it hides the loading dialog and shows
     * the generic loading-error toast.
     */
    public ErrorCallback errorHandler = e -> showLoadError(e);
    /**
     * Request codes for the register screen and the storage permission prompt; the picker and crop
     * screens use the literals 1001 and 1005 instead.
     */
    private static final int REQUEST_REGISTER = 23312;
    private static final int REQUEST_PERMISSION = 2909;
    public boolean isFollowing = false;
    /**
     * Set from QuizUtils.isGuest in setupScreen, before bindViews reads it to choose the avatar
     * frame; cleared after a successful registration.
     */
    public boolean isPremium = false;

    // UI
    public ImageView badgeImage, avatarImage, decorImage;
    public SimpleDraweeView profilePicture;
    public TextView levelText, scoreText, noMistakesText, surrenderText, lossesText, winsText, gamesText, rankText, nameText, followText, scoreLabel;
    public RoundCornerProgressBar scoreProgress;
    public PieChart statsChart;
    public CenteredProgressDialog loadingDialog;
    public LinearLayout ownerActions, followLayout;
    public View contentLayout, frameView;

    /**
     * Only used to play the button sound at the start of onClick.
     */
    public SoundManager clickTracker;

    /**
     * The "isMe" extra defaults to false, but it is forced to true when the requested id equals
     * the current user's id, so opening your own profile by id still shows the owner controls. A
     * null "uId" never matches.
     */
    public void loadIntentExtras() {
        isMe = getIntent().getBooleanExtra("isMe", false);
        userId = getIntent().getStringExtra("uId");
        userName = getIntent().getStringExtra("uName");

        if (QuizUtils.getMyId(this).equals(userId))
            isMe = true;
    }

    /**
     * Hides the content and shows the loading dialog until handleProfileResponse or
     * onProfileLoadError runs; both error paths offer a dialog whose action calls this method
     * again.
     */
    public final void loadProfile() {
        contentLayout.setVisibility(View.INVISIBLE);
        loadingDialog.show();

        QuizApi.INSTANCE.getProfile(userId, QuizUtils.getMyId(this)).observe(this,
                r -> handleProfileResponse((ApiResponse) r),
                e -> onProfileLoadError(e));
    }

    /**
     * Also creates the shared loading dialog, so loadProfile must not run before this method. A
     * user for whom isPremium is true gets the guest avatar, swinging in an endless loop (repeat
     * -1); everyone else gets the static frame.
     */
    public void bindViews() {
        contentLayout = findViewById(R.id.contentlayout);

        rankText = findViewById(R.id.rankText);
        scoreText = findViewById(R.id.scorText);
        nameText = findViewById(R.id.nameText);
        followText = findViewById(R.id.followText);
        profilePicture = findViewById(R.id.picImage);
        // Only the picture gets its click listener here; the other ids handled in onClick are not
        // wired up in this method.
        profilePicture.setOnClickListener(this::onClick);
        scoreProgress = findViewById(R.id.totalScoreProgress);
        scoreLabel = findViewById(R.id.scoreText);
        statsChart = findViewById(R.id.progressChart);
        loadingDialog = CenteredProgressDialog.create(this);
        levelText = findViewById(R.id.levelText);
        winsText = findViewById(R.id.winsText);
        surrenderText = findViewById(R.id.surrenderText);
        noMistakesText = findViewById(R.id.noMistakesText);
        lossesText = findViewById(R.id.lossesText);
        gamesText = findViewById(R.id.gamesText);
        ownerActions = findViewById(R.id.botLinear);
        followLayout = findViewById(R.id.bottomLinear);
        avatarImage = findViewById(R.id.picImageFrame);
        badgeImage = findViewById(R.id.avatarImage);
        decorImage = findViewById(R.id.avatarImages);
        frameView = findViewById(R.id.picImageFrames);

        if (isPremium) {
            avatarImage.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.avatar_guest));
            YoYo.with(Techniques.Swing).duration(1700).repeat(-1).playOn(avatarImage);
        } else
            avatarImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.avatar_frame));

        findViewById(R.id.thisRanking).setOnClickListener(view -> onThisRanking(view));
    }

    public final void showGenericError() {
        mToast.ShowToast(this, android.R.drawable.ic_dialog_alert, getResources().getString(R.string.errorLoading));
    }

    /**
     * Body "1" counts as success and "0" as an HTTP error. Any other body is read as a ServerJson,
     * where error -1 shows the server's message and any other code also counts as success. An
     * exception, such as a null body, falls back to the HTTP error toast.
     */
    public final void handleFollowResponse(boolean follow, ApiResponse r) {
        loadingDialog.dismiss();
        try {
            if (r.getBody().equals("1")) {
                updateFollowState(follow);
            } else if (r.getBody().equals("0")) {
                mToast.ShowQuizHttpError(this);
            } else {
                ServerJson res = (ServerJson) r.getData();
                if (res.getError() == -1) {
                    mToast.ShowQuizToast(this, ToastType.Alert, res.getStr());
                } else {
                    updateFollowState(follow);
                }
            }
        } catch (Exception e) {
            mToast.ShowQuizHttpError(this);
        }
    }

    public final void onFollowError(Throwable e) {
        loadingDialog.dismiss();
        mToast.ShowQuizHttpError(this);
    }

    public final void retryProfileLoad(View v, AlertDialog d) {
        loadProfile();
    }

    /**
     * A body that fails to parse dismisses the loader and offers a retry dialog. On success,
     * bindProfile takes over and dismisses the loader itself.
     */
    public final void handleProfileResponse(ApiResponse r) {
        try {
            profile = (ProfileJson) QuizUtils.parseJson(ProfileJson.class, r.getBody());
            bindProfile();
        } catch (Exception e) {
            loadingDialog.dismiss();
            showDialog((v, d) -> retryProfileLoad(v, d));
            e.printStackTrace();
        }
    }

    public final void retryProfileLoadAfterError(View v, AlertDialog d) {
        loadProfile();
    }

    public final void onProfileLoadError(Throwable e) {
        loadingDialog.dismiss();
        showDialog((v, d) -> retryProfileLoadAfterError(v, d));
    }

    /**
     * The current rank is passed to the ranking screen only once a profile with a non-null rank
     * has loaded; otherwise the screen opens without the "MyRank" extra.
     */
    public final void onThisRanking(View v) {
        Intent i = new Intent(ProfileActivity.this, RankingActivity.class);
        if (profile != null)
            if (profile.getRank() != null)
                i.putExtra("MyRank", profile.getRank());

        startActivity(i);
    }

    public final void showLoadError(Throwable e) {
        loadingDialog.dismiss();
        mToast.ShowToast(this, android.R.drawable.ic_dialog_alert, getResources().getString(R.string.errorLoading));
    }

    public final void onRequestError(Throwable e) {
        loadingDialog.dismiss();
        mToast.ShowQuizHttpError(this);
    }

    /**
     * Shared by server actions that only report a message: error -1 shows the server text as an
     * alert, and any other code shows the same text as a success toast.
     */
    public final void handleActionResponse(ApiResponse r) {
        try {
            loadingDialog.dismiss();

            ServerJson res = (ServerJson) r.getData();
            if (res.getError() == -1) {
                mToast.ShowQuizToast(this, ToastType.Alert, res.getStr());
            } else {
                mToast.ShowQuizToast(this, ToastType.Success, res.getStr());
            }
        } catch (Exception e) {
            mToast.ShowQuizHttpError(this);
        }
    }

    /**
     * Must run on the UI thread. processSelectedImages gets here through runOnUiThread because it
     * runs on a worker thread.
     */
    public final void uploadProfilePicture() {
        QuizApi.INSTANCE.uploadFile(imagePath).observe(this,
                uploadCallback,
                errorHandler);
    }

    /**
     * Runs on the worker thread started by handlePickedImage. The string that SendMedia returns is
     * kept in imagePath and treated as usable only when it is longer than 5 characters, for
     * example a full file path. A shorter or empty result dismisses the loader and posts the error
     * toast back to the UI thread.
     */
    public final void processSelectedImages(List<String> images) {
        imagePath = WebService_Manager.SendMedia(images,
                MediaType.ProfilePicture, QuizUtils.getMyId(this), 0L);

        if (imagePath.length() > 5)
            runOnUiThread(() -> uploadProfilePicture());
        else {
            try {
                loadingDialog.dismiss();
                showPickError();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the guest registration screen. Its result comes back to onActivityResult under
     * REQUEST_REGISTER, which reloads the profile.
     */
    public final void registerAndDismiss(final MessageDialog mDialog, View v) {
        startActivityForResult(RegisterActivity.createGuestIntent(this), REQUEST_REGISTER);
        mDialog.dismiss();
    }

    /**
     * Below Android 6 there are no runtime permissions, so the picker opens at once. Otherwise
     * checkStoragePermission either opens it now or asks for permission, and
     * onRequestPermissionsResult then opens it. The dialog is dismissed in every case.
     */
    public final void pickImageAndDismiss(final MessageDialog mDialog, View v) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            openImagePicker();
        else if (checkStoragePermission())
            openImagePicker();
        mDialog.dismiss();
    }

    /**
     * Asks the server for the opposite of the current follow state; isFollowing only changes once
     * handleFollowResponse reports success.
     */
    public final void toggleFollowAndDismiss(final MessageDialog mDialog, View v) {
        setFollow(!isFollowing);
        mDialog.dismiss();
    }

    public final void deletePictureAndDismiss(final MessageDialog mDialog, View v) {
        deletePicture();
        mDialog.dismiss();
    }

    public final void updateFollowState(boolean follow) {
        if (follow) {
            isFollowing = true;
            followText.setText(getString(R.string.unfollow));
        } else {
            isFollowing = false;
            followText.setText(getString(R.string.follow));
        }
    }

    public final void openProfileLink() {
        boolean isInstalled = QuizUtils.isPackageInstalled(getString(R.string.baham_pack_name), this);

        try {
            Intent i = new Intent(android.content.Intent.ACTION_VIEW);
            String link = profile.getBahamProfileLink();
            if (isInstalled) {
                link = link.replace("http", "baham");
            }

            i.setData(Uri.parse(link));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            showInstallPrompt();
        }
    }

    private void showInstallPrompt() {
        QuizUtils.openUriWithFallback(this, getString(R.string.baham_pack_name));
    }

    private void showDialog(DialogClickListener d) {
        QuizUtils.showDialog(this, d);
    }

    /**
     * Single-image mode; the chosen image returns to onActivityResult under request code 1001.
     */
    public void openImagePicker() {
        new ImagePickerLauncher(this)
                .enableSingleMode()
                .startPicker(1001);
    }

    /**
     * Sends a report request for the shown user's id. The reply goes through handleActionResponse
     * or onRequestError, and both dismiss the loader this method shows.
     */
    public final void deletePicture() {
        loadingDialog.show();

        QuizApi.INSTANCE.reportBadProfile(userId).observe(this,
                r -> handleActionResponse((ApiResponse) r),
                e -> onRequestError(e));
    }

    /**
     * The intent comes from the crop screen, and its data URI path is the only item of the list.
     * The send runs on a new thread because processSelectedImages does the media transfer
     * synchronously.
     */
    public final void handlePickedImage(Intent data) {
        loadingDialog.show();

        List<String> picList = new ArrayList<>();
        picList.add(data.getData().getPath());

        try {
            new Thread(() -> processSelectedImages(picList)).start();
        } catch (Exception e) {
            showPickError();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a successful registration, the owner's name, avatar frame and isPremium flag are
        // reset at once, and then the whole profile is fetched again. A cancelled registration
        // changes nothing.
        if (requestCode == REQUEST_REGISTER) {
            if (resultCode == Activity.RESULT_OK) {
                if (isMe) {
                    nameText.setText(QuizUtils.getUserName(this));
                    this.avatarImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.avatar_frame));
                    isPremium = false;
                }
                loadProfile();
            }
        }
        // image picker or crop screen returned a result
        else if (resultCode == RESULT_OK && data != null) {
            try {
                switch (requestCode) {
                    // image picked
                    case 1001:
                        // The picked file goes to CropActivity as a file URI, marked as a profile
                        // image, and the cropped result returns here as 1005.
                        if (extractMedia(data).getUrl() != null) {

                            Intent intent = new Intent(getBaseContext(),
                                    CropActivity.class);
                            intent.setData(Uri.fromFile(new File(extractMedia(data).getUrl())));
                            intent.putExtra("ImageType", Public_Data.ImageType.Profile);

                            startActivityForResult(intent,
                                    1005);
                        }
                        break;
                    // image cropped
                    case 1005:
                        handlePickedImage(data);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Plays the click sound first, then routes by view id. Picture taps only open the edit dialog
     * for the owner, the follow row only reacts on other users' profiles, and the bottom row opens
     * settings for the owner or the report dialog for anyone else.
     */
    public void onClick(View v) {
        clickTracker.playBtnSound();
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.picImageFrame:
                if (isMe) {
                    showPictureOptions();
                }
                break;
            case R.id.picImage:
                if (isMe) {
                    showPictureOptions();
                }
                break;
            case R.id.botLinear:
                if (!isMe) {
                    showFollowDialog();
                }
                break;
            case R.id.bottomLinear:
                if (isMe) {
                    startActivity(new Intent(this, SettingActivity.class));
                } else {
                    showSettingsDialog();
                }
                break;
            case R.id.bahamText:
                openProfileLink();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupScreen, because bindViews looks up views in it.
        setContentView(R.layout.profile_layout);

        setupScreen();
        setupChart();
    }

    /**
     * Builds a URI with the scheme "res" and the decimal resource id as its path, which lets
     * SimpleDraweeView load a bundled drawable.
     */
    private Uri resourceUri(int resId) {
        return new Uri.Builder().scheme("res").path(String.valueOf(resId)).build();
    }

    public void loadDecorImages() {
        ((SimpleDraweeView) findViewById(R.id.bahamIcon)).setImageURI(resourceUri(R.drawable.ic_baham));

        ((SimpleDraweeView) findViewById(R.id.friendsPref)).setImageURI(resourceUri(R.drawable.ic_friends));
        ((SimpleDraweeView) findViewById(R.id.levelIcon)).setImageURI(resourceUri(R.drawable.ic_level));
        ((SimpleDraweeView) findViewById(R.id.leftIcon)).setImageURI(resourceUri(R.drawable.ic_left));

        ((SimpleDraweeView) findViewById(R.id.noMistakeIcon)).setImageURI(resourceUri(R.drawable.ic_no_mistake));
        ((SimpleDraweeView) findViewById(R.id.statsImage)).setImageURI(resourceUri(R.drawable.ic_stats));
        ((SimpleDraweeView) findViewById(R.id.followIcon)).setImageURI(resourceUri(R.drawable.ic_follow));
        ((SimpleDraweeView) findViewById(R.id.rankIcon)).setImageURI(resourceUri(R.drawable.ic_rank));
        ((SimpleDraweeView) findViewById(R.id.close)).setImageURI(resourceUri(R.drawable.ic_close));

        // This icon matches the bottomLinear branch of onClick: a report icon on other users'
        // profiles and a settings icon on your own.
        if (!isMe) {
            ((SimpleDraweeView) findViewById(R.id.bottomLinearIcon)).setImageURI(resourceUri(R.drawable.ic_report));
        } else {
            ((SimpleDraweeView) findViewById(R.id.bottomLinearIcon)).setImageURI(resourceUri(R.drawable.ic_settings));
        }

        // Failures while setting these decorations are silently ignored, so they never stop the
        // screen from opening.
        try {
            frameView.setBackgroundResource(R.drawable.frame_background);
            decorImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.avatar_decor));
            badgeImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.avatar_badge));
        } catch (Exception e) {
        }
    }

    /**
     * The order matters. isPremium must be set before bindViews reads it, the intent extras must
     * be read before isMe is used, and views must be bound before the decorations, the name and
     * loadProfile touch them.
     */
    public void setupScreen() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        clickTracker = SoundManager.getInstance(this);
        isPremium = QuizUtils.isGuest(this);

        loadIntentExtras();
        bindViews();
        loadDecorImages();

        nameText.setText(userName);

        // The owner never sees the follow row, and other users' profiles hide the avatar frame.
        if (isMe) {
            ownerActions.setVisibility(View.GONE);
        } else {
            avatarImage.setVisibility(View.GONE);
        }

        loadProfile();
    }

    public void setupChart() {
        // Values are shown as percentages of the slice total, with labels only in the legend on
        // the right.
        statsChart.setUsePercentValues(true);
        statsChart.setDrawSliceText(false);
        statsChart.setDescription(null);
        statsChart.setDrawHoleEnabled(false);
        statsChart.setRotationAngle(0);
        statsChart.setRotationEnabled(true);

        Legend l = statsChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        l.setTextColor(ContextCompat.getColor(this, R.color.mainColor));
        l.setTypeface(ResourcesCompat.getFont(this, R.font.sm_regular));
    }

    /**
     * A user for whom isPremium is true is told to register, and the positive button opens
     * registration instead of the picker.
     */
    public final void showPictureOptions() {
        MessageDialog d = new MessageDialog(this);
        d.setTitle(getString(R.string.editPic));
        if (isPremium) {
            d.setMessage(getString(R.string.editPic_premium_warn));
            d.setActionButton(DialogInterface.BUTTON_POSITIVE,
                    getString(R.string.registernow), v -> registerAndDismiss(d, v));
            d.setActionButton(DialogInterface.BUTTON_NEGATIVE,
                    getString(R.string.back), v -> dismissEditDialog(d, v));
        } else {
            d.setMessage(getString(R.string.edit_profile_pic_warn));
            d.setActionButton(DialogInterface.BUTTON_POSITIVE,
                    getString(R.string.Okay_btn), v -> pickImageAndDismiss(d, v));
            d.setActionButton(DialogInterface.BUTTON_NEGATIVE,
                    getString(R.string.no), v -> dismissPictureDialog(d, v));
        }
        d.show();
    }

    public final void showFollowDialog() {
        MessageDialog d = new MessageDialog(this);
        if (isFollowing) {
            d.setTitle(getString(R.string.unfollow_ask));
        } else {
            d.setTitle(getString(R.string.follow));
        }

        d.setActionButton(DialogInterface.BUTTON_POSITIVE,
                getString(R.string.Okay_btn), v -> toggleFollowAndDismiss(d, v));
        d.setActionButton(DialogInterface.BUTTON_NEGATIVE,
                getString(R.string.no), v -> dismissFollowDialog(d, v));
        d.show();
    }

    public final void showSettingsDialog() {
        MessageDialog d = new MessageDialog(this);
        d.setTitle(getString(R.string.delete_profile_pic_ask));
        d.setMessage(getString(R.string.delete_profile_pic_warn));
        d.setActionButton(DialogInterface.BUTTON_POSITIVE,
                getString(R.string.Okay_btn), v -> deletePictureAndDismiss(d, v));
        d.setActionButton(DialogInterface.BUTTON_NEGATIVE,
                getString(R.string.no), v -> dismissSettingsDialog(d, v));
        d.show();
    }

    /**
     * The extra keys here are the ones loadIntentExtras reads.
     */
    public static Intent createIntent(Activity a, boolean isMe, String uId, String uName) {
        Intent i = new Intent(a, ProfileActivity.class);
        i.putExtra("isMe", isMe);
        i.putExtra("uId", uId);
        i.putExtra("uName", uName);
        return i;
    }

    /**
     * Always dismisses the loader and shows the content, even when profile is null, in which case
     * the fields keep their layout defaults.
     */
    public final void bindProfile() {
        if (profile != null) {
            bindScores();
            rankText.setText(QuizUtils.toPersianDigits(String.valueOf(profile.getRank())));

            // Long scores shrink the text, for example 1234567 has 7 characters and drops to 11sp.
            if (profile.getScore().toString().length() > 6) {
                scoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            }

            levelText.setText(QuizUtils.toPersianDigits(String.valueOf(profile.getLevel())));
            scoreText.setText(QuizUtils.toPersianDigits(String.valueOf(profile.getScore())));

            RoundingParams roundingParams = RoundingParams.fromCornersRadius(0.0f);
            roundingParams.setRoundAsCircle(true);
            profilePicture.getHierarchy().setRoundingParams(roundingParams);
            profilePicture.setImageURI(profile.getPicLocation());

            // Total games are draws, wins and losses added together, for example 3 + 10 + 7 = 20.
            int total = profile.getEquals() + profile.getWins() + profile.getLosses();
            gamesText.setText(QuizUtils.toPersianDigits(String.valueOf(total)));

            lossesText.setText(QuizUtils.toPersianDigits(String.valueOf(profile.getLosses())));
            winsText.setText(QuizUtils.toPersianDigits(String.valueOf(profile.getWins())));
            noMistakesText.setText(QuizUtils.toPersianDigits(String.valueOf(profile.getWithout_mistakes())));
            surrenderText.setText(QuizUtils.toPersianDigits(String.valueOf(profile.getSurrender())));

            // A follow status of 1 on another user's profile marks the user as already followed
            // and hides followLayout.
            if (profile.getFollowStatus() == 1 && !isMe) {
                isFollowing = true;
                followText.setText(getResources().getString(R.string.unfollow));
                followLayout.setVisibility(View.GONE);
            }

            // The order of the values matches the red, green, yellow colours in showPieChart, so
            // losses are red, wins green and draws yellow. With 7 losses out of 20 games, the red
            // slice reads 35%.
            showPieChart(
                    new float[]{profile.getLosses(), profile.getWins(), profile.getEquals()},
                    new String[]{getString(R.string.losses), getString(R.string.wins), getString(R.string.equals)}
            );
        }

        loadingDialog.dismiss();
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Any failure while filling the score bar, such as missing score fields, is ignored and leaves
     * the bar as it was.
     */
    public void bindScores() {
        try {
            scoreProgress.setMax(profile.getNeededScore());
            scoreProgress.setSecondaryProgress(profile.getNeededScore());
            scoreProgress.setProgress(profile.getHavedScore());

            // The label turns white once the earned score passes half of the needed score, for
            // example 60 of 100 passes the half of 50, while exactly 50 keeps mainColor.
            boolean isHigherThanHalf = profile.getNeededScore() / 2 < profile.getHavedScore();
            scoreLabel.setTextColor(isHigherThanHalf ?
                    getResources().getColor(R.color.white) :
                    getResources().getColor(R.color.mainColor));
            scoreLabel.setText(QuizUtils.toPersianDigits(String.format("%d/%d",
                    profile.getHavedScore(), profile.getNeededScore())));
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only REQUEST_PERMISSION is handled. An empty result array, for example from a cancelled
        // prompt, counts as a denial.
        switch (requestCode) {
            case REQUEST_PERMISSION: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker();
                } else {
                    mToast.ShowQuizToast(ProfileActivity.this, ToastType.Alert,
                            getResources().getString(R.string.permission_denied_storage));
                }
                break;
            }
        }
    }

    /**
     * Takes the first picked image, using its path or, if the path is empty, its name, and
     * resolves it to a file path. An empty list or any exception gives null.
     */
    public final MediaData extractMedia(Intent data) {
        try {
            ArrayList<Image> images = (ArrayList<Image>) ImagePicker.getImages(data);

            if (images.size() > 0) {
                String imagePath = !TextUtils.isEmpty(images.get(0).getPath()) ?
                        images.get(0).getPath() : images.get(0).getName();
                return new MediaData(QuizUtils.getFilePathFromString(getBaseContext(), imagePath));
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Posts the error toast to the UI thread, so it can be called from the worker thread as well.
     */
    public final void showPickError() {
        runOnUiThread(() -> showGenericError());
    }

    /**
     * The value and title arrays are read by the same index, so title must be at least as long as
     * value. Each entry's index is stored as its data, and the colours are applied to the entries
     * in order.
     */
    public final void showPieChart(float[] value, String[] title) {
        ArrayList<PieEntry> entry = new ArrayList<>();
        for (int x = 0; x < value.length; x++) {
            entry.add(new PieEntry(value[x], title[x], x));
        }

        PieDataSet dataSet = new PieDataSet(entry, "");
        dataSet.setSliceSpace(3f);
        dataSet.setValueTypeface(ResourcesCompat.getFont(this, R.font.sm_regular));
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(this, R.color.red));
        colors.add(ContextCompat.getColor(this, R.color.green));
        colors.add(ContextCompat.getColor(this, R.color.yellow));

        dataSet.setColors(colors);
        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(ContextCompat.getColor(this, R.color.mainColor));
        statsChart.setData(pieData);

        // Clears any highlighted slice and redraws the chart with the new data.
        statsChart.highlightValues(null);
        statsChart.invalidate();
    }

    /**
     * Returns true only when the permission is already held. Otherwise it starts the request and
     * returns false, and the picker opens later in onRequestPermissionsResult. Android 13 and
     * later check READ_MEDIA_IMAGES, while older versions check READ_EXTERNAL_STORAGE.
     */
    public final boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ uses READ_MEDIA_IMAGES
            if (!QuizUtils.hasPermission(this,
                    Manifest.permission.READ_MEDIA_IMAGES)) {
                QuizUtils.requestPermissionsIfNeeded(this,
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                        REQUEST_PERMISSION);
                return false;
            }
        } else {
            // Android 12 and below
            if (!QuizUtils.hasPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                QuizUtils.requestPermissionsIfNeeded(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_PERMISSION);
                return false;
            }
        }
        return true;
    }

    /**
     * The request direction is captured in the lambda, so the reply updates the follow state to
     * the value that was asked for.
     */
    public final void setFollow(boolean follow) {
        loadingDialog.show();

        QuizApi.INSTANCE.addOrRemoveRequest(userId, follow).observe(this,
                r -> handleFollowResponse(follow, (ApiResponse) r),
                e -> onFollowError(e));
    }

    /**
     * These static handlers only close their dialog and serve as the negative buttons of the
     * dialogs above.
     */
    public static void dismissEditDialog(final MessageDialog mDialog, View v) {
        mDialog.dismiss();
    }

    public static void dismissPictureDialog(final MessageDialog mDialog, View v) {
        mDialog.dismiss();
    }

    public static void dismissFollowDialog(final MessageDialog mDialog, View v) {
        mDialog.dismiss();
    }

    public static void dismissSettingsDialog(final MessageDialog mDialog, View v) {
        mDialog.dismiss();
    }

    /**
     * Handles the picture upload reply. Body "1" saves imagePath under "MyPic" in EncryptedPrefs
     * and shows it in place of the old picture, while any other body keeps the old picture and
     * shows the upload failure toast.
     */
    public ResponseListener uploadCallback = new ResponseListener() {
        @Override
        public void onResponse(Object data) {
            handleResponse((ApiResponse) data);
        }

        public void handleResponse(ApiResponse r) {
            loadingDialog.dismiss();

            if (r.getBody().equals("1")) {
                EncryptedPrefs.saveString(ProfileActivity.this, "MyPic", imagePath);
                profilePicture.setImageURI(imagePath);
            } else {
                mToast.ShowQuizToast(ProfileActivity.this, ToastType.Alert,
                        getResources().getString(R.string.uploadFailed));
            }
        }
    };
}
