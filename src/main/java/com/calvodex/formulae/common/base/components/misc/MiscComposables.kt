/*
 * Holds reusable composable lambdas that can be passed as slot content: a close icon and three
 * preset messages drawn with MessageWithAction.
 */
package com.calvodex.formulae.common.base.components.misc

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.calvodex.formulae.R
import com.calvodex.formulae.common.utils.ofText
import com.calvodex.formulae.common_resources.theme.AppColors

object MiscComposables {
	/**
	 * Passing a null contentDescription marks the icon as decorative, so accessibility services
	 * announce no label for it.
	 */
	val CloseIconContent = @Composable {
		Icon(
			painterResource(R.drawable.ic_close),
			tint = AppColors.Black,
			contentDescription = null
		)
	}

	/**
	 * No onAction is given, so MessageWithAction shows only the text, with no close button.
	 */
	val NoResultsContent = @Composable {
		MessageWithAction(message = ofText("No Results Found"))
	}

	val PreviewTextContent = @Composable {
		// Passing NoOpAction makes the close button appear even though tapping it has no effect.
		MessageWithAction(message = ofText("Preview text"), onAction = NoOpAction)
	}

	val LoremIpsumContent = @Composable {
		MessageWithAction(
			message = ofText("Lorem ipsum dolor sit amet, consectetur adipiscing elit." +
					" Quisque odio sapien, consectetur nec vestibulum tristique, sollicitudin" +
					" id sem. Curabitur consectetur, diam vitae suscipit pharetra, nisi felis" +
					" volutpat quam, at aliquam ex purus vel odio. Duis ac mi erat")
		)
	}
}
