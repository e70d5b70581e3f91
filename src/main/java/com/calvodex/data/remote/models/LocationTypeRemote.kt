package com.calvodex.data.remote.models

import hg.c_2

/**
 * Entries carry the numeric strings "0" to "2", in declaration order.
 */
enum class LocationTypeRemote {
    @c_2("0")
    EVENT,

    @c_2("1")
    TRACK,

    @c_2("2")
    FACILITY,
}
