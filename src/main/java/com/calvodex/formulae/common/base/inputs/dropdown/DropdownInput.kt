/*
 * Describes one dropdown option; only validationError can be reassigned after construction.
 */
package com.calvodex.formulae.common.base.inputs.dropdown

import com.calvodex.formulae.common.base.inputs.ErrorState

internal data class DropdownInput(
    val itemLabel: String,
    val itemId: String,
    var validationError: ErrorState,
    val required: Boolean
) {
    /**
     * The empty companion lets extension members be declared on DropdownInput.Companion.
     */
    companion object
}
