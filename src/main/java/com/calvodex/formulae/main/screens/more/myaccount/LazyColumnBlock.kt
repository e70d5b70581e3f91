/*
 * Fills a lazy list with three fixed items in this order: the list content, the preferences block,
 * then the delete-account row. Each body gets its own composableLambdaInstance key. All three
 * receive onAction and flags, and the first two also get state.
 */
package com.calvodex.formulae.main.screens.more.myaccount

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance

class LazyColumnBlock(
    val state: MyAccountState2,
    val onAction: (MyAccountState) -> Unit,
    val flags: Int
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyListScope: LazyListScope) {
        // Items get null keys and content types, so the list tells them apart by position only.
        lazyListScope.item(
            null,
            null,
            (composableLambdaInstance(-1697519391, true, MyAccountListContent(
                state,
                onAction,
                flags
            )))
        )

        lazyListScope.item(
            null,
            null,
                (composableLambdaInstance(-756587574, true, AccountItemsBlock(
                    state,
                    onAction,
                    flags
                )))
        )

        lazyListScope.item(
            null,
            null,
            (composableLambdaInstance(1040862889, true, DeleteAccountItemBlock(
                flags,
                onAction
            )))
        )
    }



}
