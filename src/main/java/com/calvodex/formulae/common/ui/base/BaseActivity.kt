/*
 * Gives every screen a radio player bar beneath its content and a locale taken from app settings.
 * setContentView wraps the subclass layout in a vertical container and appends a RadioView, except
 * for the home layout, which supplies its own RadioView, and the bar starts hidden. onCreate then
 * runs initViews and initData and registers a local broadcast receiver. That receiver mirrors
 * play, pause and notification-removal actions onto the bar. onResume hides or refreshes the bar
 * depending on whether RadioService is running. Bar buttons send play or pause intents to
 * RadioService, and a user hide stops the service and releases the shared RadioPlayer.
 */
package com.calvodex.formulae.common.ui.base

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.res.Configuration
import android.os.Bundle
import com.calvodex.formulae.R
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.common.radio.RadioService
import com.calvodex.formulae.common.ui.views.RadioView
import com.calvodex.domain.models.Driver
import com.calvodex.formulae.common.radio.RadioPlayer
import com.calvodex.formulae.common.ui.utils.AndroidUtils
import java.util.Locale

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Assigned in setContentView, so it can only be used after onCreate has called that; both the
     * receiver and onResume read it.
     */
    protected lateinit var radioView: RadioView
    lateinit var translationsManager: TranslationsManager

    /**
     * Listens on the "radio_receiver_filter" action from onCreate until onDestroy. Play and pause
     * only change the bar's button state, while notification removal also hides the bar and
     * releases the player. Unknown or missing actions are ignored.
     */
    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.getStringExtra("arg_action")) {
                "pause" -> {
                    radioView.showPlayState()
                }
                "notification_remove" -> {
                    radioView.hideAnimated()
                    RadioPlayer.getInstance()?.release()
                }
                "play" -> {
                    radioView.showStopState()
                }
            }
        }
    }

    private fun logScreenView() {
        // Screens that keep the default null name are not tracked.
        getScreenName()?.let {
            Analytics(this).trackActivityScreen(this, it)
        }
    }

    /**
     * Stops the service first and then releases the shared player; if no player instance exists,
     * only the service is stopped.
     */
    private fun onRadioViewHideByUser() {
        stopService(Intent(this, RadioService::class.java))
        RadioPlayer.getInstance()?.release()
    }

    private fun onRadioViewPlayPress() {
        startService(RadioService.playIntent(this))
    }

    private fun onRadioViewStopPress() {
        startService(RadioService.pauseIntent(this))
    }

    private fun registerRadioReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, IntentFilter(
                "radio_receiver_filter")
        )
    }

    private fun unregisterRadioReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver)
    }

    /**
     * Applies the settings language code to the base context before any resources are loaded, and
     * also makes it the JVM default locale so Locale-dependent formatting matches.
     * attachBaseContext passes the context built from the changed configuration to the superclass.
     */
    private fun applyLocale(context: Context): Context {
        val config: Configuration = context.resources.configuration
        return config.run {
            val newLocale = Locale(AndroidUtils.getSettings(context).localeConfig.languageCode)
            Locale.setDefault(newLocale)
            setLocale(newLocale)
            context.createConfigurationContext(this)
        }
    }

    fun showDriverOnRadio(driver: Driver) {
        radioView.updateDriver(driver = driver, playing = true)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(applyLocale(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before registerRadioReceiver, because the receiver dereferences radioView,
        // which this call assigns.
        setContentView(getLayoutId())
        initViews()
        initData()
        registerRadioReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterRadioReceiver()
    }

    override fun onResume() {
        super.onResume()
        logScreenView()
        // Resyncs on every return to the screen. A stopped service means no playback, so the bar
        // is hidden. Otherwise the bar shows the player's current driver and playing state, and is
        // left as it is when no player instance exists.
        if (!AndroidUtils.isServiceRunning(this, RadioService::class.java)) {
            radioView.hideAnimated()
        } else {
            RadioPlayer.getInstance()?.let {
                radioView.updateDriver(it.currentDriver, it.isPlaying)
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun setContentView(layoutResID: Int) {
        // The inflated content gets weight 1, so it fills whatever height the radio bar appended
        // below it leaves.
        val mainContainer = LinearLayout(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
            orientation = LinearLayout.VERTICAL
        }

        // Created for every layout; for the home layout it is replaced by the embedded view found
        // below and never added to the container.
        radioView = RadioView(this@BaseActivity).apply {
            onViewHideByUserListener = this@BaseActivity::onRadioViewHideByUser
            onPlayClickListener = this@BaseActivity::onRadioViewPlayPress
            onStopClickListener = this@BaseActivity::onRadioViewStopPress
        }

        val view = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                layoutResID, null)
        mainContainer.addView(view,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F))

        // The home layout embeds its own radio view instead of the appended one
        if (layoutResID == R.layout.activity_home) {
            with(view) {
                radioView = findViewById<RadioView>(R.id.radioView).apply {
                    onViewHideByUserListener = this@BaseActivity::onRadioViewHideByUser
                    onPlayClickListener = this@BaseActivity::onRadioViewPlayPress
                    onStopClickListener = this@BaseActivity::onRadioViewStopPress
                }
            }
        } else {
            mainContainer.addView(radioView)
        }
        // Starts hidden whichever view was chosen; later state comes from onResume, the receiver
        // and showDriverOnRadio.
        radioView.visibility = View.GONE
        super.setContentView(mainContainer)
    }

    abstract fun getLayoutId(): Int

    /**
     * onCreate calls initViews before initData, so translations are set up after the views exist.
     */
    open fun initData() = setupTranslations()

    open fun initViews() = setupViews()

    /** The screens' names for the two steps above: their views, then their translated texts. */
    open fun setupViews() {}

    open fun setupTranslations() {}

    open fun getScreenName(): String? {
        return null
    }

    private var swipeBack: me.imid.swipebacklayout.lib.SwipeBackLayout? = null

    /** The layout that closes the screen on a swipe from an edge (made on first use). */
    fun swipeBackLayout(): me.imid.swipebacklayout.lib.SwipeBackLayout =
        swipeBack ?: me.imid.swipebacklayout.lib.SwipeBackLayout(this).also { swipeBack = it }
}
