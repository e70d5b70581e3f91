/*
 * Wraps a non-null set of StoryDto as one group. The set is stored as given, not copied, so later
 * changes by the caller show through.
 */
package com.torsano.stories;

import com.torsano.remote.dtos.StoryDto;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class StorySetHolder {
    @NotNull
    public final Set<StoryDto> stories;

    public StorySetHolder(@NotNull Set set) {
        this.stories = set;
    }
}
