/*
 * Keeps entries in a public, raw-typed, insertion-ordered map that callers use directly, and
 * clear() empties it.
 */
package com.torsano.stories;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;

public final class MapCache implements Clearable {
    @NotNull
    public final LinkedHashMap cache = new LinkedHashMap();

    @Override
    public final void clear() {
        this.cache.clear();
    }
}
