/*
 * Builds a ClipPlaybackViewModel from the clip and key alone. The holder's getClass call only
 * forces a NullPointerException when the holder is null.
 */
package com.torsano.pager.internal;

import com.torsano.clips.Clip;

public final class NavigatorFactory implements ClipPlaybackViewModel.Factory {
    public final ClipPlaybackViewModelDependencies holder;

    public NavigatorFactory(ClipPlaybackViewModelDependencies holder) {
        this.holder = holder;
    }

    @Override
    public final ClipPlaybackViewModel create(Clip clip, String key) {
        this.holder.getClass();
        return new ClipPlaybackViewModel(clip, key);
    }
}
