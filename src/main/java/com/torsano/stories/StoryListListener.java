/*
 * Receives a non-null story list together with a nullable list of category strings in one update()
 * call. StoryCategoryGrouper implements it.
 */
package com.torsano.stories;

import com.torsano.remote.dtos.StoryDto;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StoryListListener {
    void update(@NotNull List<StoryDto> stories, @Nullable List<String> categories);
}
