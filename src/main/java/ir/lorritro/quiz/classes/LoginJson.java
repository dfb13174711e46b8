/*
 * Gson model of a login reply: an error code, a message string, a loosely typed link, and the
 * nested Return payload with the account details.
 */
package ir.lorritro.quiz.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginJson {
    @Expose
    @SerializedName("error")
    private Integer error;
    /**
     * Declared as Object, so Gson fills it with a String, Double, Boolean, List or Map depending
     * on the JSON value, and callers must check which type they got.
     */
    @Expose
    @SerializedName("link")
    private Object link;
    @Expose
    @SerializedName("return")
    private Return _return;
    @Expose
    @SerializedName("str")
    private String str;
    public void setStr(String str) {
        this.str = str;
    }
    public String getStr() {
        return this.str;
    }
    public void setLink(Object obj) {
        this.link = obj;
    }
    public Object getLink() {
        return this.link;
    }
    public void setError(Integer num) {
        this.error = num;
    }
    public Integer getError() {
        return this.error;
    }
    public void setReturn(Return Return) {
        this._return = Return;
    }
    public Return getReturn() {
        return this._return;
    }
}
