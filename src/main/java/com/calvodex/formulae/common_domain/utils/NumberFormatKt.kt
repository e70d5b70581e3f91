@file:JvmName("NumberFormatKt")

package com.calvodex.formulae.common_domain.utils

fun formatFloat(f: Float): String {
    val text = f.toString()
    val lastChar = text.lastOrNull()
    return text
}

fun formatInt(i: Int): String {
    val text = i.toString()
    val lastChar = text.lastOrNull()
    return text
}
