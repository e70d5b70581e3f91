/*
 * Renders one slot of a three-slot team row: for the entry at the slot's index it emits a column
 * node holding two boxes, the first showing the entry's formatted short name and the second its
 * points, both with centre-aligned text. The list is handed in once and shared by every slot, and
 * each call reads its own entry by index. Every node is built directly through the Composer in a
 * fixed order: open groups, create or reuse the node, set its measure policy and ambient values,
 * apply the modifier's materializer, emit children, then close everything in reverse.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.f1
import androidx.compose.foundation.layout.u1
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.read
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.common.base.components.TextComponents
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.teams_drivers_domain.entity.TeamLastRaceStandingEntity

/** Content of one row item: two boxed texts stacked in a column. */
class TeamDriverItemContent(private val teamDrivers: List<TeamLastRaceStandingEntity>) :
    Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * Called by the lazy list once per slot with the slot index, while i1 carries change flags
     * from the caller; the method either skips the whole slot or rebuilds the column and both
     * boxes.
     */
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        i1: Int
    ) {
        var i2 = i1
        // Bits 0x70 describe whether index changed; when they are all zero the composer is asked,
        // and the answer is stored as 32 (changed) or 16 (unchanged).
        if ((i1 and 0x70) == 0) {
            i2 = i1 or if (composer.changed(index)) 32 else 16
        }
        // A skip needs the masked flags to equal exactly 144 while the composer allows skipping;
        // for example, an i2 of 16 alone masks to 16 and recomposes, so bit 128 must also come in
        // from the caller.
        if ((i2 and 0x2d1) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // getOrNull makes indices past the list's end emit nothing: a two-entry list leaves
            // slot 2 empty without starting any group.
            val teamPosition = teamDrivers.getOrNull(index)
            if (teamPosition != null) {
                // Column
                composer.startReplaceableGroup(-483455358)
                // The bare Modifier is the base of every chain below, so neither box inherits
                // anything from the column or from the other box.
                val modifier = Modifier
                val measurePolicy = androidx.compose.foundation.layout.r.a(
                    Arrangement.Top,
                    Alignment.Start,
                    composer
                )
                composer.startReplaceableGroup(-1323940314)
                // Density, layout direction and view configuration are read from the composition
                // locals at this point and written onto the node, so a change in any of them
                // reaches the node on the next recomposition.
                val density = composer.consume(LocalDensity)
                val rememberedLayoutDirection = composer.consume(LocalLayoutDirection)
                val rememberedViewConfiguration = composer.consume(LocalViewConfiguration)
                val factory = ComposeUiNode.Constructor
                val materializer = androidx.compose.ui.layout.t.b(modifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // On first composition a new node is created from ComposeUiNode.Constructor; on
                // later passes the node already in the slot table is reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                // Updater.set writes a value only when the node is being inserted or the value
                // differs from the remembered one, so a pass with unchanged inputs leaves the node
                // untouched.
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(density, ComposeUiNode.SetDensity)
                Updater<ComposeUiNode>(composer).set(rememberedLayoutDirection, ComposeUiNode.SetLayoutDirection)
                Updater<ComposeUiNode>(composer).set(rememberedViewConfiguration, ComposeUiNode.SetViewConfiguration)
                composer.enableReusing()
                materializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-1163856341)

                // First box: short name
                val cellWidthModifier = u1.h(modifier, 23f)
                // 45f and 2f are shared by both boxes; only the first numeric value differs, 23f
                // here and 28f for the points box.
                val cellHeight = 45f
                val cellSizeModifier = u1.l(cellWidthModifier, cellHeight)
                val verticalPadding = 2f
                val paddedModifier = f1.h(cellSizeModifier, 0.0f, verticalPadding, 1)
                val cellBackground = AppColors.Outline
                val shortNameBoxModifier = androidx.compose.foundation.i.c(paddedModifier, cellBackground)
                composer.startReplaceableGroup(733328855)
                val boxAlignment = Alignment.TopStart
                // Both boxes get their measure policy from the same boxAlignment,
                // Alignment.TopStart, with false as the second argument.
                val shortNameMeasurePolicy = androidx.compose.foundation.layout.j.c(boxAlignment, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val shortNameDensity = composer.consume(LocalDensity)
                val shortNameLayoutDirection = composer.consume(LocalLayoutDirection)
                val shortNameViewConfiguration = composer.consume(LocalViewConfiguration)
                val shortNameMaterializer = androidx.compose.ui.layout.t.b(shortNameBoxModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                // This follows the same node sequence as the column: create or reuse the node, set
                // the policy and locals, then materialize this box's own modifier chain.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                Updater<ComposeUiNode>(composer).set(shortNameMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(shortNameDensity, ComposeUiNode.SetDensity)
                Updater<ComposeUiNode>(composer).set(shortNameLayoutDirection, ComposeUiNode.SetLayoutDirection)
                Updater<ComposeUiNode>(composer).set(shortNameViewConfiguration, ComposeUiNode.SetViewConfiguration)
                composer.enableReusing()
                shortNameMaterializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-2137368960)
                val fillModifier = u1.g(modifier)
                val centerAlignment = Alignment.Center
                val shortNameTextModifier = fillModifier.then(
                    androidx.compose.foundation.layout.i(centerAlignment, false)
                )
                val fontFamily = FontFamilies.Main
                // The style starts from the theme's subtitle2, read through the composer, and
                // overrides size, weight and family, with 10.sp here against 15.sp for the points.
                val shortNameStyle = composer.read { MaterialTheme.typography.subtitle2 }.copy(
                    fontSize = 10.sp,
                    fontWeight = androidx.compose.ui.text.font.z.h_3,
                    fontFamily = fontFamily
                )
                val textColor = AppColors.PrimaryText
                // StyledText takes its arguments by position, so any change to its parameter list
                // shifts every value after the displayed text.
                TextComponents.StyledText(
                    teamPosition.formattedShortName, shortNameTextModifier, textColor, 0L, null, null, null, 0L, null,
                    TextAlign.Center, 0L, 0, false, 0, null, shortNameStyle, false, composer, 0, 0, 97784
                )
                // These five calls close the box's two inner groups, its node and its two outer
                // groups, the reverse of their opening; any change to the opening steps must be
                // mirrored here, or the composer's groups go out of balance.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                // Second box: team points
                val pointsBoxModifier = androidx.compose.foundation.i.c(
                    f1.h(u1.l(u1.h(modifier, 28f), cellHeight), 0.0f, verticalPadding, 1),
                    cellBackground
                )
                composer.startReplaceableGroup(733328855)
                val pointsMeasurePolicy = androidx.compose.foundation.layout.j.c(boxAlignment, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val pointsDensity = composer.consume(LocalDensity)
                val pointsLayoutDirection = composer.consume(LocalLayoutDirection)
                val pointsViewConfiguration = composer.consume(LocalViewConfiguration)
                val pointsMaterializer = androidx.compose.ui.layout.t.b(pointsBoxModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                Updater<ComposeUiNode>(composer).set(pointsMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(pointsDensity, ComposeUiNode.SetDensity)
                Updater<ComposeUiNode>(composer).set(pointsLayoutDirection, ComposeUiNode.SetLayoutDirection)
                Updater<ComposeUiNode>(composer).set(pointsViewConfiguration, ComposeUiNode.SetViewConfiguration)
                composer.enableReusing()
                pointsMaterializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-2137368960)
                val pointsFillModifier = u1.g(modifier)
                val pointsTextModifier = pointsFillModifier.then(
                    androidx.compose.foundation.layout.i(centerAlignment, false)
                )
                // The style is read again from the theme rather than derived from shortNameStyle,
                // since size and weight both differ; the family stays FontFamilies.Main.
                val pointsStyle = composer.read { MaterialTheme.typography.subtitle2 }.copy(
                    fontSize = 15.sp,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.ExtraLight,
                    fontFamily = fontFamily
                )
                // teamPoints is shown as given, with the same colour, TextAlign.Center and
                // argument layout as the short-name text.
                TextComponents.StyledText(
                    teamPosition.teamPoints, pointsTextModifier, textColor, 0L, null, null, null, 0L, null,
                    TextAlign.Center, 0L, 0, false, 0, null, pointsStyle, false, composer, 0, 0, 97784
                )
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                // Closes the column opened at the top, in reverse order: its two content groups,
                // the column node, then its two outer groups. This runs inside the same non-null
                // branch as the opening, so an empty slot neither opens nor closes anything.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
        }
    }
}
