package com.torsano.ui.pager;

import com.torsano.sharedstate.SharedStateHolder;
import com.torsano.ui.list.clips.ClipDataSourceManager;

import javax.inject.Provider;

/**
 * The root-graph providers that the creator of the clip pager view model reads on each create.
 */
public final class ClipPagerViewModelDependencies {
    public final Provider<SharedStateHolder> sharedStateHolderProvider;
    public final Provider<ClipDataSourceManager> clipDataSourceManagerProvider;

    public ClipPagerViewModelDependencies(Provider<SharedStateHolder> sharedStateHolderProvider, Provider<ClipDataSourceManager> clipDataSourceManagerProvider) {
        this.sharedStateHolderProvider = sharedStateHolderProvider;
        this.clipDataSourceManagerProvider = clipDataSourceManagerProvider;
    }
}
