/*
 * Emits once whether the authorization use case reports the user as authorized.
 */
package com.calvodex.formulae.main

import kotlinx.coroutines.flow.FlowCollector

suspend fun MainViewModel.NotificationDialogCollector(flow: FlowCollector<Boolean?>) {
    flow.emit(isUserAuthorizedUseCase.execute())
}
