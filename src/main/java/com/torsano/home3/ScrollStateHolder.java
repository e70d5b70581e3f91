package com.torsano.home3;

import org.jetbrains.annotations.NotNull;

/**
 * Wraps one HomeUseCase that cannot be replaced after construction.
 */
public final class ScrollStateHolder {

    @NotNull
    public final HomeUseCase scrollState;

    public ScrollStateHolder(@NotNull HomeUseCase scrollState) {
        this.scrollState = scrollState;
    }

}
