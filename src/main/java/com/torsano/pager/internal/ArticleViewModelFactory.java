/*
 * Adapts ClipPlaybackViewModel.Factory to ViewModelProvider by capturing a key and a Clip at
 * construction. create ignores modelClass and returns the playback model through an unchecked
 * cast.
 */
package com.torsano.pager.internal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.torsano.clips.Clip;

import org.jetbrains.annotations.NotNull;

public final class ArticleViewModelFactory implements ViewModelProvider.Factory {
    public final ClipPlaybackViewModel.Factory factory;
    public final String key;
    public final Clip article;

    public ArticleViewModelFactory(ClipPlaybackViewModel.Factory factory, String key, Clip clip) {
        this.factory = factory;
        this.key = key;
        this.article = clip;
    }

    @Override
    @NotNull
    public final <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        ClipPlaybackViewModel.Factory factory = this.factory;
        String key = this.key;
        Clip clip = this.article;
        // The assisted factory takes the clip first and the key second, the reverse of this
        // class's constructor order.
        return (T) factory.create(clip, key);
    }
}
