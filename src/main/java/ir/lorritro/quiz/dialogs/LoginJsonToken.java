/*
 * Subclass of TypeToken that captures LoginJson as the target type when LoginDialog parses a login
 * body.
 */
package ir.lorritro.quiz.dialogs;

import com.google.gson.reflect.TypeToken;

import ir.lorritro.quiz.model.LoginJson;

class LoginJsonToken extends TypeToken<LoginJson> {
    public final LoginDialog dialog;

    public LoginJsonToken(LoginDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
