/*
 * Holds two unbounded thread-safe queues, one of user activities and one of tracking activities,
 * and a replaceable current session that starts empty.
 */
package com.torsano.activity;

import com.torsano.domain.entities.InteractionSession;
import com.torsano.domain.entities.TrackingActivity;
import com.torsano.domain.entities.UserActivity;

import java.util.concurrent.LinkedBlockingDeque;

import org.jetbrains.annotations.NotNull;

public final class ActivityBuffer {

    @NotNull
    public final LinkedBlockingDeque<UserActivity> activities = new LinkedBlockingDeque<>();

    @NotNull
    public final LinkedBlockingDeque<TrackingActivity> trackingActivities = new LinkedBlockingDeque<>();

    /**
     * Annotated non-null, so reset it to the empty session rather than to null.
     */
    @NotNull
    public InteractionSession session;

    public ActivityBuffer() {
        // Initialize with an empty session
        this.session = InteractionSession.EMPTY;
    }

}
