/*
 * Builds domain Image and Social values from API models field by field; toImage gives the same
 * result as map.
 */
package com.calvodex.data.mappers

import com.calvodex.data.remote.models.ImageRemote
import com.calvodex.data.remote.models.SocialRemote
import com.calvodex.domain.models.AppImageType
import com.calvodex.domain.models.Image
import com.calvodex.domain.models.Social

/** Converts API images and social links; an unknown or absent image type becomes NONE. */
object ImageRemoteMapper {
    /**
     * The API type is an index into AppImageType.values(). A null type counts as 0, the first
     * constant. An index outside the range, such as -1 or one past the last constant, gives NONE.
     */
    @JvmStatic
    fun map(remote: ImageRemote): Image = Image(
        title = remote.title,
        url = remote.url,
        type = AppImageType.values().getOrElse(remote.type ?: 0) { AppImageType.NONE },
    )

    @JvmStatic
    fun toImage(remote: ImageRemote): Image = map(remote)

    @JvmStatic
    fun toSocial(remote: SocialRemote): Social = Social(
        type = remote.type,
        typeName = remote.typeName,
        id = remote.id,
        url = remote.url,
        title = remote.title,
        icon = remote.icon,
        text = remote.text,
    )
}
