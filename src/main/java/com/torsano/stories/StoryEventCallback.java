/*
 * Callback contract with a string event notification and a dismissAll() call.
 */
package com.torsano.stories;

import org.jetbrains.annotations.NotNull;

public interface StoryEventCallback {
    void dismissAll();

    void onEvent(@NotNull String str);
}
