/*
 * Wraps an ExoPlayer PlayerView in Compose with its built-in controller turned off. The caller's
 * modifier applies only when controls are enabled; otherwise sizing comes from the aspect ratio.
 * The layout mode sets the resize mode when the view is created and again on each update.
 */
package com.calvodex.formulae.video_player.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.viewinterop.AndroidView
import com.calvodex.formulae.common.extensions.composeIf
import androidx.compose.foundation.clickable
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.video_player.entity.VideoAspectRatio
import com.calvodex.formulae.video_player.entity.VideoLayoutMode
import com.google.android.exoplayer2.ui.PlayerView

@Composable
internal fun VideoPlayer(
    modifier: Modifier = Modifier,
    isControlsEnabled: Boolean = false,
    aspectRatio: VideoAspectRatio = VideoAspectRatio.fillWidth,
    layoutMode: VideoLayoutMode = VideoLayoutMode.ExpandedLayoutMode.INSTANCE,
    updatePlayerView: (PlayerView) -> Unit,
    onClick: (() -> Unit)? = null
) {
  // These states are keyed on the parameters, so a new aspect ratio or layout mode replaces the
  // state held here.
  val aspectRatioState = remember(aspectRatio) { mutableStateOf(aspectRatio) }
  val layoutModeState = remember(layoutMode) { mutableStateOf(layoutMode) }
  AndroidView(
      modifier =
          Modifier
              .clearAndSetSemantics(ClearSemanticsLambda)
              .composeIf(isControlsEnabled) { modifier }
              .composeIf(!isControlsEnabled) {
                // Only a fill-width ratio sizes the view, filling the width and taking its height
                // from getRatio(); any other ratio adds no size.
                when (aspectRatioState.value) {
                  is VideoAspectRatio.FillWidthAspectRatio ->
                      Modifier.fillMaxWidth().aspectRatio(aspectRatioState.value.getRatio())
                  else -> Modifier
                }
              }
              .background(AppColors.Black)
              .then(onClick?.let { Modifier.clickable { it.invoke() } } ?: Modifier),
      factory = {
        PlayerView(it).apply {
          useController = false
          useArtwork = true
          controllerAutoShow = false
          resizeMode = layoutModeState.value.getLayoutSize()
          // This runs once when the view is created and not on later recompositions, so player
          // binding belongs here.
          updatePlayerView(this)
        }
      },
      update = { it.resizeMode = layoutModeState.value.getLayoutSize() },
  )
}
