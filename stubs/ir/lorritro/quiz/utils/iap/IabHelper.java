// Stand-in for the market's in-app billing helper (IabHelper of the in-app billing sample that the
// app names ir.lorritro.quiz.utils.iap.*; app.error.BillingClient in ShopPurchaseController is the
// same helper). No market is installed here and no money is taken: setup succeeds, the inventory
// is always empty, every purchase flow ends as not paid (response -1005, no purchase), and nothing
// is ever credited by this class. Coins come only from the game server. Only test code may make a
// purchase end as paid, by setting `market` to a Market of its own.
package ir.lorritro.quiz.utils.iap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class IabHelper {

    /** The answer of a purchase flow that ended without payment (the user left the market). */
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int BILLING_RESPONSE_RESULT_OK = 0;

    /**
     * Where a purchase flow gets its answer. It is null here, so every purchase ends as not paid;
     * a test may install its own to answer with a purchase.
     */
    public interface Market {
        /** The purchase made, or null when it was not paid. */
        Purchase purchase(String sku, String developerPayload);
    }

    public static Market market;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private final Context context;
    private final Inventory inventory = new Inventory();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean setupDone;

    public IabHelper(Context context, String base64PublicKey) {
        this.context = context;
    }

    /** Answers, on the main thread, that the billing service is ready. */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        setupDone = true;
        handler.post(() -> listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.")));
    }

    /** Answers with the owned purchases: none here. */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        checkSetupDone("queryInventory");
        handler.post(() -> listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        launchPurchaseFlow(act, sku, requestCode, listener, "");
    }

    /**
     * No market screen opens. The flow ends at once as not paid, unless a test's market answers
     * with a purchase.
     */
    public void launchPurchaseFlow(Activity act, final String sku, int requestCode,
                                   final OnIabPurchaseFinishedListener listener, final String extraData) {
        checkSetupDone("launchPurchaseFlow");
        final Purchase purchase = market == null ? null : market.purchase(sku, extraData);
        handler.post(() -> {
            if (purchase == null) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "Purchase not paid."), null);
            } else {
                inventory.addPurchase(purchase);
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
            }
        });
    }

    /** Nothing was started with startActivityForResult, so no result belongs to this helper. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Uses up an owned purchase: it leaves the inventory. */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        checkSetupDone("consume");
        handler.post(() -> {
            inventory.erasePurchase(purchase.getSku());
            listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
        });
    }

    public void dispose() {
        setupDone = false;
    }

    private void checkSetupDone(String operation) {
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }
}
