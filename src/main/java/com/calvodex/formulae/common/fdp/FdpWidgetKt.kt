/*
 * Embeds the library's FdpWidgetView in Compose: the factory creates the view, and the update
 * block binds the given FdpWidgetResult to it.
 */
package com.calvodex.formulae.common.fdp

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.pl.library.fdp.core.widgets.FdpWidgetResult

@Composable
fun FdpWidget(modifier: Modifier = Modifier, fdpWidgetData: FdpWidgetResult){

    // Full width and content height, matching the layout params the factory sets on the view.
    val boxModifier = modifier
        .fillMaxWidth()
        .wrapContentHeight()

    AndroidView(
        factory = FdpWidgetViewFactory,
        modifier = boxModifier,
        update = {
            // lambda to do update work
            it.bind(fdpWidgetData)

        },
    )
}
