package com.calvodex.data.remote.models

import hg.c_2

/**
 * The logo URL arrives nested in an object, under its src key.
 */
data class PartnerLogoSourceRemote(
    @c_2("src")
    val url: String?
)
