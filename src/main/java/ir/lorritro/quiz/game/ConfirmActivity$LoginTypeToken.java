/*
 * Gson type token used to parse a mobile check reply into LoginJson.
 */
package ir.lorritro.quiz.game;

import com.google.gson.reflect.TypeToken;

import ir.lorritro.quiz.model.LoginJson;

class LoginTypeToken extends TypeToken<LoginJson> {
}
