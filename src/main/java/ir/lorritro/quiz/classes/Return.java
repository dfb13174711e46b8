/*
 * Gson model of the account payload nested under the "return" key of LoginJson: member id, name,
 * picture, coin count, confirmation, visibility and status and lock codes, plus PWD and token
 * strings. All fields are wrapper types, so absent keys read as null, and the class only stores
 * and returns values.
 */
package ir.lorritro.quiz.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Return {
    @Expose
    @SerializedName("MConfirm")
    private Integer MConfirm;
    /**
     * The key is spelled "MConis" and the accessors follow that spelling, so a JSON key "MCoins"
     * would not bind.
     */
    @Expose
    @SerializedName("MConis")
    private Integer MConis;
    @Expose
    @SerializedName("MID")
    private String MID;
    @Expose
    @SerializedName("MName")
    private String MName;
    @Expose
    @SerializedName("MPic")
    private String MPic;
    /**
     * MS_PicLock, MS_PrivateLock and MS_Status are Integer codes; nothing here turns them into
     * booleans or checks their range.
     */
    @Expose
    @SerializedName("MS_PicLock")
    private Integer MS_PicLock;
    @Expose
    @SerializedName("MS_PrivateLock")
    private Integer MS_PrivateLock;
    @Expose
    @SerializedName("MS_Status")
    private Integer MS_Status;
    @Expose
    @SerializedName("PWD")
    private String PWD;
    /**
     * The key is lowercase "mvisible" while the other M-prefixed keys start with a capital, and
     * Gson matches case exactly.
     */
    @Expose
    @SerializedName("mvisible")
    private Integer mvisible;

    @Expose
    @SerializedName("token")
    private String token;
    public void setMID(String MID) {
        this.MID = MID;
    }
    public String getMID() {
        return this.MID;
    }
    public void setMConfirm(Integer num) {
        this.MConfirm = num;
    }
    public Integer getMConfirm() {
        return this.MConfirm;
    }
    public void setMS_PicLock(Integer num) {
        this.MS_PicLock = num;
    }
    public Integer getMS_PicLock() {
        return this.MS_PicLock;
    }
    public void setMS_PrivateLock(Integer num) {
        this.MS_PrivateLock = num;
    }
    public Integer getMS_PrivateLock() {
        return this.MS_PrivateLock;
    }
    public void setMS_Status(Integer num) {
        this.MS_Status = num;
    }
    public Integer getMS_Status() {
        return this.MS_Status;
    }
    public void setMConis(Integer num) {
        this.MConis = num;
    }
    public Integer getMConis() {
        return this.MConis;
    }
    public void setMvisible(Integer num) {
        this.mvisible = num;
    }
    public Integer getMvisible() {
        return this.mvisible;
    }
    public void setMPic(String str) {
        this.MPic = str;
    }
    public String getMPic() {
        return this.MPic;
    }
    public void setMName(String str) {
        this.MName = str;
    }
    public String getMName() {
        return this.MName;
    }
    public void setPWD(String str) {
        this.PWD = str;
    }
    public String getPWD() {
        return this.PWD;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
