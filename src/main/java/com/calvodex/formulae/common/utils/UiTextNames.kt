package com.calvodex.formulae.common.utils

/** A plain string as a [UiText], under the extension name some screens call (`"…".toUiText()`). */
fun String.toUiText(): UiText = ofText(this)

/** A string resource as a [UiText] (`resourceText(R.string.x)`, `R.string.x.resourceText()`). */
fun resourceText(resId: Int): UiText = ofResource(resId)

@JvmName("resourceTextExtension")
fun Int.resourceText(): UiText = ofResource(this)
