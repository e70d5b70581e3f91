/*
 * Adapts ClipShareViewModel.ClipShareViewModelFactory to ViewModelProvider by fixing a key and a
 * Clip at construction. create ignores modelClass and casts the share model to T unchecked.
 */
package com.torsano.pager.internal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.torsano.clips.Clip;

import org.jetbrains.annotations.NotNull;

public final class TabViewModelFactory implements ViewModelProvider.Factory {
    public final ClipShareViewModel.ClipShareViewModelFactory factory;
    public final String key;
    public final Clip article;

    public TabViewModelFactory(ClipShareViewModel.ClipShareViewModelFactory factory, String key, Clip clip) {
        this.factory = factory;
        this.key = key;
        this.article = clip;
    }

    @Override
    @NotNull
    public final <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        ClipShareViewModel.ClipShareViewModelFactory factory = this.factory;
        String key = this.key;
        Clip clip = this.article;
        // createViewModel takes the clip before the key, unlike this class's constructor.
        return (T) factory.createViewModel(clip, key);
    }
}
