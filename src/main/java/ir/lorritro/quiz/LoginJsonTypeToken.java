package ir.lorritro.quiz;

import com.google.gson.reflect.TypeToken;

import ir.lorritro.quiz.model.LoginJson;

/**
 * Helper TypeToken for Gson to parse LoginJson from JSON.
 */
class LoginJsonTypeToken extends TypeToken<LoginJson> {
}
