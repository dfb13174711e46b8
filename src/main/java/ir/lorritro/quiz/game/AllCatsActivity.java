/*
 * Lists categories from QuizApi in a two-column animated grid and opens the next screen for the
 * one tapped. The checkextra flag, read in onCreate, picks which request loadCats sends, but both
 * replies go to responseCallback, which parses the body into QuizCat items and binds a
 * QuizCatAdapter. A failed request, an unparseable reply or a tap each end by finishing the
 * activity.
 */
package ir.lorritro.quiz.game;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ErrorCallback;
import app.network.QuizApi;
import app.network.ResponseListener;

import app.helper.QuizUtils;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.adapters.QuizCatAdapter;
import ir.lorritro.quiz.model.QuizCat;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.tools.CenteredProgressDialog;
import ir.lorritro.quiz.tools.GridRecyclerView;
import ir.lorritro.quiz.tools.RecyclerViewClickHelper;
import ir.lorritro.quiz.tools.SoundManager;

import java.util.ArrayList;
import java.util.List;

import network.ApiResponse;

public class AllCatsActivity extends AppCompatActivity implements RecyclerViewClickHelper.OnItemClickListener {

    public GridRecyclerView catsGrid;
    public ArrayList cats;
    public CenteredProgressDialog loadingDialog;
    public QuizCatAdapter catsAdapter;
    // true when opened for reviewing questions instead of sending one
    public boolean checkMode = false;
    public SoundManager soundPlayer;
    /**
     * Any exception while parsing the body as a QuizCat list or binding it lands in the catch,
     * which shows the raw body in a server-response dialog.
     */
    public ResponseListener responseCallback = new ResponseListener() {
        @Override
        public void onResponse(Object data) {
            handleResponse((ApiResponse) data);
        }

        public void handleResponse(ApiResponse data) {
            try {
                loadingDialog.dismiss();
                Gson gson = new GsonBuilder().create();
                cats = gson.fromJson(data.getBody(),new TypeToken<List<QuizCat>>() {}.getType());
                catsGrid.setLayoutManager(new GridLayoutManager(AllCatsActivity.this, 2));
                catsAdapter = new QuizCatAdapter(AllCatsActivity.this, cats, checkMode);
                catsGrid.setAdapter(catsAdapter);
                // Must follow setAdapter, since animateGridLayout calls notifyDataSetChanged on
                // the grid's adapter.
                AllCatsActivity.this.animateGridLayout();
            } catch (Exception e) {
                loadingDialog.dismiss();
                // Both dialog handlers finish the activity, so a bad reply also closes the screen.
                QuizUtils.showServerResponseDialog(AllCatsActivity.this, data.getBody(), view -> onCloseClick(view), view -> onDismissClick(view));
            }



        }

        private void onDismissClick(View view) {
            AllCatsActivity.this.finish();
        }

        private void onCloseClick(View view) {
            AllCatsActivity.this.finish();
        }
    };
    /**
     * A request failure shows the generic HTTP error toast and closes the screen without retrying.
     */
    public ErrorCallback errorCallback = throwable -> onLoadError(throwable);

    private void onLoadError(Throwable throwable) {
        mToast.ShowQuizHttpError(this);
        AllCatsActivity.this.finish();
    }

    public static Intent createIntent(Context ctx, boolean checkMode) {
        Intent intent = new Intent(ctx, AllCatsActivity.class);
        intent.putExtra("checkextra", checkMode);
        return intent;
    }

    /**
     * Sets the layout animation, forces a rebind and schedules it so items animate in on the next
     * layout pass; failures are only logged.
     */
    private void animateGridLayout() {
        try {
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.grid_layout_animation_from_bottom);
            this.catsGrid.setLayoutAnimation(controller);
            this.catsGrid.getAdapter().notifyDataSetChanged();
            this.catsGrid.scheduleLayoutAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a checkextra extra the flag is false, so a plain launch leads to
     * SendQuestionActivity.
     */
    public void readCheckExtra() {
        checkMode = this.getIntent().getBooleanExtra("checkextra", false);
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View child) {
        soundPlayer.playBtnSound();
        if (this.checkMode) {
            this.startActivity(CheckQuestionActivity.createIntent(AllCatsActivity.this, String.valueOf(catsAdapter.getItemId(position))));
        } else {
            this.startActivity(new Intent(this, SendQuestionActivity.class).putExtra("CatID", String.valueOf(catsAdapter.getItemId(position))));
        }
        AllCatsActivity.this.finish();
    }

    /**
     * Check mode calls getNewQuestion with "0" instead of getCategories, yet both share
     * responseCallback, so either reply must parse as a QuizCat list.
     */
    public void loadCats() {
        if (this.checkMode) {
            QuizApi.INSTANCE.getNewQuestion("0").enqueue(this, this.responseCallback, this.errorCallback);
        } else {
            QuizApi.INSTANCE.getCategories().enqueue(this, this.responseCallback, this.errorCallback);
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            AllCatsActivity.this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558456);

        SimpleDraweeView bg = findViewById(R.id.bg_cats);

        bg.setImageURI(new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(String.valueOf(2131231055)).build());

        // Must run before loadCats, which branches on checkMode.
        this.readCheckExtra();
        this.loadingDialog = CenteredProgressDialog.create(this);
        this.soundPlayer = SoundManager.getInstance(this);
        this.catsGrid = this.findViewById(R.id.cats_grid);

        // Shown before the request; the reply handler dismisses it, while a network error finishes
        // the activity instead.
        loadingDialog.show();
        loadCats();



        RecyclerViewClickHelper.getOrCreate(this.catsGrid).setOnItemClickListener (this);
    }

    @Override
    public void onDestroy() {
        // Any exception from clearing child views is ignored so super.onDestroy still runs.
        try {
            catsGrid.removeAllViews();
        } catch (Exception ignore) {
        }
        super.onDestroy();
    }
}
