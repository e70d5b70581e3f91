/*
 * Holds the app's Compose palette and gradient brushes in one object. Some colours are set where
 * they are declared; the rest, and every brush, are assigned in init, each after the colours it
 * reads. The brushes blend Orange, a local magenta, Cyan and fixed colours, and @JvmField exposes
 * them to Java as static fields.
 */
package com.calvodex.formulae.common_resources.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

object AppColors {
    val Black: Color = Color(4278190080L)
    val White: Color = Color(4294967295L)
    val Translucent: Color = Color(255)
    val Primary: Color = Color(4279182139L)
    val Surface: Color = Color(4293651435L)
    val Outline: Color = Color(4294309365L)
    val Blue: Color = Color(4278190335L)
    val DarkBlue: Color = Color(4278190170L)
    val Cyan: Color = Color(4278255615L)
    val Red: Color = Color(4294901760L)
    val Grey: Color
    val Green: Color
    val Pink: Color
    val LightGrey: Color
    val Orange: Color
    val SurfaceVariant: Color
    val Disabled: Color
    val Overlay: Color
    val Error: Color
    val CyanTint: Color
    @JvmField val HighlightGradient: Brush
    @JvmField val SecondaryGradient: Brush
    @JvmField val TertiaryGradient: Brush
    @JvmField val PrimaryGradient: Brush
    /**
     * SweepGradient is a diagonal linear gradient from Orange at the bottom-left to magenta at the
     * top-right: infinite offsets resolve to the drawing area's width and height, and Clamp
     * extends the end colours past the line.
     */
    @JvmField val SweepGradient: Brush
    @JvmField val ReverseGradient: Brush

    init {
        Color(4294952704L)
        Grey = Color(4287401100L)
        Green = Color(4280756007L)
        Pink = Color(4294438344L)
        LightGrey = Color(4293055415L)
        Color(4278255370L)
        Color(4294967040L)
        // Magenta is local, reached only through the gradients built from it.
        val magenta = Color(4294902015L)
        Orange = Color(4294961920L)
        Color(4278199469L)
        SurfaceVariant = Color(4293651435L)
        Disabled = Color(4284612846L)
        Overlay = Color(4278208511L).copy(alpha = 0.05f)
        Error = Color(4294131758L)
        // Cyan already holds its value here, since Kotlin runs an object's property initializers
        // and init blocks in the order they appear.
        CyanTint = Cyan.copy(alpha = 0.8f)
        Brush.horizontalGradient(listOf(Color(4278190170L), Color(4278208511L), Cyan))
        Brush.verticalGradient(listOf(Color(4278190170L), Color(4278208511L), Cyan))
        Brush.horizontalGradient(listOf(Color(4278255370L), Color(4294967040L)))
        Brush.verticalGradient(listOf(Color(4278255370L), Color(4294967040L)))
        // Orange must be assigned above this line, as Kotlin rejects reading a val before its
        // assignment.
        HighlightGradient = Brush.horizontalGradient(listOf(Orange, magenta))
        Brush.verticalGradient(listOf(Orange, magenta))
        SecondaryGradient = Brush.verticalGradient(listOf(Color(4278190335L), Cyan))
        TertiaryGradient = Brush.horizontalGradient(listOf(Color(4278190335L), Color(4278208511L), Cyan))
        PrimaryGradient = Brush.horizontalGradient(listOf(Color(4278190335L), Cyan))
        Brush.verticalGradient(listOf(Color(4278208511L).copy(alpha = 0.8f), Cyan.copy(alpha = 0.8f)))
        // Uses the same Orange and magenta pair as HighlightGradient, with two extra Offset
        // arguments and a trailing 0.
        SweepGradient = Brush.linearGradient(listOf(Orange, magenta), Offset(0.0f, Float.POSITIVE_INFINITY), Offset(Float.POSITIVE_INFINITY, 0.0f), TileMode.Clamp)
        // The HighlightGradient pair in reverse, running from magenta on the left to Orange on the
        // right.
        ReverseGradient = Brush.horizontalGradient(listOf(magenta, Orange))
    }
}
