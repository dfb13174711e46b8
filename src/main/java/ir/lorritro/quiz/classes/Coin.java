/*
 * Describes a coin package that can be built directly or passed between Android components as a
 * Parcel. The Parcel constructor and writeToParcel must handle the same fields in the same order.
 * Type and tax take no part in that round trip. getTax turns the int tax flag into a boolean.
 */
package ir.lorritro.quiz.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class Coin implements Parcelable {
    public static final Creator<Coin> CREATOR = new Creator<Coin>() {
        public Coin createFromParcel(Parcel in) {
            return new Coin(in);
        }

        public Coin[] newArray(int size) {
            return new Coin[size];
        }
    };
    private String Type;
    private int tax;
    private int Coin;
    private int EnGift;

    private String Gift;
    private String Price;
    private String PicLocation;
    private int Special;
    private String SKU;
    private String Title;

    /**
     * EnGift, PicLocation, Type and tax are not assigned here, so they keep their defaults of 0 or
     * null.
     */
    public Coin(String Gift, String Price, String SKU, int Special, String Title, int Coin) {
        this.Gift = Gift;
        this.Price = Price;
        this.SKU = SKU;
        this.Special = Special;
        this.Title = Title;
        this.Coin = Coin;
    }

    /**
     * Reads SKU, Price, Special, Title, Gift, Coin, EnGift and PicLocation in exactly the order
     * writeToParcel writes them. Reordering either side shifts every later value into the wrong
     * field.
     */
    protected Coin(Parcel in) {
        SKU = in.readString();
        Price = in.readString();
        Special = in.readInt();
        Title = in.readString();
        Gift = in.readString();
        Coin = in.readInt();
        EnGift = in.readInt();
        PicLocation = in.readString();
    }

    public String getGift() {
        String str = this.Gift;
        return str == null ? "" : str;
    }

    public String getPrice() {
        return this.Price;
    }

    public String getSKU() {
        return this.SKU;
    }

    public int getSpecial() {
        return this.Special;
    }

    public String getTitle() {
        return this.Title;
    }

    public String getPicLocation() {
        return this.PicLocation;
    }

    public int getCoin() {
        return this.Coin;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * tax is not written, so a copy rebuilt from the parcel has tax 0 and its getTax returns
     * false.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(SKU);
        parcel.writeString(Price);
        parcel.writeInt(Special);
        parcel.writeString(Title);
        parcel.writeString(Gift);
        parcel.writeInt(Coin);
        parcel.writeInt(EnGift);
        parcel.writeString(PicLocation);
    }

    /**
     * Only the value 1 counts as true; 0, 2 or -1 all give false.
     */
    public boolean getTax() {
        return this.tax == 1;
    }

    public void setTax(int tax) {
        this.tax = tax;
    }
}
