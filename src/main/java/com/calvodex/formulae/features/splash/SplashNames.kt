package com.calvodex.formulae.features.splash

import com.calvodex.formulae.common.ui.views.SimpleTryAgainErrorView

/** The error view's messages under the names the splash gives them. */
fun SimpleTryAgainErrorView.setErrorMessages(noInternetConnection: String, unexpectedError: String, tryAgain: String) =
    setErrorMessages(noInternetConnection, unexpectedError, tryAgain)
