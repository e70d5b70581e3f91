/*
 * Draws a short label: text in AppColors.DarkBlue with TextAlign.Center, using the theme's
 * subtitle2 style with its size, weight and family overridden. LabelText is invoked like a
 * composable lambda with a composer and a change mask. On the drawing path it first sets up an
 * outer node from boxPolicy plus the composer's density, layout direction and view configuration.
 * It then places StringText inside that node and closes with c.c(composer).
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.runtime.e
import androidx.compose.runtime.I
import androidx.compose.runtime.q
import androidx.compose.runtime.u
import androidx.compose.runtime.y
import androidx.compose.ui.a
import androidx.compose.ui.a_2
import androidx.compose.ui.e
import androidx.compose.ui.node.g
import androidx.compose.foundation.layout.u1
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.read
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.o3

import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies

class LabelText(val text: String) : (androidx.compose.runtime.j, Int) -> Unit {
  override fun invoke(composer: androidx.compose.runtime.j, changed: Int) {
    // Skipped only when changed masked with 11 equals 2 and composer.skipping is true.
    if ((changed and 11 != 2 || !composer.skipping)) {
        val modifier = androidx.compose.ui.Modifier
        val boxModifier = u1.g(modifier)
        composer.e(733328855)
        val boxPolicy = androidx.compose.foundation.layout.j.c(androidx.compose.ui.a.a_2.a, false, composer)
        composer.e(-1323940314)
        // These three values are read before the node branch below. Each is then passed, together
        // with its setter from g.a, to o3.a or b.f.
        val density = composer.I(androidx.compose.ui.platform.d1.e_3)
        val layoutDirection = composer.I(androidx.compose.ui.platform.d1.k_3)
        val viewConfiguration = composer.I(androidx.compose.ui.platform.d1.o_2)
        val constructor = androidx.compose.ui.node.g.a.b_4
        val boxContent = androidx.compose.ui.layout.t.b(boxModifier)
        // If the applier is not a d, h.a() runs and a NullPointerException is thrown.
        if (composer.applier !is androidx.compose.runtime.d) {
          androidx.compose.runtime.h.a()
          throw NullPointerException()
        }
        composer.q()
        // Only the inserting path receives constructor; when inserting is false, y() runs with no
        // arguments.
        if (composer.inserting) composer.u(constructor) else composer.y()
        composer.disableReusing()
        // The order is policy, density, then layout direction, with the view configuration going
        // through b.f inside the next call.
        o3.a(composer, boxPolicy, androidx.compose.ui.node.g.a.e_3)
        o3.a(composer, density, androidx.compose.ui.node.g.a.d_3)
        o3.a(composer, layoutDirection, androidx.compose.ui.node.g.a.f)
        androidx.appcompat.view.g.e(
          0, boxContent,
          android.support.v4.media.b.f(composer, viewConfiguration, androidx.compose.ui.node.g.a.g_3, composer),
          composer, 2058660585, -2137368960,
        )
        val alignment = androidx.compose.ui.a.a_2.e
        val textModifier = u1.g(modifier).then(androidx.compose.foundation.layout.i(alignment, false))
        // Reading subtitle2 through the composer makes the label follow whatever typography the
        // current MaterialTheme supplies.
        val baseStyle = composer.read { MaterialTheme.typography.subtitle2 }
        // Starts from the theme's subtitle2 style and overrides the size (10), the weight and
        // the font family (FeSansMini). Fields not overridden keep their base values.
        val style = baseStyle.copy(
          fontSize = 10.sp, fontWeight = FontWeight.ExtraLight,
          fontFamily = FontFamilies.FeSansMini,
        )
        // Apart from text, textModifier, AppColors.DarkBlue, TextAlign.Center and style, every
        // argument before composer is 0, 0L, null or false.
        StringText(
          text,
          textModifier,
          AppColors.DarkBlue,
          0L,
          null,
          null,
          null,
          0L,
          null,
          androidx.compose.ui.text.style.TextAlign.Center,
          0L,
          0,
          false,
          0,
          null,
          style,
          false,
          composer,
          0,
          0,
          97784,
        )
        android.support.v4.media.c.c(composer)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
