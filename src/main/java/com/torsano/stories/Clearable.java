/*
 * Contract for objects whose held contents are dropped by a single clear() call.
 */
package com.torsano.stories;

public interface Clearable {
    void clear();
}
