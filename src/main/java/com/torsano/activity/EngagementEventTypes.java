/*
 * Builds once, at class load, a fixed read-only set of the seven event types counted as
 * engagement, for membership checks.
 */
package com.torsano.activity;

import com.torsano.domain.entities.UserActivity;

import java.util.Set;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

public final class EngagementEventTypes {

    @NotNull
    public static final Set<UserActivity.EventType> engagementEventTypes;

    static {
        final UserActivity.EventType[] eventTypes = new UserActivity.EventType[]{
            UserActivity.EventType.QUIZ_QUESTION_ANSWER,
            UserActivity.EventType.OPENED_CLIP,
            UserActivity.EventType.OPENED_PAGE,
            UserActivity.EventType.VOTED_POLL,
            UserActivity.EventType.LIKED_CLIP,
            UserActivity.EventType.UNLIKED_CLIP,
            UserActivity.EventType.SHARE_BUTTON_TAPPED
        };
        // Kotlin's setOf drops duplicates and keeps the array order when iterating; the raw Set is
        // assigned to the typed field unchecked.
        Set set = SetsKt.setOf(eventTypes);
        engagementEventTypes = set;
    }
}
