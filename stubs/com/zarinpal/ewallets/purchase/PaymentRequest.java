// Stand-in for the unserved library Zarinpal purchase (com.zarinpal.ewallets.purchase): only the
// members this app calls, written from its callers. The details of one payment.
package com.zarinpal.ewallets.purchase;

public class PaymentRequest {
    private String merchantID;
    private String callbackURL;
    private String description;
    private long amount;
    private String authority;

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public void setCallbackURL(String callbackURL) {
        this.callbackURL = callbackURL;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    /** The gateway's id for this payment; null until a gateway has accepted the request. */
    public String getAuthority() {
        return authority;
    }

    void setAuthority(String authority) {
        this.authority = authority;
    }

    public String getMerchantID() {
        return merchantID;
    }

    public String getCallbackURL() {
        return callbackURL;
    }

    public String getDescription() {
        return description;
    }

    public long getAmount() {
        return amount;
    }
}
