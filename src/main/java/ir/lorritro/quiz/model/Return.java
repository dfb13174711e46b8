/*
 * Maps one JSON object to Java fields. Each field's @SerializedName pins the exact key, including
 * mixed spellings such as MConis, MS_PicLock and mvisible. @Expose marks each field for Gson
 * builders set to require that annotation. The getters and setters only read and write the fields.
 */
package ir.lorritro.quiz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Return {

    /**
     * Every numeric field is a boxed Integer, so keys absent from the JSON read as null, and
     * unboxing them into int throws NullPointerException.
     */
    @Expose
    @SerializedName ( "MConfirm" )
    private Integer MConfirm;
    @Expose
    @SerializedName ( "MConis" )
    private Integer MConis;
    @Expose
    @SerializedName ( "MID" )
    private String MID;
    @Expose
    @SerializedName ( "MName" )
    private String MName;
    @Expose
    @SerializedName ( "MPic" )
    private String MPic;
    @Expose
    @SerializedName ( "MS_PicLock" )
    private Integer MS_PicLock;
    @Expose
    @SerializedName ( "MS_PrivateLock" )
    private Integer MS_PrivateLock;
    @Expose
    @SerializedName ( "MS_Status" )
    private Integer MS_Status;
    @Expose
    @SerializedName ( "mvisible" )
    private Integer mvisible;
    /**
     * PWD and token are plain Strings kept in memory as received; nothing here masks or clears
     * them.
     */
    @Expose
    @SerializedName ( "PWD" )
    private String PWD;
    @Expose
    @SerializedName ( "token" )
    private String token;

    public Integer getMConfirm () {
		return MConfirm;
	}

    public Integer getMConis () {
		return MConis;
	}

    public String getMID () {
		return MID;
	}

    public String getMName () {
		return MName;
	}

    public String getMPic () {
		return MPic;
	}

    public Integer getMS_PicLock () {
		return MS_PicLock;
	}

    public Integer getMS_PrivateLock () {
		return MS_PrivateLock;
	}

    public Integer getMS_Status () {
		return MS_Status;
	}

    public Integer getMvisible () {
		return mvisible;
	}

    /**
     * Returns the stored value with no default, so null comes back when the key was absent.
     */
    public String getPWD () {
		return PWD;
	}

    public String getToken () {
		return token;
	}

    public void setMConfirm ( Integer MConfirm ) {
		this.MConfirm = MConfirm;
	}

    public void setMConis ( Integer MConis ) {
		this.MConis = MConis;
	}

    public void setMID ( String MID ) {
		this.MID = MID;
	}

    public void setMName ( String MName ) {
		this.MName = MName;
	}

    public void setMPic ( String MPic ) {
		this.MPic = MPic;
	}

    public void setMS_PicLock ( Integer MS_PicLock ) {
		this.MS_PicLock = MS_PicLock;
	}

    public void setMS_PrivateLock ( Integer MS_PrivateLock ) {
		this.MS_PrivateLock = MS_PrivateLock;
	}

    public void setMS_Status ( Integer MS_Status ) {
		this.MS_Status = MS_Status;
	}

    public void setMvisible ( Integer mvisible ) {
		this.mvisible = mvisible;
	}

    public void setPWD ( String PWD ) {
		this.PWD = PWD;
	}

    public void setToken ( String token ) {
		this.token = token;
	}
}
