/*
 * Process-wide startup and shared services. onCreate publishes the static instance before the base
 * class runs, then starts Firebase, AppMetrica, Fresco and AdTrace, records the push token when it
 * arrives, schedules the periodic QuizWorker, and registers a LifecycleTracker. That tracker
 * reports each resume and pause to AdTrace. On resumed activities it keeps asking the server for
 * base URLs until one response is handled. It then overwrites the download and upload URLs in
 * Public_Data, but only while they still hold their defaults. The static instance and those
 * Public_Data fields are the state other code reads.
 */
package ir.lorritro.quiz.tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import app.network.QuizApi;


import app.helper.QuizUtils;

import com.example.myquizesupport.config.Support;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import io.adtrace.sdk.AdTrace;
import io.adtrace.sdk.AdTraceConfig;
import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;
import io.appmetrica.analytics.profile.Attribute;
import io.appmetrica.analytics.profile.UserProfile;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.model.BaseURLs;
import ir.lorritro.quiz.services.QuizWorker;
import ir.lorritro.quiz.share.Public_Data;

import network.ApiResponse;

import java.util.concurrent.TimeUnit;

import app.account.UserEmailHolder;

public final class Application extends BaseHiltApplication implements androidx.work.Configuration.Provider {

    public boolean initialized = false;

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized Application getInstance() {
        return instance;
    }

    public static Application instance;

    /** Other names callers use for getInstance(). */
    public static Application get() {
        return getInstance();
    }

