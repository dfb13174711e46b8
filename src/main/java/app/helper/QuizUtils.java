/*
 * Static Android helpers for the quiz app: gradient drawables, cached screen metrics, time and
 * number formatting, handling of JSON server responses, and getters and setters over
 * EncryptedPrefs keys. Server responses are JSON objects whose "error" field equal to -1 marks
 * failure, with a message in "str", an optional "link" and a "return" object holding "MID" and
 * "Data". parseJson, parseMid, isErrorResponse and the dialog helpers each parse that shape on
 * their own. updateScreenMetrics fills the shared static scale and screen fields that
 * scaleDimension reads, so it must run before those values are relied on. Session state sits under
 * string keys such as uname, uGuest and coins, and clearUserSession resets the login-related ones.
 */
package app.helper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import ir.lorritro.quiz.interfaces.DialogClickListener;
import app.network.ApiClient;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import ir.lorritro.quiz.R;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.LinkActivity;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.model.ServerJson;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.tools.Application;
import ir.lorritro.quiz.tools.DebugPrinter;
import ir.lorritro.quiz.tools.LoadingDialog;
import ir.lorritro.quiz.tools.MessageDialog;
import ir.lorritro.quiz.tools.SoundManager;
import ir.lorritro.quiz.utils.FileUtils;

import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Declared abstract so it is not instantiated; every member is static, including the nested click
 * listener.
 */
public abstract class QuizUtils {

