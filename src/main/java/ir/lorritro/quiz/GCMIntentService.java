/*
 * Keeps the server's record of this device's Firebase messaging token current. A token comes from
 * fetchTokenAndRegister or onNewToken and is sent through QuizApi only when it is non-empty and
 * QuizUtils reports a user name; a success response stores the token's EncryptionTool.md5 value
 * and the returned DeviceID. checkAndRegisterToken compares that stored value under "FCMCode_v2"
 * with the new token's, so an unchanged token is not sent again.
 */
package ir.lorritro.quiz;

import android.content.Context;
import android.util.Log;

import app.network.QuizApi;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import app.helper.QuizUtils;

import ir.lorritro.quiz.share.Public_Data;
import ir.lorritro.quiz.tools.DebugPrinter;
import ir.lorritro.quiz.tools.EncryptionTool;

import network.ApiResponse;

import org.json.JSONObject;

public class GCMIntentService extends FirebaseMessagingService {

    public static void fetchTokenAndRegister(Context context) {
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(token -> checkAndRegisterToken(context, token));
    }

    public static void checkAndRegisterToken(Context context, String strNewToken) {
        String strOldKey = EncryptedPrefs.getString(context,"FCMCode_v2", "0");
        if (strNewToken != null && !strOldKey.equals(EncryptionTool.md5(strNewToken))) {
            sendTokenIfNeeded(context, strNewToken);
        }
        DebugPrinter.print("FCM Code : " + strNewToken);
    }

    public static void registerUserWithGcm(Context context, String strNewToken, ApiResponse response) {
        DebugPrinter.print("register_user_GCM = " + response);

        try {
            // The md5 value is saved before the body is parsed, so a body without DeviceID, or
            // with a non-numeric one that makes Integer.valueOf throw NumberFormatException, still
            // marks the token as sent while Public_Data.deviceId and the stored DeviceID stay
            // unchanged.
            EncryptedPrefs.putString2(context,"FCMCode_v2", EncryptionTool.md5(strNewToken));

            JSONObject object = new JSONObject(response.getBody());

            String deviceId = object.getString("DeviceID");
            DebugPrinter.print("DeviceID In GCM:" + deviceId);
            Public_Data.deviceId = Integer.valueOf(deviceId);
            EncryptedPrefs.putString2(context,"DeviceID", deviceId);
        } catch (Exception e) {
            Log.e("registerUserGCMCatch", "sendFCMCode: " + e.getMessage());
        }
    }

    public static void logError(Throwable throwable) {
        DebugPrinter.print(throwable.getMessage());
    }

    public static void sendTokenIfNeeded(Context context, String strNewToken) {
        // Null and empty tokens are dropped here as well, since onNewToken calls this without the
        // null check done in checkAndRegisterToken.
        if (strNewToken != null && !strNewToken.isEmpty() && QuizUtils.hasUserName(context)) {
            QuizApi.INSTANCE.setGcm(strNewToken).execute(
                    null,
                    response -> registerUserWithGcm(context, strNewToken, (ApiResponse) response),
                    GCMIntentService::logError
            );
        }
    }

    @Override
    public void onNewToken(String strNewToken) {
        Log.d("FCM", "Refreshed token: " + strNewToken);
        // Without a device id nothing is sent and the stored md5 value isn't updated, so a later
        // checkAndRegisterToken with this token still sees it as new.
        if (!QuizUtils.getDeviceId(getBaseContext()).isEmpty()) {
            sendTokenIfNeeded(getBaseContext(), strNewToken);
        }
    }

}
