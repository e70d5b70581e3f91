/*
 * Clip holds one clip's media URIs, thumbnails, title, ad fields, like and share counts, and up to
 * two optional actions. The action flags in the body summarise which actions exist. The companion
 * object supplies an EMPTY template, and createPlaceholders builds its list by copying that
 * template with distinct ids.
 */
package com.torsano.clips

import android.net.Uri
import com.calvodex.formulae.R
import com.torsano.ads.actions.ShareMethod
import com.torsano.ads.model.TrackingPixel2
import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider
import com.torsano.domain.ads.entities.Placement
import com.torsano.domain.entities.thumbnails.Thumbnails

internal data class Clip(
    val id: String,
    val playcardUri: Uri,
    val uri: Uri,
    val thumbnails: Thumbnails,
    val title: String,
    val isAd: Boolean = false,
    val adId: String? = null,
    val adIndex: Int? = null,
    val likeCountText: String = "",
    val likeCount: Int = -1,
    val didLike: Boolean = false,
    val shareCountText: String = "",
    val shareCount: Int = -1,
    val shareMethod: Int = 1,
    val deepLink: String = "",
    val collectionId: String = "",
    val categories: List<String> = listOf(),
    val primaryAction: ClipAction? = null,
    val secondaryAction: ClipAction? = null,
    val duration: Int? = null,
    val clipCategories: List<ClipCategory> = emptyList(),
    val trackingPixels: List<TrackingPixel2> = emptyList(),
) {
    /**
     * These flags are computed once per instance; copy() builds a new instance, so they follow the
     * copied actions.
     */
    internal val hasPrimaryAction = primaryAction != null
    /**
     * False when there is no primary action, when its text is null, or when the text is only
     * whitespace.
     */
    internal val hasPrimaryText = primaryAction?.text?.isNotBlank() == true
    internal val hasSecondaryAction = secondaryAction != null
    internal val hasBothActions = hasPrimaryAction && hasSecondaryAction
    internal val hasAnyAction = hasPrimaryAction || hasSecondaryAction

    data class ClipAction(
        val type: ShareMethod,
        val url: String?,
        val text: String?,
        val playStoreBundleId: String?,
    )

    data class ClipCategory(
        val name: String,
        val externalId: String,
        val type: String,
        val placement: Placement?,
    )

    companion object {
        /**
         * EMPTY sets duration to -1 instead of the constructor's null default.
         */
        val EMPTY = Clip(
            id = "",
            playcardUri = Uri.EMPTY,
            uri = Uri.EMPTY,
            thumbnails = Thumbnails.EMPTY,
            title = "",
            duration = -1,
        )

        /**
         * With a resource value of 3, this returns four clips with ids "placeholder 0" through
         * "placeholder 3".
         */
        fun createPlaceholders(): ArrayList<Clip> {
            // The cast throws ClassCastException if the global component is not an AppComponent.
            val context = (GlobalComponentProvider.getGlobalComponent() as AppComponent).context
            val placeholderCount = context.resources.getInteger(R.integer.storyteller_list_placeholder_count)
            // The range is inclusive of placeholderCount.
            return ArrayList(
                (0..placeholderCount).map { index ->
                    EMPTY.copy(id = "placeholder $index")
                },
            )
        }
    }
}
