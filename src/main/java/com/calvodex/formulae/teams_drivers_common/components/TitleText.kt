/*
 * Draws a full-width surface in the theme background colour holding a column that is padded 16 dp
 * at the top, with the upper-cased title in 12 sp extra-light FeSansMini dark-blue text followed
 * by a SurfaceVariant divider. The defaults bits mark which arguments the caller left out.
 * Together with the changed bits they fill a dirty mask that decides whether the whole body may be
 * skipped. The column's layout node is built inside a content lambda that the surface call
 * receives. Afterwards the function passes a lambda to the scope that calls it again with the
 * modifier actually applied.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.runtime.o
import androidx.compose.runtime.G
import androidx.compose.runtime.e
import androidx.compose.runtime.I
import androidx.compose.runtime.q
import androidx.compose.runtime.u
import androidx.compose.runtime.y
import androidx.compose.runtime.V
import androidx.compose.runtime.a
import androidx.compose.ui.a
import androidx.compose.ui.a_2
import androidx.compose.ui.m
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.u1
import androidx.compose.material.e6
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.read
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.j
import androidx.compose.runtime.o3
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import java.util.Locale

/**
 * Renders a surface holding a column with the upper-cased [title]
 * followed by a divider.
 *
 * @param modifier Modifier applied to the surface; replaced by the empty
 *   modifier when bit 0 of [defaults] is set.
 * @param title Text shown upper-cased.
 */
fun TitleText(
    modifier: androidx.compose.ui.Modifier?,
    title: String,
    composer: j?,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    val restartGroup = composer!!.o(-1807561691)
    // Bit 0 of defaults means the caller left out modifier.
    val modifierDefaulted = defaults and 1
    var appliedModifier: androidx.compose.ui.Modifier?
    if (modifierDefaulted != 0) {
        // Or-ing 6 sets bits 1 and 2, which the 0x5b skip mask reduces to 2, so a defaulted
        // modifier counts as unchanged.
        dirty = changed or 6
        appliedModifier = modifier
    } else if (changed and 0xe == 0) {
        appliedModifier = modifier
        dirty = (if (restartGroup.G(modifier)) 4 else 2) or changed
    } else {
        appliedModifier = modifier
    }
    // A defaulted title gets 0x30, which masks to 16, the same value as an unchanged title.
    if (defaults and 2 != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x70 == 0) {
        dirty = dirty or (if (restartGroup.G(title)) 32 else 16)
    }
    // For example defaults = 1 and changed = 16 give dirty 22, which masks to 18, so the body may
    // be skipped when the group reports skipping.
    if (dirty and 0x5b == 18 && restartGroup.skipping) {
        restartGroup.skipToGroupEnd()
    } else {
        // The default is substituted only on the drawing path, so a skipped pass keeps the
        // caller's value in appliedModifier.
        if (modifierDefaulted != 0) {
            appliedModifier = androidx.compose.ui.Modifier
        }
        val unused = androidx.compose.runtime.g0.a_4
        val content: (j, Int) -> Unit = { inner, innerChanged ->
            if (innerChanged and 0xb == 2 && inner.skipping) {
                inner.skipToGroupEnd()
            } else {
                val unusedInner = androidx.compose.runtime.g0.a_4
                val columnModifier = u1.g(androidx.compose.ui.Modifier.padding(top = 16.dp))
                val arrangement = androidx.compose.foundation.layout.d.g(8f)
                inner.e(-483455358)
                val measurePolicy = androidx.compose.foundation.layout.r.a(
                    arrangement,
                    androidx.compose.ui.a.a_2.m,
                    inner
                )
                inner.e(-1323940314)
                val density = inner.I(androidx.compose.ui.platform.d1.e_3)
                val layoutDirection = inner.I(androidx.compose.ui.platform.d1.k_3)
                val viewConfiguration = inner.I(androidx.compose.ui.platform.d1.o_2)
                val nodeFactory = androidx.compose.ui.node.g.a.b_4
                val layoutContent = androidx.compose.ui.layout.t.b(columnModifier)
                // The layout node can only be emitted into a supported applier
                if (inner.applier !is androidx.compose.runtime.d) {
                    androidx.compose.runtime.h.a()
                    throw NullPointerException()
                }
                inner.q()
                // A first composition creates the node from nodeFactory, while later passes call
                // inner.y() instead of creating it again.
                if (inner.inserting) {
                    inner.u(nodeFactory)
                } else {
                    inner.y()
                }
                inner.disableReusing()
                o3.a(inner, measurePolicy, androidx.compose.ui.node.g.a.e_3)
                o3.a(inner, density, androidx.compose.ui.node.g.a.d_3)
                o3.a(inner, layoutDirection, androidx.compose.ui.node.g.a.f)
                androidx.appcompat.view.g.e(
                    0,
                    layoutContent,
                    android.support.v4.media.b.f(inner, viewConfiguration, androidx.compose.ui.node.g.a.g_3, inner),
                    inner,
                    2058660585,
                    -1163856341
                )
                // Locale.ROOT keeps the upper-casing independent of the device language.
                val formattedTitle = title.uppercase(Locale.ROOT)
                val baseStyle = inner.read { MaterialTheme.typography.subtitle2 }
                val fontFamily = FontFamilies.FeSansMini
                val fontWeight = FontWeight.ExtraLight
                // This is 12 sp, one step larger than the 11 sp latest-results link, and otherwise
                // takes the same FeSansMini extra-light copy of subtitle2.
                val textStyle = baseStyle.copy(
                    fontSize = 12.sp,
                    fontWeight = fontWeight,
                    fontFamily = fontFamily
                )
                // No modifier is passed here, so the text takes only the column's placement and
                // spacing.
                StringText(
                    formattedTitle, null, AppColors.DarkBlue, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, null, textStyle, false, inner, 0, 0, 98298
                )
                // This is the divider drawn below the title, in AppColors.SurfaceVariant.
                androidx.compose.material.u0.a(null, AppColors.SurfaceVariant, 0.0f, 0.0f, inner, 0, 13)
                android.support.v4.media.c.c(inner)
            }
        }
        // A null appliedModifier falls back to the empty Modifier before fillMaxWidth, and the
        // content lambda is wrapped under key 774834529 before the surface receives it.
        e6.a(
            (appliedModifier ?: androidx.compose.ui.Modifier).fillMaxWidth(),
            null,
            restartGroup.read { MaterialTheme.colors.background },
            0L,
            null,
            0.0f,
            androidx.compose.runtime.internal.b.b(restartGroup, 774834529, content),
            restartGroup,
            1572864,
            58
        )
    }
    val scope = restartGroup.V()
    if (scope != null) {
        // On a drawing pass this already holds the substituted default, and defaults is passed
        // through unchanged, so the next run defaults in the same way.
        val finalModifier = appliedModifier
        // Re-run with the same arguments on recomposition
        scope.a { recomposer: j, _: Int ->
            TitleText(finalModifier, title, recomposer, changed or 1, defaults)
        }
    }
}
