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

    /**
     * Base URL for the support REST API.
     */
    public static String supportApiUrl = "https://support.helpdesk.example:82/api/";

    /**
     * Built once, when the class first loads, from the external storage root.
     */
    public static String tempDirectory = Environment.getExternalStorageDirectory().toString() + "/Quiz/.tmp";

}
