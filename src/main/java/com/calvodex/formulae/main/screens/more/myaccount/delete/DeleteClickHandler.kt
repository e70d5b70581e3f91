/*
 * Wraps the context in a DeleteAccountAndSignOut action and passes it to the callback on every
 * click.
 */
package com.calvodex.formulae.main.screens.more.myaccount.delete

import android.content.Context

// Click handler for the delete button.
class DeleteClickHandler(
    private val context: Context,
    private val onDeleteClick: (DeleteAccountAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDeleteClick(DeleteAccountAction.DeleteAccountAndSignOut(context))
    }
}
