/*
 * Lets the player pick one quiz category for a game, then fetches that category's questions and
 * opens the question screen. On start it reads the game and league extras and checks the offline
 * store for the game. If three categories were already saved, it shows them again; otherwise it
 * asks the server for a random set and saves it with status CategoryIsShown. Tapping a category
 * animates the choice, requests questions, decodes the reply, saves it with status CatSelected and
 * starts the next activity. retryCount and catIds persist across re-rolls, and each category
 * request sends them.
 */
package ir.lorritro.quiz.ui.selectcat;

import android.animation.Animator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.lifecycle.ViewModelProviders;

import network.ApiResponse;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;

import app.databinding.ProfileHeaderBinding;

import ir.lorritro.quiz.tools.EncryptionTool;

import app.helper.QuizUtils;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ViewModelFactory;
import ir.lorritro.quiz.data.OfflineManagement;
import ir.lorritro.quiz.enums.OfflineManagerStatus;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.game.QuestionsActivity;
import ir.lorritro.quiz.model.QuizCat;
import ir.lorritro.quiz.model.QuizCatModel;
import ir.lorritro.quiz.model.QuizCatRequiredData;
import ir.lorritro.quiz.model.QuizInfoPack;
import ir.lorritro.quiz.model.ServerJson;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.tools.CenteredProgressDialog;
import ir.lorritro.quiz.tools.MessageDialog;
import ir.lorritro.quiz.tools.SoundManager;
import ir.lorritro.quiz.ui.base.BaseActivity;
import ir.lorritro.quiz.ui.question.QuizActivity;

import java.util.List;
import java.util.Locale;


import app.network.QuizApi;


public class SelectQuizCategory extends BaseActivity<ProfileHeaderBinding, SelectQuizCatViewModel> implements SelectQuizCatNavigator {

    public ProfileHeaderBinding binding;
    public SelectQuizCatViewModel viewModel;
    public String gameId;
    public String catIds;
    public long leagueType;
    public long leagueId;
    public CenteredProgressDialog loadingDialog;
    public OfflineManagement offlineManager;
    public SoundManager soundPlayer;
    /**
     * Counts re-rolls from the price button; it goes up before each re-request and back down when
     * that request fails, so the server sees successful re-rolls only.
     */
    public int retryCount = 0;

    /**
     * leagueId is read only for leagueType 2, so for other types it stays 0 even when the intent
     * carries one.
     */
    private void readIntentExtras() {
        leagueType = getIntent().getLongExtra("leagueType", 0);
        if (leagueType == 2)
            leagueId = getIntent().getLongExtra("leagueId", 0);

        gameId = getIntent().getExtras().getString("GameID");
        catIds = "";
        if (getIntent().getExtras() != null)
            catIds = getIntent().getExtras().getString("CatIDs");
    }

