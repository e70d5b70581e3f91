/*
 * Flow body that emits a single value, the result of the teams repository's getTeams call, then
 * completes.
 */
package com.calvodex.formulae.main.screens.more.myaccount

import kotlinx.coroutines.flow.FlowCollector

class RequestOptionsFlow(val viewModel: MyAccountViewModel
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<Any?>) {

                    flowCollector.emit(viewModel.teamListUseCase.teamsRepository.getTeams())

     }




}
