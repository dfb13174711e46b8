package ir.lorritro.quiz.model;

/**
 * What the app sends the external login app (Intent "Login.Me", extra "RequestInfo", as encrypted
 * JSON): the asking app's package and name.
 */
public class LoginRequestModel {

    public String packageName;
    public String appName;

    public LoginRequestModel(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }
}
