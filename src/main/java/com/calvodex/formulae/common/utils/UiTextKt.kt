/*
 * Builds UiText values from a resource id with format arguments, or from plain text.
 */
@file:JvmName("UiTextKt")

package com.calvodex.formulae.common.utils

fun ofResource(resId: Int, vararg args: Any): UiText {
    return UiText(resourceId = resId, formatArgs = args.toList())
}

fun ofText(text: String): UiText {
    return UiText(value = text)
}

/**
 * The JVM name differs because this and the top-level ofResource would otherwise compile to the
 * same static signature.
 */
@JvmName("ofResourceExtension")
fun Int.ofResource(vararg args: Any): UiText {
    return UiText(resourceId = this, formatArgs = args.toList())
}

@JvmName("ofTextExtension")
fun String.ofText(): UiText {
    return ofText(this)
}
