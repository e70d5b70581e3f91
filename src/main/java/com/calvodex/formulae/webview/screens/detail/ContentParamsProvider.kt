/*
 * Builds a share effect from the view model's current title and URL each time it is invoked.
 */
package com.calvodex.formulae.webview.screens.detail

class ContentParamsProvider(
    private val viewModel: DetailViewModel,
) : () -> DetailEffect {
    override fun invoke(): DetailEffect =
        DetailEffect.OnShare((viewModel.state as DetailScreenState).title, (viewModel.state as DetailScreenState).url)

}
