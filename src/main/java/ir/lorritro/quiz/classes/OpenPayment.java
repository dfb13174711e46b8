/*
 * Carries either a payment authority with its SKU or a friend id. Each constructor fills only its
 * own fields and leaves the others null.
 */
package ir.lorritro.quiz.classes;

public class OpenPayment {

    private String Authority;
    private String SKU;
    private String FriendID;


    public OpenPayment(String Authority, String SKU) {
        this.Authority = Authority;
        this.SKU = SKU;
    }

    public OpenPayment(String FriendId) {
        this.FriendID = FriendId;
    }

    public String getAuthority() {
        return Authority;
    }

    public String getSKU() {
        return SKU;
    }

    public String getFriendID() {
        return FriendID;
    }
}
