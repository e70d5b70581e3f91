package com.torsano.di.pages

import com.torsano.clips.Clip
import com.torsano.state.StateFlowProvider

/**
 * The text a clip is shared with: the settings' clip sharing template (the email one for email
 * shares) with [LINK] set to the clip's deep link; without clip instructions, like stories, the
 * title, a blank line, then the link.
 */
internal class GetSharingTextUseCase(private val settingsState: StateFlowProvider) {
    operator fun invoke(clip: Clip, forEmail: Boolean): String {
        val instructions = settingsState.state.value.sharingInstructions.clips
            ?: return "${clip.title}\n\n${clip.deepLink}"
        val template = if (forEmail) instructions.email else instructions.default
        return template.replace("[LINK]", clip.deepLink)
    }
}
