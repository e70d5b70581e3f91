/*
 * Turns a video response into a domain entity by choosing between DRM and plain playback. If any
 * source declares key systems, the whole source list goes to both the FairPlay and WideVine
 * mappers. Otherwise the first https source with one of the two mpegURL MIME types gives the plain
 * URL.
 */
package com.calvodex.formulae.brightcove_data.mapper

import com.calvodex.formulae.brightcove_data.response.VideoDto
import com.calvodex.formulae.brightcove_domain.entity.BrightcoveVideoEntity
import com.calvodex.formulae.brightcove_domain.entity.VideoUrlType
import com.calvodex.formulae.common_domain.Mapper

internal class VideoMapper(
    val fairPlayMapper: FairPlayMapper,
    val wideVineMapper: WideVineMapper
) : Mapper<VideoDto, BrightcoveVideoEntity>() {

    override fun map(from: VideoDto): BrightcoveVideoEntity {
        // A null source list gives NoDrmType with an empty URL. An empty list ends the same way,
        // because any() is false and firstOrNull finds nothing.
        val videoType: VideoUrlType = from.sources?.let { sources ->
            if (sources.any { it.keySystems != null })
                VideoUrlType.DrmCodecs(
                    fairPlay = fairPlayMapper.map(sources),
                    wideVine = wideVineMapper.map(sources)
                )
            else
                VideoUrlType.NoDrmType(
                    videoUrl = sources.firstOrNull {
                        (it.type == SOURCE_TYPE_APPLICATION_XMPEGMRL || it.type == SOURCE_TYPE_APPLICATION_MPEGMRL)
                            && it.src?.startsWith("https") == true
                    }?.src.orEmpty()
                )
        } ?: VideoUrlType.NoDrmType("")
        // A missing id maps to -1.
        return BrightcoveVideoEntity(
            id = from.id ?: -1,
            videoUrlType = videoType
        )
    }

    private companion object {
        const val SOURCE_TYPE_APPLICATION_XMPEGMRL = "application/x-mpegURL"
        const val SOURCE_TYPE_APPLICATION_MPEGMRL = "application/vnd.apple.mpegurl"
    }
}
