/*
 * Assisted factory for ClipShareViewModel that reads a ClipDataSourceManager from the dependency
 * holder's provider on each call.
 */
package com.torsano.pager.internal;

import com.torsano.clips.Clip;
import com.torsano.ui.list.clips.ClipDataSourceManager;

import javax.inject.Provider;

public final class ClipViewModelFactory implements ClipShareViewModel.ClipShareViewModelFactory {
    public final ClipShareViewModelDependencies holder;

    public ClipViewModelFactory(ClipShareViewModelDependencies holder) {
        this.holder = holder;
    }

    @Override
    public final ClipShareViewModel createViewModel(Clip clip, String key) {
        ClipDataSourceManager clipDataSourceManager = (ClipDataSourceManager) ((Provider) this.holder.clipDataSourceManagerProvider).get();
        // The view model constructor takes the key before the clip, while createViewModel receives
        // them the other way round.
        return new ClipShareViewModel(key, clip, clipDataSourceManager);
    }
}
