package com.calvodex.formulae.common_resources.theme

/** The app's colours under the name some screens use for them. */
val FeColors: AppColors = AppColors
