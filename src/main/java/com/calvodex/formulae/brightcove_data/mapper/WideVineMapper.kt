/*
 * Picks WideVine DRM details from a list of video sources, taking the first source that has both a
 * WideVine key system and an https URL.
 */
package com.calvodex.formulae.brightcove_data.mapper

import com.calvodex.formulae.brightcove_data.response.SourceDto
import com.calvodex.formulae.brightcove_data.response.SystemWideVineDto
import com.calvodex.formulae.brightcove_domain.entity.DrmLicense
import com.calvodex.formulae.common_domain.Mapper

internal class WideVineMapper : Mapper<List<SourceDto>, DrmLicense.WideVine>() {

    override fun map(from: List<SourceDto>): DrmLicense.WideVine = toWideVineInfo(from)

    private companion object {

        fun toWideVineInfo(from: List<SourceDto>): DrmLicense.WideVine {
            // A source that has only FairPlay, or that has a non-https URL, is passed over.
            val source: SourceDto? = from.firstOrNull { dto ->
                dto.keySystems?.wideVineDto != null && dto.src?.startsWith("https") == true
            }
            val wideVine: SystemWideVineDto? = source?.keySystems?.wideVineDto
            // With no match, both the video URL and the license URL are empty strings.
            return DrmLicense.WideVine(
                videoUrl = source?.src.orEmpty(),
                licenseUrl = wideVine?.licenseUrl.orEmpty()
            )
        }

    }
}
