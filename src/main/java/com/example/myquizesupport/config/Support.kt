package com.example.myquizesupport.config

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import app.common.DeviceId
import app.remote.request.TicketApi
import com.example.myquizesupport.models.api.FcmResponse
import com.example.myquizesupport.ui.SupportMainActivity
import okhttp3.p

/**
 * Process-wide singleton. Every field is global mutable state shared by all callers, and most
 * fields have no default beyond null or false.
 */
object Support {

    // --- App Info ---
    val apiKey = DeviceId.getDeviceIdSafe()
    /**
     * Not set by initialize. Reading it before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    var packageName: String? = null
    var fullScreen: Boolean = false
    @JvmStatic
    var loginBody: p.a? = null

    // --- State ---
    @JvmStatic
    var debug: Boolean = false
    var userId: Int? = null
    var userToken: String? = null
    @JvmStatic
    var loggedIn: Boolean = false
    @JvmStatic
    var supportStarted: Boolean = false
    @JvmStatic
    var reLoginRequired: Boolean? = false
    @JvmStatic
    var featureFlag: Boolean? = null
    // --- Language ---
    enum class Language { en, fa }

    var language: Language = Language.fa

    // --- Theme colors ---
    var primaryColor: Int? = null
    var secondaryColor: Int? = null
    var accentColor: Int? = null
    var textColor: Int? = null
    var hintColor: Int? = null
    var errorColor: Int? = null
    var backgroundColor: Int? = null
    var borderColor: Int? = null
    var iconTint: Int? = null
    var titleColor: Int? = null
    var subtitleColor: Int? = null
    var buttonTextColor: Int? = null
    var buttonColor: Int? = null
    @JvmStatic
    var inputBackground: GradientDrawable? = null
    @JvmStatic
    var dialogBackground: GradientDrawable? = null
    @JvmStatic
    var headerBackground: GradientDrawable? = null

    var toolbarColor: Int? = null
    var toolbarTextColor: Int? = null
    var toolbarIconColor: Int? = null
    var toolbarBorderColor: Int? = null

    // Tabs
    var tabColor: Int? = null
    var tabTextColor: Int? = null
    var tabIndicatorColor: Int? = null
    var tabBorderColor: Int? = null

    // Buttons
    @JvmStatic
    var primaryButtonBackground: GradientDrawable? = null
    @JvmStatic
    var strokeWidth: Int? = null
    @JvmStatic
    var secondaryButtonBackground: GradientDrawable? = null
    @JvmStatic
    fun setDebugMode(debug: Boolean) {
        this.debug = debug
    }


    @JvmStatic
    fun setTabColors(
        tabColor: Int,
        tabTextColor: Int,
        tabIndicatorColor: Int,
        tabBorderColor: Int
    ) {
        this.tabColor = tabColor
        this.tabTextColor = tabTextColor
        this.tabIndicatorColor = tabIndicatorColor
        this.tabBorderColor = tabBorderColor
    }

    /**
     * Sets the colors for the toolbar.
     *
     * @param toolbarColor Background color of the toolbar.
     * @param toolbarTextColor Text color in the toolbar.
     * @param toolbarIconColor Icon color in the toolbar.
     * @param toolbarBorderColor Border color of the toolbar.
     */
    @JvmStatic
    fun setToolbarColors(
        toolbarColor: Int,
        toolbarTextColor: Int,
        toolbarIconColor: Int,
        toolbarBorderColor: Int
    ) {
        this.toolbarColor = toolbarColor
        this.toolbarTextColor = toolbarTextColor
        this.toolbarIconColor = toolbarIconColor
        this.toolbarBorderColor = toolbarBorderColor
    }
    /**
     * Sets only packageName, language and fullScreen. It returns the singleton itself so calls can
     * be chained.
     */
    @JvmStatic
    fun initialize(
        packageName: String,
        language: Language,
        fullScreen: Boolean
    ): Support {
        this.packageName = packageName
        this.language = language
        this.fullScreen = fullScreen
        return Support
    }


