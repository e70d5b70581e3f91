package com.torsano.pager.internal;

import com.torsano.ui.list.clips.ClipDataSourceManager;

import javax.inject.Provider;

/**
 * The root-graph providers that the creator of clip share view models reads on each create.
 */
public final class ClipShareViewModelDependencies {
    public final Provider<ClipDataSourceManager> clipDataSourceManagerProvider;

    public ClipShareViewModelDependencies(Provider<ClipDataSourceManager> clipDataSourceManagerProvider) {
        this.clipDataSourceManagerProvider = clipDataSourceManagerProvider;
    }
}
