/*
 * Posts a system notification for a message, with a large icon downloaded from an optional image
 * URL. doInBackground runs off the main thread: it stores the message and an ID parsed from the
 * parameters in fields, then fetches and decodes the image. onPostExecute then runs on the main
 * thread with that bitmap, reads the same fields and builds the notification, using the launcher
 * icon when no bitmap arrived. Callers pass three strings: message, ID or null, and image URL or
 * null.
 */
package ir.lorritro.quiz.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.tools.DebugPrinter;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class SendNotification extends AsyncTask<String, Void, Bitmap> {

    @SuppressLint("StaticFieldLeak")
    private Context ctx;
    private Intent intent;

    /**
     * Posting again with the same ID replaces the earlier notification instead of adding a new
     * one.
     */
    private int notificationID = 0;
    private String message;

    public SendNotification(Context ctx, Intent intent) {
        this.ctx = ctx;
        this.intent = intent;
    }

    @Override
    protected Bitmap doInBackground(String... params) {


        message = params[0];

        try {
            // The ID is parsed as a long and cast, keeping its low 32 bits, so "4294967301"
            // becomes 5. A null, unparsable or absent ID falls back to the truncated current time,
            // so two calls in the same millisecond share an ID.
            if (params[1] != null)
                notificationID = (int) Long.parseLong(params[1]);
            else
                notificationID = (int) System.currentTimeMillis();

        } catch (Exception e) {
            notificationID = (int) System.currentTimeMillis();
            e.printStackTrace();
        }

        try {
            // Any download error is logged and leads to a null return, which onPostExecute treats
            // the same as no URL.
            if (params[2] != null) {
                URL url = new URL(params[2]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                InputStream input = null;
                try {
                    connection.setDoInput(true);
                    connection.connect();
                    input = connection.getInputStream();
                    // decodeStream returns null for data it cannot decode, which also leads to the
                    // launcher icon.
                    return BitmapFactory.decodeStream(input);
                } finally {
                    // The stream is closed before the connection is released, and both happen even
                    // when decoding returns or throws.
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    connection.disconnect();
                }

            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);


        try {

            PendingIntent pendingIntent;
            NotificationManager notificationManager;

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // With request code 0 and FLAG_UPDATE_CURRENT, notifications whose intents match share
            // one PendingIntent whose extras are replaced by the latest intent.
            pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

            // The app name is used as the channel ID, the channel's visible name and the title.
            String CHANNEL_ID = ctx.getString(R.string.app_name);

            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(ctx, CHANNEL_ID)
                    .setContentTitle(ctx.getResources().getString(R.string.app_name))
                    .setSmallIcon(getNotificationIcon())
                    .setColorized(true)
                    .setColor(ContextCompat.getColor(ctx, R.color.ActionBarColor))
                    .setContentTitle(ctx.getString(R.string.app_name))
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(notificationSound)
                    .setContentIntent(pendingIntent)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

            // Priority and sound apply only before Android O; from O on, the channel's
            // IMPORTANCE_HIGH governs them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
            }

            if (bitmap != null) {
                notificationBuilder.setLargeIcon(bitmap);
            } else {
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.ic_launcher_round));
            }

            // The channel must exist before notify on O and later; creating it again with the same
            // ID keeps the existing channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, ctx.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            DebugPrinter.print("send notification notificationID = " + notificationID + "  message = " + message);
            notificationManager.notify(notificationID, notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getNotificationIcon() {
        return R.drawable.ic_notification_2;
    }
}
