package ir.lorritro.quiz.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ir.lorritro.quiz.ShareData;
import ir.lorritro.quiz.tools.Application;

@SuppressWarnings("ConstantConditions")
public class AppSettings {
    private SharedPreferences sharedPrefs;

    public AppSettings(Context ctx) {
        this.sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public static void saveToken(String token) {
        if (Application.getInstance() != null)
            ShareData.saveData(Application.getInstance(), "UserToken", token);
    }

    public static String getToken() {
        if (Application.getInstance() != null)
            return ShareData.getData(Application.getInstance(), "UserToken", "");
        return "";
    }

    public static void setQuizUnlimitedPlayTime(Context context, String DataValue) {
        ShareData.saveData(context, "QuizUnlimitedPlayTime", DataValue);
    }

    public static long getQuizUnlimitedPlayTime(Context context) {
        return Long.valueOf(ShareData.getData(context, "QuizUnlimitedPlayTime", "0"));
    }

    public static void setQuizUnlimitedPrice(Context context, String DataValue) {
        ShareData.saveData(context, "QuizUnlimitedPrice", DataValue);
    }

    public static String getQuizUnlimitedPrice(Context context) {
        return ShareData.getData(context, "QuizUnlimitedPrice", "");
    }

    public static void setQuizUnlimitedDiscount(Context context, String DataValue) {
        ShareData.saveData(context, "QuizUnlimitedDiscount", DataValue);
    }

    public static String getQuizUnlimitedDiscount(Context context) {
        return ShareData.getData(context, "QuizUnlimitedDiscount", "");
    }

    public static void setQuizAcceleratorTime(Context context, long qAcceleratorTime) {
        ShareData.saveData(context, "qAcceleratorTime", String.valueOf(qAcceleratorTime));
    }

    public static long getQuizAcceleratorTime(Context context) {
        return ShareData.getData(context, "qAcceleratorTime", 0) * 1000L;
    }

    public static void setQuizAcceleratorType(Context context, String qAcceleratorType) {
        ShareData.saveData(context, "QAcceleratorType", qAcceleratorType);
    }

    public static String getQuizAcceleratorType(Context context) {
        return ShareData.getData(context, "QAcceleratorType", "0");
    }

    public static void setQuizIsUsed(Context context) {
        ShareData.saveData(context, "QuizIsUsed", 1);
    }
}
