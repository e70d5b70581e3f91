/*
 * Groups stories by category external id into groupedStories, rebuilt on each update() call.
 * update() walks every story's categories and adds the story to the group of each active category
 * with a non-null external id. It then carries over earlier groups whose keys did not appear this
 * time and swaps the new map in.
 */
package com.torsano.stories;

import com.torsano.remote.dtos.StoryCategory;
import com.torsano.remote.dtos.StoryDto;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StoryCategoryGrouper implements StoryListListener {
    @NotNull
    public LinkedHashMap groupedStories = new LinkedHashMap();

    public StoryCategoryGrouper() {
        new LinkedHashMap();
        new LinkedHashMap();
        new LinkedHashMap();
    }

    // Groups the stories by the external id of each active category; groups absent from this update keep their earlier stories.
    @Override
    public final void update(@NotNull List<StoryDto> stories, @Nullable List<String> categories) {
        Set storySet;
        String externalId;
        // A null or empty categories list leaves groupedStories untouched; only its emptiness is
        // checked, not its contents.
        if (categories == null || categories.isEmpty()) {
            return;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it_story = stories.iterator();
        while (it_story.hasNext()) {
            StoryDto storyDto = (StoryDto) it_story.next();
            Iterator it_cat = storyDto.getCategories().iterator();
            while (it_cat.hasNext()) {
                StoryCategory storyCategory = (StoryCategory) it_cat.next();
                if (storyCategory.isCurrentlyActive() && (externalId = storyCategory.getExternalId()) != null) {
                    // Each added story copies the group's set into a new mutable set inside a new
                    // holder, so holders already stored are never changed. For example, a category
                    // shared by three stories ends with a three-story set after three copies.
                    StorySetHolder storySetHolder = (StorySetHolder) linkedHashMap.get(externalId);
                    if (storySetHolder == null) {
                        storySet = null;
                    } else {
                        storySet = kotlin.collections.CollectionsKt.toMutableSet(storySetHolder.stories);
                    }
                    if (storySet == null) {
                        storySet = new LinkedHashSet();
                    }
                    // Because this is a set, a story that lists the same active category twice
                    // appears once in that group.
                    storySet.add(storyDto);
                    storyCategory.getPublishAtTime();
                    linkedHashMap.put(externalId, new StorySetHolder(storySet));
                }
            }
        }
        Set set = this.groupedStories.entrySet();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Keys from this update come first in their insertion order, and carried-over groups
            // follow with their old stories. For example, old keys {a, b} and new keys {b, c} give
            // {b, c, a}, with b rebuilt.
            if (!linkedHashMap.containsKey(entry.getKey())) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        this.groupedStories = linkedHashMap;
    }
}
