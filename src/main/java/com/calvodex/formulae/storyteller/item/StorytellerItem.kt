/*
 * Renders one story row for a StorytellerItemModel: an optional uppercase title, a spacer, then a
 * stories row when the model has a tag. StorytellerItem reads the Android context and parent
 * activity from composition locals and passes them unchanged through StorytellerItemWithContext
 * into ValidContent. ValidContent owns a StorytellerComposeController that observes the activity
 * lifecycle while composed, and a saved visibility flag that animates the whole column in and out.
 * The flag and onVisible go to StoriesRowConfigurator, and a keyed effect resets the flag and
 * reloads the stories whenever index changes.
 */
package com.calvodex.formulae.storyteller.item

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.base.compositions.LocalParentActivity
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common_resources.extensions.withBoldWeight
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.storyteller.model.StorytellerItemModel
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.sdk.compose.StorytellerComposeController
import com.torsano.sdk.compose.StorytellerStoriesRow
import com.torsano.ui.list.StorytellerListView
import java.util.Locale

/**
 * index is never drawn; it only keys the reload effect in ValidContent.
 */
@Composable
fun StorytellerItem(
    data: StorytellerItemModel,
    index: Int,
    onVisible: () -> Unit = {}
) {
    val context = LocalContext.current
    // An ancestor must provide LocalParentActivity, whose lifecycle the stories controller
    // observes.
    val parentActivity = LocalParentActivity.current

    StorytellerItemWithContext(
        item = data,
        index = index,
        context = context,
        parentActivity = parentActivity,
        onVisible = onVisible
    )
}

@Composable
private fun StorytellerItemWithContext(
    item: StorytellerItemModel,
    index: Int,
    context: Context,
    parentActivity: ComponentActivity,
    onVisible: () -> Unit = {},
) {
    ValidContent(
        item = item,
        index = index,
        context = context,
        parentActivity = parentActivity,
        onVisible = onVisible
    )
}

@Composable
private fun ValidContent(
    item: StorytellerItemModel,
    index: Int,
    context: Context,
    parentActivity: ComponentActivity,
    onVisible: () -> Unit = {}
) {
    // rememberSaveable keeps the flag across configuration changes; it starts true and
    // StoriesRowConfigurator receives it, so code outside this function can change it.
    val visibleState = rememberSaveable { mutableStateOf(true) }

    // Created once per composition and observes the parent activity's lifecycle until this
    // composable leaves composition.
    val composeController = remember {
        StorytellerComposeController().also { controller ->
            parentActivity.lifecycle.addObserver(controller)
        }
    }
    // Keyed on the controller, so the observer added at creation is removed once on leaving
    // composition instead of staying registered on the activity.
    DisposableEffect(composeController) {
        onDispose { parentActivity.lifecycle.removeObserver(composeController) }
    }

    // When the flag turns false, the whole column, title included, animates out.
    AnimatedVisibility(visible = visibleState.value) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(if (item.backgroundEnable) AppColors.Primary else AppColors.White)
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // Display the title if available.
            if (item.title.isNotEmpty()) {
                StringText(
                    text = item.title.uppercase(Locale.ROOT),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = if (item.backgroundEnable) AppColors.White else AppColors.Black,
                    style = MaterialTheme.typography.subtitle1.withBoldWeight()
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Only render the StorytellerListView if the tag is not null.
            val tagValue = remember(item.tag) { item.tag }
            tagValue?.let { tag ->
                val height = if (item.cellType == StorytellerListViewCellType.SQUARE) 200.dp else 120.dp
                StorytellerStoriesRow(
                    Modifier.height(height),
                    tag,
                    composeController,
                    StoriesRowConfigurator(item, context, onVisible, visibleState)
                )
            }
        }
    }

    // Runs on first composition and again on each index change, making the item visible again and
    // reloading every story view the controller holds.
    LaunchedEffect(index) {
        visibleState.value = true
        // The cast throws ClassCastException if any held view is not a StorytellerListView.
        composeController.storyViews.values.forEach { (it as StorytellerListView).reloadData() }
    }
}
