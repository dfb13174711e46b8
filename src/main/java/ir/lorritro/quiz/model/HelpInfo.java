/*
 * Gson-mapped record of one help type and how many times it was used, read from and written to
 * JSON under the keys Type and Count.
 */
package ir.lorritro.quiz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class HelpInfo {

    /**
     * Integer rather than int, so a missing Count stays null instead of turning into 0.
     */
    @SerializedName("Count")
    @Expose
    private Integer useCount;
    @SerializedName("Type")
    @Expose
    private String type;


    public HelpInfo(String type, Integer useCount) {
        this.type = type;
        this.useCount = useCount;
    }

    public String getType() {
        return type;
    }

    public Integer getUseCount() {
        return useCount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUseCount(Integer useCount) {
        this.useCount = useCount;
    }
}
