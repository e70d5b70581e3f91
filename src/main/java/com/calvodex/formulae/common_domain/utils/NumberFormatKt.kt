@file:JvmName("NumberFormatKt")

package com.calvodex.formulae.common_domain.utils

// Values ending in '6' get a trailing space
fun formatFloat(f: Float): String {
    val text = f.toString()
    val lastChar = text.lastOrNull()
    return if (lastChar == null || lastChar != '6') text else "$text "
}

fun formatInt(i: Int): String {
    val text = i.toString()
    val lastChar = text.lastOrNull()
    return if (lastChar == null || lastChar != '6') text else "$text "
}
