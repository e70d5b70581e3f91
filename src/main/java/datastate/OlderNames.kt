package datastate

// The names this package's callers import, joined to the older screens' shared helpers.

/** Shows [content], [loader] or [error] by this state of a data fetch. */
fun com.calvodex.formulae.common.arch.DataState.bindTo(
    content: android.view.View,
    loader: com.calvodex.formulae.common.ui.views.LoadingIndicator,
    error: com.calvodex.formulae.common.ui.views.ErrorView
) = com.calvodex.formulae.common.ui.utils.DataStateBinder.bind(this, content, loader, error)