    /**
     * GradientDrawable reads both the radius and the stroke width as pixels. No dp conversion
     * happens here, so 8f gives an 8 px radius.
     */
    @JvmStatic
    fun createStrokedDrawable(
        fillColor: Int,
        cornerRadiusDp: Float,
        strokeWidthDp: Int,
        strokeColor: Int
    ): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(fillColor)
            cornerRadius = cornerRadiusDp
            setStroke(strokeWidthDp, strokeColor)
        }
    }
    /**
     * The first callback handles server replies and the second handles network failures. Nothing
     * is retried.
     */
    @JvmStatic
    fun postFcmToken(
        lifecycleOwner: LifecycleOwner,
        fcmToken: String
    ) {
        TicketApi.instance.registerFcmToken(
            fcmToken = fcmToken
        ).observe(
            lifecycleOwner,
            {
                // Success means status is exactly "ok". A null data gives a null status and falls
                // into the failure branch. Data of another type throws ClassCastException.
                if ((it.data as FcmResponse?)?.status == "ok") {
                    Log.i("fcmTokenSupport", "postFCMToken: fcmToken sent successfully")
                } else {
                    // Failures without a message are dropped silently.
                    if ((it.data as FcmResponse?)?.message != null) {
                        Log.e(
                            "fcmTokenSupport",
                            "postFCMTokenError: ${(it.data as FcmResponse?)?.message}"
                        )
                    }
                }
            },
            {
                Log.e(
                    "fcmTokenSupport",
                    "postFCMTokenError(net): ${it.message}"
                )
            })
    }

    // --- Navigation ---
    @JvmStatic
    fun openSupportActivity(context: Context) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so this expects an Activity context.
        val intent = Intent(context, SupportMainActivity::class.java)
        context.startActivity(intent)
    }

    // --- Theme ---
    @JvmStatic
    fun setThemeColors(
        primaryColor: Int?,
        secondaryColor: Int?,
        accentColor: Int?,
        textColor: Int?,
        hintColor: Int?,
        errorColor: Int?,
        backgroundColor: Int?,
        borderColor: Int?,
        iconTint: Int?,
        titleColor: Int?,
        subtitleColor: Int?,
        buttonTextColor: Int?,
        buttonColor: Int?,
    ) {
        // Every field is overwritten. Passing null clears a previously set color.
        this.primaryColor = primaryColor
        this.secondaryColor = secondaryColor
        this.accentColor = accentColor
        this.textColor = textColor
        this.hintColor = hintColor
        this.errorColor = errorColor
        this.backgroundColor = backgroundColor
        this.borderColor = borderColor
        this.iconTint = iconTint
        this.titleColor = titleColor
        this.subtitleColor = subtitleColor
        this.buttonTextColor = buttonTextColor
        this.buttonColor = buttonColor

    }

    /**
     * Calling it before registerImageLoader throws UninitializedPropertyAccessException.
     */
    lateinit var imageLoader: (Any?) -> Unit
    @JvmStatic
    var typeface: Typeface? = null
    // --- Event Listeners ---
    @JvmStatic
    fun registerImageLoader(listener: (Any?) -> Unit) {
        imageLoader = listener
    }

    @JvmStatic
    fun registerLoadingListener(listener: (Activity) -> Any?) {
        onCreateLoading = listener
    }
    @JvmStatic
    fun registerLogEventListener(listener: (Any?, Any?) -> Unit) {
        onLogEvent = listener
    }
    @JvmStatic
    fun registerPostFcmTokenListener(listener: () -> Unit) {
        onPostFCMToken = listener
    }

    fun setUserInfoClickListener(listener: () -> Unit) {
        onClickUserInfo = listener
    }
    fun setReLoginListener(listener: () -> Unit) {
        onReLogin = listener
    }
    /**
     * These callbacks must be assigned before use. onReStartSupport has no register function here
     * and is set directly.
     */
    lateinit var onCreateLoading: (Activity) -> Any?
    lateinit var onClickUserInfo: () -> Unit
    var pageSize: Int = 0
    lateinit var onReLogin: () -> Unit
    lateinit var onReStartSupport: () -> Unit
    lateinit var onPostFCMToken: () -> Unit
    lateinit var onLogEvent: (Any?, Any?) -> Unit
    @JvmStatic
    var baseUrl: String = "https://support.api.example:82/api/"

    /**
     * onCreateLoading must be registered before the first show. loadingVisible is not updated
     * here.
     */
    fun showLoading(isShow: Boolean, activity: Activity) {
        if (isShow) {
            // The dialog is created once through onCreateLoading and reused until dismissed
            if (loadingDialog == null) loadingDialog = onCreateLoading(activity) as Dialog?
            loadingDialog?.show()
        } else {
            loadingDialog?.dismiss()
            // Dropping the reference makes the next show request a fresh dialog, possibly for
            // another activity.
            loadingDialog = null
        }

    }

    var loadingDialog: Dialog? = null
    @JvmStatic
    var loadingVisible: Boolean = false


}
