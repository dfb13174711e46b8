package ir.lorritro.quiz.share;

import android.os.Environment;

public abstract class Public_Data {

    public static String pendingValue = "";
    public static int pendingState = 0;

    public enum ImageType {
        Profile
    }

    // Default server URLs; the download and upload ones may be replaced at runtime with the ones the server reports
    public static String downloadServerUrl = "https://backend.example:446/joke_city/v29/index.php";
    public static String defaultServerUrl  = "https://backend.example:446/joke_city/v29/index.php";
    public static String uploadServerUrl   = "http://s14.backend.example/joke_city/service.php";
    public static String QBaseURL = "https://backend.example:446/joke_city/v29/index.php";
    public static String WHO_ARE_YOU_BASE_URL = "https://backend.example:446/joke_city/v29/index.php";
    // The multipart upload posts to UploadBaseURL + UploadServerURL (together the upload default above).
    public static String UploadBaseURL = "http://s14.backend.example/joke_city/";
    public static String UploadServerURL = "service.php";
    public static String MyPhpSeSID = "";
    public static String tmpAddress = "";
    // The device id the server gave is kept in pendingState (the game-server client sends that);
    // the older code names it deviceId and MyDeviceID.
    public static int deviceId = 0;
    public static int MyDeviceID = 0;

    /**
     * Base URL for the support REST API.
     */
    public static String supportApiUrl = "https://support.helpdesk.example:82/api/";

    /**
     * Built once, when the class first loads, from the external storage root.
     */
    public static String tempDirectory = Environment.getExternalStorageDirectory().toString() + "/Quiz/.tmp";

}
