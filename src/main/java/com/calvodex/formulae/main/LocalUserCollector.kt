/*
 * Emits once whether the user agreed to push notifications, read from stored push preferences.
 */
package com.calvodex.formulae.main

import kotlinx.coroutines.flow.FlowCollector

suspend fun MainViewModel.LocalUserCollector(flow: FlowCollector<Boolean?>) {
    flow.emit(
        localUserUseCase.pushPreferences.dataSource.agreedToReceivePush()
    )
}
