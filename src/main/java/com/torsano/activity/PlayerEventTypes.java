/*
 * Builds at class load a read-only set holding only the video-current-player-changed event type,
 * for membership checks.
 */
package com.torsano.activity;

import com.torsano.domain.entities.UserActivity;

import java.util.Set;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

public final class PlayerEventTypes {
    @NotNull
    public static final Set<UserActivity.EventType> playerEventTypes;

    static {
        Set set = SetsKt.setOf(UserActivity.EventType.VIDEO_CURRENT_PLAYER_CHANGED);
        playerEventTypes = set;
    }
}
