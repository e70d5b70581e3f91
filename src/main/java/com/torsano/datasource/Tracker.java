/*
 * Declares two operations: an isActive query and a release call.
 */
package com.torsano.datasource;

public interface Tracker {
    boolean isActive();

    void release();
}
