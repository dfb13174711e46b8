/*
 * Describes one coin package offered for sale and can cross Android component boundaries as a
 * Parcelable. The public constructor sets the six display and purchase fields, setters fill
 * discount and tax later, and writeToParcel paired with the Parcel constructor copies the object
 * field by field through CREATOR.
 */
package ir.lorritro.quiz.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Coin implements Parcelable {
    private String SKU;
    private String Price;
    private int Special;
    private String Title;
    private String Gift;
    private int Coin;
    private String Discount;
    private int EnGift;
    private String PicLocation;
    /**
     * Tax is kept as an int flag; getTax reports true only for exactly 1, so 0, 2 or -1 all read
     * as false.
     */
    private int tax;

    public Coin(String gift, String price, String SKU, int special, String title, int coinCount) {
        this.Gift = gift;
        this.Price = price;
        this.SKU = SKU;
        this.Special = special;
        this.Title = title;
        // EnGift, PicLocation, Discount and tax are not set here, so they keep their defaults of 0
        // or null until a setter or parcel fills them.
        this.Coin = coinCount;
    }

    public int getCoin() {
        return Coin;
    }

    public String getDiscount() {
        return Discount;
    }

    public String getGift() {
        return Gift == null ? "" : Gift;
    }

    public String getPicLocation() {
        return PicLocation;
    }

    public String getPrice() {
        return Price;
    }

    public String getSKU() {
        return SKU;
    }

    public int getSpecial() {
        return Special;
    }

    public boolean getTax() {
        return tax == 1;
    }

    public String getTitle() {
        return Title;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public void setTax(int tax) {
        this.tax = tax;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(SKU);
        dest.writeString(Price);
        dest.writeInt(Special);
        dest.writeString(Title);
        dest.writeString(Gift);
        dest.writeInt(Coin);
        dest.writeInt(EnGift);
        dest.writeString(PicLocation);
        dest.writeString(Discount);

    }

    /**
     * Rebuilds a Coin from a parcel made by writeToParcel, reading SKU first and Discount last to
     * mirror the write order.
     */
    public Coin(Parcel in) {
        SKU = in.readString();
        Price = in.readString();
        Special = in.readInt();
        Title = in.readString();
        Gift = in.readString();
        Coin = in.readInt();
        EnGift = in.readInt();
        PicLocation = in.readString();
        Discount = in.readString();

    }

    /**
     * Android uses this static CREATOR to rebuild Coin objects and arrays when reading them from a
     * Parcel.
     */
    public static final Parcelable.Creator<Coin> CREATOR = new Parcelable.Creator<Coin>() {
        @Override
        public Coin createFromParcel(Parcel in) {
            return new Coin(in);
        }

        @Override
        public Coin[] newArray(int size) {
            return new Coin[size];
        }
    };

}
