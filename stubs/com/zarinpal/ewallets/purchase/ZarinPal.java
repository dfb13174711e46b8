// Stand-in for the unserved library Zarinpal purchase (com.zarinpal.ewallets.purchase): only the
// members this app calls, written from its callers. There is no gateway and no merchant key:
// every payment request is refused (status -1, nothing to open) and every return from the
// gateway verifies as not paid, so nothing is ever credited. Only test code may change that,
// through setPaidForTests.
package com.zarinpal.ewallets.purchase;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class ZarinPal {
    private static final String TAG = "ZarinPal";
    /** Status answered for every payment request: not 100, so the request has failed. */
    public static final int STATUS_UNAVAILABLE = -1;
    private static final int STATUS_OK = 100;

    private static ZarinPal instance;
    private static PaymentRequest lastRequest;
    private static boolean paidForTests;
    private static int authorityCounter;

    private ZarinPal() {
    }

    public static synchronized ZarinPal getPurchase(Context context) {
        if (instance == null) {
            instance = new ZarinPal();
        }
        return instance;
    }

    public static PaymentRequest getPaymentRequest() {
        return new PaymentRequest();
    }

    /**
     * For tests only: when true, a payment request is accepted (status 100, an Intent that opens
     * the callback URL with Status=OK) and a return from the gateway verifies as paid.
     */
    public static synchronized void setPaidForTests(boolean paid) {
        paidForTests = paid;
    }

    /** Answers at once: refused, with no authority, no gateway Uri and no Intent. */
    public void startPayment(PaymentRequest request, OnCallbackRequestPaymentListener listener) {
        boolean paid;
        String authority = null;
        synchronized (ZarinPal.class) {
            lastRequest = request;
            paid = paidForTests;
            if (paid) {
                authority = String.format(java.util.Locale.US, "A%035d", ++authorityCounter);
            }
        }
        if (listener == null) {
            return;
        }
        if (!paid || request == null || request.getCallbackURL() == null) {
            Log.i(TAG, "startPayment refused (no gateway)");
            listener.onCallbackResultPaymentRequest(STATUS_UNAVAILABLE, null, null, null);
            return;
        }
        request.setAuthority(authority);
        Uri back = Uri.parse(request.getCallbackURL()).buildUpon()
                .appendQueryParameter("Authority", authority)
                .appendQueryParameter("Status", "OK").build();
        listener.onCallbackResultPaymentRequest(STATUS_OK, authority, back,
                new Intent(Intent.ACTION_VIEW, back));
    }

    /**
     * Called with the data of the activity's launch intent. Without data the activity was not
     * opened by a return from the gateway and nothing is answered; with data the payment is
     * answered as not paid, with no reference id.
     */
    public void verificationPayment(Uri uri, OnCallbackVerificationPaymentListener listener) {
        if (uri == null || listener == null) {
            return;
        }
        PaymentRequest request;
        boolean paid;
        synchronized (ZarinPal.class) {
            request = lastRequest != null ? lastRequest : new PaymentRequest();
            paid = paidForTests;
        }
        String status = null;
        if (uri.isHierarchical()) {
            String authority = uri.getQueryParameter("Authority");
            if (authority != null) {
                request.setAuthority(authority);
            }
            status = uri.getQueryParameter("Status");
        }
        boolean success = paid && "OK".equals(status) && request.getAuthority() != null;
        Log.i(TAG, "verificationPayment: " + (success ? "paid (test)" : "not paid") + " " + uri);
        listener.onCallbackResultVerificationPayment(success,
                success ? "TEST-" + request.getAuthority() : null, request);
    }
}
