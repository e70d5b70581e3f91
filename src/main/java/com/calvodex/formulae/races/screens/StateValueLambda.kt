package com.calvodex.formulae.races.screens

/**
 * Lambda returning the tab list from the screen state.
 */
internal class StateValueLambda(
    private val viewModel: RaceDetailScreenState
) : Function0<Any?> {
    /**
     * Reads tabList on every call instead of capturing it once.
     */
    override fun invoke(): Any? = viewModel.tabList
}
