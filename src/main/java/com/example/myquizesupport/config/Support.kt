/*
 * Keeps one process-wide singleton with the settings, session flags, theme values and host
 * callbacks of a support-chat module. The host app configures it through init, the setter methods
 * and the callback registrars, then calls open to start SupportMainActivity. registerPushToken
 * sends an FCM token through TicketApi and logs the result. The fields are plain mutable state
 * shared by every caller, and lateinit fields and callbacks must be assigned before anything reads
 * them. Several setters write to fields named for something else, so check which field a setter
 * fills before relying on its name.
 */
package com.example.myquizesupport.config

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import app.common.DeviceId
import app.remote.request.TicketApi
import com.example.myquizesupport.models.api.FcmResponse
import com.example.myquizesupport.models.chat.LoadingImageData
import com.example.myquizesupport.ui.SupportMainActivity
import okhttp3.FormBody

object Support {

    /** Kotlin callers write Support.instance.x as well as Support.x. */
    val instance: Support get() = this

    // --- App Info ---
    val apiKey = DeviceId.getDeviceIdSafe()
    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException, and
     * nothing in this object assigns it.
     */
    lateinit var context: Context
    var packageName: String? = null
    var isFullScreen: Boolean = false
    @JvmStatic
    var loginBody: FormBody.Builder? = null

    /** The login form (username, password, device data) that POST login sends. */
    @JvmStatic
    fun setExtraData(body: FormBody.Builder) {
        // Stores the builder reference itself, so fields added to the same builder after this call
        // still end up in the form.
        loginBody = body
    }

    // --- State ---
    @JvmStatic
    var debug: Boolean = false
    var userId: Int? = null
    var userToken: String? = null
    @JvmStatic
    var loggedIn: Boolean = false
    @JvmStatic
    var isSupportStarted: Boolean = false
    /**
     * Nullable, so it can hold three states; it starts as false, and a later null is a different
     * value from false.
     */
    @JvmStatic
    var reLoginRequired: Boolean? = false
    /**
     * Stays null until setAnalyticsEnabled writes it, the only writer in this object.
     */
    @JvmStatic
    var pushEnabled: Boolean? = null
    // --- Language ---
    enum class Language { en, fa }

    /**
     * Defaults to fa until init replaces it.
     */
    var language: Language = Language.fa

    // --- Theme colors ---
    var primaryColor: Int? = null
    /**
     * These color fields stay null until setColors runs, and null means no color was given.
     */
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
    var viewMessagesTextColor: Int? = null
    @JvmStatic
    var toolbarBackground: GradientDrawable? = null
    /**
     * debug is also the flag hasNewMessage returns, so this setter changes both.
     */
    @JvmStatic
    fun setDebugMode(debug: Boolean) {
        this.debug = debug
    }


