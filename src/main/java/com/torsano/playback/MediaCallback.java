/*
 * Interface with no methods, used as the callback handle type by the playback interfaces.
 */
package com.torsano.playback;

public interface MediaCallback {



}
