/*
 * Builds picture-in-picture parameters with a single play/pause button that sends a broadcast,
 * then puts the activity into picture-in-picture mode.
 */
package com.calvodex.formulae.common.utils

import android.app.Activity
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.util.Rational
import androidx.activity.ComponentActivity
import com.calvodex.formulae.R

fun createPipAction(activity: Activity, isPaused: Boolean) : RemoteAction {
    // When paused, the button offers play; when playing, it offers pause.
    val iconId = if (!isPaused) R.drawable.ic_pause else R.drawable.ic_play
    val title = if(!isPaused) "Pause" else "Play"
    val contentDesc = if (isPaused) "Play" else "Pause"
    // Different request codes keep the play and pause pending intents distinct, since intents with
    // the same action would otherwise match one PendingIntent.
    val requestCode = if (isPaused) 1 else 0
    return RemoteAction(
        Icon.createWithResource(activity, iconId),
        title,
        contentDesc,
        PendingIntent.getBroadcast(
            activity,
            requestCode,
            Intent("com.calvodex.formulae.PLAY_PAUSE"),
            PendingIntent.FLAG_IMMUTABLE
        )
    )
}
/**
 * isPlaying is inverted into isPaused, so a playing video gets a pause button.
 */
fun enterPipMode(activity: ComponentActivity, visibleRect: Rect, isPlaying: Boolean) {
    val aspectRatio = Rational(16,9)
    val params = PictureInPictureParams.Builder()
        .setAspectRatio(aspectRatio)
        .setSourceRectHint(visibleRect)
        .setActions(listOf(createPipAction(activity, !isPlaying)))
        .build()
    activity.setPictureInPictureParams(params)
    activity.enterPictureInPictureMode(params)
}
