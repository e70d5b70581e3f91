package com.torsano.home3;

import org.jetbrains.annotations.NotNull;

/**
 * Wraps one ScrollState that cannot be replaced after construction.
 */
public final class ScrollStateHolder {

    @NotNull
    public final ScrollState scrollState;

    public ScrollStateHolder(@NotNull ScrollState scrollState) {
        this.scrollState = scrollState;
    }

}
