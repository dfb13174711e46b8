/*
 * Serializable entry for one user in a list of likers, with public fields plus getters and setters
 * and a Selected flag kept on the client. StatusM and UColor start as empty strings, and Selected
 * starts false.
 */
package ir.lorritro.quiz.model;

import java.io.Serializable;

public class LikerList implements Serializable {
    public long user_id;
    public long Time;
    public String user_username;
    public String Profile_Picture;
    /**
     * The only private data field, with a getter and no setter, so this class never changes it
     * from 0.
     */
    private int user_type;
    public boolean Manager;
    public String StatusM = "";
    public String UColor="";
    /**
     * Selection state kept in the object and changed through setSelected.
     */
    public boolean Selected=false;

    /**
     * Returns an empty string when no picture is set, so image loading code gets a non-null path.
     */
    public String getProfile_Picture() {
        return Profile_Picture == null ? "" : Profile_Picture;
    }

    public String getStatusM() {
        return StatusM;
    }

    public long getTime() {
        return Time;
    }

    public String getUColor() {
        return UColor;
    }

    public long getUser_id() {
        return user_id;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getUser_username() {
        return user_username;
    }

    public boolean isManager() {
        return Manager;
    }

   public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    public void setManager(boolean manager) {
        Manager = manager;
    }

    public void setProfile_Picture(String profile_Picture) {
        Profile_Picture = profile_Picture;
    }

    public void setStatusM(String statusM) {
        StatusM = statusM;
    }

    public void setTime(long time) {
        Time = time;
    }

    public void setUColor(String UColor) {
        this.UColor = UColor;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setUser_username(String user_username) {
        this.user_username = user_username;
    }
}
