/*
 * Restart lambda that draws videoDetails again for the captured VideoEntity through
 * composableCall. It passes the saved changed flags ORed with 1 and ignores the incoming p2.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.common.utils.composableCall
import androidx.compose.runtime.Composer
import com.calvodex.formulae.cms_domain.entity.VideoEntity

class ComposableCmsRedrawLambda(
    private val cmsEntity: VideoEntity,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        composableCall { videoDetails(cmsEntity) }(p1, changedFlags or 1)
    }
}
