/*
 * Holds the colours and refresh icon that an error view is drawn with; each property defaults to
 * an app theme colour or drawable.
 */
package com.calvodex.formulae.common.base.components.misc

import androidx.compose.ui.graphics.Color
import com.calvodex.formulae.R
import com.calvodex.formulae.common_resources.theme.AppColors

data class ErrorUI(
    val backgroundColor: Color = AppColors.White,
    val mainTextColor: Color = AppColors.DarkBlue,
    val buttonColor: Color = AppColors.Blue,
    val buttonIconRes: Int = R.drawable.ic_refresh,
)
