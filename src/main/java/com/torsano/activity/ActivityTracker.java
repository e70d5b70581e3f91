/*
 * Declares access to the current session and to the raw activity and tracking deques, plus session
 * start and stop, flushing, and registration of Marker handlers; how these work together is left
 * to implementations.
 */
package com.torsano.activity;

import com.torsano.domain.entities.InteractionSession;
import com.torsano.marker.Marker;

import java.util.concurrent.LinkedBlockingDeque;

import org.jetbrains.annotations.NotNull;

/** A store for user activity and the current interaction session. */
public interface ActivityTracker {
  @NotNull
  InteractionSession getSession();

  void setSession(@NotNull InteractionSession interactionSession);

  @NotNull
  LinkedBlockingDeque getActivities();

  @NotNull
  LinkedBlockingDeque getTrackingActivities();

  void startSession();

  void stopSession();

  void flush();

  void addListener(@NotNull Marker handler);
}
