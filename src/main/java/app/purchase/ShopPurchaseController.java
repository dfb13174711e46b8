/*
 * Runs in-app coin purchases through IabHelper for ShopActivity and reports results through a
 * PurchaseView. The constructor starts billing setup, and a successful setup queries and caches
 * the owned inventory. launchPurchase sends an item already owned through verifyPurchase and then
 * starts the purchase flow unless that only consumed it again. A finished purchase is checked on
 * the server with QuizApi.addCoins and then consumed, and the view gets showPurchased only after
 * consumption. The token of the last verified purchase is kept in EncryptedPrefs under
 * "lastPtoken", so an owned item with that token is consumed again without a second server check.
 */
package app.purchase;

import android.content.Intent;
import android.view.View;

import app.helper.QuizUtils;
import app.network.QuizApi;
import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.enums.MarketType;
import ir.lorritro.quiz.enums.PaymentType;
import ir.lorritro.quiz.game.ShopActivity;
import ir.lorritro.quiz.model.ServerJson;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.tools.AppAnalytics;
import ir.lorritro.quiz.utils.iap.IabHelper;
import ir.lorritro.quiz.utils.iap.IabResult;
import ir.lorritro.quiz.utils.iap.Inventory;
import ir.lorritro.quiz.utils.iap.Purchase;
import network.ApiResponse;

