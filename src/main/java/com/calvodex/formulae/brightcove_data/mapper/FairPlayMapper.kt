/*
 * Picks FairPlay DRM details out of a list of video sources: the first source that has both a
 * FairPlay key system and an https URL supplies the video, certificate and key request URLs.
 */
package com.calvodex.formulae.brightcove_data.mapper

import com.calvodex.formulae.brightcove_data.response.SourceDto
import com.calvodex.formulae.brightcove_data.response.SystemFairPlayDto
import com.calvodex.formulae.brightcove_domain.entity.DrmLicense
import com.calvodex.formulae.common_domain.Mapper

internal class FairPlayMapper : Mapper<List<SourceDto>, DrmLicense.FairPlay>() {

    override fun map(from: List<SourceDto>): DrmLicense.FairPlay = toFairPlayInfo(from)

    private companion object {

        fun toFairPlayInfo(from: List<SourceDto>): DrmLicense.FairPlay {
            // Both conditions must hold on the same source, so a FairPlay source served over http
            // is skipped even when it comes first.
            val source: SourceDto? = from.firstOrNull { dto ->
                dto.keySystems?.fairPlayDto != null && dto.src?.startsWith("https") == true
            }
            val fairPlay: SystemFairPlayDto? = source?.keySystems?.fairPlayDto
            // When no source matches, every field becomes an empty string rather than null.
            return DrmLicense.FairPlay(
                videoUrl = source?.src.orEmpty(),
                certificateUrl = fairPlay?.certificateUrl.orEmpty(),
                keyRequestUrl = fairPlay?.keyRequestUrl.orEmpty()
            )
        }

    }
}
