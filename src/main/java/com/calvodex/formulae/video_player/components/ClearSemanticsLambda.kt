/*
 * A semantics block that sets nothing, so clearAndSetSemantics leaves the node with no semantics.
 */
package com.calvodex.formulae.video_player.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ClearSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {

  override fun invoke(receiver: SemanticsPropertyReceiver) = Unit
}
