/*
 * Handles clicks for several unrelated screens, choosing the action by kind. Kind 0 opens a Uri
 * through a DefaultPopup, kind 1 votes on a poll, and any other value opens the link screen's
 * current web view URL in a browser. Because target and payload are untyped, each kind depends on
 * the caller passing matching types; a wrong pairing throws ClassCastException when the view is
 * clicked.
 */
package com.pl.library.fdp.core.widgets.popup.templates

import android.content.ActivityNotFoundException
import android.net.Uri
import android.view.View
import com.torsano.databinding.LinkBinding
import com.torsano.poll.PollAnswer
import com.torsano.poll2.PollUi
import com.torsano.ui.link.LinkActivity

class MultiClickListener(
    val target: Any?,
    val kind: Int,
    val payload: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as DefaultPopup).onUriClick(payload as Uri)
            // Records the vote on the poll page and lets the page mark the answers.
            1 -> (target as PollUi).vote(payload as PollAnswer)
            else -> {
                // Every kind other than 0 and 1 lands here, so target must be a LinkBinding and
                // payload a LinkActivity.
                val binding = target as LinkBinding
                val activity = payload as LinkActivity
                try {
                    val url = binding.storytellerWebView.url
                    // If the web view has no URL, nothing happens and the more menu stays open.
                    if (url != null) {
                        activity.hideMoreMenu()
                        activity.browserLauncher.openUrl(url)
                    }
                } catch (e: ActivityNotFoundException) {
                    // A missing browser app is logged and not rethrown, so the click never crashes
                    // on it.
                    activity.logger.error("Failed to find browsing app ", "Storyteller", e)
                }
            }
        }
    }
}
