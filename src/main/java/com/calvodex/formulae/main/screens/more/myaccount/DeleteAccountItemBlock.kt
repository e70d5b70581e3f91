/*
 * Draws the delete-account row as a lazy-item body. Unless Compose lets it skip, it remembers a
 * DeleteAccountClick wrapping onAction, rebuilt only when onAction changes. It then shows
 * MyAccountActionButton with the delete-account label and right-arrow icon, wired to that click.
 */
package com.calvodex.formulae.main.screens.more.myaccount

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.calvodex.formulae.R

class DeleteAccountItemBlock(
    i: Int,
    val onAction: (MyAccountState) -> Unit
) :
    Function3<LazyItemScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        lazyItemScope: LazyItemScope,
        composer: Composer,
        i: Int
        ) {
        // With i = 16 the mask leaves 16, so a skipping composer jumps to the group end. With i =
        // 0 the result is 0, so the row always composes.
        if ((i and 0x51) == 16) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
                    // Click handler is remembered for the current onAction
                    composer.startReplaceableGroup(1157296644)
                    val onActionChanged = composer.changed(onAction)
                    var onClick = composer.rememberedValue()
                    if (onActionChanged || onClick == Composer.Empty) {
                        onClick = DeleteAccountClick(
                            onAction
                        )
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()

                    // The remembered Any? is cast to () -> Unit, which DeleteAccountClick
                    // implements.
                    MyAccountActionButton(
                        R.string.more_btn_delete_account,
                        R.drawable.ic_arrow_right,
                        0,composer,onClick as () -> Unit)
    }


}