    /**
     * Wraps a drawable id as a URI with the "res" scheme and the numeric id as its path, for views
     * that load images by URI.
     */
    private Uri getResourceUri(@DrawableRes int resId) {
        return new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(resId))
                .build();
    }

    /**
     * Extra keys here must match those read in readIntentExtras and onSelectResponse; S1, S2 and
     * IS_SP are passed on unchanged to the question screen.
     */
    public static Intent createIntent(Context context, long leagueType, long leagueId, String catIds, String gameId, String score1, String score2, boolean isSpEvent) {
        Intent intent = new Intent(context, SelectQuizCategory.class);
        intent.putExtra("leagueType", leagueType);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("CatIDs", catIds);
        intent.putExtra("GameID", gameId);
        intent.putExtra("S1", score1);
        intent.putExtra("S2", score2);
        intent.putExtra("IS_SP", isSpEvent);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getBinding();
        viewModel.setNavigator(this);
        initialize();
    }

    @Override
    public SelectQuizCatViewModel createViewModel() {
        viewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance()).get(SelectQuizCatViewModel.class);
        return viewModel;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_quiz_category;
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    /**
     * The extras must be read before the offline lookup, because gameId is its key.
     */
    private void initialize() {
        readIntentExtras();
        loadingDialog = CenteredProgressDialog.create(this);
        soundPlayer = SoundManager.getInstance(this);

        offlineManager = new OfflineManagement(this);
        QuizInfoPack info = offlineManager.loadQuizInfo(gameId);
        // A game that already showed categories gets the same saved choices back with no network
        // call, so leaving and reopening the screen cannot draw a new set.
        if (info != null && info.getOfflineManagerStatus() == OfflineManagerStatus.CategoryIsShown) {
            showCategories(offlineManager.loadQuizInfo(gameId).getSeenCats());
        } else {
            requestCategories();
        }

        setCategoryImages();
    }

    private void setCategoryImages() {
        binding.frameOne.setImageURI(getResourceUri(R.drawable.female));
        binding.avatarImage.setImageURI(getResourceUri(R.drawable.back));
        binding.frameThree.setImageURI(getResourceUri(R.drawable.history));
        binding.frameFour.setImageURI(getResourceUri(R.drawable.music));
        binding.frameFive.setImageURI(getResourceUri(R.drawable.natural));
        binding.frameTwo.setImageURI(getResourceUri(R.drawable.poqh));
    }

    /**
     * The layout stays invisible behind the loading dialog until a response arrives. On success,
     * showCategories dismisses the dialog when there are more than two categories; with exactly
     * one, it keeps the dialog up while the questions load.
     */
    public final void requestCategories() {
        loadingDialog.show();
        View rootView = findViewById(R.id.profile_layout);
        rootView.setVisibility(View.INVISIBLE);
        QuizApi.INSTANCE.getRandomCategory(gameId, catIds, retryCount, getIntent().getBooleanExtra("IS_SP", false))
                .observe(this, response -> {
                    try {
                        rootView.setVisibility(View.VISIBLE);
                        // A result that is not a QuizCatModel, or a missing field, throws here and
                        // lands in the catch below, which treats the body as a server message.
                        QuizCatModel model = (QuizCatModel) response.getResult();
                        offlineManager.saveQuizInfo(gameId, new QuizInfoPack(OfflineManagerStatus.CategoryIsShown, model.getCategories()));
                        showCategories(model.getCategories());
                        // A price of "0" locks the re-roll button; any other price makes it a paid
                        // re-roll that raises retryCount and requests again.
                        if (model.getPrice().equals("0")) {
                            showPriceLocked();
                        } else {
                            binding.scoreLayout.setOnClickListener(v -> {
                                soundPlayer.playBtnSound();
                                retryCount++;
                                requestCategories();
                            });
                            binding.statThree.setText(QuizUtils.toPersianDigits(model.getPrice()));
                        }
                    } catch (Exception e) {
                        // On the first load, either dialog button closes the activity, since there
                        // are no categories to return to. A failed re-roll only shows the message
                        // and keeps the current categories.
                        if (retryCount == 0) {
                            QuizUtils.showServerResponseDialog(this, response.getBody(), v -> finish(), v -> finish());
                        } else {
                            if (retryCount > 0) retryCount--;
                            QuizUtils.showServerResponseDialog(this, response.getBody(), null, null);
                        }
                        loadingDialog.dismiss();
                    }
                }, e -> {
                    loadingDialog.dismiss();
                    // A transport error hands navigate a callback that repeats the whole request.
                    navigate((view, alertDialog) -> requestCategories());
                });
    }

    /**
     * With more than two entries only the first three are used. Exactly one is selected at once,
     * and two or zero entries change nothing.
     */
    public final void showCategories(List seenCats) {
        if (seenCats == null) return;

        if (seenCats.size() > 2) {
            TextView[] categoryViews = {binding.nameText, binding.scoreText, binding.rankText};
            for (int i = 0; i < 3; i++) {
                final TextView categoryView = categoryViews[i];
                final int position = i;
                // Each shown id is added to catIds, which later requests send. Example: catIds "3"
                // and ids 7, 8, 9 give "3,7,8,9"; a null catIds starts from the first id alone.
                catIds = (catIds == null) ? String.valueOf(((QuizCat) seenCats.get(i)).getCatid())
                        : String.format(Locale.US, "%s,%d", catIds, ((QuizCat) seenCats.get(i)).getCatid());
                // The tag holds the category id; the click handler uses it to tell the tapped view
                // from the other two.
                categoryView.setTag(((QuizCat) seenCats.get(i)).getCatid());
                categoryView.setText(((QuizCat) seenCats.get(i)).getTitle());
                categoryView.setOnClickListener(v -> {
                    soundPlayer.playBtnSound();

                    // The network check runs before the views are disabled, so a failed check
                    // leaves all three choices usable.
                    if (!isNetworkAvailable()) {
                        showHttpError();
                        return;
                    }

                    // Disabling all three stops a second tap while the animations play.
                    // animateCategories enables them again if selection fails.
                    for (TextView view : categoryViews) view.setEnabled(false);
                    // The question request starts only after the 1000 ms flash ends. The other two
                    // views fly off over 1500 ms and are then hidden.
                    YoYo.with(Techniques.Flash).duration(1000).repeat(0).onEnd(animator -> {
                        loadingDialog.show();
                        selectCategory(seenCats, position, String.valueOf(categoryView.getTag()));
                    }).playOn(v);
                    for (final TextView view : categoryViews) {
                        if (!view.getTag().equals(v.getTag())) {
                            YoYo.with(Techniques.TakingOff).duration(1500).repeat(0).onEnd(animator -> view.setVisibility(View.INVISIBLE)).playOn(view);
                        }
                    }
                });
            }
            loadingDialog.dismiss();
        } else if (seenCats.size() == 1) {
            loadingDialog.show();
            selectCategory(seenCats, 0, String.valueOf(((QuizCat) seenCats.get(0)).getCatid()));
        }
    }

    public final void showPriceLocked() {
        // Shows the zero price in Persian digits and greys out both labels.
        binding.statThree.setText("۰");
        binding.statThree.setTextColor(Color.LTGRAY);
        binding.statFour.setTextColor(Color.LTGRAY);
        binding.scoreLayout.setBackgroundResource(R.drawable.symbol);
        // Replaces any earlier re-roll listener, so a tap only shows a toast.
        binding.scoreLayout.setOnClickListener(v -> {
            soundPlayer.playBtnSound();
            mToast.ShowQuizToast(SelectQuizCategory.this, ToastType.Alert, getString(R.string.you_have_won));
        });
    }

    public final void selectCategory(final List catList, final int position, final String catId) {
        // The league id goes to the server only for a nonzero leagueType; type 0 sends null.
        QuizApi.INSTANCE.getQuestions(gameId, catId, leagueType == 0 ? null : String.valueOf(leagueId), getIntent().getBooleanExtra("IS_SP", false))
                .observe(this, response -> onSelectResponse(catList, position, response), e -> onSelectError(catList, position, catId, e));
    }

    public final void onSelectResponse(final List catList, final int position, ApiResponse response) {
        loadingDialog.dismiss();
        // The raw body is the fallback both when decryption throws and when it yields an empty
        // string.
        String quizData = response.getBody();
        // Use the decoded payload when it is not empty, otherwise keep the raw body
        try {
            String decoded = new EncryptionTool().decrypt(response.getBody());
            if (!TextUtils.isEmpty(decoded)) quizData = decoded;
        } catch (Exception e2) {
            quizData = response.getBody();
        }
        try {
            QuizCatRequiredData data = new QuizCatRequiredData();
            data.setQuizData(quizData);
            data.setStepID("");
            // The chosen category is stored as JSON, so catList must hold the element at position.
            data.setCatInfo(new Gson().toJson(catList.get(position)));
            data.setGameID(gameId);
            // Saving CatSelected before leaving the screen keeps a reopened game from returning to
            // category choice.
            offlineManager.saveQuizInfo(gameId, new QuizInfoPack(OfflineManagerStatus.CatSelected, getIntent().getExtras().getString("S1"), getIntent().getExtras().getString("S2"), data));

            // League type 2 goes to QuizActivity with the league data; every other type goes to
            // QuestionsActivity with the same payload under plain extras.
            if (leagueType == 2) {
                startActivity(QuizActivity.createIntentWithData(
                        SelectQuizCategory.this, leagueId, leagueType,
                        getIntent().getExtras().getString("S1"),
                        getIntent().getExtras().getString("S2"),
                        data,
                        getIntent().getBooleanExtra("IS_SP", false)
                ));
            } else {
                startActivity(new Intent(SelectQuizCategory.this, QuestionsActivity.class)
                        .putExtra("Data", data)
                        .putExtra("S1", getIntent().getExtras().getString("S1"))
                        .putExtra("S2", getIntent().getExtras().getString("S2"))
                        .putExtra("IS_SP_EVENT", getIntent().getBooleanExtra("IS_SP", false))
                );
            }
            // Finishing removes this screen from the back stack, and back presses are ignored
            // while it is open.
            finish();
        } catch (Exception e) {
            try {
                // If building the quiz data or starting the next screen throws, the body is read
                // as a server message instead. If that parse also fails, the activity closes.
                ServerJson jsonObj = QuizUtils.parseJson(ServerJson.class, response.getBody());
                // Error code -1 opens a dialog titled not_enough_coin that cannot be cancelled.
                // Confirming restores the choices and also closes the screen for IS_SP games.
                if (jsonObj.getError() == -1) {
                    MessageDialog dialog = new MessageDialog(SelectQuizCategory.this);
                    dialog.setTitle(getString(R.string.not_enough_coin));
                    dialog.setMessage(jsonObj.getStr());
                    dialog.setCancelable(false);
                    dialog.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm),
                            v -> {
                                animateCategories(catList);
                                dialog.dismiss();
                                if (getIntent().getBooleanExtra("IS_SP", false))
                                    finish();
                            });
                    dialog.show();
                } else {
                    // Any other error restores the three choices and shows the server's message.
                    animateCategories(catList);
                    QuizUtils.showServerResponseDialog(SelectQuizCategory.this, response.getBody(), null, null);
                }
            } catch (Exception e1) {
                finish();
            }
        }
    }

    public final void onSelectError(List catList, int position, String catId, Throwable t) {
        // navigate gets a callback that repeats the same question request with the same category
        // and position.
        navigate((v, alertDialog) -> selectCategory(catList, position, catId));
    }

    /**
     * Reverses the selection animation: it restores the titles and makes the three views enabled
     * and visible again. A list shorter than three throws on the first missing index; the
     * exception is printed, and views already updated stay that way.
     */
    public final void animateCategories(List catList) {
        try {
            binding.nameText.setText(((QuizCat) catList.get(0)).getTitle());
            binding.nameText.setEnabled(true);
            binding.nameText.setVisibility(View.VISIBLE);
            binding.scoreText.setText(((QuizCat) catList.get(1)).getTitle());
            binding.scoreText.setEnabled(true);
            binding.scoreText.setVisibility(View.VISIBLE);
            binding.rankText.setText(((QuizCat) catList.get(2)).getTitle());
            binding.rankText.setEnabled(true);
            binding.rankText.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.FadeIn).duration(200).repeat(0).playOn(binding.nameText);
            YoYo.with(Techniques.FadeIn).duration(200).repeat(0).playOn(binding.scoreText);
            YoYo.with(Techniques.FadeIn).duration(200).repeat(0).playOn(binding.rankText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
