/*
 * Draws a section separator: a primary-coloured divider inset 16dp on each side, followed by a
 * 16dp gap.
 */
package com.calvodex.formulae.video_common.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.calvodex.formulae.common_resources.theme.AppColors

/**
 * Has no container of its own, so the divider and the spacer are laid out by whatever Column or
 * Row calls it.
 */
@Composable
fun VideoSectionHeader() {
    Divider(modifier = Modifier.padding(horizontal = 16.dp), color = AppColors.Primary)

    // Vertical gap of 16dp between the line and the section content below it.
    Spacer(modifier = Modifier.height(16.dp))
}
