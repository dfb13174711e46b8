/*
 * Coin shop screen. onCreate shows it only when the "canShowAddCoins" preference is 1, then loads
 * the coin catalog and balance from QuizApi. balanceCallback fills in the balance, stores the two
 * payment links on ExternalLinkOpener, recomputes marketMode and rebuilds the coin grid. When a
 * PurchaseListener selection arrives, onSelected builds a PurchaseRequest and then either opens an
 * external payment link or starts billing through ShopPurchaseController with request code 2340.
 * onActivityResult afterwards refreshes the balance through getMyCoins and purchaseCallback, or
 * falls back to the external link when billing reports no support.
 */
package ir.lorritro.quiz.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import ir.lorritro.quiz.interfaces.DialogClickListener;

import app.helper.QuizUtils;

import network.ApiResponse;

import app.network.ErrorCallback;
import app.network.QuizApi;
import app.network.ResponseListener;

import app.purchase.CoinPurchaseSheet;
import app.purchase.ExternalLinkOpener;
import app.purchase.ItemClickListener;
import app.purchase.PurchaseListener;
import app.purchase.PurchaseRequest;
import app.purchase.ShopPurchaseController;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.adapters.CoinAdapter;
import ir.lorritro.quiz.enums.MarketType;
import ir.lorritro.quiz.enums.PaymentType;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.model.Coin;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.shop.TransactionsActivity;
import ir.lorritro.quiz.tools.CenteredProgressDialog;
import ir.lorritro.quiz.tools.DebugPrinter;
import ir.lorritro.quiz.tools.GridRecyclerView;
import ir.lorritro.quiz.tools.SoundManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopActivity extends AppCompatActivity implements ShopPurchaseController.PurchaseView, PurchaseListener {
    public SoundManager tracker;
    public LinearLayoutCompat balanceLayout;
    public TextView coinBalanceView;
    public GridRecyclerView coinGrid;
    /**
     * This raw List is replaced by a newly parsed list on each catalog reply, and a new
     * CoinAdapter is built around it.
     */
    public List coinList = new ArrayList<Coin>();
    public CoinAdapter coinAdapter;
    public ShopPurchaseController billingHelper;
    public Coin selectedCoin;
    public CenteredProgressDialog loadingDialog;
    public String userName;
    public String password;
    public PurchaseRequest paymentRequest;
    public String selectedSku;
    public ResponseListener balanceCallback = new ResponseListener() {
        @Override
        public void onResponse(Object obj) {
            handleResponse((ApiResponse) obj);
        }

        public void handleResponse(ApiResponse response) {
            // Replies that arrive once the activity is finishing are ignored, because the dialog
            // and views would be stale.
            if (!ShopActivity.this.isFinishing()) {
                try {
                    ShopActivity.this.loadingDialog.dismiss();
                    // An error body is shown in a server dialog and processing stops, leaving the
                    // balance and the grid unchanged.
                    if (QuizUtils.isErrorResponse(response.getBody())) {
                        QuizUtils.showServerResponseDialog(ShopActivity.this, response.getBody(), null, null);
                        return;
                    }
                    JSONObject json = new JSONObject(response.getBody());
                    Gson gson = new GsonBuilder().create();
                    String balance = json.getString("mcoin");
                    // Each payment link is optional: a missing key only logs, and the previous
                    // static value on ExternalLinkOpener is kept.
                    try {
                        ExternalLinkOpener.customUrl = json.getString("Payment_Link");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        ExternalLinkOpener.defaultUrl = json.getString("Payment_Link_2");
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // This runs after the links are updated because marketMode depends on
                    // customUrl being non-empty.
                    ShopActivity.this.updateMarketMode();
                    ShopActivity.this.coinBalanceView.setText(QuizUtils.toPersianDigits(balance));
                    ShopActivity.this.balanceLayout.setVisibility(View.VISIBLE);
                    // Clearing empties the list the old adapter still references before the field
                    // is pointed at the newly parsed list.
                    ShopActivity.this.coinList.clear();
                    JSONArray coinsArray = json.getJSONArray("coins");
                    ShopActivity.this.coinList = (List) gson.fromJson(coinsArray.toString(), new TypeToken<List<Coin>>() {
                    }.getType());
                    ShopActivity.this.coinAdapter = new CoinAdapter(ShopActivity.this, ShopActivity.this.coinList);
                    ShopActivity.this.coinGrid.setAdapter(ShopActivity.this.coinAdapter);
                    // This runs after setAdapter because scheduleGridAnimation calls
                    // notifyDataSetChanged on the grid's adapter.
                    ShopActivity.this.scheduleGridAnimation();
                    ShopActivity.this.findViewById(R.id.txt_coin_hint).setVisibility(View.VISIBLE);
                } catch (Exception error) {
                    // Parse failures, such as a missing "mcoin" or "coins" key, are only logged;
                    // the loading dialog was already dismissed at the start.
                    DebugPrinter.print(error);
                }
            }
        }
    };
    public ErrorCallback errorHandler = this::onLoadError;
    public ResponseListener purchaseCallback = new ResponseListener() {
        @Override
        public void onResponse(Object obj) {
            handleResponse((ApiResponse) obj);
        }

        public void handleResponse(ApiResponse response) {
            if (!ShopActivity.this.isFinishing()) {
                try {
                    ShopActivity.this.loadingDialog.dismiss();
                    // The body is comma-separated: the first part is the coin balance and an
                    // optional second part is the free-coin count. For example "150, 20" shows 150
                    // and stores "20" under "free_coins".
                    String[] responseParts = response.getBody().split(",");
                    ShopActivity.this.coinBalanceView.setText(QuizUtils.toPersianDigits(responseParts[0].trim()));
                    ShopActivity.this.balanceLayout.setVisibility(View.VISIBLE);
                    if (responseParts.length > 1) {
                        EncryptedPrefs.putString(ShopActivity.this.getBaseContext(), "free_coins", responseParts[1].trim());
                    }
                    // The trimmed balance is also saved locally, so other screens can read it
                    // without a request.
                    QuizUtils.saveCoins(ShopActivity.this.getBaseContext(), responseParts[0].trim());
                } catch (Exception ignored) {
                }
            }
        }
    };
    public ErrorCallback purchaseErrorHandler = this::onPurchaseError;
    /**
     * True when purchases go through an external payment link rather than ShopPurchaseController;
     * updateMarketMode sets it.
     */
    public boolean marketMode;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2340 is the request code startPayment hands to launchPurchase, so the billing helper
        // receives its own results.
        if (requestCode == 2340) {
            billingHelper.handleActivityResult(requestCode, resultCode, data);
        }
        // A 500 result with RESULT_OK, or any 1155 result, counts as a possibly finished payment,
        // but only while a coin is selected.
        if ((requestCode == 500 && resultCode == Activity.RESULT_OK) || requestCode == 1155) {
            if (selectedCoin != null) {
                // For 1155 the payment counts as done only when ExternalLinkOpener.pageUrl equals
                // "1". A successful 500 always refreshes the balance.
                if ((requestCode == 1155 && ExternalLinkOpener.pageUrl != null && ExternalLinkOpener.pageUrl.equals("1")) || requestCode == 500) {
                    loadingDialog.show();
                    QuizApi.INSTANCE.getMyCoins().subscribe(ShopActivity.this, purchaseCallback, purchaseErrorHandler);
                } else {
                    mToast.ShowToast(ShopActivity.this, ToastType.Alert, getString(R.string.unrecognised_error2));
                }
            }
        } else if (requestCode == 500) {
            // A 500 result that is not RESULT_OK and carries "not_support" falls back to the
            // external link with the selected coin's SKU, provided a default link was received.
            if (data != null && data.getBooleanExtra("not_support", false)) {
                if (selectedCoin != null && !TextUtils.isEmpty(ExternalLinkOpener.defaultUrl)) {
                    ExternalLinkOpener.openQuizLink(ShopActivity.this, selectedCoin.getSKU());
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showDialog(DialogClickListener callback) {
        QuizUtils.showDialog(ShopActivity.this, callback);
    }

    private void scheduleGridAnimation() {
        // Any failure, such as a null adapter, is only printed, so the grid still shows without
        // animation.
        try {
            LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(ShopActivity.this, R.anim.recycler_grid_anim);
            coinGrid.setLayoutAnimation(animationController);
            coinGrid.getAdapter().notifyDataSetChanged();
            coinGrid.scheduleLayoutAnimation();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * The loading dialog must exist before loadCoins shows it. loadCoins only starts the request,
     * and setupGrid must have bound coinGrid before balanceCallback uses it. The first
     * updateMarketMode sees only links stored on ExternalLinkOpener by earlier loads.
     */
    private void initViews() {
        tracker = SoundManager.getInstance(ShopActivity.this);
        balanceLayout = findViewById(R.id.balance_layout);
        coinBalanceView = findViewById(R.id.m_coin_txt);
        loadingDialog = CenteredProgressDialog.create(ShopActivity.this);
        userName = EncryptedPrefs.getString(getBaseContext(), "uname", "0");
        password = EncryptedPrefs.getString(getBaseContext(), "upw", "0");
        loadCoins();
        setupGrid();
        updateMarketMode();
        findViewById(R.id.all_transaction).setOnClickListener(this::openTransactions); //view all
    }

    @Override
    public void showMessage(final String message) {
        // A null message only dismisses the loading dialog.
        if (message != null) {
            mToast.ShowQuizToast(ShopActivity.this, ToastType.Alert, message);
        }
        loadingDialog.dismiss();
    }

    public final void loadCoins() {
        loadingDialog.show();
        QuizApi.INSTANCE.getCoins().subscribe(this, balanceCallback, errorHandler);
    }


    public final void retryLoad(View v, AlertDialog Dialog) {
        loadCoins();
    }

    public final void onLoadError(Throwable error) {
        if (!isFinishing()) {
            loadingDialog.dismiss();
            // The retry dialog's callback calls loadCoins again, which reshows the loading dialog.
            showDialog((v, d) -> retryLoad(v, d));
        }
    }

    public final void onPurchaseError(Throwable error) {
        if (!isFinishing()) {
            loadingDialog.dismiss();
            // The balance is replaced with "-" because it could not be refreshed after the
            // payment.
            coinBalanceView.setText("-");
            mToast.ShowToast(ShopActivity.this, android.R.drawable.ic_dialog_alert, getResources().getString(R.string.unrecognised_error3));
        }
    }

    public final void openTransactions(View v) {
        startActivity(new Intent(ShopActivity.this, TransactionsActivity.class));
    }

    public final void onCoinClick(View v, int position) {
        tracker.playBtnSound();
        // Remembers the coin so onActivityResult can refresh the balance or fall back to the link;
        // onSelected later overwrites it with the chosen item.
        selectedCoin = coinAdapter.getCoin(position);
        CoinPurchaseSheet.newInstance(selectedCoin).showSheet(getSupportFragmentManager());
    }

    @Override
    public void onBackPressed() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onBackPressed();
    }

    public void onClick(View v) {
        // The sound plays for any click, but only the back button finishes the screen.
        tracker.playBtnSound();
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preference defaults to 1, so the shop opens unless another value was stored;
        // otherwise the activity closes at once.
        if (EncryptedPrefs.getInt(ShopActivity.this, "canShowAddCoins", 1) == 1) {
            setContentView(R.layout.activity_shop);
            initViews();
        } else {
            finish();
        }
    }

    @Override
    public void showPurchased(PurchaseRequest request, String token) {
        loadingDialog.dismiss();
        // A null token only dismisses the dialog and keeps the shop open. Otherwise the token text
        // is shown as a success toast and the shop closes.
        if (token != null) {
            mToast.ShowQuizToast(ShopActivity.this, ToastType.Success, token);
            finish();
        }
    }

    @Override
    public void onSelected(Object item) {
        double price;
        selectedCoin = (Coin) item;
        selectedSku = selectedCoin.getSKU();
        // A price that cannot be parsed as a double becomes 0.0 for the last PurchaseRequest
        // argument. The same string is also parsed as a long for the first argument.
        try {
            price = Double.parseDouble(selectedCoin.getPrice());
        } catch (Exception e) {
            e.printStackTrace();
            price = 0.0;
        }
        paymentRequest = new PurchaseRequest(Long.parseLong(selectedCoin.getPrice()), selectedCoin.getTitle(), PaymentType.Coin, selectedCoin.getSKU(), price);
        // The credentials are the username from QuizUtils and the stored "upw" value, which is
        // empty when absent.
        paymentRequest.setCredentials(QuizUtils.getUserName(ShopActivity.this), EncryptedPrefs.getString(ShopActivity.this, "upw", ""));
        tracker.playBtnSound();
        if (marketMode) {
            launchPayment();
        } else {
            startPayment();
        }
    }

    public final void updateMarketMode() {
        // marketMode is on when the PlayStore market string resource reads "Bazaar" or a custom
        // payment link was received. Only the other branch creates a ShopPurchaseController, and
        // it creates a new one on each such call.
        if ("Bazaar".equals(getResources().getString(MarketType.PlayStore.getType())) || !TextUtils.isEmpty(ExternalLinkOpener.customUrl)) {
            marketMode = true;
        } else {
            marketMode = false;
            billingHelper = new ShopPurchaseController(ShopActivity.this, ShopActivity.this);
        }
    }

    public final void setupGrid() {
        coinGrid = findViewById(R.id.recycler_view);
        // Three coins per row.
        coinGrid.setLayoutManager(new GridLayoutManager(this, 3));
        // Taps reach onCoinClick with the tapped item's position.
        coinGrid.addOnItemTouchListener(new ItemClickListener(this, this::onCoinClick));
    }

    public final void startPayment() {
        loadingDialog.show();
        // The loading dialog stays up until showMessage, showPurchased or a balance reply
        // dismisses it.
        billingHelper.launchPurchase(paymentRequest, 2340);
    }

    public void launchPayment() {
        // Passes the request's developer payload, where the not-supported fallback in
        // onActivityResult passes the coin's SKU.
        ExternalLinkOpener.openQuizLink(ShopActivity.this, paymentRequest.getDeveloperPayload());
    }

}
