package androidx.compose.ui.text.style

/** The overflow of that value (1 Clip, 2 Ellipsis, 3 Visible). */
fun overflowOf(value: Int): TextOverflow = when (value) {
    2 -> TextOverflow.Ellipsis
    3 -> TextOverflow.Visible
    else -> TextOverflow.Clip
}
