/*
 * Holds one shared ordering for Story objects, built from two comparators over isLive() and
 * isRead() that are given in that order.
 */
package com.torsano.stories;

import com.torsano.domain.entities.stories.Story;

import java.util.Comparator;

import org.jetbrains.annotations.NotNull;

public final class StoryComparators {

    // Live stories first, then unread stories before read ones.
    @NotNull
    public static final kotlin.comparisons.a storyOrder = new kotlin.comparisons.a(
            new Comparator() {
                @Override
                public final int compare(Object obj, Object obj2) {
                    // Passes obj2 before obj, the reverse of the argument order the isRead
                    // comparator uses.
                    return kotlin.comparisons.b.a(((Story) obj2).isLive(), ((Story) obj).isLive());
                }
            },
            new Comparator() {
                @Override
                public final int compare(Object obj, Object obj2) {
                    return kotlin.comparisons.b.a(((Story) obj).isRead(), ((Story) obj2).isRead());
                }
            }
    );
}
