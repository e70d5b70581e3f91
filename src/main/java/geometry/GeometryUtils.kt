package geometry

import com.google.android.gms.maps.model.LatLng
import kotlin.math.cos
import kotlin.math.sqrt

/**
 * Hit tests of a map tap against drawn areas and lines (plane geometry on a local equirectangular
 * projection, fine at the size of a race site).
 */
object GeometryUtils {
    private const val EARTH_RADIUS_M = 6371009.0

    /** Whether [point] lies inside the polygon [polygon] (even-odd rule). */
    @Suppress("UNUSED_PARAMETER")
    fun containsLocation(point: LatLng, polygon: List<LatLng>, geodesic: Boolean): Boolean {
        var inside = false
        var j = polygon.size - 1
        for (i in polygon.indices) {
            val a = polygon[i]
            val b = polygon[j]
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude) &&
                point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude) /
                (b.latitude - a.latitude) + a.longitude
            ) inside = !inside
            j = i
        }
        return inside
    }

    /** Whether [point] lies within [toleranceMeters] of the line through [path]. */
    @Suppress("UNUSED_PARAMETER")
    fun isLocationOnPath(point: LatLng, path: List<LatLng>, geodesic: Boolean, toleranceMeters: Double): Boolean {
        if (path.isEmpty()) return false
        val scaleX = Math.toRadians(1.0) * EARTH_RADIUS_M * cos(Math.toRadians(point.latitude))
        val scaleY = Math.toRadians(1.0) * EARTH_RADIUS_M
        fun x(p: LatLng) = (p.longitude - point.longitude) * scaleX
        fun y(p: LatLng) = (p.latitude - point.latitude) * scaleY
        if (path.size == 1) return sqrt(x(path[0]) * x(path[0]) + y(path[0]) * y(path[0])) <= toleranceMeters
        for (i in 0 until path.size - 1) {
            val ax = x(path[i]); val ay = y(path[i]); val bx = x(path[i + 1]); val by = y(path[i + 1])
            val dx = bx - ax; val dy = by - ay
            val len2 = dx * dx + dy * dy
            val t = if (len2 == 0.0) 0.0 else (-(ax * dx + ay * dy) / len2).coerceIn(0.0, 1.0)
            val cx = ax + t * dx; val cy = ay + t * dy
            if (sqrt(cx * cx + cy * cy) <= toleranceMeters) return true
        }
        return false
    }
}
