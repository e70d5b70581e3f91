/*
 * Flow body that emits a single value, the drivers list from the view model's drivers repository,
 * then completes.
 */
package com.calvodex.formulae.main.screens.more.myaccount

import kotlinx.coroutines.flow.FlowCollector

class RequestUserFlow(val viewModel: MyAccountViewModel) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<Any?>) {
                    flowCollector.emit(viewModel.driverListUseCase.driversRepository.getDrivers())
         }



}
