package com.calvodex.data.remote.models

import hg.c_2

/**
 * value holds the same string as each entry's annotation argument.
 */
enum class GeometryTypeRemote(val value: String) {
    @c_2("LineString")
    LINE("LineString"),

    @c_2("Polygon")
    POLYGON("Polygon"),
}
