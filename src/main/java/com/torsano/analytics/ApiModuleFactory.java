/*
 * Dagger factory shared by three bindings, where the int index picks which object get() builds
 * from five injected providers. Index 1 builds an ActivityUploader, index 0 a StoryViewTracker,
 * and any other index a SettingsRepositoryImpl. Each call pulls every provider once, in
 * constructor-argument order, casts the results and constructs a new object, so the factory itself
 * caches nothing. What each provider must supply therefore depends entirely on the index it was
 * paired with.
 */
package com.torsano.analytics;

import android.content.Context;

import com.torsano.activity.ActivityTracker;
import com.torsano.api2.AuthorizedApiService;
import com.torsano.auth.ConfigFlowSource;
import com.torsano.auth.ApiKeyValidator;
import com.torsano.datasource.StoryNavigator;
import com.torsano.datasource.StorytellerDataSource;
import com.torsano.interactions.ActivityUploader;
import com.torsano.logging.Logger;
import com.torsano.player.Player;
import com.torsano.settings.SettingsRepositoryImpl;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

public final class ApiModuleFactory implements dagger.internal.Factory {
    /**
     * Fixed at construction and read on every get() call to pick the branch; it must match how the
     * five providers were wired, or the casts fail.
     */
    public final int providerIndex;
    /**
     * Untyped provider: its position, not its type, decides which constructor argument it feeds;
     * with index 0, for example, it must supply a StoryNavigator.
     */
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;
    public final javax.inject.Provider thirdProvider;
    public final javax.inject.Provider fourthProvider;
    public final javax.inject.Provider fifthProvider;

    public ApiModuleFactory(
            javax.inject.Provider firstProvider,
            javax.inject.Provider secondProvider,
            javax.inject.Provider thirdProvider,
            javax.inject.Provider fourthProvider,
            javax.inject.Provider fifthProvider,
            int providerIndex) {
        this.providerIndex = providerIndex;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    @Override
    public final Object get() {
        // Each branch casts provider output, so a provider of the wrong type throws
        // ClassCastException when get() runs, not when the factory is built.
        switch (providerIndex) {
            case 1:
                // ActivityTracker, AuthorizedApiService, OkHttpClient, Logger, Context -> ActivityUploader
                ActivityTracker activityTracker0 = (ActivityTracker) firstProvider.get();
                AuthorizedApiService authorizedApiService0 = (AuthorizedApiService) secondProvider.get();
                OkHttpClient okHttpClient0 = (OkHttpClient) thirdProvider.get();
                Logger logger0 = (Logger) fourthProvider.get();
                Context context0 = (Context) fifthProvider.get();
                // Every branch returns directly, so none falls through into the next.
                return new ActivityUploader(activityTracker0, authorizedApiService0, okHttpClient0, logger0, context0);

            case 0:
                // StoryNavigator, PageEventTracker, StoryEventTracker, StorytellerDataSource, Player -> StoryViewTracker
                StoryNavigator storyNavigator = (StoryNavigator) firstProvider.get();
                PageEventTracker pageEventTracker = (PageEventTracker) secondProvider.get();
                StoryEventTracker storyEventTracker = (StoryEventTracker) thirdProvider.get();
                StorytellerDataSource storytellerDataSource = (StorytellerDataSource) fourthProvider.get();
                Player player = (Player) fifthProvider.get();
                return new StoryViewTracker(storyNavigator, pageEventTracker, storyEventTracker, storytellerDataSource, player);

            // Catches every index except 0 and 1, so an unexpected index yields a
            // SettingsRepositoryImpl instead of failing.
            default:
                // ApiKeyValidator (the settings service), ConfigFlowSource, Logger, m0, h0 -> SettingsRepositoryImpl
                ApiKeyValidator settingsService = (ApiKeyValidator) firstProvider.get();
                ConfigFlowSource configFlowSource = (ConfigFlowSource) secondProvider.get();
                Logger logger1 = (Logger) thirdProvider.get();
                CoroutineScope m0Instance = (CoroutineScope) fourthProvider.get();
                CoroutineDispatcher h0Instance = (CoroutineDispatcher) fifthProvider.get();
                return new SettingsRepositoryImpl(settingsService, configFlowSource, logger1, m0Instance, h0Instance);
        }
    }
}
