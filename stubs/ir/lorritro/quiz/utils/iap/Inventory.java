// Stand-in for the in-app billing helper's inventory (Inventory of the billing sample): the
// purchases the user owns, by SKU. Part of the billing stand-in, see IabHelper: it starts empty.
package ir.lorritro.quiz.utils.iap;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    public void erasePurchase(String sku) {
        purchases.remove(sku);
    }

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }
}
