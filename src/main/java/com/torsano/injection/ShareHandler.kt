/*
 * Opens the system share sheet for a story page. shareMediaStream wraps a content URI in an
 * ACTION_SEND intent and passes it to share. share builds the email text, packs tracking values
 * into a Bundle and configures a ShareLauncher. The launcher gets the broadcast receiver first,
 * then the email text, and is only then launched.
 */
package com.torsano.injection

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.calvodex.formulae.R
import com.torsano.device.sharing.ShareStoryBroadcastReceiver
import com.torsano.domain.entities.StoryPlaybackMode
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.home3.ShareTextBuilder
import com.torsano.logging.Logger

internal class ShareHandler(
    private val context: Context,
    internal val loggingService: Logger,
    internal val getSharingTextUseCase: ShareTextBuilder,
    private val dataSourceId: String,
) {
    companion object

    fun share(
        intent: Intent,
        story: Story,
        page: Page,
        playbackMode: StoryPlaybackMode,
        ) {
        // The email body is built from the story title, the page's swipe-up URL and the page
        // itself.
        val emailBody = getSharingTextUseCase.buildShareText(story.title, page.swipeUpUrl, page, true)

        // These extras become the broadcast intent's extras, which ShareStoryBroadcastReceiver
        // receives when the user picks a target.
        val extras = Bundle().apply {
            putString("DATA_SOURCE_ID", dataSourceId)
            putString("SHARE_TRACKING_STORY_ID", page.storyId)
            putString("SHARE_TRACKING_PAGE_ID", page.id)
            putString("PLAYBACK_MODE", playbackMode.mode)
        }
        // The title given here is dropped, because attachReceiver rebuilds the chooser with the
        // same string resource.
        ShareLauncher(context, intent, context.getString(R.string.storyteller_share))
            .apply {
                attachReceiver(extras, ShareStoryBroadcastReceiver::class.java)
                applyEmailShareText(emailBody)
            }
            .launch()
    }

    fun shareMediaStream(
        story: Story,
        page: Page,
        contentUri: Uri,
        mimeType: String,
        playbackMode: StoryPlaybackMode,
        ) {
        loggingService.info(
            "${ShareHandler::class.java.simpleName}: shareMediaStream, contentUri = $contentUri, storyId = ${story.id}",
            "Storyteller",
        )
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = mimeType
            // Assigning flags replaces any existing flags, so the app that receives the intent
            // gets read access to the stream URI only through this grant.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            putExtra(Intent.EXTRA_STREAM, contentUri)
        }

        share(intent, story, page, playbackMode)
    }
}