    /**
     * Builds an oval gradient from the given colors, with an optional stroke. Returns null for a
     * null or empty list or if building fails.
     */
    public static Drawable createGradientDrawable(ArrayList<Integer> rgb, int strokeColor, int strokeWidth) {
        try {
            if (rgb != null && rgb.size() > 0) {
                // A one-color list gets its color appended so the gradient has two equal stops and
                // renders solid; this changes the caller's list.
                if (rgb.size() == 1)
                    rgb.add(rgb.get(0));

                int[] colors = new int[rgb.size()];
                for (int i = 0; i < colors.length; i++)
                    colors[i] = rgb.get(i);

                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL);
                drawable.setColors(colors);

                // A width of zero or less leaves the oval without a stroke, and strokeColor is
                // then ignored.
                if (strokeWidth > 0)
                    drawable.setStroke(strokeWidth, strokeColor);
                return drawable;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param topLeft     Radius
     * @param topRight    Radius
     * @param bottomRight Radius
     * @param bottomLeft  Radius
     * @param strokeColor Stroke Color
     * @param strokeWidth Stroke Width
     */
    public static Drawable createRoundedGradientDrawable(ArrayList<Integer> rgb, float topLeft, float topRight, float bottomRight, float bottomLeft, int strokeColor, int strokeWidth) {
        // Same steps as createGradientDrawable, but it makes a rectangle with four separate corner
        // radii. Null is returned for a null or empty list or on failure.
        try {
            if (rgb != null && rgb.size() > 0) {
                if (rgb.size() == 1)
                    rgb.add(rgb.get(0));

                int[] colors = new int[rgb.size()];
                for (int i = 0; i < colors.length; i++)
                    colors[i] = rgb.get(i);

                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setColors(colors);
                // setCornerRadii takes x and y radius pairs in the order top-left, top-right,
                // bottom-right, bottom-left, so each corner gets the same value twice and stays
                // circular.
                drawable.setCornerRadii(new float[]{
                        topLeft,
                        topLeft,
                        topRight,
                        topRight,
                        bottomRight,
                        bottomRight,
                        bottomLeft,
                        bottomLeft
                });

                if (strokeWidth > 0)
                    drawable.setStroke(strokeWidth, strokeColor);
                return drawable;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses the response as ServerJson and shows its "str" message as an Alert toast when error
     * is -1 and as a Success toast otherwise. Any parse failure, including a null parse result,
     * falls to the generic HTTP error toast.
     */
    public static void showServerResponseToast(Activity activity, String str) {
        ServerJson ret;
        try {
            ret = parseJson(ServerJson.class, str);
            if (ret.getError() == -1)
                mToast.ShowQuizToast(activity, ToastType.Alert, ret.getStr());
            else
                mToast.ShowQuizToast(activity, ToastType.Success, ret.getStr());
        } catch (Exception e) {
            mToast.ShowQuizHttpError(activity);
        }
    }

    /**
     * Used as the SmsRetriever failure listener in startSmsRetriever2; the exception is not
     * inspected, and only a fixed message is logged.
     */
    public static void logSmsRetrieverFailure(Exception e) {
        DebugPrinter.print("SmsRetrieverClient : Filed");
    }

    /**
     * Returns true only when the response parses and its "error" field is exactly -1. Malformed
     * JSON, a missing field or a non-numeric value leave myError at 0, so the result is false.
     */
    public static boolean isErrorResponse(String res) {
        int myError = 0;
        try {
            JsonObject parser = (JsonObject) new JsonParser().parse(res);
            myError = parser.get("error").getAsInt();
        } catch (Exception ignored) {
        }
        return myError == -1;
    }

    /**
     * Zeroes the counter that incrementNotificationCount raises and getNotificationCount reads.
     */
    public static void resetNotificationCount(Context context) {
        EncryptedPrefs.putInt(context, "newNotificationsCount", 0);
    }

    /**
     * Newlines become <br> first because HTML parsing collapses raw line breaks, so the plain text
     * keeps its line structure. Null input gives "".
     */
    public static String htmlToPlainText(String html) {
        return html != null ? Html.fromHtml(html.replace("\n", "<br>")).toString() : "";
    }

    /**
     * Read-then-write on the same key; the stored value starts from 0 when unset.
     */
    public static void incrementNotificationCount(Context context) {
        int currentCount = EncryptedPrefs.getInt(context, "newNotificationsCount", 0);
        EncryptedPrefs.putInt(context, "newNotificationsCount", currentCount + 1);
    }

    /**
     * Shared screen state, overwritten by updateScreenMetrics. Until then, scale and fontScale are
     * 1, screenSize is 0x0 and refreshRate is 60.
     */
    public static float scale = 1.0F;
    public static float fontScale = 1.0F;
    public static Point screenSize = new Point();
    public static DisplayMetrics displayMetrics = new DisplayMetrics();
    public static float refreshRate = 60.0F;

    /**
     * Refreshes the static density, font scale, display metrics, screen size and refresh rate. A
     * null config is replaced by the context's current configuration, and any exception leaves the
     * fields partly updated.
     */
    public static void updateScreenMetrics(Context context, Configuration config) {
        try {
            scale = context.getResources().getDisplayMetrics().density;
            fontScale = context.getResources().getDisplayMetrics().scaledDensity;
            if (config == null) {
                config = context.getResources().getConfiguration();
            }
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Display d = wm.getDefaultDisplay();
                if (d != null) {
                    d.getMetrics(displayMetrics);
                    d.getSize(screenSize);

                    refreshRate = d.getRefreshRate();
                }
            }
            // The configuration's dp size, converted with the new density, replaces the
            // display-reported size when the two differ by more than 3 px. For example, 360 dp at
            // scale 3.0 gives 1080; a reported width of 1008 becomes 1080, while 1078 is kept.
            if (config.screenWidthDp != (int) Configuration.SCREEN_WIDTH_DP_UNDEFINED) {
                int w = (int) Math.ceil(config.screenWidthDp * scale);
                if (Math.abs(screenSize.x - w) > 3) {
                    screenSize.x = w;
                }
            }
            if (config.screenHeightDp != (int) Configuration.SCREEN_HEIGHT_DP_UNDEFINED) {
                int h = (int) Math.ceil(config.screenHeightDp * scale);
                if (Math.abs(screenSize.y - h) > 3) {
                    screenSize.y = h;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts using the static scale from updateScreenMetrics and rounds up, so any nonzero input
     * maps to at least one pixel. For example, 10 at scale 2.75 gives ceil(27.5) = 28. Zero
     * returns 0 directly.
     */
    public static int scaleDimension(int dimension) {
        if (dimension == 0) {
            return 0;
        }
        return (int) Math.ceil(scale * dimension);
    }

    public static Date now() {
        return Calendar.getInstance().getTime();
    }

    /**
     * Absolute difference, so past and future times give the same count. Whole minutes truncate:
     * 90,000 ms gives 90 s, then 1 minute.
     */
    public static int minutesSince(long time) {
        long diff = now().getTime() - time;
        return Math.round(Math.abs(diff) / 1000L / 60L);
    }

    /**
     * Each ASCII digit '0'..'9' (codes 48..57) is shifted by 1584, and every other character is
     * copied unchanged. For example, '5' (53) becomes char 1637. Null input throws inside the try
     * and yields "".
     */
    public static String toPersianDigits(String input) {
        StringBuilder result = new StringBuilder();
        try {
            char[] c = input.toCharArray();
            for (int n : c) {
                if (n > 47 && n < 58) {
                    n += 1584;
                    result.append(Character.toString((char) n));
                } else {
                    result.append(Character.toString((char) n));
                }
            }
        } catch (Exception ignored) {
        }
        return result.toString();
    }

    /**
     * Turns an epoch-millisecond timestamp into a relative phrase, bucketed by minutesSince.
     * Timestamps in the future or at or below zero return the fixed "moments ago" phrase at once.
     * The 1-minute and 1440–2519-minute buckets return complete phrases; every other bucket builds
     * a phrase that gets the suffix appended at the end.
     */
    public static String formatTimeAgo(long milliseconds) {
        String time;
        if (milliseconds > now().getTime() || milliseconds <= 0) {
            return "چند لحظه پیش";
        }

        int minutes = minutesSince(milliseconds);
        if (minutes == 0) {
            time = "چند لحظه";
        } else if (minutes == 1) {
            return "1 دقیقه پیش";
        } else if (minutes >= 2 && minutes <= 44) {
            time = minutes + " دقیقه";
        } else if (minutes >= 45 && minutes <= 89) {
            time = "یک ساعت";
        } else if (minutes >= 90 && minutes <= 1439) {
            // Integer division truncates before rounding, so 150 minutes gives 2 hours; days (3000
            // / 1440 = 2), months and years are counted the same way.
            time = Math.round(minutes / 60) + " ساعت";
        } else if (minutes >= 1440 && minutes <= 2519) {
            return "دیروز";
        } else if (minutes >= 2520 && minutes <= 43199) {
            time = Math.round(minutes / 1440) + " روز";
        } else if (minutes >= 43200 && minutes <= 86399) {
            time = "یک ماه";
        } else if (minutes >= 86400 && minutes <= 525599) {
            time = Math.round(minutes / 43200) + " ماه";
        } else if (minutes >= 525600 && minutes <= 655199) {
            time = "یک سال";
        } else if (minutes >= 655200 && minutes <= 914399) {
            time = "بیش از یک سال";
        } else if (minutes >= 914400 && minutes <= 1051199) {
            time = "تقریبا 2 سال";
        } else {
            // Reached above 1,051,199 minutes; for example, 1,100,000 / 525,600 gives 2 years.
            time = Math.round(minutes / 525600) + " سال";
        }

        return time + " پیش";
    }

    /**
     * Formats as hours:minutes:seconds, subtracting the whole hours from the total minutes and the
     * whole minutes from the total seconds. For example, 3,725,000 ms gives 01:02:05. Hours above
     * 99 simply take more digits.
     */
    public static String formatDuration(long millis) {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        return String.format("%02d:%02d:%02d", unit.toHours(millis),
                unit.toMinutes(millis) - TimeUnit.HOURS.toMinutes(unit.toHours(millis)),
                unit.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(millis)));
    }

    /**
     * Prefers the SIM country ISO and falls back to the network country ISO. ApiClient's country
     * is updated only when one of them is non-empty, so a failed lookup leaves the previous value
     * in place.
     */
    public static void syncCountryCode(Context context) {
        String iso2 = getSimCountryIso2(context);
        if (TextUtils.isEmpty(iso2)) {
            iso2 = getNetworkCountryIso2(context);
        }
        if (!TextUtils.isEmpty(iso2)) {
            ApiClient.instance.setCountry(iso2);
        }
    }

    /**
     * Reads the stored dial code, defaulting to "98" when unset; with withPlus, "98" becomes
     * "+98".
     */
    public static String getCountryCodeDial(Context context, boolean withPlus) {
        if (withPlus) {
            return String.format("+%s", EncryptedPrefs.getString(context, "CountryCode", "98"));
        } else {
            return EncryptedPrefs.getString(context, "CountryCode", "98");
        }
    }

    /**
     * Returns null if the telephony service is missing or the call throws.
     */
    public static String getNetworkCountryIso2(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getSimCountryIso2(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows a non-cancellable dialog titled error when "error" is -1 and success otherwise, with
     * the "str" message. A missing "error" or "str" throws before the dialog is built, so nothing
     * is shown. "link" is optional and stays "" when absent.
     */
    public static void showServerResponseDialog(final Activity activity, String response,
                                                View.OnClickListener success, View.OnClickListener error) {
        JsonObject parser = null;
        int myError = 0;
        String myStr = "";
        String myLink = "";
        try {
            parser = (JsonObject) new JsonParser().parse(response);
            myError = parser.get("error").getAsInt();
            myStr = parser.get("str").getAsString();
            try {
                myLink = parser.get("link").getAsString();
            } catch (Exception ignored) {
            }

            MessageDialog dialog = new MessageDialog(activity);
            if (myError == -1) {
                dialog.setTitle(activity.getString(R.string.error));
                // With no caller listener, the button opens the response link when it is long
                // enough and then dismisses. A caller-supplied listener is attached as is, so
                // dismissing is left to that listener.
                if (error == null) {
                    String finalMyLink = myLink;
                    dialog.setActionButton(-1, activity.getString(R.string.alright),
                            (v) -> openErrorLink(finalMyLink, activity, dialog, v));
                } else {
                    dialog.setActionButton(-1, activity.getString(R.string.alright), error);
                }

            } else {
                dialog.setTitle(activity.getString(R.string.success));
                if (success == null) {
                    String finalMyLink = myLink;
                    dialog.setActionButton(-1, activity.getString(R.string.alright),
                            (v) -> openSuccessLink(finalMyLink, activity, dialog, v));
                } else {
                    dialog.setActionButton(-1, activity.getString(R.string.alright), success);
                }

            }

            dialog.setMessage(myStr);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same dialog flow as showServerResponseDialog, but it also returns "return.MID", or "0" when
     * parsing fails. The dialog is built only after MID has been read. A response without
     * "return.MID" therefore shows no dialog and returns "0", even if "error" and "str" are
     * present.
     */
    public static String handleLoginResponse(Activity activity, String response,
                                             View.OnClickListener success, View.OnClickListener error) {
        DebugPrinter.print(response);
        JsonObject parser;
        JsonObject myObj;
        int myError;
        String str, link, MID;
        parser = null;
        myError = 0;
        str = "";
        link = "";
        MID = "0";
        try {
            parser = (JsonObject) new JsonParser().parse(response);
            myError = parser.get("error").getAsInt();
            str = parser.get("str").getAsString();
            try {
                link = parser.get("link").getAsString();
            } catch (Exception ignored) {
            }
            try {
                myObj = new JsonObject();
                try {
                    // When "return" is missing or not an object, the empty JsonObject stays, and
                    // the get("MID") call below then fails into the inner catch.
                    myObj = parser.get("return").getAsJsonObject();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MID = myObj.get("MID").getAsString();
                MessageDialog dialog = new MessageDialog(activity);
                if (myError == -1) {
                    dialog.setTitle(activity.getResources().getString(R.string.error));
                    if (error == null) {
                        String finalLink = link;
                        dialog.setActionButton(-1, activity.getString(R.string.alright),
                                (v) -> openErrorLinkWithMid(finalLink, activity, dialog, v));
                    } else {
                        // Unlike showServerResponseDialog, caller listeners are wrapped here so
                        // the dialog is dismissed right after the callback runs.
                        dialog.setActionButton(-1, activity.getString(R.string.alright), (v) -> {
                            error.onClick(v);
                            dialog.dismiss();
                        });
                    }

                } else {
                    dialog.setTitle(activity.getResources().getString(R.string.success));
                    if (success == null) {
                        String finalLink = link;
                        dialog.setActionButton(-1, activity.getString(R.string.alright),
                                (v) -> openSuccessLinkWithMid(finalLink, activity, dialog, v));
                    } else {
                        dialog.setActionButton(-1, activity.getString(R.string.alright), (v) -> {
                            success.onClick(v);
                            dialog.dismiss();
                        });
                    }
                }

                dialog.setMessage(str);
                dialog.setCancelable(false);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return MID;
    }

    /**
     * Links of five characters or fewer, including the "" default used when no link was sent, are
     * skipped. The dialog is dismissed either way. The three link openers below behave the same.
     */
    public static void openSuccessLink(String link, Activity activity, MessageDialog dialog, View v) {
        if (link.length() > 5) {
            activity.startActivity(new Intent(activity, LinkActivity.class)
                    .setData(Uri.parse(link)));
        }
        dialog.dismiss();
    }

    public static void openErrorLink(String link, Activity activity, MessageDialog dialog, View v) {
        if (link.length() > 5) {
            activity.startActivity(new Intent(activity, LinkActivity.class)
                    .setData(Uri.parse(link)));
        }
        dialog.dismiss();
    }

    public static void openSuccessLinkWithMid(String link, Activity activity, MessageDialog dialog, View v) {
        if (link.length() > 5) {
            activity.startActivity(new Intent(activity, LinkActivity.class)
                    .setData(Uri.parse(link)));
        }
        dialog.dismiss();
    }

    public static void openErrorLinkWithMid(String link, Activity activity, MessageDialog dialog, View v) {
        if (link.length() > 5) {
            activity.startActivity(new Intent(activity, LinkActivity.class)
                    .setData(Uri.parse(link)));
        }
        dialog.dismiss();
    }

    /**
     * Splits "code-number" input on '-'. For example, "+98-09121234567" gives ["+98",
     * "9121234567"]: an 11-character number after +98 loses its leading 0, then any '+' is removed
     * from the second part. Input without a dash comes back as a one-element array holding it,
     * including null or empty. Splits that do not give exactly two parts are returned unprocessed;
     * "+98-" splits to just ["+98"] because trailing empty strings are dropped.
     */
    public static String[] splitPhoneNumber(String phone) {
        if (!TextUtils.isEmpty(phone) && phone.contains("-")) {
            String[] data = phone.split("-");
            if (data.length == 2) {
                if (data[0].equals("+98")) {
                    if (data[1].length() == 11) {
                        if (data[1].startsWith("0")) {
                            data[1] = data[1].substring(1);
                        }
                    }
                }
                data[1] = data[1].replace("+", "");
            }
            return data;
        } else {
            return new String[]{phone};
        }
    }

    /**
     * Picks 10 characters uniformly with java.util.Random from a 69-character alphabet; 69 is the
     * alphabet's length, so every index is reachable.
     */
    public static String generateRandomCode() {
        Random r = new Random();
        char[] text = new char[10];
        char[] chars = "0123456789qwertyuiopasdfghjklzxcvbnm@#_$%^&ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
        for (int i = 0; i < 10; i++) {
            text[i] = chars[r.nextInt(69)];
        }
        return new String(text);
    }

    /**
     * Writes -1, which shouldShowRatePrompt treats as the stop value.
     */
    public static void resetRateCounter(Context context) {
        EncryptedPrefs.putInt(context, "isUserRateGame", -1);
    }

    /**
     * Each call with a non-negative counter stores counter + 1 and returns true when the old value
     * is a multiple of 10. For example, stored 10 gives true and stores 11, and stored 11 gives
     * false. With the default "1", the first prompt comes on the tenth call. A negative counter
     * stops both counting and prompting.
     */
    public static boolean shouldShowRatePrompt(Context context) {
        int counter = Integer.parseInt(EncryptedPrefs.getString(context, "isUserRateGame", "1"));
        if (counter >= 0) {
            EncryptedPrefs.putInt(context, "isUserRateGame", counter + 1);
            if (counter % 10 == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The intent is bound to one store package, so if that app is absent startActivity throws, and
     * the failure is ignored.
     */
    public static void openBazaarDetails(Context context) {
        try {
            String packageName = context.getPackageName();
            Intent intent = new Intent();
            String uri = "bazaar://details?id=" + packageName;
            intent.setPackage("com.farsitel.bazaar");
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Same binding as openBazaarDetails, but the URI prefix and target package come from string
     * resources and the action is ACTION_EDIT.
     */
    public static void openBazaarEditIntent(Context context) {
        try {
            String packageName = context.getPackageName();
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setData(Uri.parse(context.getResources().getString(R.string.market_details) + packageName));
            intent.setPackage(context.getResources().getString(R.string.bazaar_package));

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the count with putInt, while saveCoins and getCoins use the string form of the same
     * key.
     */
    public static void setCoins(Context context, int count) {
        EncryptedPrefs.putInt(context, "coins", count);
    }

    public static void saveCoins(Context context, String coins) {
        EncryptedPrefs.putString(context, "coins", coins);
    }

    public static void saveCountryCode(Context context, String dial) {
        EncryptedPrefs.putString(context, "CountryCode", dial);
    }

    public static void saveGuestFlag(Context context, boolean guest) {
        EncryptedPrefs.putString(context, "uGuest", String.valueOf(guest));
    }

    public static void savePhone(Context context, String phone) {
        EncryptedPrefs.putString(context, "phone", phone);
    }

    /**
     * Each algo value gets its own key, for example "leaguetime1"; getLeagueTime reads it back.
     */
    public static void saveLeagueTime(Context context, long algo, String time) {
        EncryptedPrefs.putString(context, "leaguetime" + algo, time);
    }

    /**
     * save temp phone
     */
    public static void saveTempPhone(Context context, String phone, String code) {
        // Stores "+" + code + phone, for example code "98" and phone "9121234567" give
        // "+989121234567". When either part is empty, "" is stored instead.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            EncryptedPrefs.putString(context, "temp_phone", String.format("+%s%s", code, phone));
        } else {
            EncryptedPrefs.putString(context, "temp_phone", "");
        }
    }

    public static void saveConfirmFlag(Context context, boolean confirm) {
        EncryptedPrefs.putString(context, "uConfirm", String.valueOf(confirm));
    }

    /**
     * A stored value that is not an integer, or a failed read, yields 0.
     */
    public static int getCoins(Context context) {
        try {
            return Integer.valueOf(EncryptedPrefs.getString(context, "coins", "0"));
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * From Android Q on, any connected or connecting active network counts. Below Q, the network
     * must also be Wi-Fi, mobile or Ethernet. A missing connectivity service gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return networkInfo != null && networkInfo.isConnectedOrConnecting();
            } else {
                return networkInfo != null &&
                        networkInfo.isConnectedOrConnecting() &&
                        (networkInfo.getType() == ConnectivityManager.TYPE_WIFI ||
                                networkInfo.getType() == ConnectivityManager.TYPE_MOBILE ||
                                networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET);
            }
        }
        return false;
    }

    /**
     * An unset flag defaults to "true", so a user counts as a guest until saveGuestFlag(false)
     * runs.
     */
    public static boolean isGuest(Context context) {
        String guest = EncryptedPrefs.getString(context, "uGuest", String.valueOf(true));
        try {
            return Boolean.parseBoolean(guest);
        } catch (Exception ignored) {
            return true;
        }
    }

    /**
     * parseBoolean gives true only for "true" in any case, so the "0" default and any other value
     * mean not confirmed.
     */
    public static boolean isConfirmed(Context context) {
        String confirm = EncryptedPrefs.getString(context, "uConfirm", "0");
        try {
            return Boolean.parseBoolean(confirm);
        } catch (Exception ignored) {
            return false;
        }
    }

    public static int getNotificationCount(Context context) {
        return EncryptedPrefs.getInt(context, "newNotificationsCount", 0);
    }

    public static String getLeagueTime(Context context, long algo) {
        // Falls back to a string resource when no time was saved for this algo.
        return EncryptedPrefs.getString(context, "leaguetime" + algo, context.getString(R.string.str195_gift));
    }

    public static String getSavedPhone(Context context) {
        return EncryptedPrefs.getString(context, "phone", "");
    }

    public static String getUserName(Context context) {
        return EncryptedPrefs.getString(context, "uname", "");
    }

    public static String getUserPassword(Context context) {
        return EncryptedPrefs.getString(context, "upw", "");
    }

    /**
     * A stored name counts only when it is longer than two characters; the "" default fails.
     */
    public static boolean hasUserName(Context context) {
        return getUserName(context).length() > 2;
    }

    public static String getMyId(Context context) {
        return EncryptedPrefs.getString(context, "MyID", "0");
    }

    public static String getDeviceId(Context context) {
        return EncryptedPrefs.getString(context, "DeviceID", "");
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the share chooser.
     */
    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        context.startActivity(intent);
    }

    /**
     * Returns "0" when the package lookup fails; getVersionCodeOf does the same for any package
     * name.
     */
    public static String getAppVersionCode(Context context) {
        String versionCode = "0";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return versionCode;
    }

    public static String getVersionCodeOf(Context context, String pkName) {
        String versionCode = "0";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(pkName, 0);
            versionCode = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return versionCode;
    }

    /**
     * Presence is decided only by whether the package lookup succeeds.
     */
    public static boolean isPackageInstalled(String packageName, Context context) {
        boolean installed = false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return installed;
    }

    /**
     * Uses the system display density, not the cached scale, and rounds to nearest. For example, 3
     * dp at density 1.5 gives round(4.5) = 5.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void animatePress(View view) {
        animateScale(view, 0.8f);
    }

    /**
     * Animates scaleX and scaleY from their current values to the given factor over 80 ms and back
     * once in reverse, about 160 ms in all. Only the X animator has a listener; it blocks clicks
     * from start to end or cancel, and the Y animator keeps the same timing.
     */
    public static void animateScale(final View view, float scale) {
        ObjectAnimator scalePositionX =
                ObjectAnimator.ofFloat(view, "scaleX", scale);
        ObjectAnimator scalePositionY =
                ObjectAnimator.ofFloat(view, "scaleY", scale);
        scalePositionX.setDuration(80);
        scalePositionY.setDuration(80);
        scalePositionX.setRepeatMode(ValueAnimator.REVERSE);
        scalePositionY.setRepeatMode(ValueAnimator.REVERSE);
        scalePositionX.setRepeatCount(1);
        scalePositionY.setRepeatCount(1);

        scalePositionX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                view.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        final AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.play(scalePositionX).with(scalePositionY);
        scaleDown.start();
    }

    /**
     * Below API 23, permissions are granted at install, so true is returned without a check.
     */
    public static boolean hasPermission(Activity activity, String perm) {
        return Build.VERSION.SDK_INT < 23 ||
                activity.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Starts listening for an incoming SMS on the application context; success and failure are
     * only logged through the two listeners below.
     */
    public static void startSmsRetriever2() {
        Task<Void> task = SmsRetriever
                .getClient(Application.getInstance()).startSmsRetriever();
        task.addOnSuccessListener(QuizUtils::onSmsRetrieverSuccess);
        task.addOnFailureListener(QuizUtils::logSmsRetrieverFailure);
    }

    public static void onSmsRetrieverSuccess(Void unused) {
        DebugPrinter.print("SmsRetrieverClient : OK");
    }

    /**
     * Every click first counts as a single click; a second click within 300 ms of it fires
     * onDoubleClick instead. lastClickTime is reset to 0 after a double, so clicks at 1000, 1200
     * and 1400 ms give single, double, single. A subclass instance holds its own timing state.
     */
    public abstract static class DoubleClickListener implements View.OnClickListener {

        public long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long clickTime = System.currentTimeMillis();
            if (clickTime - lastClickTime < 300) {
                onDoubleClick(v);
                lastClickTime = 0;
            } else {
                onSingleClick(v);
                lastClickTime = clickTime;
            }
        }

        public abstract void onDoubleClick(View view);

        public abstract void onSingleClick(View view);

    }

    /**
     * Checks only these four tag fragments; other markup is treated as plain text.
     */
    public static boolean containsHtml(String text) {
        return text.contains("<b>") ||
                text.contains("<font") ||
                text.contains("<i>") ||
                text.contains("<br>");
    }

    /**
     * Null text does nothing. Text with one of the recognised tags is converted to plain text
     * before copying, and a confirmation toast follows.
     */
    public static void copyToClipboard(Activity activity, String text) {
        if (text != null) {
            if (containsHtml(text)) {
                text = htmlToPlainText(text);
            }
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", text);
            clipboard.setPrimaryClip(clip);

            mToast.ShowToast(activity, android.R.drawable.ic_dialog_info, activity.getString(R.string.copied));
        }
    }

    public static String getFilePathFromString(Context context, String data) {
        return getFilePathFromUri(context, Uri.parse(data));
    }

    /**
     * Any failure from the resolver is logged and turned into null.
     */
    public static String getFilePathFromUri(Context context, Uri data) {
        try {
            return FileUtils.UriPathResolver.getPath(context, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ProgressDialog createProgressDialog(Activity activity) {
        return LoadingDialog.create(activity);
    }

    /**
     * For example, 1234567 gives "1,234,567"; the grouping separator follows the default locale.
     */
    public static String formatThousands(long n) {
        return new DecimalFormat("#,###,###").format(n);
    }

    /**
     * Deserializes with Gson. For ServerJson it also copies "return.MID" and the "return.Data"
     * array, as JSON text, into the object. A missing or mistyped field there is logged, and the
     * object keeps what Gson produced.
     */
    public static <T> T parseJson(Class<T> type, String json) {
        T object = new GsonBuilder().create().fromJson(json, type);
        if (type.equals(ServerJson.class)) {
            try {
                JsonObject thisObject = (JsonObject) new JsonParser().parse(json);
                JsonObject myObj = thisObject.get("return").getAsJsonObject();
                String MID = myObj.get("MID").getAsString();
                ((ServerJson) object).setMID(MID);

                JsonElement dataA = myObj.get("Data").getAsJsonArray();
                ((ServerJson) object).setData(dataA.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * Returns "" when the JSON is malformed or "return.MID" is absent; a missing "return" falls
     * through to the empty object, whose MID lookup then fails.
     */
    public static String parseMid(String json) {
        try {
            JsonObject thisObject = (JsonObject) new JsonParser().parse(json);
            JsonObject myObj = new JsonObject();
            try {
                myObj = thisObject.get("return").getAsJsonObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return myObj.get("MID").getAsString();
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Builds the "ComponentInfo{package/class}" string that ComponentName.toString produces and
     * compares it, ignoring case, with the top activity of every running task.
     */
    public static boolean isActivityRunning(Context context, Class activity) {
        boolean isActivityFound = false;
        String activityName = "ComponentInfo{" + context.getApplicationContext().getPackageName() + "/" + activity.getName() + "}";

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(Integer.MAX_VALUE);

        for (int i = 0; i < runningTaskInfo.size(); i++) {
            if (runningTaskInfo.get(i).topActivity.toString().equalsIgnoreCase(activityName)) {
                isActivityFound = true;
            }
        }
        return isActivityFound;
    }

    /**
     * Resets the login, token, name, password, id, picture and confirm keys and removes the stored
     * notifications. Coins, phone, guest flag and country code are left as they were.
     */
    public static void clearUserSession(Context context) {
        EncryptedPrefs.putString(context, "login", "0");
        EncryptedPrefs.putString(context, "qtoken", "");
        EncryptedPrefs.putString(context, "uname", "");
        EncryptedPrefs.putString(context, "upw", "");
        EncryptedPrefs.putString(context, "MyID", "");
        EncryptedPrefs.putString(context, "MyPic", "");
        EncryptedPrefs.putString(context, "uConfirm", String.valueOf(false));

        EncryptedPrefs.remove(context, "seenNotificationsId");
        EncryptedPrefs.remove(context, "notifications");
    }

    /**
     * Tries the primary URI scheme from resources and, when no activity handles it, the fallback
     * scheme. A failure of the fallback is not caught.
     */
    public static void openUriWithFallback(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(context.getString(R.string.deep_link_uri_scheme) + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(context.getString(R.string.deep_link_uri_scheme_fallback) +
                            packageName)));
        }
    }

    /**
     * Does nothing for a null activity and shows nothing when the activity is finishing. The
     * callback runs before the dialog is dismissed, so it can still use the dialog it receives.
     */
    public static void showCancellableDialog(Activity activity,
                                             boolean isCancellable,
                                             DialogClickListener callback) {
        if (activity != null) {
            MessageDialog dialog = new MessageDialog(activity);
            dialog.setCancelable(isCancellable);
            dialog.setTitle(activity.getString(R.string.unauthorized_title));
            dialog.setMessage(activity.getString(R.string.unauthorized_message));
            dialog.setActionButton(-1, activity.getString(R.string.guest_info_button),
                    (v1) -> {
                        callback.onClick(v1, dialog);
                        dialog.dismiss();
                    });

            if (!activity.isFinishing())
                dialog.show();
        }
    }

    public static void showDialog(Activity activity, DialogClickListener callback) {
        showCancellableDialog(activity, true, callback);
    }

    /**
     * Below API 23 nothing is requested, since permissions are granted at install there.
     */
    public static void requestPermissionsIfNeeded(Activity activity, String[] permissions, int reqCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, reqCode);
        }
    }

    /**
     * Character.isLetter and isDigit accept any Unicode letters and digits. For example, "abc1"
     * gives true and "abc" gives false.
     */
    public static boolean containsLetterAndDigit(String word) {
        char[] charArray = word.toCharArray();
        boolean containsLetter = false;
        boolean containsDigit = false;

        for (char c : charArray) {
            if (Character.isDigit(c))
                containsDigit = true;

            if (Character.isLetter(c))
                containsLetter = true;
        }
        DebugPrinter.print(containsDigit && containsLetter);
        return containsDigit && containsLetter;
    }

    /**
     * Returns the WifiInfo address when it is usable. Otherwise it tries the wlan0 interface, then
     * getFallbackMacAddress when wlan0 is not found. If that lookup throws, the placeholder is
     * returned.
     */
    public static String getDeviceMacAddress(WifiManager wifiManager) {
        WifiInfo wifiInf = wifiManager.getConnectionInfo();
        // newer Android versions report a fixed placeholder address through WifiInfo
        if (wifiInf.getMacAddress().equals("02:00:00:00:00:00")) {
            try {
                String macAdress = readWlanMacAddress();
                if (macAdress != null) {
                    return macAdress;
                } else {
                    return getFallbackMacAddress(wifiManager);
                }
            } catch (Exception ex) {
                Log.e("MobileAcces", "Erreur lecture propriete Adresse MAC ");
            }
        } else {
            return wifiInf.getMacAddress();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * Scans network interfaces for one named "wlan0" (case-insensitive). It returns its bytes as
     * uppercase hex pairs joined by ':', for example bytes 0x0A, 0x1B give "0A:1B". It returns ""
     * when wlan0 has no hardware address and null when there is no wlan0 or the scan throws.
     */
    public static String readWlanMacAddress() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : all) {
                if (!networkInterface.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = networkInterface.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(String.format(Locale.US, "%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
            Log.e("MobileAcces", "Erreur lecture propriete Adresse MAC ");

        }
        return null;
    }

    public static String getFallbackMacAddress(WifiManager wifiManager) {
        return "";
    }

    /**
     * Picks one of two Base64-encoded port values: algo 1 selects the first and any other value
     * the second. If decoding throws the checked encoding exception, the matching literal next to
     * it is returned.
     */
    public static int getServerPort(long algo) {
        if (algo == 1) {
            try {
                return Integer.valueOf(decodeBase64("OTAwMA=="));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return 9000;
        } else {
            try {
                return Integer.valueOf(decodeBase64("MjAwMDA="));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return 20000;
        }
    }

    /**
     * Uses Android's Base64 DEFAULT flags and reads the bytes as UTF-8.
     */
    public static String decodeBase64(String base64Str) throws UnsupportedEncodingException {
        byte[] data = Base64.decode(base64Str, Base64.DEFAULT);
        return new String(data, "UTF-8");
    }

    /**
     * Any failure in SoundManager, such as an unavailable sound, is swallowed so a button tap
     * never fails over its sound.
     */
    public static void playButtonSound(Context context) {
        try {
            SoundManager.getInstance(context).playBtnSound();
        } catch (Exception ignored) {
        }
    }
}
