/*
 * Draws a centered text message over a background layer, with an optional close button in the
 * top-left corner. The outer Box takes its size from the text and spans the full width when
 * fillWidth is true. The inner Box paints the background over that same area. The button is
 * composed only when a callback is supplied.
 */
package com.calvodex.formulae.common.base.components.misc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.R
import com.calvodex.formulae.common.extensions.asOverlay
import com.calvodex.formulae.common.utils.ScreenConfig
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies

/**
 * With all defaults, it shows a resource error string on the theme background, at full width, with
 * no button.
 */
@Composable
fun MessageWithAction(
	modifier: Modifier = Modifier,
	message: ScreenConfig = ofResource(R.string.general_empty_error),
	backgroundColor: Color = MaterialTheme.colors.background,
	fillWidth: Boolean = true,
	enabled: Boolean = true,
	onAction: (() -> Unit)? = null,
) {
	Box(
		modifier = if (fillWidth) modifier.fillMaxWidth() else modifier.wrapContentWidth(),
	) {
		// matchParentSize sizes this layer to the outer Box after the other children are measured,
		// so the layer itself never changes the Box's size.
		Box(
			modifier = Modifier
				.matchParentSize()
				.background(backgroundColor)
				.asOverlay()
		)
		Text(
			modifier = Modifier.align(Alignment.Center),
			text = message.content(),
			color = AppColors.DarkBlue,
			fontFamily = FontFamilies.FeSansMidi,
			fontWeight = FontWeight.Normal,
			fontSize = 18.sp,
			textAlign = TextAlign.Center,
		)

		// A null onAction composes no button at all; otherwise each tap on the button calls the
		// given callback.
		onAction?.let { onClick ->
			IconButton(
				onClick = { onClick() },
				modifier = Modifier
					.padding(12.dp)
					.size(24.dp)
					.align(Alignment.TopStart),
				content = MiscComposables.CloseIconContent,
			)
		}
	}
}
