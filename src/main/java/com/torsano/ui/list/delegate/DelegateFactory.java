/*
 * Dagger factory that builds a ClipDelegateController from seven providers: a content event sink,
 * story and dismiss event sources, two bind listeners, a state listener and a coroutine scope.
 * Each get() call reads every provider once and hands the values to the controller in its
 * constructor's order. That is also the order in which this class's constructor accepts the
 * providers. Fields are matched to arguments by their Provider type, not by name.
 */
package com.torsano.ui.list.delegate;

import com.torsano.core.ContentEventSink;
import com.torsano.core.DismissEvents;
import com.torsano.core.StoryEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class DelegateFactory implements Factory<ClipDelegateController> {

   public final Provider<CoroutineScope> dispatcher;
   public final Provider<ClipStateListener> handlerProvider;
   public final Provider<DismissEvents> viewStateProvider;
   public final Provider<StoryEvents> sessionProvider;
   public final Provider<StoryBindListener> actionProvider;
   public final Provider<ContentEventSink> clipsStateProvider;
   public final Provider<ClipBindListener> listenerProvider;

   @Override
   public final ClipDelegateController get() {
      ContentEventSink contentEventSink = this.clipsStateProvider.get();
      StoryEvents storyEvents = this.sessionProvider.get();
      DismissEvents dismissEvents = this.viewStateProvider.get();
      StoryBindListener storyBindListener = this.actionProvider.get();
      ClipBindListener clipBindListener = this.listenerProvider.get();
      ClipStateListener clipStateListener = this.handlerProvider.get();
      CoroutineScope scope = this.dispatcher.get();
      // All seven parameter types differ, so a reordered argument is a compile error rather than a
      // silent miswiring.
      return new ClipDelegateController(contentEventSink, storyEvents, dismissEvents, storyBindListener, clipBindListener, clipStateListener, scope);
   }

   /**
    * Providers are stored but not called, so no dependency is created until get() runs.
    */
   public DelegateFactory(Provider<ContentEventSink> clipsStateProvider, Provider<StoryEvents> sessionProvider, Provider<DismissEvents> viewStateProvider, Provider<StoryBindListener> actionProvider, Provider<ClipBindListener> listenerProvider, Provider<ClipStateListener> handlerProvider, Provider<CoroutineScope> dispatcher) {
      super();
      this.clipsStateProvider = clipsStateProvider;
      this.sessionProvider = sessionProvider;
      this.viewStateProvider = viewStateProvider;
      this.actionProvider = actionProvider;
      this.listenerProvider = listenerProvider;
      this.handlerProvider = handlerProvider;
      this.dispatcher = dispatcher;
   }
}
