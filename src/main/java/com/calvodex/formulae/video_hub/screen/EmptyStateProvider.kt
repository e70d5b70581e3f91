package com.calvodex.formulae.video_hub.screen

/**
 * Returns [VideoHubEffect.VideoHubEmptyAction].
 */
internal object EmptyStateProvider : () -> VideoHubEffect {
    override fun invoke(): VideoHubEffect {
        // This always returns the same singleton effect.
        return VideoHubEffect.VideoHubEmptyAction
    }
}