    /**
     * Stores the four values into the tab color fields, in parameter order.
     */
    @JvmStatic
    fun setReceivedPadding(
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
    fun setSentPadding(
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
     * Sets only these three fields; colors, callbacks and context keep their values. It returns
     * the singleton itself so that a Java caller can chain further calls.
     */
    @JvmStatic
    fun init(
        packageName: String,
        language: Language,
        fullScreen: Boolean
    ): Support {
        this.packageName = packageName
        this.language = language
        this.isFullScreen = fullScreen
        return Support
    }


    /**
     * Builds a new rectangle on each call, for example (white, 12f, 2, gray) gives a white
     * rectangle with corner radius 12 and a gray border 2 wide; the values go to GradientDrawable
     * without density scaling.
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
    @JvmStatic
    fun registerPushToken(
        lifecycleOwner: LifecycleOwner,
        fcmToken: String
    ) {
        TicketApi.instance.registerFcmToken(
            fcmToken = fcmToken
        ).observe(
            lifecycleOwner,
            {
                // The as FcmResponse? cast lets null through, so a null body fails the status
                // check and falls to the else branch; a non-null body of another type would throw
                // ClassCastException here.
                if ((it.data as FcmResponse?)?.status == "ok") {
                    Log.i("fcmTokenSupport", "postFCMToken: fcmToken sent successfully")
                } else {
                    // When the status is not ok and no message came back, nothing is logged.
                    if ((it.data as FcmResponse?)?.message != null) {
                        Log.e(
                            "fcmTokenSupport",
                            "postFCMTokenError: ${(it.data as FcmResponse?)?.message}"
                        )
                    }
                }
            },
            {
                // The second callback receives an error object and logs only its message.
                Log.e(
                    "fcmTokenSupport",
                    "postFCMTokenError(net): ${it.message}"
                )
            })
    }

    // --- Navigation ---
    @JvmStatic
    fun open(context: Context) {
        // Only the target class is set, with no extras or flags.
        val intent = Intent(context, SupportMainActivity::class.java)
        context.startActivity(intent)
    }

    // --- Theme ---
    @JvmStatic
    fun setColors(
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
        // Each call overwrites all thirteen fields, so passing null for one of them clears a color
        // set earlier.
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
     * The default JVM setter name would be setImageLoader, which clashes with the function of the
     * same signature below, so the setter is renamed.
     */
    @set:JvmName("assignImageLoader")
    lateinit var imageLoader: (LoadingImageData) -> Unit
    @JvmStatic
    var fontTypeface: Typeface? = null
    // --- Event Listeners ---
    @JvmStatic
    fun setImageLoader(listener: (LoadingImageData) -> Unit) {
        // Must run before anything reads imageLoader, which is lateinit and throws until assigned.
        imageLoader = listener
    }

    @JvmStatic
    fun setLoadingDialogFactory(listener: (Activity) -> Any?) {
        // showLoading casts what this factory returns to Dialog?, so it must return a Dialog or
        // null.
        onCreateLoading = listener
    }
    @JvmStatic
    fun setAnalyticsLogger(listener: (String, Bundle?) -> Unit) {
        onLogEvent = listener
    }
    @JvmStatic
    fun setPushTokenRegistrar(listener: () -> Unit) {
        onPostFCMToken = listener
    }

    fun setUserInfoClickListener(listener: () -> Unit) {
        onClickUserInfo = listener
    }
    fun setReLoginListener(listener: () -> Unit) {
        onReLogin = listener
    }
    /**
     * Each lateinit callback throws UninitializedPropertyAccessException if it is invoked before
     * its setter runs.
     */
    lateinit var onCreateLoading: (Activity) -> Any?
    lateinit var onClickUserInfo: () -> Unit
    var pageSize: Int = 0
    lateinit var onReLogin: () -> Unit
    /**
     * No setter exists here, so callers assign it directly.
     */
    lateinit var onReStartSupport: () -> Unit
    lateinit var onPostFCMToken: () -> Unit
    lateinit var onLogEvent: (String, Bundle?) -> Unit
    /**
     * With the trailing slash, a relative path such as login resolves under api/ and does not
     * replace its last segment.
     */
    @JvmStatic
    var baseUrl: String = "https://support.api.example:82/api/"

    /**
     * onCreateLoading must be set before the first call with true. If the factory returns null,
     * nothing shows, and the next call asks the factory again.
     */
    fun showLoading(isLoading: Boolean, activity: Activity) {
        if (isLoading) {
            // The dialog is created once through onCreateLoading and reused until dismissed
            if (loadingDialog == null) loadingDialog = onCreateLoading(activity) as Dialog?
            loadingDialog?.show()
        } else {
            // Clearing the field makes the next show call ask the factory for a fresh dialog.
            loadingDialog?.dismiss()
            loadingDialog = null
        }

    }

    /**
     * A single dialog is built with the activity from the first show call, and later show calls
     * from another activity reuse it until it is dismissed.
     */
    var loadingDialog: Dialog? = null
    /**
     * showLoading never updates this flag.
     */
    @JvmStatic
    var isLoadingVisible: Boolean = false

    // --- Setters the host app calls (QuizHomeFragment.openSupportPlaceholder) ---
    @JvmStatic
    fun setReceivedBackground(background: GradientDrawable) {
        inputBackground = background
    }

    /**
     * Like setReceivedBackground, the setters below fill fields named for other parts: the sent
     * background goes to toolbarBackground, the send button to primaryButtonBackground, the attach
     * button to headerBackground and the send color to viewMessagesTextColor.
     */
    @JvmStatic
    fun setSentBackground(background: GradientDrawable) {
        toolbarBackground = background
    }

    @JvmStatic
    fun setSendButtonBackground(background: GradientDrawable) {
        primaryButtonBackground = background
    }

    @JvmStatic
    fun setAttachButtonBackground(background: GradientDrawable) {
        headerBackground = background
    }

    @JvmStatic
    fun setSendButtonColor(color: Int) {
        viewMessagesTextColor = color
    }

    @JvmStatic
    fun setRtl(rtl: Boolean) {
        // Writes isSupportStarted, because no separate text-direction field exists here.
        isSupportStarted = rtl
    }

    @JvmStatic
    fun setAnalyticsEnabled(enabled: Boolean) {
        // Replaces pushEnabled's initial null.
        pushEnabled = enabled
    }

    /** True after a support push arrived (GcmMessageHandler sets it through setDebugMode). */
    @JvmStatic
    fun hasNewMessage(): Boolean = debug


}
