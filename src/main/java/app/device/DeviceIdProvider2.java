package app.device;

import app.helper.QuizUtils;
import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.tools.Application;

/**
 * The signed-in user's id and password as the requests send them: the id is the stored "MyID"
 * (the Volley twin of Quiz_Get_Random_Category sends that same pref as myid), the password the
 * stored "upw".
 */
public final class DeviceIdProvider2 {

    private DeviceIdProvider2() {
    }

    public static String getDeviceId() {
        return QuizUtils.getMyId(Application.getInstance());
    }

    public static void setPassword(String password) {
        EncryptedPrefs.putString2(Application.getInstance(), "upw", password);
    }
}
