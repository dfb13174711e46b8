/*
 * One user entry in a list: id, username, profile picture, colour, status text, time, a manager
 * flag and a selection flag. The fields are public and also have getters and setters, so code may
 * read and write them either way.
 */
package ir.lorritro.quiz.classes;

import java.io.Serializable;

public class LikerList implements Serializable {
    public boolean Manager;
    public boolean Selected;
    public long Time;
    public String StatusM;
    public long user_id;

    public String user_username;
    public String Profile_Picture;
    public String UColor = "";
    private int user_type;

    /**
     * StatusM is set here and UColor by its initializer, so both start as "" and Selected as
     * false. Profile_Picture and user_username start as null.
     */
    public LikerList() {
        StatusM = "";
        Selected = false;
    }

    public boolean isManager() {
        return this.Manager;
    }

    public void setManager(boolean manager) {
        this.Manager = manager;
    }

    public long getTime() {
        return this.Time;
    }

    public void setTime(long time) {
        this.Time = time;
    }

    public long getUser_id() {
        return this.user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getUser_username() {
        return this.user_username;
    }

    public void setUser_username(String user_username) {
        this.user_username = user_username;
    }

    /**
     * A null picture becomes "", whereas getUser_username, getStatusM and getUColor return null
     * when null was stored.
     */
    public String getProfile_Picture() {
        String str = this.Profile_Picture;
        return str == null ? "" : str;
    }

    public void setProfile_Picture(String Profile_Picture) {
        this.Profile_Picture = Profile_Picture;
    }

    public String getStatusM() {
        return this.StatusM;
    }

    public void setStatusM(String StatusM) {
        this.StatusM = StatusM;
    }

    public String getUColor() {
        return this.UColor;
    }

    public void setUColor(String UColor) {
        this.UColor = UColor;
    }

    public boolean isSelected() {
        return this.Selected;
    }

    public void setSelected(boolean selected) {
        this.Selected = selected;
    }

    /**
     * No setter exists for user_type, so objects built and filled only through this class report
     * 0.
     */
    public int getUser_type() {
        return this.user_type;
    }
}
