/*
 * Holds one server reply's fields behind getters and setters, with a few derived checks on top of
 * the raw values.
 */
package ir.lorritro.quiz.model;

public class ServerJson
{
    private String  Data;
    private Integer error;
    private String  link;
    private String  MID;
    private String  str;
    private String  token;

    /**
     * True only when error is exactly -1; a null error throws on unboxing.
     */
    public boolean IsError() {return (error == -1);}

    public String getData()
    {
        if (Data == null) return "";
        return Data;
    }

    public Integer getError() {return error;}

    public String getLink() {return link;}

    /**
     * An empty MID counts as 0; a null MID throws, and non-numeric text throws
     * NumberFormatException.
     */
    public int getMID()
    {
        return Integer.parseInt(MID.isEmpty() ? "0" : MID);
    }

    public String getStr() {return str;}

    public String getStringMID() {return MID;}

    public String getToken() {return token;}

    public boolean isServerJson() {return str != null;}

    public void setData(String data) {Data = data;}

    public void setError(Integer error) {this.error = error;}

    public void setLink(String link) {this.link = link;}

    public void setMID(String MID) {this.MID = MID;}

    public void setStr(String str) {this.str = str;}

    public void setToken(String token) {this.token = token;}
}
