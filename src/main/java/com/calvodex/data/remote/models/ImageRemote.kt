package com.calvodex.data.remote.models

import hg.c_2

/**
 * The annotation argument appImageType differs from the property name type; every field may be
 * null.
 */
data class ImageRemote(
    @c_2("title") val title: String?,
    @c_2("url") val url: String?,
    @c_2("appImageType") val type: Int?,
)
