/*
 * The two shapes a map geometry can take: line or polygon.
 */
package com.calvodex.domain.models

enum class GeometryType {
    LINE, POLYGON
}
