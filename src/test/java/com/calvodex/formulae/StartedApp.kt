package com.calvodex.formulae

import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import androidx.test.core.app.ActivityScenario
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.drivers_radio.service.DriverRadioService
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** The start of the app as the Android host runs it, shared by the tests that check a job in the started app. */
object StartedApp {
    private val app get() = ApplicationProvider.getApplicationContext<FormEApplication>()

    /** The host creates the manifest's content providers (the stories SDK starts in one) at process start;
     *  Robolectric leaves that to the caller. */
    fun startProcess() {
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach { p ->
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(p.name) as Class<ContentProvider>).create(p)
        }
    }

    /** The launcher as a returning user (the onboarding done on an earlier start): [await] lets the app run until the
     *  splash asks for its next activity; returns that intent, the main screen's. */
    fun splashAsReturningUser(await: (() -> Boolean) -> Unit): Intent {
        runBlocking { (app.generatedComponent() as AppComponent).localUserUseCaseProvider.get().onboardingStatus.getRepository().completeOnboarding() }
        lateinit var splash: Activity
        ActivityScenario.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use {
            it.onActivity { a -> splash = a }
            await { shadowOf(splash).peekNextStartedActivity() != null }
        }
        return shadowOf(splash).nextStartedActivity
    }

    /** Waits before a tap that BaseViewModel's double-tap guard would drop: it uses real time, not the looper's. */
    fun waitOutDoubleTapGuard() = Thread.sleep(350) // scoped actions within 300 ms of creation (or of the last one) are dropped as double taps

    /** The driver-radio session service, created and bound as the Android host connects it for a screen that binds
     *  it; the caller destroys it (its media session's id is registered for the whole JVM). */
    fun bindDriverRadio(): ServiceController<DriverRadioService> {
        val component = ComponentName(app, DriverRadioService::class.java)
        val bind = Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)
        return Robolectric.buildService(DriverRadioService::class.java, bind).create().also {
            shadowOf(app).setComponentNameAndServiceForBindService(component, it.get().onBind(bind))
        }
    }
}
