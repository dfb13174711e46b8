// Stand-in for the in-app billing helper's purchase record (Purchase of the billing sample): SKU,
// purchase token and developer payload. Part of the billing stand-in, see IabHelper; the stand-in
// itself never makes one.
package ir.lorritro.quiz.utils.iap;

public class Purchase {
    private final String sku;
    private final String token;
    private final String developerPayload;

    public Purchase(String sku, String token, String developerPayload) {
        this.sku = sku;
        this.token = token;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
