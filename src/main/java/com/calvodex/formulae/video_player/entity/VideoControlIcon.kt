/*
 * Defines icon sets for the video player's controls. Each variant supplies a modifier that sizes
 * the icon, plus drawable ids for the close, primary and picture-in-picture buttons. Both
 * exit-full-screen objects fill the whole slot and show the exit-full-screen icon. The full-screen
 * object instead fills the slot's height and takes its width from iconSize.
 */
package com.calvodex.formulae.video_player.entity

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calvodex.formulae.R

sealed class VideoControlIcon {
    @Composable
    abstract fun getIconModifier(iconSize: Float): Modifier

    abstract fun getCloseIconRes(): Int

    abstract fun getPrimaryIconRes(): Int

    abstract fun getPipIconRes(): Int

    sealed class ExitFullScreenControlIcon : VideoControlIcon() {
        private val exitFullScreenIconRes: Int = R.drawable.ic_fullscreen_exit
        private val pipIconRes: Int = R.drawable.ic_picture_in_picture

        /**
         * iconSize is ignored here; the icon always takes the whole available size.
         */
        @Composable
        final override fun getIconModifier(iconSize: Float): Modifier = Modifier.fillMaxSize()

        final override fun getPrimaryIconRes(): Int = exitFullScreenIconRes

        final override fun getPipIconRes(): Int = pipIconRes

        /**
         * Both close objects return the same ic_close drawable and inherit everything else, so
         * only the object's identity tells them apart.
         */
        object ExitFullScreenCloseAltIcon : ExitFullScreenControlIcon() {
            override fun getCloseIconRes(): Int = R.drawable.ic_close
        }

        object ExitFullScreenCloseIcon : ExitFullScreenControlIcon() {
            override fun getCloseIconRes(): Int = R.drawable.ic_close
        }
    }

    object FullScreenControlIcon : VideoControlIcon() {
        private val fullScreenIconRes: Int = R.drawable.ic_video_player_full_screen
        private val pipIconRes: Int = R.drawable.ic_picture_in_picture

        override fun getCloseIconRes(): Int = fullScreenIconRes

        override fun getPrimaryIconRes(): Int = fullScreenIconRes

        override fun getPipIconRes(): Int = pipIconRes

        @Composable
        override fun getIconModifier(iconSize: Float): Modifier =
            Modifier.fillMaxHeight().aspectRatio(iconSize, false)
    }
}
