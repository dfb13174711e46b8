/*
 * Sends app events to the AppMetrica, Firebase Analytics and AdTrace SDKs, and adds failed
 * requests to the Crashlytics log. logEventWithFlag wraps a single key in a map and hands it to
 * logEventWithParams. logEventWithParams sends that event name and its parameters to AppMetrica,
 * and to Firebase as a Bundle of strings. Most SDK calls sit inside try/catch, so a failing SDK is
 * swallowed or printed instead of reaching the caller. Firebase needs the context from
 * Application.getInstance().
 */
package ir.lorritro.quiz.tools

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.adtrace.sdk.AdTrace
import io.adtrace.sdk.AdTraceEvent
import io.appmetrica.analytics.AppMetrica
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.model.RequestEvent
import java.util.HashMap

object AppAnalytics {
    /** Callers write AppAnalytics.instance.logRequest as well. */
    @JvmField
    val instance = this

    /**
     * خیلی ساده‌ترین شکل ارسال گزارش بدون هیچ پارامتری
     */
    @JvmStatic
    fun logSimpleEvent(eventName: String) {
        try {
            // گزارش‌دهی به AppMetrica بدون پارامتر
            AppMetrica.reportEvent(eventName)

            // گزارش‌دهی به Firebase Analytics بدون پارامتر
            val bundle = Bundle()

            // The empty Bundle makes Firebase record the event with no parameters.
            FirebaseAnalytics.getInstance(Application.getInstance())
                .logEvent(eventName, bundle)
        } catch (e: Exception) {
            // مدیریت خطا
        }
    }

    /**
     * لاگ کردن رویداد با فقط یک پارامتر ساده
     */
    @JvmStatic
    fun logEventWithFlag(eventMessage: AppEvents, pname: String?) {
        try {
            val params: HashMap<String?, Any?> = HashMap<String?, Any?>()
            // The flag's value is always true. A null name stays a null key, which
            // logEventWithParams renames to "param_0".
            params.put(pname, true)

            logEventWithParams(eventMessage, params)
        } catch (e: Exception) {
            // مدیریت خطا
        }
    }

    /**
     * لاگ کردن رویداد در AdTrace و AppMetrica
     */
    @JvmStatic
    fun logTrackedEvent(source: AppEvents, param: Map<out String?, *>) {
        try {
            // AdTrace gets only source.value and no parameters, while AppMetrica gets the enum's
            // toString() name with the map, so the two services can see different event
            // identifiers.
            val adTraceEvent = AdTraceEvent(source.value)
            AdTrace.trackEvent(adTraceEvent)

            AppMetrica.reportEvent(source.toString(), param as Map<String, Any?>)
        } catch (e: Exception) {
            // مدیریت خطا
        }
    }


    /**
     * Sends no analytics event: it prints the request and, only on failure, adds a Crashlytics log
     * line. For example, fnname "login" with data null gives "login | null".
     */
    fun logRequest(fnname: String, success: Boolean, data: String?) {
        val events = AppEvents.Requests
        val event = RequestEvent(fnname, success, data)
        try {
            DebugPrinter.printAll(
                "AppAnalytics",
                events.toString() + " =>" + event.toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!success) {
            try {
                FirebaseCrashlytics.getInstance().log("$fnname | $data")
            } catch (e: Exception) {
            }
        }
    }


    @JvmStatic
    fun logEventWithParams(eventMessage: AppEvents, eventParameters: Map<out String?, *>) {
        try {
            // گزارش‌دهی به AppMetrica
            AppMetrica.reportEvent(eventMessage.toString(), eventParameters as Map<String, Any?>)

            // گزارش‌دهی به Firebase Analytics
            val firebaseAnalytics = FirebaseAnalytics.getInstance(Application.getInstance())
            val bundle = Bundle()

            // تبدیل پارامترهای HashMap به Bundle
            var i = 0
            // A null key becomes "param_" plus its position in iteration order, so a null third
            // key is named "param_2". Every value is stored through toString(), so true becomes
            // "true" and a null value becomes "null".
            for (key in eventParameters.keys) {
                bundle.putString(
                    key ?: ("param_" + i),
                    eventParameters.get(key).toString()
                )
                i++
            }

            firebaseAnalytics.logEvent(eventMessage.toString(), bundle)
        } catch (e: Exception) {
            // مدیریت خطا
        }
    }


    @JvmStatic
    fun trackRevenue(price: Double) {
        try {
            val adtEvent = AdTraceEvent(AppEvents.success_payment.value)

            // The revenue is always tagged with the currency code "IRR", whatever the caller's
            // price means.
            adtEvent.setRevenue(price, "IRR")

            AdTrace.trackEvent(adtEvent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
