/*
 * Handles payments through the ZarinPal library and confirms them with the game server.
 * startPayment sends the amount and description to ZarinPal. When the request returns status 100,
 * it records the open payment locally and on the server and then opens the gateway.
 * verificationPayment, run from the constructor, checks the returned result and sends the
 * authority and stored SKU to the server, and UserIsPaid turns the reply into success or a dialog.
 * CheckPayments replays confirmations for payments the server still lists as open. The local
 * open-payment record and the "nowsku" key carry state between these steps.
 */
package ir.lorritro.quiz.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.StringRes;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zarinpal.ewallets.purchase.OnCallbackRequestPaymentListener;
import com.zarinpal.ewallets.purchase.OnCallbackVerificationPaymentListener;
import com.zarinpal.ewallets.purchase.PaymentRequest;
import com.zarinpal.ewallets.purchase.ZarinPal;

import ir.lorritro.quiz.R;
import app.helper.QuizUtils;
import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.model.OpenPayment;
import ir.lorritro.quiz.model.ServerJson;
import ir.lorritro.quiz.enums.PaymentType;
import ir.lorritro.quiz.network.MainNetwork;

import java.util.List;

public class Payment {
	private ZarinPal purchase;
	/**
	 * Merchant ID and callback URL go into the one PaymentRequest that every startPayment call
	 * reuses.
	 */
	private String mID = "YOUR_ZARINPAL_MERCHANT_ID";
	private String cURL = "zrpay://zarrinpalpayment";
	private PaymentRequest payment;
	private Activity context;
	private int paymentType;
	private PaymentCallBack mListener;
	private PayInfo payInfo;

	public Payment(Activity context, PaymentCallBack mListener) {
		super();
		this.context = context;
		this.mListener = mListener;
		purchase = ZarinPal.getPurchase(context);
		payment = ZarinPal.getPaymentRequest();
		payment.setMerchantID(mID);
		payment.setCallbackURL(cURL);
		payInfo = new PayInfo(PaymentType.Coin, null);
		payInfo.setUserNameAndPassword(QuizUtils.getUserName(context),
				EncryptedPrefs.getData(context,
						"upw", ""));

		paymentType = 3;
		// Verifies whatever data the activity's launching intent carries, so a return to the app
		// through the callback URL is handled as soon as this object is built.
		verificationPayment();// when control is return to app ,this Method will
								// Work
	}

