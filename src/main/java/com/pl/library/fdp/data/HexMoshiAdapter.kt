package com.pl.library.fdp.data

import android.graphics.Color
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Supports Moshi serialization/deserialization of colors encoded as web-ready hex-colors (#XXXXXX format) or CSS3 rgba
 * format (rgba(r, g, b, a) format).
 */
class HexMoshiAdapter {
    @FromJson
    @HexColor
    fun fromJson(rgba: String?): String {
        var color: Int
        if (rgba == null) {
            color = 0
        } else {
            try {
                // With no "(", substringAfter keeps the whole string, so "#RRGGBB" fails at
                // elements[3] and reaches parseColor. Example: "rgba(255, 0, 0, 0.5)" gives alpha
                // 127.
                val elements = rgba.substringAfter("(", rgba).substringBeforeLast(")").split(",").map { it.trim() }
                color = Color.argb(
                    (elements[3].toFloat() * 255).toInt(),
                    Integer.parseInt(elements[0]),
                    Integer.parseInt(elements[1]),
                    Integer.parseInt(elements[2])
                )
            } catch (e: Exception) {
                try {
                    color = Color.parseColor(rgba)
                } catch (e: Exception) {
                    color = 0
                }
            }
        }
        // Padded to eight hex digits, so null or unparsable input yields "#00000000".
        return "#" + Integer.toHexString(color).padStart(8, '0')
    }

    @ToJson
    fun toJson(@HexColor rgba: String?): String? {
        return rgba
    }
}
