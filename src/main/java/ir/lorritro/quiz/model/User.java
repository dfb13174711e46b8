package ir.lorritro.quiz.model;

import java.io.Serializable;

/**
 * An account as the server describes it (the signup answer's return.MID, the account list of
 * check_mobile). Serializable: a list of them travels in an Intent extra.
 */
public class User implements Serializable {

    public String user_id;
    public String Username;
    public String user_name;
    public String password;
    public String token;
    public String Profile_Picture;
    public String StatusText;

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return Username;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public String getProfile_Picture() {
        return Profile_Picture;
    }
}
