/*
 * Listener contract that records string keys, asks whether a nullable key is tracked, and
 * dismisses.
 */
package com.torsano.stories;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StoryEventListener {
    boolean isTracked(@Nullable String key);

    void dismiss();

    void track(@NotNull String key);
}
