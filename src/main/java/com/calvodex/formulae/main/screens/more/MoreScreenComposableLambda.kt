/*
 * Wraps a SectionHeader for the given title as a composable function, calling it with the stored
 * change flags.
 */
package com.calvodex.formulae.main.screens.more

import androidx.compose.runtime.Composer
import com.calvodex.formulae.common.utils.composableCall
import kotlin.jvm.functions.Function2

internal class MoreScreenComposableLambda(private val title: String,private val changedFlags: Int) : Function2<Composer, Int, Unit> {

  override operator fun invoke(composer: Composer, changed: Int) {
    // The incoming changed argument is ignored; the stored flags, with their lowest bit set, go to
    // the SectionHeader call.
    composableCall { SectionHeader(title) }(composer, changedFlags or 1)
  }
}
