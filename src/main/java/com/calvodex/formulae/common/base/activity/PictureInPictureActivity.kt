/*
 * Base activity for screens that can shrink to picture-in-picture. It shows one PiP action that
 * reflects a loading flag. It closes with a slide-down transition on back press, and also when PiP
 * mode changes while the activity is stopped. The lazily created orientation handler stops
 * observing before the activity finishes.
 */
package com.calvodex.formulae.common.base.activity

import android.annotation.SuppressLint
import android.app.PictureInPictureParams
import android.content.res.Configuration
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.orientation.OrientationHandler
import com.calvodex.formulae.common.utils.createPipAction

@SuppressLint("SourceLockedOrientationActivity")
abstract class PictureInPictureActivity : ComponentActivity(), ActivityCallback {

    val orientationController by lazy { OrientationHandler(this) }

    /**
     * Each call builds new PiP params whose action list holds only the one action made for the
     * current loading state.
     */
    final override fun setLoading(loading: Boolean) {
        setPictureInPictureParams(
            PictureInPictureParams.Builder()
                .setActions(listOf(createPipAction(this@PictureInPictureActivity, loading)))
                .build()
        )
    }

    fun closeWithAnimation() {
        orientationController.setObserving(false)
        finish()
        overridePendingTransition(R.anim.idle, R.anim.slide_down)
    }

    final override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.idle, R.anim.slide_down)
    }

    final override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // CREATED means the activity is past onStop, so a PiP mode change in that state closes it
        // instead of leaving it in the background.
        if (lifecycle.currentState == Lifecycle.State.CREATED) closeWithAnimation()
    }


}