public class ShopPurchaseController implements IabHelper.OnIabSetupFinishedListener,IabHelper.QueryInventoryFinishedListener
        ,IabHelper.OnIabPurchaseFinishedListener,IabHelper.OnConsumeFinishedListener{

    public ShopActivity activity;
    public IabHelper billingClient;
    /**
     * Set only by the setup callback; launchPurchase refuses to start while it is false.
     */
    public boolean connected=false;
    public PurchaseView view;
    public String marketName;
    /**
     * Inventory from the last successful query; it is null until then, and while null, owned items
     * are not checked before buying.
     */
    public Inventory ownedPurchases;
    /**
     * Starts as a partial coin request holding the stored credentials; launchPurchase replaces it,
     * so verification uses the credentials of whatever request was passed in.
     */
    public PurchaseRequest pendingProduct;
    /**
     * String returned by the server on verification, handed to showPurchased after consumption.
     */
    public String pendingToken;

    @Override
    public void onIabSetupFinished(IabResult result) {
        if (result.isSuccess()) {
            connected = true;

            try {
                // Setup succeeded, so the inventory is queried; onQueryInventoryFinished closes
                // the loading dialog opened in startConnection.
                billingClient.queryInventoryAsync(ShopPurchaseController.this);
            }catch (IllegalStateException e){e.printStackTrace();}

        }else {
            connected=false;
            // A response code of 3 gets the not-installed message, with the market name put in
            // place of "%m%"; any other failure gets the general connect error.
            if (result.getResponse()==3)
                view.showMessage(activity.getResources()
                        .getString(R.string.error_bazaar_not_install)
                        .replace("%m%",marketName));
            else
                view.showMessage(activity.getResources()
                        .getString(R.string.error_connect_bazaar));
        }
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        // A successful purchase goes to server verification; every failure, whatever its code,
        // shows the canceled message.
        if (result.isSuccess() && purchase!=null)
            startPaymentVerification(purchase);
        else if (result.getResponse()==-1005)
            view.showMessage(activity.getResources().getString(R.string.bazaar_purchase_canceled));
        else
            view.showMessage(activity.getResources().getString(R.string.bazaar_purchase_canceled));
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        activity.loadingDialog.dismiss();
        if (result.isSuccess())
            ownedPurchases = inventory;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        // On success, the SKU saved as "nowsku" in launchPurchase is removed from the cached
        // inventory so it no longer counts as owned. The saved token is also cleared before
        // success is reported.
        activity.loadingDialog.dismiss();
        if (result.isSuccess() && purchase !=null) {

            String nowsku=EncryptedPrefs.getString(activity,"nowsku",null);

            if (ownedPurchases != null && nowsku!=null) {
                if (ownedPurchases.hasPurchase(nowsku)) {
                    ownedPurchases.erasePurchase(nowsku);
                }
            }

            // Once the token is cleared, verifyPurchase no longer takes the consume-only path for
            // this purchase.
            EncryptedPrefs.putString(activity,"lastPtoken","");

            view.showPurchased(pendingProduct,pendingToken);

        } else {
            mToast.ShowToast( activity,android.R.drawable.ic_dialog_info,activity.getResources()
                    .getString(R.string.error_bazaar_not_install)
                    .replace("%m%",marketName));
        }
    }

    // returns false when the purchase was already verified and is only being consumed again
    public boolean verifyPurchase(Purchase inventory){
        // If the saved token equals this purchase's token, the server already accepted it, so only
        // consumption is retried and false is returned. An empty or different saved token sends
        // the purchase to verification instead.
        String lastToken = EncryptedPrefs.getString(activity,"lastPtoken", "");
        if (!lastToken.equals("") && inventory.getToken()!=null){
            if (lastToken.equals(inventory.getToken())){
                if (billingClient !=null)
                    try {
                        billingClient.consumeAsync(inventory, this);
                    }catch (Exception e){e.printStackTrace();}
                return false;
            }
        }
        if (inventory !=null)
            startPaymentVerification(inventory);
        return true;
    }
    /**
     * Builds a partial coin request with the stored user name, password and device id. It picks
     * the market display name from a string resource and starts billing setup at once, so
     * activity.loadingDialog must already exist.
     */
    public ShopPurchaseController(ShopActivity activity,PurchaseView view){
        this.activity=activity;
        this.view=view;
        pendingProduct =new PurchaseRequest(PaymentType.Coin,
                "0",
                0);
        pendingProduct.setCredentials(QuizUtils.getUserName(activity),
                EncryptedPrefs.getString(activity,"upw",""));
        pendingProduct.setDeviceId(QuizUtils.getMyId(activity));

        if("Bazaar".equals(activity.getString(MarketType.Bazaar.getType()))){
            marketName = activity.getResources().getString(R.string.market_bazaar);
        } else {
            marketName = activity.getResources().getString(R.string.market_ponha);
        }
        startConnection();
    }
    /**
     * Passes the activity result to billingClient and returns its answer.
     */
    public boolean handleActivityResult(int requestcode, int resultcode, Intent data){
        return billingClient.handleActivityResult(requestcode, resultcode,data);
    }

    /**
     * The server accepted the purchase: its string is kept for showPurchased and the item is
     * consumed; onConsumeFinished closes the dialog opened here.
     */
    public void onPurchaseSuccess(ServerJson json, Purchase inap, View v) {
        activity.loadingDialog.show();
        pendingToken=json.getStr();
        billingClient.consumeAsync(inap,this);
    }

    /**
     * Handles the verification reply; it is ignored once the activity is finishing, and any
     * exception just closes the dialog.
     */
    public void onPaymentVerified(Purchase purchase, ApiResponse resp) {
        if(activity.isFinishing())return;
        try {
            ServerJson json =(ServerJson)resp.getData();
            json.getStringMID().equals("-1");

            // On success, revenue is recorded at the pending price and the token is saved before
            // consuming. If consumption never finishes, a later launch of the same SKU consumes it
            // without checking it again.
            if (!json.IsError()){
                AppAnalytics.trackRevenue(pendingProduct.price);
                EncryptedPrefs.putString(activity,"lastPtoken",purchase.getToken());
                QuizUtils.handleLoginResponse(activity,
                        resp.getMessage(),
                        v -> onPurchaseSuccess(json,purchase,v),
                        null
                );
            }
            else {
                // A server-side error closes the dialog, passes the server message to
                // handleLoginResponse, and calls showMessage with null.
                activity.loadingDialog.dismiss();
                QuizUtils.handleLoginResponse(activity,
                        resp.getMessage(),
                        null,
                        null
                );
                view.showMessage(null);
            }
        } catch (Exception e) {
            activity.loadingDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Network failure during verification: closes the dialog and shows the network error; any
     * failure while showing it is ignored.
     */
    public void onVerifyError(Throwable t){
        activity.loadingDialog.dismiss();
        try {
            view.showMessage(activity.getResources().getString(R.string.err_net));
        }catch (Exception e){}
    }
    /**
     * Sends the purchase token and SKU, plus the pending request's user id and password, to the
     * server.
     */
    public void startPaymentVerification(Purchase purchase){
        QuizApi
                .INSTANCE
                .addCoins(purchase.getToken(),
                        purchase.getSku(),
                        pendingProduct.getUserId(),
                        pendingProduct.getPassword(),
                        "Bazaar")
                .subscribe(activity, resp -> onPaymentVerified(purchase,(ApiResponse) resp), this::onVerifyError);
    }
    public void startConnection(){
        // The dialog opened here is closed when the inventory query finishes.
        activity.loadingDialog.show();
        String base64Key = "YOUR_BAZAAR_RSA_PUBLIC_KEY";
        billingClient=new IabHelper(activity,base64Key);
        try {
            billingClient.startSetup(this);
        }catch (Exception e){e.printStackTrace();}
    }
    /**
     * Records the request first, then shows the not-installed message and stops if setup has not
     * succeeded; the developer payload is used as the SKU throughout.
     */
    public void launchPurchase(PurchaseRequest request,int requestcode){
        pendingProduct =request;

        if (!connected){
            view.showMessage(activity.getResources()
                    .getString(R.string.error_bazaar_not_install)
                    .replace("%m%",marketName));
            return;
        }
        // Saved so onConsumeFinished knows which SKU to drop from the cached inventory.
        EncryptedPrefs.putString(activity,"nowsku", request.getDeveloperPayload());


        // If verifyPurchase took the consume-only path, the flow is not started; if it started
        // verification instead, the purchase flow below is launched as well.
        if (ownedPurchases!=null && ownedPurchases.hasPurchase(request.getDeveloperPayload())){
            if (!verifyPurchase(ownedPurchases.getPurchase(request.getDeveloperPayload())))
                return;
        }
        try {
            if (billingClient !=null)
                billingClient.launchPurchaseFlow(activity, request.getDeveloperPayload(), requestcode,this,QuizUtils.getMyId(activity));
        } catch (IllegalStateException e) {
            view.showMessage(activity.getResources().getString(R.string.bazaar_error_requeststarting));
        }
    }

    /**
     * Implemented by the shop screen to show errors and finished purchases.
     */
    public interface PurchaseView {
        void showMessage(String msg);

        void showPurchased(PurchaseRequest request, String token);

    }
}
