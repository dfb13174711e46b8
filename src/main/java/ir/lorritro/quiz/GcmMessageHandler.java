/*
 * Receives Firebase data messages and turns them into in-app refresh broadcasts or system
 * notifications. onMessageReceived parses the "cloud" JSON payload into a Cloud and passes it to
 * handleCloudMessage, which branches on its FN field ("Quiz_Event", "Quiz", "Quiz_Notification").
 * Each branch either broadcasts a refresh to a screen already showing the same game or league, or
 * builds a tap intent and hands it to dispatchNotification. The last handled message id is kept in
 * EncryptedPrefs under "lastNID", and routing reads the static HelpUtils fields. A separate
 * title/body pair in the same message posts a support notification on the "support" channel.
 */
package ir.lorritro.quiz;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.helper.QuizUtils;

import com.example.myquizesupport.config.Support;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import ir.lorritro.quiz.data.OfflineManagement;
import ir.lorritro.quiz.game.QuizHomeFragment;
import ir.lorritro.quiz.game.HelpUtils;
import ir.lorritro.quiz.model.Cloud;
import ir.lorritro.quiz.model.SpecialEventDetail;
import ir.lorritro.quiz.tools.Application;
import ir.lorritro.quiz.tools.DebugPrinter;
import ir.lorritro.quiz.ui.league.LeagueActivity;
import ir.lorritro.quiz.ui.main.MainActivity;
import ir.lorritro.quiz.ui.notifications.NotificationsActivity;
import ir.lorritro.quiz.ui.question.QuizActivity;
import ir.lorritro.quiz.ui.zone.QuizZoneActivity;
import ir.lorritro.quiz.utils.SendNotification;

/**
 * The app's messaging service (the one the manifest routes): the message part is here, the token
 * part (onNewToken) comes from GCMIntentService.
 */
public class GcmMessageHandler extends GCMIntentService {


