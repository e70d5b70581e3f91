/*
 * Builds and launches share intents for a clip. shareLink makes a plain-text ACTION_SEND intent
 * with the clip title as subject and the sharing text as body, then passes it to shareClip.
 * shareClip gathers tracking extras, hands them to a ShareLauncher together with
 * ShareClipBroadcastReceiver, applies the email text and launches. collection must be set before
 * shareClip runs.
 */
package com.torsano.s

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calvodex.formulae.R
import com.torsano.clips.Clip
import com.torsano.device.clip.share.ShareClipBroadcastReceiver
import com.torsano.injection.ShareLauncher
import com.torsano.logging.Logger
import com.torsano.di.pages.GetSharingTextUseCase

internal class ClipSharingManager(
    private val context: Context,
    private val loggingService: Logger,
    private val getSharingTextUseCase: GetSharingTextUseCase,
) {
    /**
     * Read in shareClip; reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var collection: String

    internal suspend fun shareClip(
        shareTarget: Intent,
        clip: Clip,
        selectedIndex: Int?,
    ) {
        // This call passes true while shareLink passes false, so the email share text and the
        // intent's EXTRA_TEXT come from separate calls.
        val shareText = getSharingTextUseCase(clip, true)

        val extras = Bundle()
        extras.putString(
            "COLLECTION_ID",
            collection
        )
        extras.putString(
            "SHARE_TRACKING_CLIP_ID",
            clip.id
        )
        extras.putString(
            "SHARE_TRACKING_CLIP_TITLE",
            clip.title
        )
        // The index extra is added only when an index is given, so the receiver may see it absent.
        if (selectedIndex != null) {
            extras.putInt(
                "SHARE_TRACKING_CLIP_INDEX",
                selectedIndex
            )
        }

        val shareLauncher =
            ShareLauncher(
                context,
                shareTarget,
                context.getString(R.string.storyteller_share)
            )
        shareLauncher.attachReceiver(extras, ShareClipBroadcastReceiver::class.java)
        shareLauncher.applyEmailShareText(shareText)
        shareLauncher.launch()
    }

    internal suspend fun shareLink(
        clip: Clip,
        clipIndex: Int,
    ) {
        loggingService.info(
            "${this::class.java.simpleName}: shareLink, clipId = ${clip.id}, clipIndex = $clipIndex",
            "Storyteller"
        )

        val subject = clip.title

        val shareText = getSharingTextUseCase(clip, false)

        val shareTarget = Intent(Intent.ACTION_SEND)
        shareTarget.type = "text/plain"
        shareTarget.putExtra(Intent.EXTRA_SUBJECT, subject)
        shareTarget.putExtra(Intent.EXTRA_TEXT, shareText)

        // clipIndex is a non-null Int here, so shares started through this path always carry the
        // index extra.
        shareClip(shareTarget, clip, clipIndex)
    }

    companion object
}
