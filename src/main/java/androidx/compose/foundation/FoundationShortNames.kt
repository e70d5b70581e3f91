package androidx.compose.foundation

import androidx.compose.ui.Modifier

/** `y.d(modifier, enabled, onClick, defaults)`: clickable; bit 0 of defaults leaves it enabled. */
object y {
    fun d(modifier: Modifier, enabled: Boolean, onClick: () -> Unit, defaults: Int): Modifier =
        modifier.clickable(enabled = defaults and 1 != 0 || enabled, onClick = onClick)
}