    /**
     * Reads the stored id from "lastNID", defaulting to "0"; any parse or read failure returns 0,
     * so every positive id then counts as newer.
     */
    public static long getLastNid() {
        try {
            return Long.parseLong(EncryptedPrefs.getString(Application.getInstance(), "lastNID", "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Handles a "Quiz" message that carries a league id but no usable GID. With isUpdateLeague
     * set, it can only push a score update to an open LeagueActivity; otherwise it either
     * refreshes LeagueActivity, posts a notification or refreshes QuizZoneActivity.
     */
    public static void handleLeagueMessage(Context context, Cloud cloud, String key) {
        if (cloud.isUpdateLeague()) {
            DebugPrinter.print("myFireBaseMessaging block 5 called");
            // The update is delivered only when LeagueActivity is running, QuizActivity is not,
            // and HelpUtils.helpStartTime equals the league id; in every other case it is dropped
            // without a notification.
            if (isActivityRunning(context, LeagueActivity.class) && (!isActivityRunning(context, QuizActivity.class))) {
                if (HelpUtils.helpStartTime == cloud.getLeagueID()) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(LeagueActivity.createUpdateIntent(cloud.getUser_id(), cloud.getTime(), cloud.getScore(), cloud.getLeagueID()));
                    DebugPrinter.print("myFireBaseMessaging block 5/1 called");
                }
            }
        } else {
            DebugPrinter.print("myFireBaseMessaging block 6 called");
            if (isActivityRunning(context, LeagueActivity.class) && (!isActivityRunning(context, QuizActivity.class))
                    && HelpUtils.helpStartTime == cloud.getLeagueID()) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(LeagueActivity.updateAction));
                DebugPrinter.print("myFireBaseMessaging block 6/1 called");
            } else if (!isActivityRunning(context, QuizActivity.class) && (!cloud.getMessage().isEmpty()
                    && (!isActivityRunning(context, LeagueActivity.class) || HelpUtils.helpStartTime != cloud.getLeagueID()))) {
                try {
                    // League type 5 is looked up and launched as type 2, and isSpecial carries the
                    // difference to LeagueActivity; for example type 5 reads the type 2 cache
                    // entries and passes isSpecial true.
                    boolean isSpecial = cloud.getLeague_type() == 5;
                    if (isSpecial)
                        cloud.setLeague_type(2);
                    DebugPrinter.print("myFireBaseMessaging block 6/2 called" + isSpecial);
                    OfflineManagement offlineManagement = new OfflineManagement(context);
                    String title = null;
                    String iconUrl = null;
                    int time = 0;
                    // The three cache reads share one try, so if the time value fails to parse,
                    // the title and icon already read are kept and time stays 0; if an earlier
                    // read throws, the later values stay null or 0.
                    try {
                        iconUrl = offlineManagement.getLeagueCache(cloud.getLeague_type(),
                                OfflineManagement.LeagueCacheType.iconUrl);
                        title = offlineManagement.getLeagueCache(cloud.getLeague_type(),
                                OfflineManagement.LeagueCacheType.title);
                        time = Integer.parseInt(offlineManagement.getLeagueCache(cloud.getLeague_type(),
                                OfflineManagement.LeagueCacheType.time));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intent = LeagueActivity.createIntent(context, cloud.getLeagueID(), title, cloud.getLeague_type(),
                            time, iconUrl, isSpecial);
                    dispatchNotification(context, cloud, intent, String.valueOf(cloud.getLeagueID()), key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Last case: only a QuizZoneActivity that is running for this league gets a
                // refresh; otherwise the message has no visible effect.
                if (isActivityRunning(context, QuizZoneActivity.class) && HelpUtils.helpStartTime == cloud.getLeagueID()) {
                    DebugPrinter.print("myFireBaseMessaging block 6/3 called");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(QuizZoneActivity.REFRESH_ACTION));
                }
            }
        }
    }

    /**
     * SendNotification receives the message, then key2, then key. Callers pass the message id as key
     * and the derived key as key2.
     */
    public static void dispatchNotification(Context context, Cloud cloud, Intent intent, String key, String key2) {
        // A new SendNotification is built on each call because it takes the tap intent at
        // construction.
        SendNotification mEventTracker = new SendNotification(context, intent);
        // noinspection deprecation
        mEventTracker.execute(cloud.getMessage(), key2, key);
    }

    /**
     * Writes and returns true only for an id strictly greater than the stored one; for example,
     * with 40 stored, 41 is saved and true, a repeated 41 or a lower id returns false, and a
     * failed write also returns false.
     */
    public static boolean storeIfNewer(long id) {
        try {
            if (id > getLastNid()) {
                EncryptedPrefs.putString2(Application.getInstance(), "lastNID", String.valueOf(id));
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isActivityRunning(Context context, Class activityClass) {
        return QuizUtils.isActivityRunning(context, activityClass);
    }

    /**
     * Does nothing unless the user has a user name, and swallows every exception so one malformed
     * message cannot break the service.
     */
    public static void handleCloudMessage(Cloud cloud, Context context) {
        try {
            if (!QuizUtils.hasUserName(context)) {
                return;
            }
            // Skip messages whose id is not newer than the last one handled
            if (cloud.NID != null) {
                // The id is recorded before routing, so a message that fails later is still
                // counted as handled; messages without NID skip this check and are never recorded.
                if (!storeIfNewer(cloud.NID))
                    return;
            }
            // key is GID as a whole number if it parses as an int, else the league id if positive,
            // else null; for example GID "123" gives "123", and GID "x" with league id 7 gives
            // "7".
            String key = null;
            try {
                key = String.valueOf(Integer.parseInt(cloud.GID));
            } catch (Exception ignore) {
                try {
                    if (cloud.getLeagueID() != null && cloud.getLeagueID() > 0)
                        key = String.valueOf(cloud.getLeagueID());
                } catch (Exception ignore1) {

                }
            }
            // Stored user id, 0 when absent, compared with cloud.myid in the "Quiz" branch.
            int myID = EncryptedPrefs.getInt(context, "MyID", 0);
            if ("Quiz_Event".equals(cloud.FN)) {
                Intent intent = null;
                // With MainActivity open, the tap opens the event built from the cached
                // "specialChallenge" JSON, which is null if missing or unparsable; otherwise the
                // tap goes through WelcomeActivity.
                if (isActivityRunning(context, MainActivity.class)) {
                    SpecialEventDetail specialEventDetail = null;
                    try {
                        specialEventDetail = new Gson().fromJson(EncryptedPrefs.getString(context, "specialChallenge", ""),
                                new TypeToken<SpecialEventDetail>() {
                                }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent = QuizHomeFragment.createEventIntent(context, specialEventDetail);
                } else
                    intent = WelcomeActivity.createIntentWithEvent(context, true);
                dispatchNotification(context, cloud, intent, cloud.GID, key);
            } else if ("Quiz".equals(cloud.FN)) {
                // && binds tighter than ||, so this holds when the league id is set and non-zero,
                // or when the stored id differs from cloud.myid.
                if (cloud.getLeagueID() != null && cloud.getLeagueID() != 0 || myID != cloud.myid) {
                    // A GID other than "0" marks a game-specific message; league-only messages go
                    // to handleLeagueMessage, and a null league id reaching here does nothing.
                    if (cloud.getLeagueID() != null && cloud.GID != null && !cloud.GID.equals("0")) {
                        // If QuizZoneActivity is showing this same game (HelpUtils.helpText equals
                        // GID), it is refreshed instead of notified.
                        if (isActivityRunning(context, QuizZoneActivity.class) && (HelpUtils.helpText.equals(cloud.GID))) {
                            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(QuizZoneActivity.REFRESH_ACTION));
                            DebugPrinter.print("myFireBaseMessaging block 3 called");
                        } else {
                            // A notification goes out only when no QuizActivity is running, the
                            // game differs from helpText, and the message text is not empty.
                            if (!isActivityRunning(context, QuizActivity.class)
                                    && (!HelpUtils.helpText.equals(cloud.GID)
                                    && (!TextUtils.isEmpty(cloud.getMessage())))) {
                                int league_type = cloud.getLeague_type();
                                boolean isSpecial;
                                isSpecial = cloud.getLeague_type() == 5;
                                if (isSpecial)
                                    cloud.setLeague_type(2);
                                dispatchNotification(context, cloud, QuizZoneActivity.createIntent(context,
                                                cloud.getLeague_type(), cloud.getLeagueID(), cloud.GID, 0L, isSpecial),
                                        cloud.GID, key);
                                DebugPrinter.print("myFireBaseMessaging block 4 called, isSpecial :" + isSpecial + " type: " + league_type + "message: " + cloud.getMessage());

                            }
                        }
                    } else if (cloud.getLeagueID() != null) {
                        handleLeagueMessage(context, cloud, key);
                    }
                } else if (isActivityRunning(context, QuizZoneActivity.class) && (HelpUtils.helpText.equals(cloud.GID))) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(QuizZoneActivity.REFRESH_ACTION));
                    DebugPrinter.print("myFireBaseMessaging block 1 called");

                } else {

                    // HelpUtils.helpEnabled gates only the home refresh; the notification below is
                    // dispatched either way.
                    if (HelpUtils.helpEnabled)
                        try {
                            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(QuizHomeFragment.REFRESH_ACTION));
                        } catch (Exception b) {
                            b.printStackTrace();
                        }
                    // Here the tap intent carries only the "GameID" extra, not league data.
                    dispatchNotification(context, cloud, new Intent(context, QuizZoneActivity.class).putExtra("GameID", cloud.GID), cloud.GID, key);
                    DebugPrinter.print("myFireBaseMessaging block 2 called");
                }
            } else if ("Quiz_Notification".equals(cloud.FN)) {
                // The counter and the "newNotification" broadcast happen for every
                // "Quiz_Notification"; isShow decides only whether a system notification is
                // posted.
                QuizUtils.incrementNotificationCount(context);
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("newNotification"));
                Intent intent = new Intent(context, NotificationsActivity.class);

                if (cloud.isShow) {
                    dispatchNotification(context, cloud, intent, cloud.GID, key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // The two try blocks are independent: a missing or bad "cloud" payload (Gson yields null
        // for null input, so the handler throws) is caught here and does not stop the support
        // message handling below.
        try {
            String data = message.getData().get("cloud");
            Gson gson = new GsonBuilder().create();
            Cloud cloud = gson.fromJson(data, Cloud.class);
            handleCloudMessage(cloud, getBaseContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The support part has the same user-name precondition as handleCloudMessage.
            if (!QuizUtils.hasUserName(this)) {
                return;
            }
            String title = message.getData().get("title");
            String messageBody = message.getData().get("body");
            // Both title and body must be present; either one alone posts nothing.
            if (title != null && messageBody != null) {
                Notification notification = buildNotification(title, messageBody);
                postNotification(notification);

                // In-app listeners are told a support message arrived, and "support_new_message"
                // is saved as "true" for screens opened later.
                Intent intentxxx = new Intent("action_message_received");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentxxx);

                Support.setDebugMode(true);
                EncryptedPrefs.putString2(getBaseContext(), "support_new_message", "true");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tap reopens MainActivity with CLEAR_TOP and the "action_message_received" action.
     * Registering the "support" channel on each call is harmless because an existing channel id is
     * not duplicated.
     */
    public final Notification buildNotification(String title, String messageBody) {
        final Context context = this;
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("notif_intent", "notifIntent");
        intent.setAction("action_message_received");
        int flag = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : 0x8000000;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flag);
        String channelId = "support";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.notification_large_icon)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(1)
                .build();
    }

    public final void postNotification(Notification notification) {
        NotificationManager mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 9999 means a newer support notification replaces the one still shown.
        mNM.notify(9999, notification);
    }

}
