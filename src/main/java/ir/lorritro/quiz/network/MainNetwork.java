/*
 * Builds the app's POST calls to its quiz backend and hands them to a shared Volley queue. Each
 * request builder follows the same steps: it fills a fresh parameter map with an "fnname" that
 * names the server function plus that call's fields, adds headers, and wraps both in a
 * MyStringRequest with the caller's listeners. It then sets a retry policy and passes the request
 * to Application.getInstance().addToRequestQueue. Most builders read the static
 * Public_Data.MyDeviceID at the moment they run. CheckDeviceID sets that value, either from saved
 * preferences or through the Hello_BaHam handshake, so it needs to finish first; otherwise
 * requests carry whatever ID was held before. Results arrive only through the listeners, and
 * nothing here returns data.
 */
package ir.lorritro.quiz.network;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import app.helper.QuizUtils;

import ir.lorritro.quiz.GCMIntentService;
import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.enums.PaymentType;
import ir.lorritro.quiz.enums.RankingRate;
import ir.lorritro.quiz.enums.UserStatusAnswer;
import ir.lorritro.quiz.model.OpenPayment;
import ir.lorritro.quiz.model.RejectReason;
import ir.lorritro.quiz.model.ReportReason;
import ir.lorritro.quiz.share.MyStringRequest;
import ir.lorritro.quiz.share.Public_Data;
import ir.lorritro.quiz.tools.Application;
import ir.lorritro.quiz.tools.DebugPrinter;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields and only static methods. The state these calls share lives elsewhere:
 * Public_Data.MyDeviceID and the encrypted preference keys "MyID", "uname", "upw", "DeviceID" and
 * "Issue95".
 */
public class MainNetwork {

