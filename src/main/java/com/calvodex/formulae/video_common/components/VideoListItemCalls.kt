package com.calvodex.formulae.video_common.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.common.utils.composableCall

/** [VideoListItem] as lowered callers (another version's episode list) call it, passing the Composer themselves. */
fun VideoListItem(modifier: Modifier, videoItemEntity: VideoEntity, onSeekBarClick: (Long, Boolean) -> Unit, composer: Composer, changed: Int, changed1: Int) =
    composableCall { VideoListItem(modifier, video = videoItemEntity, onClick = onSeekBarClick) }(composer, 0)
