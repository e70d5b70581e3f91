package com.torsano.core

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The dismiss events shared by the story pager and the lists that opened it.
 */
class SharedEventSourceTest {

    @Test
    fun dismiss_sendsDismissTriggeredToCollectors() = runBlocking {
        val source = SharedEventSource()
        val received = async(start = CoroutineStart.UNDISPATCHED) { source.events.first() }

        source.dismiss()

        val event = received.await()
        assertTrue("received $event", event is DismissEvents.DismissEvent.DismissTriggered)
    }
}
