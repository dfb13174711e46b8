// Stand-in for the unserved library Zarinpal purchase (com.zarinpal.ewallets.purchase): only the
// members this app calls, written from its callers.
package com.zarinpal.ewallets.purchase;

import android.content.Intent;
import android.net.Uri;

public interface OnCallbackRequestPaymentListener {
    /** status 100 means the gateway accepted the request; anything else is a failure. */
    void onCallbackResultPaymentRequest(int status, String authority, Uri paymentGatewayUri, Intent intent);
}
