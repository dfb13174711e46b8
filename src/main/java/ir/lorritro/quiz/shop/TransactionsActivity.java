/*
 * Shows the user's purchase transactions in a list. onCreate binds the views, reads the launch
 * extras, optionally tints the status bar, then asks QuizApi for the transactions with the two
 * callback fields. A successful response goes to showTransactions, which fills the list and
 * toggles the empty view. A failed request, or any exception while showing the data, goes to
 * showError, which hides the progress view and shows a toast.
 */
package ir.lorritro.quiz.shop;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ErrorCallback;
import app.network.QuizApi;
import app.network.ResponseListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

import app.purchase.TransactionAdapter;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.tools.SoundManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import network.ApiResponse;

public class TransactionsActivity extends AppCompatActivity {

    /**
     * Progress container shown while the request runs; both result paths hide it.
     */
    public View loadingView;

    /**
     * Filled from the UName and PWD extras in onCreate; they stay null when the activity is
     * started without extras.
     */
    public String userName,Password;

    /**
     * Replaced, not appended to, on every successful response; the adapter built in
     * showTransactions holds the same list object.
     */
    public List transactions = new ArrayList();
    public TransactionAdapter adapter;
    public RecyclerView recyclerView;
    public SoundManager clickTracker;
    public AppBarLayout appBar;
    public TextView emptyView;

    /**
     * Both callbacks are passed to enqueue in onCreate, so they can run after the user has left
     * the screen.
     */
    public ResponseListener successCallback = response -> showTransactions((ApiResponse) response);
    public ErrorCallback errorCallback = e -> showError(e);

    public final void showTransactions(ApiResponse response){
        // The result can arrive after the activity has finished, so no views are touched then.
        if (isFinishing()) return;
        try
        {
            loadingView.setVisibility(View.GONE);
            // Clears the list the previous adapter holds before the field is pointed at the new
            // data.
            transactions.clear();
            transactions = (List) response.getData();
            // If getData returns null, reverse throws; the catch below then shows the empty view
            // and the error toast.
            Collections.reverse(transactions);
            adapter = new TransactionAdapter(this, transactions);
            recyclerView.setAdapter(adapter);
            // After the reverse, the last position holds the first item the server returned, so
            // the list opens scrolled to that item.
            recyclerView.scrollToPosition(adapter.getItemCount()-1);
            if(transactions.size() > 0){
                emptyView.setVisibility(View.GONE);
            }else{
                emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e){

            e.printStackTrace();
            emptyView.setVisibility(View.VISIBLE);
            showError(e);

        }
    }

    public final void showError(Throwable e){
        // Same finishing guard as showTransactions, since this also runs as a late network
        // callback.
        if (isFinishing()) return;
        loadingView.setVisibility(View.GONE);
        mToast.ShowToast(TransactionsActivity.this,android.R.drawable.ic_dialog_alert,getResources().getString(R.string.cant_get_info));
    }

    public void onClick(View v) {
        // The click sound plays for every view routed here, even ids the switch ignores.
        clickTracker.playBtnSound();
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactions);
        clickTracker = SoundManager.getInstance(this);
        loadingView = findViewById(R.id.linearprogressbar_container);
        recyclerView = findViewById(R.id.recyclerView);
        appBar = findViewById(R.id.app_bar);
        emptyView = findViewById(R.id.empty);
        SimpleDraweeView bannerImage =findViewById(R.id.bannerImage_1);
        bannerImage.setImageURI(new Uri.Builder().scheme("res")
                .path(String.valueOf(R.drawable.tr_background))
                .build());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        // Stays false when there are no extras or no isBaham2 key, because getBoolean falls back
        // to false.
        boolean isBaham2 = false;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            userName = extras.getString("UName");
            Password = extras.getString("PWD");

            isBaham2 = extras.getBoolean("isBaham2");


        }
        if(isBaham2) {
            // setStatusBarColor only exists from API 21, so older devices keep the theme's status
            // bar.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.colorPrimeBaham));
            }
        }

        // Last step of onCreate, so every view the callbacks use is already bound.
        QuizApi.INSTANCE.getTransactions().enqueue(this, successCallback, errorCallback);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the screen; super still handles the item afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
