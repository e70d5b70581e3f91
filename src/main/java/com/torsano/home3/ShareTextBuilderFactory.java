/*
 * Dagger factory that builds a new ShareTextBuilder on every get(). It passes the settings
 * repository and then the stories data model, each fetched from its provider at call time, so
 * nothing is cached between calls.
 */
package com.torsano.home3;

import com.torsano.datasource.StoriesDataModel;
import com.torsano.settings.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareTextBuilderFactory implements Factory {
    public final Provider<SettingsRepository> settingsProvider;

    public final Provider<StoriesDataModel> storiesProvider;

    public ShareTextBuilderFactory(Provider<SettingsRepository> settingsProvider, Provider<StoriesDataModel> storiesProvider) {
        this.settingsProvider = settingsProvider;
        this.storiesProvider = storiesProvider;
    }

    @Override
    public final Object get() {
        return new ShareTextBuilder(this.settingsProvider.get(), this.storiesProvider.get());
    }
}