    /**
     * Sends only the function name and the device ID. Any player identity the server uses must
     * come from that ID, because no "myid" field is added here.
     */
    public static void Quiz_Status(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Every builder reads QBaseURL when it is called, not when the class loads, so a change to
        // Public_Data.QBaseURL affects only requests built after it. Who_Are_You is the one
        // builder that reads a different URL field.
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_Status");
        // String.valueOf turns the int ID into text. An ID of 0, the value used before
        // CheckDeviceID has stored a real one, goes out as "0".
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));

        // Every request builder except Hello_BaHam sends this Accept-Encoding header. Hello_BaHam
        // uses its header map for "Magent" instead.
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        // DefaultRetryPolicy takes the first timeout in milliseconds, so 20000 - 2500 gives 17500
        // ms. Volley's default retry count is one and its backoff multiplier is 1, and the timeout
        // grows by itself times the multiplier, so the single retry waits 35000 ms. Every builder
        // repeats this policy except SetLeagueQuestions.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queuing is the last step on purpose, since the retry policy must be set before the
        // request enters the queue. Volley then runs the request off the calling thread and
        // reports back only through listener or errorListener.
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Starts a match against the player given as Competitor. The local player's ID and the
     * competitor value are both sent as strings exactly as given.
     */
    public static void Quiz_Create_Game(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String Competitor) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_Create_Game");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        // "MyID" defaults to "0" when nothing has been saved, so a call made before sign-in still
        // sends the field rather than leaving it out. The same default appears in most builders
        // that send "myid".
        params.put("myid", EncryptedPrefs.getData(context, "MyID", "0"));
        params.put("competitor", Competitor);

        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Asks for a category for the given game. cats is passed as one already-joined string, and
     * ChangeCategory is an int flag that is turned into text.
     */
    public static void Quiz_Get_Random_Category(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String GameID, String cats, int ChangeCategory) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_Get_Random_Category");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("myid", EncryptedPrefs.getData(context, "MyID", "0"));
        params.put("gameid", GameID);


        // Stands in for a missing list: null or "" both become "0", so the categories field is
        // always present and never null. For example, cats = "" sends categories=0, while cats =
        // "3,7" is sent unchanged.
        params.put("categories", (cats == null || cats.isEmpty()) ? "0" : cats);

        // String.valueOf gives the plain decimal form, so ChangeCategory = 1 is sent as "1" and a
        // negative value keeps its minus sign.
        params.put("ChangeCategories", String.valueOf(ChangeCategory));
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Fetches the questions for one category of a game. A league call and a normal call differ
     * only by the optional league_id field.
     */
    public static void Quiz_Get_Questions(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String gameid, String catid, String league_id) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_Get_Questions");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("myid", EncryptedPrefs.getData(context, "MyID", "0"));
        params.put("gameid", gameid);
        // Only null leaves league_id out. A value of "0" is still sent here, unlike
        // Quiz_Get_Steps, which drops both null and "0".
        if (league_id != null)
            params.put("league_id", league_id);
        params.put("catid", catid);
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Uploads one finished round: the question list, the player's answers, the correct answers,
     * the category, the coins and an optional step and league. The questions, answers and
     * correctanswers strings are sent as given, so the caller must format them.
     */
    public static void Quiz_Set_Step(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String gameid, String questions, String answers, String correctanswers, String catid, String stepid, int GameCoins, String league_id) {

        // Writes the raw answers string to the debug output before building the request. Nothing
        // else here depends on this print.
        DebugPrinter.print("quiz =" + answers);
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_Set_Step");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("myid", EncryptedPrefs.getData(context, "MyID", "0"));
        params.put("gameid", gameid);
        params.put("questions", questions);
        params.put("answers", answers);
        params.put("correct_answers", correctanswers);
        params.put("category", catid);
        // step_id goes out only when stepid is neither null nor empty. For a first step the caller
        // can pass null or "" and the field is left out.
        if (stepid != null && !stepid.equals(""))
            params.put("step_id", stepid);
        // league_id must not be null here, because equals is called on it directly. Passing "0"
        // leaves the field out, so "0" stands for a game that is not a league game.
        if (!league_id.equals("0"))
            params.put("league_id", league_id);
        // GameCoins is an int, sent in decimal; for example, 50 becomes "50".
        params.put("coins", String.valueOf(GameCoins));
        // The username comes from QuizUtils.getUserName rather than straight from the "uname"
        // preference, as it does in Quiz_Get_Steps.
        params.put("username", QuizUtils.getUserName(context));


        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Reads the saved steps of a game. It is one of the few calls that sends the stored username
     * and password ("uname" and "upw", empty when unset) together with "myid".
     */
    public static void Quiz_Get_Steps(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String gameid, String league_id) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_Get_Steps");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("username", EncryptedPrefs.getData(context, "uname", ""));
        params.put("password", EncryptedPrefs.getData(context, "upw", ""));
        params.put("myid", EncryptedPrefs.getData(context, "MyID", "0"));
        params.put("gameid", gameid);
        // league_id is dropped when it is null or "0", so callers may pass either form for a game
        // that is not a league game.
        if (league_id != null && !league_id.equals("0"))
            params.put("league_id", league_id);

        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Sends the device ID and the game ID under the server function "Quiz_White_Flag". There is no
     * "myid" field, so the player is known to the server only by DeviceID.
     */
    public static void White_Flag(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String gameid) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_White_Flag");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("gameid", gameid);

        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Submits a question written by the user. data is placed in "jsonquiz" exactly as passed, so
     * the caller must already have serialized it, and Cat goes in "catid".
     */
    @SuppressWarnings("SingleStatementInBlock")
    public static void SendQuestion(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String data, String Cat) {

        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_Send_Question");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));

        params.put("jsonquiz", data);

        params.put("catid", Cat);
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Fetches new questions that are not yet confirmed, using the server function
     * "Quiz_Get_NewQuestion". Note that the category key here is "CatID", with this
     * capitalization, unlike the "catid" key used elsewhere.
     */
    public static void getUnConfirmedQuestions(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String cat_id) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_Get_NewQuestion");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("CatID", cat_id);

        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Sends a decision on a submitted question: the question ID, its possibly edited data, its
     * category and an int status that is sent in decimal.
     */
    public static void Quiz_Confirm_NewQuestion(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String qid, String qdata, String qcat, int qstatus) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_Confirm_NewQuestion");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));

        params.put("qid", qid);
        params.put("qdata", qdata);
        params.put("qcat", qcat);
        params.put("status", String.valueOf(qstatus));
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Asks for the list of categories. The server function "Quiz_Get_Categories" differs from this
     * method's name, so search by fnname when tracing the server side.
     */
    public static void Quiz_GetAllCats(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_Get_Categories");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));

        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * The Mode argument is sent under the key "limit", so the server reads it as that field,
     * whatever the caller calls it.
     */
    public static void Quiz_Get_MyQuestions(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, int Mode) {

        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_Get_MyQuestions");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));

        params.put("limit", String.valueOf(Mode));

        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * rankingType.toString() runs while the map is built, so a null rankingType throws
     * NullPointerException before anything is queued. The local user's ID is sent as "UserID",
     * defaulting to "0".
     */
    public static void getRanking(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, RankingRate rankingType) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_Get_Ranking");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("type", rankingType.toString());
        params.put("UserID", EncryptedPrefs.getData(context, "MyID", "0"));
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * start_friend is sent as "userid" and friend_count as "limit". The Activity is used only as a
     * Context for the request.
     */
    public static void Quiz_getmyrealfriends(Activity context, Response.Listener<String> listener, Response.ErrorListener errorListener, String start_friend, int friend_count) {

        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_getmyrealfriends");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("userid", start_friend);
        params.put("limit", String.valueOf(friend_count));

        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Talks to the server function "getmyrealfriends", which differs from "Quiz_getmyrealfriends"
     * above. It sends limit as a ready-made string and adds the search key; a null search_key is
     * put into the map as null.
     */
    public static void Get_My_Real_Friends(Activity context, Response.Listener<String> listener, Response.ErrorListener errorListener, String start_friend, String friend_count, String search_key) {

        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "getmyrealfriends");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("userid", start_friend);
        params.put("limit", friend_count);
        params.put("search", search_key);

        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * reason.toString() is evaluated directly, so a null reason throws before the request is
     * built. The reporter is identified by the stored "MyID", defaulting to "0".
     */
    public static void Quiz_ReportQuestion(Activity context, Response.Listener<String> listener, Response.ErrorListener errorListener, String qid, ReportReason.ReportReasonType reason) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_Questions_Report");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("userid", EncryptedPrefs.getData(context, "MyID", "0"));
        params.put("qid", qid);
        params.put("reason", reason.toString());
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Asks for the questions that players have reported. Only the function name and the device ID
     * are sent.
     */
    public static void Quiz_Get_ReportedQuestions(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_Get_ReportedQuestions");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));

        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Sends a decision on a reported question. Besides qid it sends a separate id, which travels
     * as the field "id".
     */
    public static void Quiz_Confirm_ReportedQuestion(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String qid, String qdata, String qcat, int qstatus, String id) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_Confirm_ReportedQuestion");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));

        params.put("qid", qid);
        params.put("qdata", qdata);
        params.put("qcat", qcat);
        params.put("id", id);
        params.put("status", String.valueOf(qstatus));

        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * The type field is sent only when key is non-null and non-empty. Without it the request
     * carries just the function name and the device ID.
     */
    public static void Quiz_Get_QuizZoneHelp(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String key) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_Get_Rules");
        if (key != null && !key.equals(""))
            params.put("type", key);
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));


        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Checks the unlimited-games state of the local player. This builder sends "myid" but no
     * DeviceID field, so it does not depend on CheckDeviceID having run.
     */
    public static void Quiz_Unlimited_Games(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener) {

        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_Unlimited_Games");
        params.put("myid", EncryptedPrefs.getData(context, "MyID", "0"));
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Lists the available accelerators. AccelerateMe then uses one of their int IDs.
     */
    public static void Get_Accelerators(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener) {

        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Get_Accelerators");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Applies one accelerator. acc_id is sent in decimal as "Accelerator_ID".
     */
    public static void AccelerateMe(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, int acc_id) {

        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Set_Accelerator");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("Accelerator_ID", String.valueOf(acc_id));
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    public static void GetMyCoins(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String market, String buy_token) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "getmycoins");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Calls the server function "get_coins_v2" with the device ID and a market field.
     */
    public static void GetCoins_v2(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String market, String buy_token) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "get_coins_v2");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        // The market field is a fixed literal, so every call of this method sends the same value.
        params.put("market", "PlayStore");
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Reports a completed purchase so the server can credit it. The token, the sku, a client
     * timestamp and the market name are sent.
     */
    public static void Send_CoinIsPayed(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String token, String sku, String signature, String buy_token, String market_name) {
        // The time is taken when the request is built, in milliseconds since the epoch. A retry
        // reuses this same value, because the map is filled only once.
        String time = String.valueOf(System.currentTimeMillis());
        String baseUrl = Public_Data.QBaseURL;
        // A null market_name is replaced by a fixed default before the map is filled, so the
        // market field is never null. Any non-null value, including "", is sent as given.
        if (market_name == null)
            market_name = "ir.cafebazaar.pardakht";

        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "addcoinsv3");
        params.put("time", time);
        params.put("token", token);
        params.put("sku", sku);
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("market", market_name);
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Creates an account with the given username, password and gender, linked to the current
     * device ID.
     */
    public static void Register(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String uname, String pass, String gender, boolean From_Sign) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_Signup_Me");
        params.put("gender", gender);
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("username", uname);
        params.put("password", pass);

        // When From_Sign is true, the stored "uname" and "upw" are also sent as tmp_username and
        // tmp_password, each defaulting to "". When From_Sign is false, those fields are left out.
        if (From_Sign) {
            params.put("tmp_username", EncryptedPrefs.getData(context, "uname", ""));
            params.put("tmp_password", EncryptedPrefs.getData(context, "upw", ""));
        }
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Sends only the username and password under "Quiz_Login_Me". There is no DeviceID field, so
     * login does not depend on the device ID having been set.
     */
    public static void Login(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String uname, String pass) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_Login_Me");
        params.put("username", uname);
        params.put("password", pass);

        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * QUserID names the profile being viewed, while "MyID" is the local user as returned by
     * QuizUtils.getMyId. The server can therefore tell whether a player is viewing their own
     * profile.
     */
    public static void Get_Profile(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String QUserID) {

        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_Get_Profile");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("UserID", QUserID);
        params.put("MyID", QuizUtils.getMyId(context));
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * The image travels as Base64 text in an ordinary form field named "MediaUrl". Base64 adds
     * about a third to the size, so a 300 KB picture becomes roughly 400 KB of body, and it still
     * has the 17500 ms first timeout.
     */
    public static void SendUserProfilePic(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String Base64Encoded) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "uploadfile_v2");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("MediaUrl", Base64Encoded);
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Searches users by text. st is sent as "start", and the caller's ID comes from "MyID", which
     * defaults to "" here rather than "0".
     */
    public static void SearchUsers(Context c, Response.Listener<String> listener, Response.ErrorListener errorListener, String search, String st) {

        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "searchuser");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("userid", EncryptedPrefs.getData(c, "MyID", ""));
        params.put("text", search);
        params.put("start", st);

        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, c);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * One method serves both directions. AddRequest picks the server function "addrequest" or
     * "removerequest", and Data is sent as "accepterid" in both cases.
     */
    public static void Add_Request(Context c, Response.Listener<String> listener, Response.ErrorListener errorListener, boolean AddRequest, String Data) {

        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        if (AddRequest)
            params.put("fnname", "addrequest");
        else
            params.put("fnname", "removerequest");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("accepterid", Data);

        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, c);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Checks a mobile number for the current account. It sends the number along with the user ID
     * and username, both read through QuizUtils.
     */
    public static void Check_Accuont(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String mobile) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "check_account_mobile");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("mobile", mobile);
        params.put("user_id", QuizUtils.getMyId(context));
        params.put("username", QuizUtils.getUserName(context));
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * data is sent under the key "number".
     */
    public static void confirmAccount(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String data) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "confirm_account");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("number", data);
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Starts account recovery from a number and a mobile. The username and newpwd fields are
     * always sent, but as empty strings.
     */
    public static void Recover_Account(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String number, String mobile) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "recover_account");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("username", "");
        params.put("newpwd", "");
        params.put("number", number);
        params.put("mobile", mobile);

        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Changes the password of the stored "uname" account. If no name has been saved, uname goes
     * out as "".
     */
    public static void Change_Password(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String pwd) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "changepw");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("newpwd", pwd);
        params.put("uname", EncryptedPrefs.getData(context, "uname", ""));

        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Registers the push token given in data as "GcmCode" for the current device ID.
     * Public_Data.MyDeviceID must therefore already be set when this runs.
     */
    @SuppressWarnings("SingleStatementInBlock")
    public static void register_user_GCM(Context c, Response.Listener<String> listener, Response.ErrorListener errorListener, String data) {

        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "setGCM");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("GcmCode", data);

        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, c);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);

    }

    // Collects device details and sends them joined by "/" in the "Magent" header
    public static void Hello_BaHam(Activity context, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // The Firebase Performance trace wraps only the collection of device details. It stops
        // before the request is queued, so network time is not part of "Baham_Info".
        Trace myTrace = FirebasePerformance.getInstance().newTrace("Baham_Info");
        myTrace.start();

        // Each value starts at "0", and each lookup below sits in its own try. A failing lookup
        // therefore keeps its default and does not stop the later ones.
        String size = "0";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String DeviceID = "0";
        String SimNumber = "0";
        // The device and SIM identifiers are read only below API level M. On M and later, DeviceID
        // and SimNumber stay "0".
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            try {
                // If getDeviceId returns null, DeviceID becomes null. It is then written as "null"
                // in the header, and userid falls back to the MAC hash.
                DeviceID = telephonyManager.getDeviceId();
            } catch (Exception ignored) {
            }
            try {
                SimNumber = telephonyManager.getSimSerialNumber();
            } catch (Exception ignored) {
            }
        }

        String OprtorName = "0";
        try {
            // Reads the operator name outside the version check, so it is tried on every API
            // level. It can hold "" when there is no network operator.
            OprtorName = telephonyManager.getNetworkOperatorName();
        } catch (Exception ignored) {
        }

        String Manufacturere = "0";
        try {
            Manufacturere = android.os.Build.MANUFACTURER;
        } catch (Exception ignored) {
        }


        String device_version = "0";
        try {
            device_version = android.os.Build.MODEL;
            // The trace attribute is guarded against a null model with "none", but the header
            // below still takes device_version exactly as read.
            myTrace.putAttribute("MODEL", ((device_version == null) ? "none" : device_version));
        } catch (Exception ignored) {
            device_version = "0";
        }

        String SysVersion = "0";
        try {
            // SDK_INT is the numeric API level; for example, 29 is sent as "29". SDKVersion below
            // holds the release text instead.
            SysVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
        } catch (Exception ignored) {
        }

        String SDKVersion = "0";
        try {
            SDKVersion = android.os.Build.VERSION.RELEASE;
            myTrace.putAttribute("ANDROID_VERSION", ((SDKVersion == null) ? "none" : SDKVersion));
        } catch (Exception ignored) {
            SDKVersion = "0";
        }

        String AdresseMAC = "0";
        try {
            // The WifiManager is taken from the application context rather than the Activity. The
            // MAC address is then read through QuizUtils.getDeviceMacAddress.
            WifiManager mWifiMan = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            AdresseMAC = QuizUtils.getDeviceMacAddress(mWifiMan);
        } catch (Exception ignored) {
        }

        // Unlike the other fields, android_id defaults to "". A failed lookup therefore leaves an
        // empty slot between two "/" in the header.
        String android_id = "";
        try {
            android_id = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }

        String app_version = "0";
        try {
            PackageInfo pInfo;
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionCode is the integer build number of the installed package. A
            // NameNotFoundException keeps "0".
            app_version = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        String userid = "0";
        try {
            // The user ID is derived by hashing: the DeviceID string's hash when it is non-null,
            // otherwise the MAC's hash. On API level M and later DeviceID is still "0", whose
            // hashCode is 48, so userid becomes "48" on every such device.
            userid = (DeviceID != null) ? String.valueOf(DeviceID.hashCode()) : String.valueOf(AdresseMAC.hashCode());
        } catch (Exception ignored) {
            userid = String.valueOf(AdresseMAC.hashCode());
        }

        String MyWidth = "0";
        String MyHeight = "0";
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            MyWidth = String.valueOf(metrics.widthPixels);
            MyHeight = String.valueOf(metrics.heightPixels);
            // This attribute joins width and height without a separator; for example, 1080 and
            // 1920 give "10801920". It is only a trace attribute and does not affect the header.
            myTrace.putAttribute("WIDTHxHEIGHT", ((MyWidth == null) ? "none" : MyWidth + MyHeight));
        } catch (Exception ignored) {
            MyWidth = "0";
            MyHeight = "0";
        }

        try {

            // Computes the physical diagonal in inches from pixels and dpi. For example, 1080 px
            // at 420 xdpi and 1920 px at 420 ydpi give about 2.571 and 4.571 inches, and sqrt(6.61
            // + 20.90) is about 5.245.
            DisplayMetrics metrics = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2);
            double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2);
            double result = Math.sqrt(x + y);

            // "#.#" keeps at most one decimal with half-even rounding, so 5.245 becomes "5.2" and
            // 6.0 becomes "6". DecimalFormat uses the default locale's symbols while
            // Double.parseDouble expects a dot, so any parse failure leaves size as "0".
            DecimalFormat df = new DecimalFormat("#.#");
            String size2 = df.format(result);
            size = String.valueOf(Double.parseDouble(size2));
            myTrace.putAttribute("DeviceSize", ((size == null) ? "none" : size));
        } catch (Exception ignored) {
            size = "0";
        }
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "check");
        // Packs fourteen values into one "Magent" header, separated by "/". The order is device
        // ID, MAC, userid, android ID, SIM serial, operator, manufacturer, model, API level,
        // release, height, width, diagonal and app version; note that height comes before width.
        headers.put("Magent", DeviceID + "/" + AdresseMAC + "/" + userid + "/" + android_id + "/" + SimNumber + "/" + OprtorName
                + "/" + Manufacturere + "/" + device_version + "/" + SysVersion + "/"
                + SDKVersion + "/" + MyHeight + "/" + MyWidth + "/" + size + "/" + app_version);
        myTrace.stop();
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Makes sure Public_Data.MyDeviceID holds a server-issued ID, then starts push-token
     * registration. A saved ID is reused unless the "Issue95" flag is still 0, in which case a new
     * ID is requested through Hello_BaHam.
     */
    public static void CheckDeviceID(Activity context) {
        // The saved "DeviceID" must be numeric text. Any other stored value makes Integer.valueOf
        // throw before any network call is made.
        int deviceId = Integer.valueOf(EncryptedPrefs.getData(context, "DeviceID", "0"));

        // While "Issue95" is still 0, a saved ID is ignored and a new one is requested. The flag
        // is set to 1 only after a successful response, so this check runs again until one
        // arrives.
        if (EncryptedPrefs.getData(context, "Issue95", 0) == 0)
            deviceId = 0;
        if (deviceId == 0) {
            // The error listener is empty. On a network failure nothing is saved, MyDeviceID keeps
            // its old value, and the next call of CheckDeviceID tries again.
            MainNetwork.Hello_BaHam(context, response -> {
                try {
                    DebugPrinter.print("DeviceID With Hello_Quiz:" + response);
                    // The response body must be a plain integer. Any other body makes
                    // Integer.valueOf throw, which is caught and logged below; in that case
                    // nothing is saved and the flag stays 0.
                    Public_Data.MyDeviceID = Integer.valueOf(response);
                    // The ID is saved as the raw response string, which is why the startup path
                    // above reads it back with Integer.valueOf.
                    EncryptedPrefs.saveData(context, "DeviceID", response);
                    // The flag is written after the ID, so a throw while saving the ID leaves the
                    // flag at 0 and forces a fresh request next time.
                    EncryptedPrefs.saveData(context, "Issue95", 1);
                    // Runs after MyDeviceID is assigned, so any request from this class built
                    // after this point carries the new ID.
                    GCMIntentService.fetchTokenAndRegister(context);
                } catch (Exception e) {
                    Log.e("errorHelloBaham", "onResponse: " + e.getMessage(), e);
                }
            }, error -> {
            });
        } else {
            // On this path the saved ID is used as is, and token registration starts at once
            // without a network round trip.
            Public_Data.MyDeviceID = deviceId;
            GCMIntentService.fetchTokenAndRegister(context);
            DebugPrinter.print("DeviceID:" + deviceId);
        }
    }

    /**
     * Sends the installed versionCode so the server can compare it. If the package lookup fails,
     * the version is sent as "0".
     */
    public static void Check_New_Version(Activity context, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        String app_version = "0";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            app_version = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        params.put("fnname", "checkversionv2");
        params.put("version", app_version);
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Sends a player's verdict on a question: the chosen answer as an int, a status, and an
     * optional rejection reason.
     */
    public static void Quiz_Confirm_Question(Context c, Response.Listener<String> listener, Response.ErrorListener errorListener, String qid, UserStatusAnswer status, RejectReason.RejectReasonType reason, int user_answer) {

        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_Question_Confirmation");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));

        params.put("qid", qid);
        params.put("user_answer", String.valueOf(user_answer));

        // A null reason becomes "", so the rejection_reason field is always present. Otherwise the
        // enum's toString text is sent.
        params.put("rejection_reason", (reason == null) ? "" : String.valueOf(reason));
        // String.valueOf on a null status produces the text "null" rather than throwing.
        params.put("status", String.valueOf(status));
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, c);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Sends the mobile number unchanged for checking. No user ID is included, only the device ID.
     */
    public static void CheckNumber(Activity context, Response.Listener<String> listener, Response.ErrorListener errorListener, String Number) {

        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "check_mobile");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("mobile", Number);

        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Lists the leagues available to this device.
     */
    public static void GetLeagues(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_Get_Leagues");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * LeagueType is sent as the string it was given, while GetLeagueStatus takes it as a long and
     * formats it in decimal.
     */
    public static void CreateLeague(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String LeagueType) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_Create_League");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("LeagueType", LeagueType);
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Asks for the status of one league. The long LeagueType goes out in decimal, so 3L is sent as
     * "3".
     */
    public static void GetLeagueStatus(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String LeagueID, long LeagueType) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_Get_League_status");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("LeagueID", LeagueID);
        params.put("LeagueType", String.valueOf(LeagueType));
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Fetches the questions of a league. SetLeagueQuestions later sends the answers back one
     * question at a time, identified by QID.
     */
    public static void GetLeagueQuestions(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String LeagueID) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_Get_League_Questions");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("LeagueID", LeagueID);
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Sends the time, score and help use for one league question, plus the answers when they are
     * given.
     */
    public static void SetLeagueQuestions(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String LeagueID, String times, String scores, String helps, String quizAnswers, String qid) {
        // qid must be integer text. Integer.valueOf throws on anything else before any request is
        // built. For example, qid "4" logs "send answer 5", because the log counts from one.
        DebugPrinter.print("send answer " + (Integer.valueOf(qid) + 1) + " to server");
        DebugPrinter.print("quizAnswers : " + quizAnswers);

        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_Set_League_Questions");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("LeagueID", LeagueID);
        params.put("Time", times);
        params.put("HelpUsed", helps);
        params.put("Score", scores);
        // The answers field is added only when quizAnswers is non-null. The other fields are
        // always added, even when null.
        if (quizAnswers != null) params.put("answers", quizAnswers);
        params.put("QID", qid);
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        // This builder uses a shorter first timeout than the rest: 20000 - 7500 gives 12500 ms.
        // With Volley's default single retry and multiplier of 1, the retry waits 25000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 7500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Fetches the answers this device has already given in a league.
     */
    public static void GetMyLeagueAnswers(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String LeagueID) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Quiz_League_GetAnswers");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("LeagueID", LeagueID);
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Reports the profile identified by PID.
     */
    public static void ReportUser(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String PID) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "reportbadprofile");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("PID", PID);
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Sends the user's free-text opinion as "opinion", exactly as typed.
     */
    public static void SendUserOpinion(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener, String Report) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Set_User_Opinion");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("opinion", Report);
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);

    }

    public static void Who_Are_You(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // This is the only builder that reads Public_Data.WHO_ARE_YOU_BASE_URL instead of
        // QBaseURL, so it can be pointed at a different host.
        String baseUrl = Public_Data.WHO_ARE_YOU_BASE_URL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Who_Are_You_v2");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Records a pending payment before the user is sent to pay. Authority and SKU come from data,
     * which must not be null, and the credentials and FriendID are sent as passed.
     */
    public static void SetZarinPaymentInfo(Context context, OpenPayment data, String username, String password, Response.Listener<String> listener, Response.ErrorListener errorListener, String FriendID) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Set_Zarin_Pre_Payment_Info");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));

        params.put("Authority", data.getAuthority());
        params.put("SKU", data.getSKU());
        params.put("username", username);
        params.put("password", password);
        params.put("FriendID", FriendID);


        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Asks the server to resolve payment problems of the given type. It sends the current username
     * from QuizUtils and the stored "upw" password, which defaults to "".
     */
    public static void Fix_Payment_Problems(Context context, PaymentType type, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        String baseUrl = Public_Data.QBaseURL;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("fnname", "Fix_Payment_Problems");
        params.put("DeviceID", String.valueOf(Public_Data.MyDeviceID));
        params.put("username", QuizUtils.getUserName(context));
        params.put("password", EncryptedPrefs.getData(context, "upw", ""));
        // type.toString() is evaluated directly, so a null type throws NullPointerException before
        // the request is built.
        params.put("PaymentType", type.toString());

        headers.put("Accept-Encoding", "gzip");
        MyStringRequest stringRequest = new MyStringRequest(params, headers, Request.Method.POST, baseUrl, listener, errorListener, context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000 - 2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(stringRequest);
    }
}
