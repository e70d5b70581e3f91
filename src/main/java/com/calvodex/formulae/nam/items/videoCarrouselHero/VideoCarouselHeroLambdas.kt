package com.calvodex.formulae.nam.items.videoCarrouselHero

import androidx.compose.runtime.Composable

// Loading indicators with a row of four placeholders and without a row.
private val fiveItemIndicators: @Composable () -> Unit = { Indicators(count = 5) }

/**
 * Count 1 draws only the hero skeleton, with no divider or placeholder row.
 */
private val singleItemIndicators: @Composable () -> Unit = { Indicators(count = 1) }
