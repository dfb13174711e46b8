/*
 * Serializable record of one purchase: product id, SKU, payment type, developer payload, price,
 * and the user's credentials and device id. The second constructor makes a partial request that
 * setCredentials and setDeviceId complete later. getUserId and getPassword return empty strings
 * instead of null, so they can be passed straight into server calls.
 */
package app.purchase;

import ir.lorritro.quiz.enums.PaymentType;

import java.io.Serializable;

public class PurchaseRequest implements Serializable {

    public long id;
    public String sku;
    public PaymentType paymentType;
    public String developerPayload;
    public String userId;
    public String password;
    public String deviceId;

    public String getPassword(){
        return password==null?"":password;
    }
    /**
     * Unlike the getters for user id and password, this returns null when unset;
     * ShopPurchaseController uses the payload as the SKU to buy.
     */
    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getUserId() {
        return userId==null?"":userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setCredentials(String userId, String password){
        this.password=password;
        this.userId=userId;
    }

    public double price;

    public PurchaseRequest(long id, String sku,PaymentType paymentType,String developerPayload,double price) {
        this.id = id;
        this.sku = sku;
        this.paymentType= paymentType;
        this.developerPayload=developerPayload;
        this.price=price;
    }

    public PurchaseRequest(PaymentType paymentType,String deviceId,double price) {
        this.deviceId = deviceId;
        this.paymentType= paymentType;
        this.price=price;
    }
}
