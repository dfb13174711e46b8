/*
 * Holds one purchasable item's id, price, ratio, title, gift, special tag and picture location. It
 * offers getters only, and no constructor or setter in the class assigns the fields.
 */
package ir.lorritro.quiz.classes;

public class Accelerator {
    private String Gift;
    private String PicLocation;
    private int id;
    private String Price;
    private String Ratio;
    private String Special;
    private String Title;

    public int getId() {
        return this.id;
    }

    public String getPrice() {
        return this.Price;
    }

    /**
     * Null Gift, Special and PicLocation come back as "", while Price, Title and Ratio are
     * returned as stored and may be null.
     */
    public String getGift() {
        String str = this.Gift;
        return str == null ? "" : str;
    }

    public String getSpecial() {
        String str = this.Special;
        return str == null ? "" : str;
    }

    public String getTitle() {
        return this.Title;
    }

    public String getPicLocation() {
        String str = this.PicLocation;
        return str == null ? "" : str;
    }

    public String getRatio() {
        return this.Ratio;
    }
}
