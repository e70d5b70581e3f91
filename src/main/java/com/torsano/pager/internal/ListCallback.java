/*
 * Generic callback that receives a non-null list of T or its subtypes.
 */
package com.torsano.pager.internal;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ListCallback<T> {
    void accept(@NotNull List<? extends T> list);
}
