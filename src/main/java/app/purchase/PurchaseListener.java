/*
 * Callback through which the coin sheet hands the chosen coin to its host activity.
 */
package app.purchase;

public interface PurchaseListener {

    void onSelected(Object object);

}
