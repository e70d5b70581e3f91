package com.calvodex.data.remote.models

import hg.c_2

/**
 * Only typeName is non-nullable; every other field may be null.
 */
data class SocialRemote(
    @c_2("type") val type: Int?,
    @c_2("typeName") val typeName: String,
    @c_2("title") val title: String?,
    @c_2("id") val id: Int?,
    @c_2("url") val url: String?,
    @c_2("text") val text: String?,
    @c_2("icon") val icon: String?,
)
