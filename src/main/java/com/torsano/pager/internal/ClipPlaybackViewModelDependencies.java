package com.torsano.pager.internal;


/**
 * The root-graph providers that the creator of clip playback view models (which take none from the graph) reads on each create.
 */
public final class ClipPlaybackViewModelDependencies {
    public ClipPlaybackViewModelDependencies() {
    }
}
