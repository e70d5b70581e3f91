package com.calvodex.formulae.common.base.components.snackbar

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common_resources.theme.AppColors

/**
 * The app's snackbar: [message] in white on dark blue, as the screens' snackbar hosts show it.
 */
@Composable
fun AppSnackbar(
    message: String,
    modifier: Modifier = Modifier,
) {
    Snackbar(
        modifier = modifier.padding(16.dp),
        backgroundColor = AppColors.DarkBlue,
        contentColor = AppColors.White,
    ) {
        StringText(text = message, style = MaterialTheme.typography.body2)
    }
}
