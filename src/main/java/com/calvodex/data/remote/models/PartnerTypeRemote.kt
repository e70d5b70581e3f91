package com.calvodex.data.remote.models

import hg.c_2

/**
 * Each constant is tagged with its capitalised name, e.g. SMALL with Small.
 */
enum class PartnerTypeRemote {
    @c_2("Small")
    SMALL,
    @c_2("Medium")
    MEDIUM,
    @c_2("Large")
    LARGE
}
