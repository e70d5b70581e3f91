/*
 * Renders one lazy-row tab item whose height comes from shared state. The measure step and the
 * position tracker both receive (local heightState, shared widthState). The measure step therefore
 * writes the content's width into the local state and takes the box height from the shared
 * widthState. The item lying at x 0 then copies its local value into the shared state, which sets
 * the height of every item sharing it.
 */
package com.calvodex.formulae.common.base.components.tabbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned

class TabRowItems(
    private val widthState: MutableState<Int>,
    private val itemContent: @Composable (Int) -> Unit
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {


        // Starts at 0 and lives only while this item stays in composition.
        val heightState = remember {
            mutableStateOf(0)
        }

        Box(modifier = with(scope) {
            // Spans the list's full width, and the measure step reports constraints.maxWidth as
            // the item's width.
            Modifier.fillParentMaxWidth(1f)
                .wrapContentHeight()
                .layout(
                    remember(heightState, widthState) { TabRowMeasure2(heightState, widthState) })
                .onGloballyPositioned(remember(widthState, heightState) { TabPositionTracker(heightState, widthState) })

        }) {
            itemContent(index)

        }
    }

}
