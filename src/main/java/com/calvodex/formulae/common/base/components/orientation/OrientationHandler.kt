package com.calvodex.formulae.common.base.components.orientation

import android.content.pm.ActivityInfo
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.OrientationEventListener
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.calvodex.formulae.common.base.activity.PictureInPictureActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OrientationHandler(activity: PictureInPictureActivity) {

    private val activity: ComponentActivity = activity

    /**
     * Whether the rotation setting is being observed
     */
    private var isObserving = false

    /**
     * The URI of the rotation setting
     */
    private val rotationUri = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION)

    /**
     * Auto rotation lock status
     */
    var lockState = ORIENTATION_UNKNOWN

    /**
     * Extends OrientationEventListener to monitor device orientation changes.
     */
    private val orientationListener = object : OrientationEventListener(activity) {
        override fun onOrientationChanged(position: Int) {
            // Bands are 90 degrees wide and centred on each axis, so 315..359 and 0..44 both count
            // as portrait; any value outside 0..359, such as the listener's -1 when the device
            // lies flat, maps to ORIENTATION_UNKNOWN.
            val newOrientation = when (position) {
                in 0..44 -> ORIENTATION_PORTRAIT
                in 45..134 -> ORIENTATION_REVERSE_LANDSCAPE
                in 135..224 -> ORIENTATION_REVERSE_PORTRAIT
                in 225..314 -> ORIENTATION_LANDSCAPE
                in 315..359 -> ORIENTATION_PORTRAIT
                else -> ORIENTATION_UNKNOWN
            }

            // True when the device is held upright or upside down while the activity is forced to
            // portrait.
            val isManualPortrait = (newOrientation == ORIENTATION_PORTRAIT ||
                    newOrientation == ORIENTATION_REVERSE_PORTRAIT) &&
                    activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            val isManualLandscape = (newOrientation == ORIENTATION_REVERSE_LANDSCAPE ||
                    newOrientation == ORIENTATION_LANDSCAPE) &&
                    activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE

            // A coroutine is launched only when the physical pose matches the orientation the
            // activity currently requests.
            if (isManualPortrait || isManualLandscape)
                activity.lifecycleScope.launch {
                    // Only the first matching event records lockState; events arriving during the
                    // delay leave it unchanged.
                    if (lockState == ORIENTATION_UNKNOWN)
                        lockState = if (isManualPortrait) ORIENTATION_PORTRAIT else ORIENTATION_REVERSE_LANDSCAPE

                    delay(700L)

                    // If lockState still holds the value recorded before the 700 ms delay, it is
                    // reset and control of rotation goes back to the user setting.
                    if (lockState == if (isManualPortrait) ORIENTATION_PORTRAIT else ORIENTATION_REVERSE_LANDSCAPE) {
                        lockState = ORIENTATION_UNKNOWN
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                    }
                }
        }
    }.also { it.disable() }

    /**
     * Observes changes to the accelerometer rotation setting so that we can enable/disable the orientation listener
     */
    private val settingsObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        // Runs on the main looper, so the listener is enabled or disabled from the main thread.
        override fun onChange(selfChange: Boolean) = syncWithSystemRotation()
    }

    /**
     * Starts or stops observing setting for changes in the system property
     *
     * @param [isEnabled] Whether to observe the system rotation setting or not
     */
    fun setObserving(isEnabled: Boolean) {
        // A repeated enable call while already observing does nothing.
        if (isEnabled && !isObserving) {
            // Avoid duplicate observers
            activity.contentResolver.unregisterContentObserver(settingsObserver)
            syncWithSystemRotation()
            activity.contentResolver.registerContentObserver(rotationUri, false, settingsObserver)
            isObserving = true
        } else if (!isEnabled) {
            activity.contentResolver.unregisterContentObserver(settingsObserver)
            // Stopping observation also forces portrait and turns off the sensor listener.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            orientationListener.disable()
            isObserving = false
        }
    }

    /**
     * Syncs the orientation handler with the system's auto-rotation property.
     *
     * The orientation listener is enabled only while the system's
     * auto-rotation setting is on.
     */
    fun syncWithSystemRotation() {
        // True when auto-rotate is on; an absent setting reads as 0, which counts as off.
        val isLocked = Settings.System.getInt(
            activity.contentResolver,
            Settings.System.ACCELEROMETER_ROTATION, 0
        ) == 1
        if (isLocked) orientationListener.enable()
        else orientationListener.disable()
    }

    companion object {
        // Device orientation ranges reported to the orientation listener
        private const val ORIENTATION_PORTRAIT = 1
        private const val ORIENTATION_REVERSE_LANDSCAPE = 2
        private const val ORIENTATION_REVERSE_PORTRAIT = 3
        private const val ORIENTATION_LANDSCAPE = 4
        private const val ORIENTATION_UNKNOWN = 5
    }
}
