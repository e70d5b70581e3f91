package com.calvodex.formulae.live_hub.entity

internal class CallbackHolder {

    /**
     * Action to run; does nothing until it is replaced.
     */
    var callback: () -> Unit = EmptyAction.EMPTY

    private class EmptyAction private constructor() : () -> Unit {

        override fun invoke() {
        }

        companion object {
            /**
             * Single shared no-op; the private constructor prevents any other instance.
             */
            val EMPTY = EmptyAction()
        }
    }
}
