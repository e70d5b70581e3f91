/*
 * Repository contract for stored story state. It exposes favorite and seen id sets and a
 * string-to-string map, takes question and answer ids through put(), filters stories, sorts pages,
 * and offers removal, reset and clear operations.
 */
package com.torsano.stories;

import com.torsano.domain.entities.pages.Page;
import com.torsano.domain.entities.stories.Story;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StoryRepository {
    @NotNull
    ArrayList<Story> filter(@NotNull List<Story> list);

    void clearAll();

    @NotNull
    Set<String> getFavoriteIds();

    @NotNull
    Map<String, String> getProgress();

    @NotNull
    Set<String> getSeenIds();

    void markSeen(@NotNull String answerId);

    /**
     * Per the annotations, answerId may be null while questionId may not.
     */
    void put(@NotNull String questionId, @Nullable String answerId);

    void remove(@NotNull String pageId);

    void reset();

    @NotNull
    ArrayList<Page> sort(@NotNull List<Page> list);
}
