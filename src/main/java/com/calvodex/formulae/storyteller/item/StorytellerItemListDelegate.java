/*
 * Turns list-view callbacks into one boolean callback given at construction, reporting after each
 * data load whether there are items; the player-dismissed and load-started callbacks do nothing.
 */
package com.calvodex.formulae.storyteller.item;

import com.torsano.ui.list.StorytellerListViewDelegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class StorytellerItemListDelegate implements StorytellerListViewDelegate {
    public final Function1<Boolean, Unit> onHasItemsChanged;

    public StorytellerItemListDelegate(Function1<Boolean, Unit> function1) {
        onHasItemsChanged = function1;
    }

    @Override
    public final void onPlayerDismissed() {
    }

    @Override
    public final void onDataLoadStarted() {
    }

    @Override
    public final void onDataLoadComplete(boolean z, @Nullable com.torsano.domain.entities.Error error, int i) {
        // Only the int argument decides the flag: any positive value sends true, while zero or a
        // negative value sends false; the boolean and error arguments are ignored.
        onHasItemsChanged.invoke(Boolean.valueOf(i > 0));
    }
}
