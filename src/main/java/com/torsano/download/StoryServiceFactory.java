/*
 * Dagger factory for three two-dependency bindings, chosen by an int index: 0 yields a
 * DownloadService, 1 a QuizAnswerUseCases, and any other index a PreferenceServiceImpl. Each get()
 * reads the first and then the second provider, casts both and builds a new object.
 */
package com.torsano.download;

import android.content.Context;

import com.torsano.analytics.PageEventTracker;
import com.torsano.factories.QuizAnswerUseCases;
import com.torsano.factories.SaveQuizAnswerUseCase;
import com.torsano.logging.Logger;
import com.torsano.preferences.PreferenceServiceImpl;

public final class StoryServiceFactory implements dagger.internal.Factory {
    public final int providerIndex;
    /**
     * Its expected type shifts with the index: a Context for 0 and for the default, a
     * SaveQuizAnswerUseCase for 1.
     */
    public final javax.inject.Provider firstProvider;
    /**
     * Supplies a Logger, a PageEventTracker or a kotlinx Json instance, again by index; a wrong
     * type fails on the cast.
     */
    public final javax.inject.Provider secondProvider;

    public StoryServiceFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, int providerIndex) {
        this.providerIndex = providerIndex;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        switch (providerIndex) {
            case 0:
                // Context, Logger -> DownloadService
                Context context0 = (Context) firstProvider.get();
                Logger logger0 = (Logger) secondProvider.get();
                return new DownloadService(context0, logger0);
                
            case 1:
                // SaveQuizAnswerUseCase, PageEventTracker -> QuizAnswerUseCases
                SaveQuizAnswerUseCase saveQuizAnswerUseCase = (SaveQuizAnswerUseCase) firstProvider.get();
                PageEventTracker pageEventTracker = (PageEventTracker) secondProvider.get();
                return new QuizAnswerUseCases(saveQuizAnswerUseCase, pageEventTracker);
                
            // Covers every index except 0 and 1.
            default:
                // Context, json -> PreferenceServiceImpl
                Context context = (Context) firstProvider.get();
                kotlinx.serialization.json.Json json = (kotlinx.serialization.json.Json) secondProvider.get();
                return new PreferenceServiceImpl(context, json);
        }
    }
}
