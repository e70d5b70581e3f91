package com.torsano.core;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import org.jetbrains.annotations.NotNull;

public final class SharedEventSource implements DismissEvents {

   @NotNull
   public static final Companion Companion = new Companion();

   // No replay; up to 64 pending events, the oldest is dropped when the buffer is full
   @NotNull
   public final MutableSharedFlow<DismissEvents.DismissEvent> eventFlow = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.DROP_OLDEST);

   @Override
   @NotNull
   public MutableSharedFlow<DismissEvents.DismissEvent> getEvents() {
      return this.eventFlow;
   }

   /**
    * tryEmit never suspends. With no subscribers the dismiss is simply not delivered, and a full
    * buffer drops its oldest event instead.
    */
   @Override
   public void dismiss() {
      this.eventFlow.tryEmit(new DismissEvents.DismissEvent.DismissTriggered());
   }

   public static final class Companion { }
}
