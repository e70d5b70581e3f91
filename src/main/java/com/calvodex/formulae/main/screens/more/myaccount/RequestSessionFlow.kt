/*
 * Flow body that emits once the result of invoking the view model's getUserDataUseCase, then
 * completes.
 */
package com.calvodex.formulae.main.screens.more.myaccount

import kotlinx.coroutines.flow.FlowCollector

class RequestSessionFlow(val viewModel: MyAccountViewModel) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<Any?>) {

                    flowCollector.emit(viewModel.getUserDataUseCase())

    }
}
