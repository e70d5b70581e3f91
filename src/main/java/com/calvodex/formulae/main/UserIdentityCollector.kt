/*
 * Emits once whether the event tracker reports a user identity as set.
 */
package com.calvodex.formulae.main

import kotlinx.coroutines.flow.FlowCollector

suspend fun MainViewModel.UserIdentityCollector(flow: FlowCollector<Boolean?>) {
    flow.emit(eventTracker.isUserIdentitySet())
}
