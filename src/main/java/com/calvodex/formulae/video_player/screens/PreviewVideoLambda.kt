/*
 * Shared preview content that builds one sample VideoEntity, with placeholder text, a single tag
 * and a creation time shortly before now, and draws it through videoDetails; the entity is built
 * again on each run and not stored.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.runtime.Composer
import com.calvodex.formulae.brightcove_domain.entity.VideoUrlType
import com.calvodex.formulae.cms_domain.entity.TagEntity
import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.common_domain.extensions.now
import com.calvodex.formulae.common_domain.extensions.minusDuration
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class PreviewVideoLambda : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {

    companion object {
        private object InstanceHolder {
            @JvmField
            val INSTANCE = PreviewVideoLambda()
        }

        @JvmStatic
        val instance: PreviewVideoLambda
            get() = InstanceHolder.INSTANCE
    }

    override fun invoke(p0: Composer, p1: Int) {
        if ((p1 and 11) == 2 && p0.skipping) {
            p0.skipToGroupEnd()
        } else {
            // Subtracts a 25-minute period from the current time, so a run at 12:00 gives 11:35 as
            // the creation time.
            val dateCreated = now().minusDuration(kotlinx.datetime.DateTimePeriod(minutes = 25))
            // One tag, built from -1 and the text Highlight.
            val tags = listOf(TagEntity(-1L, "Highlight"))
            // The arguments are positional: the text fields are samples or empty, the nullable
            // ones are null, the collections are empty and the numbers are zero, apart from the
            // creation time and tag list built above.
            val video = VideoEntity(
                0L,
                "Example title of video",
                "",
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Vestibulum malesuada orci ipsum, a posuere nibh pulvinar sit amet. Maecenas non erat sapien. Morbi ornare laoreet sem ac feugiat.",
                null,
                null,
                dateCreated,
                tags,
                "",
                emptyList(),
                emptyMap(),
                emptyList(),
                "",
                0,
                0L,
                "",
                "",
                "",
                null,
            )
            VideoUrlType.NoDrmType("")
            videoDetails(
                video,
                p0,
                0x8,
            )
        }
    }
}
