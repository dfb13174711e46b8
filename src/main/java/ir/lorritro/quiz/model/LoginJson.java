/*
 * Gson-mapped login reply with a nested Return payload, a message string, an error code and a link
 * of unspecified JSON type.
 */
package ir.lorritro.quiz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class LoginJson {

    @SerializedName("return")
    @Expose
    private Return _return;
    @SerializedName("str")
    @Expose
    private String str;
    @SerializedName("error")
    @Expose
    private Integer error;
    /**
     * Declared as Object, so Gson fills it with whatever the JSON holds (a string, a number, a map
     * or a list) and callers must check the type before using it.
     */
    @SerializedName("link")
    @Expose
    private Object link;

    public Integer getError() {
        return error;
    }

    public Object getLink() {
        return link;
    }

    public Return getReturn() {
        return _return;
    }

    public String getStr() {
        return str;
    }

    public void setError(Integer error) {
        this.error = error;
    }

    public void setLink(Object link) {
        this.link = link;
    }

    public void setReturn(Return _return) {
        this._return = _return;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
