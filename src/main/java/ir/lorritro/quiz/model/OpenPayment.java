/*
 * Holds the identifiers for starting a payment: either an authority and SKU pair, or a friend id
 * alone, depending on which constructor is used.
 */
package ir.lorritro.quiz.model;

public class OpenPayment {

    private String SKU;
    private String Authority;
    private String FriendID;

    public String getAuthority() {
        return Authority;
    }

    public String getFriendID() {
        return FriendID;
    }

    public String getSKU() {
        return SKU;
    }

    public OpenPayment(String authority, String SKU) {
        Authority = authority;
        this.SKU = SKU;
    }

    /**
     * Sets only FriendID and leaves SKU and Authority null; the other constructor leaves FriendID
     * null.
     */
    public OpenPayment(String friendID) {
        FriendID = friendID;
    }
}
