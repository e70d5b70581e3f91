/*
 * Flow body that reads the championship id from remote config, fetches the races for it, and emits
 * that single result.
 */
package com.calvodex.formulae.main.screens.more.myaccount

import kotlinx.coroutines.flow.FlowCollector

 class RequestSportsFlow(
val viewModel: MyAccountViewModel) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<Any?>) {

                    flowCollector.emit(viewModel.getRaceUseCase.repo.getRaces(viewModel.remoteConfigUseCase.getChampionshipId()))


     }


}
