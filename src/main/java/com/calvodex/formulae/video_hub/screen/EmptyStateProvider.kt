/*
 * Supplies the one shared empty-hub effect, imported under the alias VideoHubEffect, on each call
 * without building a new object.
 */
package com.calvodex.formulae.video_hub.screen

import com.calvodex.formulae.video_hub.screen.VideoHubAction2 as VideoHubEffect

/**
 * Returns [VideoHubEffect.VideoHubEmptyAction].
 */
internal object EmptyStateProvider : () -> VideoHubEffect {
    override fun invoke(): VideoHubEffect {
        return VideoHubEffect.VideoHubEmptyAction.INSTANCE
    }
}