	public void startPayment(PayInfo pInfo) {
		payInfo = pInfo;
		// verificationPayment reads the SKU back from "nowsku" rather than from payInfo.
		EncryptedPrefs.saveData(context, "nowsku",
				pInfo.getSKU());
		payment.setDescription(pInfo.getDescription());
		payment.setAmount(pInfo.getAmount());
		purchase.startPayment(payment, new OnCallbackRequestPaymentListener() {
			@Override
			public void onCallbackResultPaymentRequest(int status,
					String authority, Uri paymentGatewayUri, Intent intent) {

				mListener.onDismissDialog();
				// Only status 100 opens the gateway, and only after the open payment is recorded
				// locally and on the server; if that server call fails, buy_error is reported and
				// the gateway intent is never started.
				if (status == 100) {
					setOpenPaymentInfo(context, new OpenPayment(authority,
							pInfo.getSKU()), pInfo, new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							context.startActivity(intent);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							mListener.onZPaymentFailed(R.string.buy_error);
						}
					});

				} else
					mListener.onZPaymentFailed(R.string.buy_error);
			}
		});
	}

	public void verificationPayment() {
		ZarinPal.getPurchase(context).verificationPayment(
				context.getIntent().getData(),
				new OnCallbackVerificationPaymentListener() {
					@Override
					public void onCallbackResultVerificationPayment(
							boolean isPaymentSuccess, String RefID,
							PaymentRequest paymentRequest) {
						// A successful verification is confirmed with the server using the gateway
						// authority and stored SKU; an unsuccessful one clears the local
						// open-payment record and reports buy_canceled.
						if (isPaymentSuccess) {
							if (payInfo != null) {
								mListener.onShowDialog();
								MainNetwork.Send_CoinIsPayed(
										context,
										new Response.Listener<String>() {
											@Override
											public void onResponse(
													String response) {
												UserIsPaid(response);
											}
										},
										new Response.ErrorListener() {
											@Override
											public void onErrorResponse(
													VolleyError error) {
												mListener.onZPaymentFailed(R.string.PaymentErrorPleaseTryAgain);
											}
										}, paymentRequest.getAuthority(),
										EncryptedPrefs
												.getData(
														context,
														"nowsku",
														null), payInfo
												.getUserName(), payInfo
												.getPassword(), "ZarinPal");
							}
						} else {
							deleteOpenPaymentInfo(context, PaymentType.Coin);
							mListener.onZPaymentFailed(R.string.buy_canceled);
						}
					}
				});
	}

	/**
	 * A parsed reply whose MID is not "-1" clears the open record and reports success with the
	 * server text; a "-1" MID or a null parse changes nothing, including the record; an unparsable
	 * reply shows the raw response in a dialog whose two buttons both refresh coins and clear the
	 * record, and only that path closes the loading dialog.
	 */
	private void UserIsPaid(String response) {
		try {
			ServerJson serverJson = (ServerJson) QuizUtils
					.parseJson(ServerJson.class, response);
			if (serverJson != null && !serverJson.getStringMID().equals("-1")) {
				deleteOpenPaymentInfo(context, PaymentType.Coin);
				mListener.onZPaymentSuccess(payInfo, serverJson.getStr());
			}
		} catch (Exception e) {
			QuizUtils.showServerResponseDialog(context, response,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mListener.refreshCoins();
							deleteOpenPaymentInfo(context, PaymentType.Coin);
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mListener.refreshCoins();
							deleteOpenPaymentInfo(context, PaymentType.Coin);
						}
					});
			mListener.onDismissDialog();
		}
	}

	/**
	 * The local record is cleared first; then each open payment the server returns is confirmed
	 * again with the stored credentials, and every reply goes through UserIsPaid.
	 */
	public void CheckPayments() {
		deleteOpenPaymentInfo(context, PaymentType.Coin);
		MainNetwork.Fix_Payment_Problems(context, PaymentType.Coin,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						if (!context.isFinishing())
							try {
								Gson gson = new GsonBuilder().create();
								// A response that parses to null makes the loop throw; that lands
								// in the catch branch, which shows the raw response.
								List<OpenPayment> openPaymentInfos = gson
										.fromJson(
												response,
												new OpenPaymentListToken(Payment.this)
														.getType());
								for (OpenPayment itemPaymentInfo : openPaymentInfos) {
									MainNetwork.Send_CoinIsPayed(
											context,
											new Response.Listener<String>() {
												@Override
												public void onResponse(
														String response) {
													UserIsPaid(response);
												}
											},
											new Response.ErrorListener() {
												@Override
												public void onErrorResponse(
														VolleyError error) {
													mListener.onZPaymentFailed(R.string.http_error);
												}
											},
											itemPaymentInfo.getAuthority(),
											itemPaymentInfo.getSKU(),
											QuizUtils.getUserName(context),
											EncryptedPrefs
													.getData(
															context,
															"upw",
															""), "ZarinPal");
								}
							} catch (Exception e) {
								mListener.onDismissDialog();
								QuizUtils.showServerResponseDialog(context,
										response, new View.OnClickListener() {
											@Override
											public void onClick(
													View v) {
												deleteOpenPaymentInfo(context,
														PaymentType.Coin);
											}
										}, new View.OnClickListener() {
											@Override
											public void onClick(
													View v) {
												deleteOpenPaymentInfo(context,
														PaymentType.Coin);
											}
										});
							}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						mListener.onZPaymentFailed(R.string.http_error);
					}
				});
	}

	/**
	 * Saves the open payment as JSON in local prefs under the payment type's string form followed
	 * by "PaymentInfo", then sends it to the server with the credentials and the user ID.
	 */
	public static void setOpenPaymentInfo(Context context,
			OpenPayment itemPaymentInfo, PayInfo pInfo,
			Response.Listener listener, Response.ErrorListener error) {
		final Gson gson = new Gson();
		String openPaymentInfoJson = gson.toJson(itemPaymentInfo);
		EncryptedPrefs.saveData(context,
				pInfo.getPaymentType() + "PaymentInfo",
				openPaymentInfoJson);
		MainNetwork.SetZarinPaymentInfo(context, itemPaymentInfo,
				pInfo.getUserName(), pInfo.getPassword(), listener, error,
				pInfo.getUserID(context));
	}

	/**
	 * Same local save as the other overload, without the server call.
	 */
	public static void setOpenPaymentInfo(Context context,
			OpenPayment itemPaymentInfo, PaymentType paymentType) {
		final Gson gson = new Gson();
		String openPaymentInfoJson = gson.toJson(itemPaymentInfo);
		EncryptedPrefs.saveData(context, paymentType
				+ "PaymentInfo", openPaymentInfoJson);
	}

	/**
	 * Clearing writes an empty string instead of removing the key; getOpenPayment treats empty as
	 * no record.
	 */
	public static void deleteOpenPaymentInfo(Context context, PaymentType type) {
		EncryptedPrefs.saveData(context, type
				+ "PaymentInfo", "");
	}

	/**
	 * Returns null when no record is stored or the stored JSON fails to parse.
	 */
	public static OpenPayment getOpenPayment(Context context, PaymentType type) {
		final String openPaymentInfoStr = EncryptedPrefs.getData(context, type
				+ "PaymentInfo", "");
		if (!openPaymentInfoStr.isEmpty()) {
			try {
				// Created to get the type, rather than the class
				final Gson gson = new GsonBuilder().create();
				return gson.fromJson(openPaymentInfoStr,
						new TypeToken<OpenPayment>() {
						}.getType());
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * onZPaymentFailed takes a string resource ID, not text; onShowDialog is called before the
	 * verification request, and onDismissDialog when the gateway answers or a reply cannot be
	 * parsed.
	 */
	public interface PaymentCallBack {
		void onZPaymentSuccess(PayInfo payInfo, String serverMessage);

		void onZPaymentFailed(@StringRes int errorMessage);

		void refreshCoins();

		void onDismissDialog();

		void onShowDialog();

	}
}
