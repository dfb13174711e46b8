/*
 * Read-only holder for one accelerator offer: all fields are private, with getters but no
 * constructor or setters, so nothing in this class fills them.
 */
package ir.lorritro.quiz.model;

public class Accelerator {
    private int id;
    private String Gift;
    private String Price;
    private String PicLocation;
    private String Ratio;
    private String Special;
    private String Title;

    /**
     * Gift, PicLocation and Special are returned as an empty string when unset, while Price, Ratio
     * and Title are returned as stored and may be null.
     */
    public String getGift() {
        return Gift == null ? "" : Gift;
    }

    public int getId() {
        return id;
    }

    public String getPicLocation() {
        return PicLocation == null ? "" : PicLocation;
    }

    public String getPrice() {
        return Price;
    }

    public String getRatio() {
        return Ratio;
    }

    public String getSpecial() {
        return Special == null ? "" : Special;
    }

    public String getTitle() {
        return Title;
    }
}
