/*
 * Embeds a cached StorytellerStoriesRowView in Compose through AndroidView, looking it up in the
 * controller by tag. The view is created once per tag and configured by the content block. On
 * later factory calls, the cached view is detached from its old parent before being handed back.
 */
package com.torsano.sdk.compose

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.torsano.ui.list.StorytellerListView
import com.torsano.ui.list.StorytellerStoriesRowView

@Composable
public fun StorytellerStoriesRow(
    modifier: Modifier = Modifier,
    tag: String,
    controller: StorytellerComposeController,
    content: (StorytellerStoriesRowView.() -> Unit)? = { },
) {
    AndroidView(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        factory = { context ->
            // The content block is applied to the view as a StorytellerListView
            @Suppress("UNCHECKED_CAST")
            val init = content as (StorytellerListView.() -> Unit)?
            // Views are cached per tag so they survive recomposition
            val view = controller.storyViews.getOrPut(tag) {
                // The view is built by reflection from a constructor that takes a Context;
                // newInstance throws if that constructor is missing.
                val newView: StorytellerListView = StorytellerStoriesRowView::class.java
                    .getConstructor(Context::class.java)
                    .newInstance(context)
                // The content block runs only when the view is created, so for a tag already in
                // the cache it is ignored.
                init?.invoke(newView)
                newView
            }
            view.parent?.let {
                // A parent that is not a ViewGroup cannot be detached, so the view is returned as
                // it is.
                val parentView = (it as? ViewGroup) ?: return@AndroidView view
                // A View can have only one parent, and adding one that still has a parent throws.
                parentView.removeView(view)
            }
            view
        },
    )
}
