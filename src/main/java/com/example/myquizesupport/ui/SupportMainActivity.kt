/*
 * Hosts the support screens in one navigation graph and styles a shared toolbar from values held
 * in the global Support object. attachBaseContext swaps in a context whose locale comes from
 * Support.language before any resources are read. onCreate inflates the layout and applies colors,
 * backgrounds, paddings and images from Support. A destination listener then keeps the toolbar
 * title, the toolbar's visibility and the user-info icon in step with the current screen. Up
 * navigation finishes the activity from root screens and otherwise defers to the NavController.
 */
package com.example.myquizesupport.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import com.example.myquizesupport.config.Support
import com.example.myquizesupport.models.chat.LoadingImageData
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityMainSupportBinding
import ir.lorritro.support.R
import java.util.Locale

@AndroidEntryPoint
class SupportMainActivity : Hilt_SupportMainActivity() {
    /**
     * Set in onCreate; onSupportNavigateUp, which the back image's click also calls, needs it to
     * be initialized first.
     */
    lateinit var navController: NavController
    lateinit var binding: ActivityMainSupportBinding

    /**
     * Closes the activity when the current screen counts as a root: chat when not full-screen, the
     * support screen, or the FAQ category list. Otherwise it pops the back stack, falling back to
     * the default handling, and returns whether either one consumed the event.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (navController.currentDestination?.id == R.id.chatFragment && !Support.isFullScreen) {
            finish()
            return true
        }
        if (navController.currentDestination?.id == R.id.supportFragment ||
            navController.currentDestination?.id == R.id.FAQSCategoryFragment
        ) {
            finish()
            return true
        }
        return if (navController.navigateUp() || super.onSupportNavigateUp()) true else false
    }

    override fun attachBaseContext(newBase: Context?) {
        // Runs before onCreate, so the configured language has to be applied here for resources to
        // load in it.
        val context: Context? = updateLocaleContext(newBase)
        super.attachBaseContext(context)
    }

    // Applies the language configured in Support to the given context
    fun updateLocaleContext(context: Context?): Context? {
        var newContext = context
        try {
            if (context != null) {
                // The enum constant's name is passed to Locale as it stands, so it acts as the
                // language code.
                val lang = Support.language.name
                var config: Configuration? = null

                if (context.resources != null && context.resources.configuration != null) {
                    config = context.resources.configuration
                    config.setLocale(Locale(lang))
                }

                // If resources or their configuration were missing, config is still null and the
                // !! throws; the empty catch then leaves newContext as the incoming context.
                newContext = context.createConfigurationContext(config!!)
            }
        } catch (e: Exception) {
        }
        return newContext
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainSupportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // When a font typeface is configured, its style resource is applied as the activity theme.
        Support.fontTypeface?.let { setTheme(it.style) }
        if (Support.reLoginRequired==true)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        Support.debug = false
        navController = findNavController(R.id.nav_nav)

        // Color values are converted with toInt before use; a null entry leaves the layout's own
        // color.
        Support.primaryColor?.let {
            binding.supportCustomToolbarLayout.setBackgroundColor(it.toInt())
        }
        Support.secondaryColor?.let {
            binding.toolbarTitle.setTextColor(it.toInt())
        }

        if (Support.pushEnabled==true)
            binding.toolbarTitle.setTypeface(null, Typeface.BOLD)


        Support.inputBackground?.let {
            binding.supportCustomToolbarLayout.background = it
        }

        Support.toolbarBackground?.let {
            binding.supportCustomToolbar.background = it
        }
        // Each padding side reads a separate Support value, with 0 used when that value is null.
        binding.supportCustomToolbarLayout.setPadding(Support.toolbarColor ?: 0,
            Support.toolbarTextColor ?: 0,
            Support.toolbarIconColor ?: 0,
            Support.toolbarBorderColor ?: 0)

        Support.headerBackground?.let {
            binding.layoutImgToolbarBack.setBackground(it)
        }

        val imageLoader = Support.imageLoader
        // The isForToolbarBack flag marks which image this loader call is for; the loader sets it
        // on the given view.
        imageLoader.invoke(LoadingImageData(
            imageView = binding.imgToolbarBack,
            isForToolbarBack = true
        ))
        binding.layoutImgToolbarBack.setPadding(
            Support.tabColor ?: 0, Support.tabTextColor ?: 0, Support.tabIndicatorColor
                ?: 0, Support.tabBorderColor ?: 0
        )
        binding.imgToolbarBack.setOnClickListener { onSupportNavigateUp() }


        val imageLoader1 = Support.imageLoader
        // Same loader as above, flagged this time for the user-info image.
        imageLoader1.invoke(LoadingImageData(
            imageView = binding.imgUserInfo,
            isForImgUserInfo = true
        ))
        binding.layoutImgUserInfoBack.setPadding(
            Support.tabColor ?: 0, Support.tabTextColor ?: 0, Support.tabIndicatorColor
                ?: 0, Support.tabBorderColor ?: 0
        )
        binding.imgUserInfo.setPadding(
            Support.tabColor ?: 0, Support.tabTextColor ?: 0, Support.tabIndicatorColor
                ?: 0, Support.tabBorderColor ?: 0
        )
        binding.imgUserInfo.setOnClickListener { Support.onClickUserInfo.invoke() }

        // Runs on each navigation, including the first destination, so the toolbar always reflects
        // the screen shown.
        navController.addOnDestinationChangedListener { _: NavController, destination: NavDestination, arguments: Bundle? ->
            if (destination.id == R.id.login)
                binding.supportCustomToolbarLayout.visibility = View.GONE
            else
                binding.supportCustomToolbarLayout.visibility = View.VISIBLE
            // Destinations not listed here keep whatever title was set before.
            when (destination.id) {
                R.id.login -> binding.toolbarTitle.setText(R.string.s_title_login)
                R.id.FAQSCategoryFragment -> binding.toolbarTitle.setText(R.string.s_title_faq_category)
                R.id.supportFragment -> binding.toolbarTitle.setText(R.string.s_title_support)
                R.id.FAQSListFragment -> binding.toolbarTitle.setText(R.string.s_title_faq_list)
                R.id.faqsAnswerFragment -> binding.toolbarTitle.setText(R.string.s_title_faq_answer)
                R.id.chatFragment -> binding.toolbarTitle.setText(R.string.s_title_chat)
            }
            // The user-info icon shows only on the chat screen in full-screen mode and is hidden
            // everywhere else.
            if (destination.id != R.id.chatFragment || !Support.isFullScreen)
                {
                    if (binding.imgUserInfo.visibility == View.VISIBLE)
                        binding.imgUserInfo.visibility = View.GONE
                }
            else
                binding.imgUserInfo.visibility = View.VISIBLE
        }
        // When pageSize is 1, nothing happens. Otherwise, for example with pageSize 2, it calls
        // onReStartSupport, raises pageSize to 3 and finishes this activity.
        Support.setReLoginListener {
                println("onReLoginListener: supportMainActivity")
                if (Support.pageSize != 1) {
                    Support.onReStartSupport.invoke()
                    Support.pageSize++
                    finish()
                }
            }
    }
}
