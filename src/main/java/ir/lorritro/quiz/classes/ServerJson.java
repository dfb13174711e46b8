/*
 * A plain holder of six fields, each with a getter and setter, with small null and empty handling
 * added: missing data reads as an empty string, the MID text is parsed to an int, and two boolean
 * checks test str and error.
 */
package ir.lorritro.quiz.classes;

public class ServerJson
{
    private String Data;
    private String MID;
    private Integer error;
    private String str;
    private String link;
    private String token;

    /**
     * This is true whenever str is non-null, whatever the other fields hold, including an empty
     * str.
     */
    public boolean isServerJson() {
        return str != null;
    }

    public String getData() {
        if (Data==null)
            return "";
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    /**
     * An empty MID is parsed as "0", so "" gives 0 and "42" gives 42; a null MID throws
     * NullPointerException on isEmpty, and non-numeric text throws NumberFormatException.
     */
    public int getMID() {
        return Integer.valueOf(MID.isEmpty() ? "0" : MID);
    }

    public String getStringMID() {
        return MID;
    }

    public void setMID(String MID) {
        this.MID = MID;
    }

    public Integer getError() {
        return error;
    }

    /**
     * The Integer is unboxed for the comparison, so a null error throws NullPointerException
     * instead of returning false.
     */
    public boolean IsError() {
        return error == -1;
    }

    public void setError(Integer error) {
        this.error = error;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
