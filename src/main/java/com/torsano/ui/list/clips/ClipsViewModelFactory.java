/*
 * Dagger factory that assembles a ClipDataSourceManager.ControllerFactory from twelve injected
 * providers covering media sources, clip tracking, clip use cases, a delegate controller, a
 * coroutine scope and list view parameters. Each get() call asks every provider once and passes
 * the results to the ControllerFactory constructor in its parameter order. That is also the order
 * in which this class's constructor accepts the providers. Fields are matched to arguments by
 * their Provider type, not by name.
 */
package com.torsano.ui.list.clips;

import com.torsano.analytics.ClipTracker;
import com.torsano.clips3.GetClipByIdUseCase;
import com.torsano.clips3.SetCollectionUseCase;
import com.torsano.clips3.GetClipFeedUseCase;
import com.torsano.clips3.GetSelectedClipUseCase;
import com.torsano.clips3.OpenClipByIdUseCase;
import com.torsano.clips3.RefreshClipFeedUseCase;
import com.torsano.clips3.SelectClipUseCase;
import com.torsano.factory2.ListViewParams;
import com.torsano.playback.MediaSourceProvider;
import com.torsano.ui.list.delegate.ClipDelegateController;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ClipsViewModelFactory implements Factory<ClipDataSourceManager.ControllerFactory> {

   /**
    * Each field holds the provider for the type in its Provider parameter, and the constructor
    * pairs parameters with fields by that type, so read a field's role from its type.
    */
   public final Provider<CoroutineScope> dispatcher;
   public final Provider<ClipDelegateController> delegateProvider;
   public final Provider<MediaSourceProvider> apiService;
   public final Provider<RefreshClipFeedUseCase> configProvider;
   public final Provider<GetClipFeedUseCase> preferences;
   public final Provider<GetSelectedClipUseCase> storyRepository;
   public final Provider<ClipTracker> sessionStore;
   public final Provider<GetClipByIdUseCase> logger;
   public final Provider<ListViewParams> resourceProvider;
   public final Provider<OpenClipByIdUseCase> playbackController;
   public final Provider<SelectClipUseCase> analyticsTracker;
   public final Provider<SetCollectionUseCase> networkMonitor;

   @Override
   public final ClipDataSourceManager.ControllerFactory get() {
      // One value is drawn from each provider per get() call, so two ControllerFactory instances
      // share a dependency only when its provider hands back the same object.
      MediaSourceProvider mediaSourceProvider = this.apiService.get();
      ClipTracker clipTracker = this.sessionStore.get();
      RefreshClipFeedUseCase refreshClipFeed = this.configProvider.get();
      SelectClipUseCase selectClip = this.analyticsTracker.get();
      OpenClipByIdUseCase openClipById = this.playbackController.get();
      ClipDelegateController delegateController = this.delegateProvider.get();
      CoroutineScope scope = this.dispatcher.get();
      SetCollectionUseCase clipsNetworkMonitor = this.networkMonitor.get();
      GetSelectedClipUseCase clipsStoryRepository = this.storyRepository.get();
      GetClipFeedUseCase clipsPreferences = this.preferences.get();
      GetClipByIdUseCase clipsLogger = this.logger.get();
      ListViewParams listViewParams = this.resourceProvider.get();
      // All twelve argument types differ, so an argument moved to the wrong position fails to
      // compile rather than silently wiring the wrong dependency.
      return new ClipDataSourceManager.ControllerFactory(mediaSourceProvider, clipTracker, refreshClipFeed, selectClip, openClipById, delegateController, scope, clipsNetworkMonitor, clipsStoryRepository, clipsPreferences, clipsLogger, listViewParams);
   }

   /**
    * Providers are only stored here, and nothing is resolved until get() runs, so building the
    * factory creates none of the dependencies.
    */
   public ClipsViewModelFactory(Provider<MediaSourceProvider> apiService, Provider<ClipTracker> sessionStore, Provider<RefreshClipFeedUseCase> configProvider, Provider<SelectClipUseCase> analyticsTracker, Provider<OpenClipByIdUseCase> playbackController, Provider<ClipDelegateController> delegateProvider, Provider<CoroutineScope> dispatcher, Provider<SetCollectionUseCase> networkMonitor, Provider<GetSelectedClipUseCase> storyRepository, Provider<GetClipFeedUseCase> preferences, Provider<GetClipByIdUseCase> logger, Provider<ListViewParams> resourceProvider) {
      super();
      this.apiService = apiService;
      this.sessionStore = sessionStore;
      this.configProvider = configProvider;
      this.analyticsTracker = analyticsTracker;
      this.playbackController = playbackController;
      this.delegateProvider = delegateProvider;
      this.dispatcher = dispatcher;
      this.networkMonitor = networkMonitor;
      this.storyRepository = storyRepository;
      this.preferences = preferences;
      this.logger = logger;
      this.resourceProvider = resourceProvider;
   }
}
