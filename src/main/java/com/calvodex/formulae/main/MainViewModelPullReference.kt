/*
 * Adapts a MainViewModel into a suspend function that returns whatever its onPull returns.
 */
package com.calvodex.formulae.main

class MainViewModelPullReference(
    private val viewModel: MainViewModel
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return with(viewModel) {
            onPull()
        }
    }

}
