package ir.lorritro.quiz.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.tools.Application;

@SuppressWarnings("ConstantConditions")
public class AppSettings {
    private SharedPreferences sharedPrefs;

    public AppSettings(Context ctx) {
        this.sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public static void saveToken(String token) {
        if (Application.getInstance() != null)
            EncryptedPrefs.saveData(Application.getInstance(), "UserToken", token);
    }

    public static String getToken() {
        if (Application.getInstance() != null)
            return EncryptedPrefs.getData(Application.getInstance(), "UserToken", "");
        return "";
    }

    public static void setQuizUnlimitedPlayTime(Context context, String DataValue) {
        EncryptedPrefs.saveData(context, "QuizUnlimitedPlayTime", DataValue);
    }

    public static long getQuizUnlimitedPlayTime(Context context) {
        return Long.valueOf(EncryptedPrefs.getData(context, "QuizUnlimitedPlayTime", "0"));
    }

    public static void setQuizUnlimitedPrice(Context context, String DataValue) {
        EncryptedPrefs.saveData(context, "QuizUnlimitedPrice", DataValue);
    }

    public static String getQuizUnlimitedPrice(Context context) {
        return EncryptedPrefs.getData(context, "QuizUnlimitedPrice", "");
    }

    public static void setQuizUnlimitedDiscount(Context context, String DataValue) {
        EncryptedPrefs.saveData(context, "QuizUnlimitedDiscount", DataValue);
    }

    public static String getQuizUnlimitedDiscount(Context context) {
        return EncryptedPrefs.getData(context, "QuizUnlimitedDiscount", "");
    }

    public static void setQuizAcceleratorTime(Context context, long qAcceleratorTime) {
        EncryptedPrefs.saveData(context, "qAcceleratorTime", String.valueOf(qAcceleratorTime));
    }

    public static long getQuizAcceleratorTime(Context context) {
        return EncryptedPrefs.getData(context, "qAcceleratorTime", 0) * 1000L;
    }

    public static void setQuizAcceleratorType(Context context, String qAcceleratorType) {
        EncryptedPrefs.saveData(context, "QAcceleratorType", qAcceleratorType);
    }

    public static String getQuizAcceleratorType(Context context) {
        return EncryptedPrefs.getData(context, "QAcceleratorType", "0");
    }

    public static void setQuizIsUsed(Context context) {
        EncryptedPrefs.saveData(context, "QuizIsUsed", 1);
    }
}
