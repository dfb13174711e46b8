// Stand-in for the unserved library AdTrace (io.adtrace.sdk): only the members this app calls,
// written from its callers. Holds the settings given at startup; nothing is sent anywhere.
package io.adtrace.sdk;

import android.content.Context;

public class AdTraceConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    final Context context;
    final String appToken;
    final String environment;
    long[] appSecret;
    double delayStart;
    boolean eventBufferingEnabled;

    public AdTraceConfig(Context context, String appToken, String environment) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setAppSecret(long secretId, long info1, long info2, long info3, long info4) {
        this.appSecret = new long[]{secretId, info1, info2, info3, info4};
    }

    /** Seconds to hold events back after start; kept only as a setting here. */
    public void setDelayStart(double delayStart) {
        this.delayStart = delayStart;
    }

    public void setEventBufferingEnabled(boolean enabled) {
        this.eventBufferingEnabled = enabled;
    }

    @Override
    public String toString() {
        return "AdTraceConfig{token=" + appToken + ", environment=" + environment
                + ", delayStart=" + delayStart + ", buffering=" + eventBufferingEnabled + "}";
    }
}
