// Stand-in for the unserved library Zarinpal purchase (com.zarinpal.ewallets.purchase): only the
// members this app calls, written from its callers.
package com.zarinpal.ewallets.purchase;

public interface OnCallbackVerificationPaymentListener {
    void onCallbackResultVerificationPayment(boolean isPaymentSuccess, String refID, PaymentRequest paymentRequest);
}
