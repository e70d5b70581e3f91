@file:JvmName("UiTextKt")

package com.calvodex.formulae.common.utils

/**
 * With no args the list is empty, so content() reads the resource unformatted.
 */
fun ofResource(resId: Int, vararg args: Any): UiText {
    return UiText(resourceId = resId, formatArgs = args.toList())
}

fun ofText(text: String): UiText {
    return UiText(value = text)
}

@JvmName("ofResourceExtension")
fun Int.ofResource(vararg args: Any): UiText {
    // Built here: a call to ofResource(this, *args) would resolve to this extension again (the
    // implicit Int receiver) and recurse until the stack overflows.
    return UiText(resourceId = this, formatArgs = args.toList())
}

@JvmName("ofTextExtension")
fun String.ofText(): UiText {
    return ofText(this)
}
