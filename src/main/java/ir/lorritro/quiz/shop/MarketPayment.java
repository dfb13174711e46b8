/*
 * Runs in-app billing purchases through IabHelper and confirms each one with the game server
 * before consuming it. The constructor starts billing setup behind the loading dialog. A
 * successful setup queries the inventory, and the query callback dismisses the dialog and caches
 * the owned purchases. startPayment launches the purchase flow, and its result goes to
 * sendConfirmBuyToServer; after the server accepts and the user taps the dialog, the purchase is
 * consumed and onConsumeFinished reports success. The stored keys "nowsku" and "lastPtoken" hold
 * the current SKU and the last server-confirmed token between these callbacks.
 */
package ir.lorritro.quiz.shop;

import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.lorritro.quiz.R;
import app.helper.QuizUtils;
import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.model.ServerJson;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.enums.MarketType;
import ir.lorritro.quiz.enums.PaymentType;
import ir.lorritro.quiz.game.ShopActivity;
import ir.lorritro.quiz.network.MainNetwork;
import ir.lorritro.quiz.utils.iap.IabHelper;
import ir.lorritro.quiz.utils.iap.IabResult;
import ir.lorritro.quiz.utils.iap.Inventory;
import ir.lorritro.quiz.utils.iap.Purchase;

public class MarketPayment implements IabHelper.OnIabSetupFinishedListener,
		IabHelper.OnIabPurchaseFinishedListener,
		IabHelper.QueryInventoryFinishedListener,
		IabHelper.OnConsumeFinishedListener {
	/**
	 * Set only by onIabSetupFinished; until setup succeeds, startPayment reports the market error
	 * and returns.
	 */
	private boolean isIabSetUp = false;
	private ShopActivity activity;
	private IabHelper mHelper;
	/**
	 * Owned purchases from the last successful inventory query; it stays null until then, so
	 * startPayment skips the owned-purchase check.
	 */
	private Inventory inv;
	private MPaymentCallBack mListener;
	private PayInfo payInfo;
	private String marketFa;
	private String serverMessage;// message returned by the server

	public MarketPayment(ShopActivity _activity, MPaymentCallBack mListener) {
		activity = _activity;
		this.mListener = mListener;
		// Default info carrying the stored credentials; startPayment replaces it, and a PayInfo
		// without credentials makes the server confirmation send empty strings.
		payInfo = new PayInfo(PaymentType.Coin, "0");
		payInfo.setUserNameAndPassword(QuizUtils.getUserName(activity),
				EncryptedPrefs.getData(activity, "upw", ""));
		// marketFa replaces %m% in error messages; bazaarFa is chosen only when the
		// MarketType.Bazaar resource equals the same tag sent to the server.
		if ("PlayStore".equals(activity
				.getString(MarketType.Bazaar.getType()))) {
			marketFa = activity.getResources().getString(R.string.bazaarFa);
		} else
			marketFa = activity.getResources().getString(R.string.myketFa);
		setupIab();
	}

	private void setupIab() {
		activity.loadingDialog.show();
		mHelper = new IabHelper(activity, "xx");
		try {
			mHelper.startSetup(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void startPayment(PayInfo _payInfo, int customVariableData) {
		payInfo = _payInfo;
		if (isIabSetUp == false) {
			mListener.onPaymentFailed(activity.getResources()
					.getString(R.string.Bazaar_error).replace("%m%", marketFa));
			return;
		}
		// Saved so onConsumeFinished can drop this SKU from the cached inventory.
		EncryptedPrefs.saveData(activity, "nowsku",
				_payInfo.getSKU());
		// An owned SKU goes through checkLastPurchase: when a consume is started for an already
		// confirmed token, this returns here, while a fresh confirmation returns true and the code
		// goes on to launch the purchase flow as well.
		if (inv != null && inv.hasPurchase(_payInfo.getSKU())
				&& !checkLastPurchase(inv.getPurchase(_payInfo.getSKU()))) {
			return;
		}
		if (mHelper != null) {
			try {
				mHelper.launchPurchaseFlow(activity, _payInfo.getSKU(),
						customVariableData, this);
			} catch (IllegalStateException e) {
				mListener.onPaymentFailed(activity.getResources().getString(
						R.string.please_retry_in_a_few_seconds));
			}
		}
	}

	/**
	 * If the purchase token equals "lastPtoken", the server already accepted it, so only the
	 * consume is repeated and false is returned; otherwise, including when no token was stored,
	 * the purchase is confirmed with the server again and true is returned.
	 */
	private boolean checkLastPurchase(Purchase purchase) {
		String lastToken = EncryptedPrefs.getData(activity,
				"lastPtoken", "");

		if (!lastToken.equals("") && purchase.getToken() != null
				&& lastToken.equals(purchase.getToken())) {
			if (mHelper != null) {
				try {
					mHelper.consumeAsync(purchase, this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return false;
		} else {
			if (purchase != null)
				sendConfirmBuyToServer(purchase);
			return true;
		}
	}

	@Override
	public void onIabSetupFinished(IabResult result) {
		if (result.isSuccess()) {
			isIabSetUp = true;
			try {
				mHelper.queryInventoryAsync(this);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}

		} else {
			isIabSetUp = false;
			// Response code 3 gets the market-specific message; every other failure code gets the
			// generic HTTP error text.
			if (result.getResponse() == 3) {
				mListener.onPaymentFailed(activity
						.getResources()
						.getString(R.string.Bazaar_error)
						.replace("%m%", marketFa));
			} else
				mListener.onPaymentFailed(activity.getResources().getString(
						R.string.http_error));
		}

	}

	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inv) {
		activity.loadingDialog.dismiss();
		if (result.isSuccess()) {
			this.inv = inv;
		}
	}

	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase info) {
		// Only a successful result with a Purchase goes to the server; every other outcome reports
		// buy_canceled.
		if (result.isSuccess() && info != null) {
			sendConfirmBuyToServer(info);
		} else {
			if (result.getResponse() == -1005) {
				mListener.onPaymentFailed(activity.getResources().getString(
						R.string.buy_canceled));
			} else {
				mListener.onPaymentFailed(activity.getResources().getString(
						R.string.buy_canceled));
			}
		}

	}

	@Override
	public void onConsumeFinished(Purchase info, IabResult result) {
		activity.loadingDialog.dismiss();
		// Removing the SKU from inv and blanking lastPtoken means a later startPayment for it
		// launches a new purchase instead of taking the owned-purchase path.
		if (result.isSuccess() && info != null) {
			String mySku = EncryptedPrefs.getData(activity,
					"nowsku", null);
			if (inv != null && mySku != null && inv.hasPurchase(mySku))
				inv.erasePurchase(mySku);
			EncryptedPrefs.saveData(activity,
					"lastPtoken", "");
			mListener.onPaymentSuccess(payInfo, serverMessage);
		} else {
			// A failed consume leaves lastPtoken set and inv unchanged, so the next startPayment
			// for this SKU retries the consume through checkLastPurchase.
			mToast.ShowToast(
					activity,
					android.R.drawable.ic_dialog_info,
					activity.getResources().getString(R.string.Bazaar_error)
							.replace("%m%", marketFa));
		}
	}

	public boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		return mHelper.handleActivityResult(requestCode, resultCode, data);
	}

	private void sendConfirmBuyToServer(final Purchase info) {
		MainNetwork.Send_CoinIsPayed(activity.getBaseContext(),
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						if (activity.isFinishing())
							return;
						try {
							ServerJson serverJson = (ServerJson) QuizUtils
									.parseJson(ServerJson.class,
											response);
							serverJson.getStringMID().equals("-1");
							if (!serverJson.IsError()) {
								// The token is stored before the consume starts, so if the consume
								// never happens, checkLastPurchase later treats the purchase as
								// confirmed and only consumes it.
								EncryptedPrefs
										.saveData(
												activity,
												"lastPtoken",
												info.getToken());
								QuizUtils.showServerResponseDialog(
										activity,
										response,
										new View.OnClickListener() {

											@Override
											public void onClick(
													View v) {
												// The consume starts only on the dialog click;
												// onConsumeFinished closes the loading dialog again.
												activity.loadingDialog.show();
												serverMessage = serverJson
														.getStr();
												mHelper.consumeAsync(info,
														MarketPayment.this);

											}
										}, null);
							} else {
								activity.loadingDialog.dismiss();
								QuizUtils.showServerResponseDialog(activity,
										response, null, null);
								mListener.onPaymentFailed(null);
							}
						} catch (Exception e) {
							activity.loadingDialog.dismiss();
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// The purchase stays unconsumed with no stored token, so checkLastPurchase
						// confirms it again when it next finds it owned.
						activity.loadingDialog.dismiss();
						try {
							mListener
									.onPaymentFailed(activity
											.getResources()
											.getString(
													R.string.paymentok_but_havent_server));
						} catch (Exception e) {
						}
					}
				}, info.getToken(), info.getSku(), payInfo.getUserName(),
				payInfo.getPassword(), "PlayStore");
	}

	public interface MPaymentCallBack {
		void onPaymentSuccess(PayInfo payInfo, String serverMessage);

		void onPaymentFailed(String errorMessage);
	}

}