    /**
     * The old Volley layer (network/MainNetwork) queues its requests here.
     */
    public <T> void addToRequestQueue(com.android.volley.Request<T> request) {
        // Only forwards the request to the AdvanceRequestQueue singleton; this class keeps no
        // queue of its own.
        ir.lorritro.quiz.network.AdvanceRequestQueue.getInstance().addToRequestQueue(request);
    }

    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        // Plain default settings, used both by WorkManager through Configuration.Provider and by
        // schedulePeriodicWork.
        return new androidx.work.Configuration.Builder().build();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs this early so classes from secondary dex files can load before onCreate touches
        // them.
        MultiDex.install(this);
    }

    public final void initAdTrace() {
        try {
            AdTraceConfig config = new AdTraceConfig(this, "YOUR_ADTRACE_APP_TOKEN", "production");
            config.setAppSecret(0L, 0L, 0L, 0L, 0L);
            // Sets a delayed start (5.5) and buffers events; an exception from the SDK is only
            // logged, so app start goes on.
            config.setDelayStart(5.5);
            config.setEventBufferingEnabled(true);
            AdTrace.onCreate(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the fetched push-notification token locally and hands it to AdTrace.
     */
    public final void registerPushToken(String token) {
        // TextUtils.isEmpty also rejects null, so an empty token is neither stored nor sent.
        if (!TextUtils.isEmpty(token)) {
            EncryptedPrefs.putString2(this, "a_gcm_key", token);
            AdTrace.setPushToken(token, this);
        }
    }

    /**
     * Enqueues the periodic {@link QuizWorker}, constrained to run only when the
     * device has network connectivity.
     */
    public final void schedulePeriodicWork() {
        WorkManager.initialize(getApplicationContext(), getWorkManagerConfiguration());
        Data data = new Data.Builder().build();
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // 15 minutes is WorkManager's smallest periodic interval; a failed run retries with a
        // linear backoff starting at WorkManager's minimum backoff.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(
                QuizWorker.class,
                15L,
                TimeUnit.MINUTES)
                .setInputData(data)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR,
                        WorkRequest.MIN_BACKOFF_MILLIS,
                        TimeUnit.MILLISECONDS)
                .build();

        // The unique name with REPLACE means each app start swaps out any earlier QuizWorker
        // schedule, so only one periodic chain exists.
        WorkManager
                .getInstance(getApplicationContext())
                .enqueueUniquePeriodicWork("QuizWorker", ExistingPeriodicWorkPolicy.REPLACE, request);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try{
            // Screen metrics are recomputed for the new configuration; a failure is logged so a
            // rotation cannot crash the process.
            QuizUtils.updateScreenMetrics(getApplicationContext(),newConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On resumed activities, until a response has arrived, fetches the server URLs
     * and replaces the default ones in Public_Data.
     */
    public static final class LifecycleTracker implements android.app.Application.ActivityLifecycleCallbacks {

        /**
         * One flag per tracker instance; onCreate registers a single tracker, so the URLs are
         * fetched until one response is handled in this process.
         */
        public boolean serversFetched = false;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Resume and pause are forwarded for every activity, so AdTrace sees the app's
            // foreground time.
            AdTrace.onResume();
            if (!serversFetched) {
                fetchServerUrls(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            AdTrace.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        public final void fetchServerUrls(Activity activity) {
            // Failures only go to AppMetrica and leave serversFetched false, so the next resumed
            // activity tries again.
            QuizApi.INSTANCE.getBaseUrls()
                    .execute(null, response -> updateServerUrls((ApiResponse) response),
                            error -> reportWhoAreYouError((Throwable) error));
        }

        public final void updateServerUrls(ApiResponse response) {
            try {
                // Set before parsing, so a malformed response still counts as handled and is not
                // fetched again.
                serversFetched = true;
                BaseURLs updates = (BaseURLs) response.getData();
                String dlServer = updates.getDlServer();
                // Only replace a URL still at its default, and only with one of plausible length
                if (Public_Data.downloadServerUrl.equals(Public_Data.defaultServerUrl)
                        && dlServer.trim().length() > 6
                        && dlServer.trim().length() < 60) {
                    Public_Data.downloadServerUrl = dlServer.trim();
                }
                String upServer = updates.getUpServer();
                // The upload check compares against the same literal that uploadServerUrl starts
                // with, so any URL set elsewhere is kept.
                if (Public_Data.uploadServerUrl.equals("http://s14.backend.example/joke_city/service.php")
                        && upServer.trim().length() > 6
                        && upServer.trim().length() < 60) {
                    Public_Data.uploadServerUrl = upServer.trim();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void reportWhoAreYouError(Throwable error) {
            AppMetrica.reportError("whoAreYou error", error);
        }
    }

    public final void initAppMetrica(String myId, String name) {
        // Location tracking is off and ANR monitoring is on, with a timeout of 10.
        AppMetricaConfig config = AppMetricaConfig.newConfigBuilder("00000000-0000-0000-0000-000000000000")
                .withLocationTracking(false)
                .withAnrMonitoring(true)
                .withAnrMonitoringTimeout(10)
                .build();
        AppMetrica.activate(this.getApplicationContext(), config);
        AppMetrica.enableActivityAutoTracking(this);
        // The user profile is only sent when an id is known; without one, AppMetrica is still
        // activated.
        if (myId != null) {
            UserProfile userProfile = UserProfile.newBuilder()
                    .apply(Attribute.name().withValue(name))
                    .apply(Attribute.customString("market").withValue("Bazaar"))
                    .build();

            AppMetrica.setUserProfileID(myId);
            AppMetrica.reportUserProfile(userProfile);
        }
    }

    @Override
    public void onCreate() {
        // Support.context and the static instance are set before super.onCreate, so code run
        // during base setup can already reach them.
        Support.context = this;

        instance = this;

        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Firebase must be set up before the Analytics, Crashlytics and Messaging calls below use
        // the default app.
        FirebaseApp.initializeApp(this);
        String myId = QuizUtils.getMyId(this);
        QuizUtils.syncCountryCode(getApplicationContext());

        initAppMetrica(myId, QuizUtils.getUserName(this));
        QuizUtils.updateScreenMetrics(getApplicationContext(), null);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        analytics.setUserProperty("Device_ID", QuizUtils.getDeviceId(this));
        analytics.setUserProperty("User_ID", QuizUtils.getMyId(this));
        analytics.setUserId(QuizUtils.getMyId(this));
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        // Must run before any SimpleDraweeView is inflated, such as the banner in
        // TransactionsActivity.
        Fresco.initialize(this);
        // The token comes back asynchronously; registerPushToken stores it and passes it to
        // AdTrace once it arrives.
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(Application.this::registerPushToken);
        initAdTrace();

        schedulePeriodicWork();

        // Registered after AdTrace is configured, because the tracker forwards resume and pause to
        // it.
        registerActivityLifecycleCallbacks(new LifecycleTracker());
        UserEmailHolder.INSTANCE.initialize();
    }
}
