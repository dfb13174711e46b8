/*
 * Mutable message record with public fields plus getters and a few setters; several string getters
 * turn null into an empty string so callers can test content without null checks. Time and Score
 * start at -1 to mark that no value was set, and isUpdateLeague combines that marker with LeagueID
 * and Message to classify a record.
 */
package ir.lorritro.quiz.model;

public class Cloud {
    public Long ID;
    public String FN;
    public Long user_id;
    public Long LeagueID;
    public long MID;
    public String Type;
    public String Message;
    public String GID;
    /**
     * -1 marks a missing value, and isUpdateLeague tests for it, so a real time or score of -1
     * would read as unset.
     */
    public int Time = -1;
    public int Score = -1;
    public int league_type;
    public String Content;
    public long myid;
    public boolean isShow;
    public Long NID = null;
    public String package_id;
    public String package_type;
    /**
     * True only when a league id is present, the message is null or empty, and both Score and Time
     * differ from -1. For example, LeagueID 5, Message null, Score 120 and Time 40 give true,
     * while the same record with Score -1 gives false.
     */
    public boolean isUpdateLeague() {

        return LeagueID != null && getMessage().isEmpty() && Score != -1 && Time != -1;
    }

    public long getMyid() {
        return myid;
    }

    public String getContent() {
        return Content == null ? "" : Content;
    }

    public String getFN() {
        return FN == null ? "" : FN;
    }

    public String getGID() {
        return GID == null ? "" : GID;
    }

    public Long getID() {
        return ID;
    }

    public Long getLeagueID() {
        return LeagueID;
    }

    public int getLeague_type() {
        return league_type;
    }

    public long getMID() {
        return MID;
    }

    public String getMessage() {
        return Message == null ? "" : Message;
    }

    public int getScore() {
        return Score;
    }

    public int getTime() {
        return Time;
    }

    /**
     * Unlike most string getters here, Type is returned as stored and may be null.
     */
    public String getType() {
        return Type;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setLeague_type(int league_type) {
        this.league_type = league_type;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public void setLeagueID(Long leagueID) {
        LeagueID = leagueID;
    }

    public boolean getisShow() {
        return isShow;
    }

    public void setisShow(boolean showMode) {
        isShow = showMode;
    }

    public String getpackage_id() {
        return  package_id==null?"":package_id;
    }

    public void setpackage_id(String package_id) {
        this.package_id = package_id;
    }

    public String getpackage_type() {
        return package_type==null?"":package_type;
    }

    public void setpackage_type(String package_type) {
        this.package_type = package_type;
    }
}
