package com.calvodex.formulae.video_common.components;

import androidx.compose.animation.g2;
import androidx.compose.foundation.i;
import androidx.compose.foundation.layout.f1;
import androidx.compose.material.t7;
import androidx.compose.material.w7;
import androidx.compose.material.x7;
import androidx.compose.runtime.g0;
import androidx.compose.runtime.g0$b;
import androidx.compose.runtime.j;
import androidx.compose.runtime.k;
import androidx.compose.runtime.o3;
import androidx.compose.ui.graphics.c0;
import androidx.compose.ui.h;
import androidx.compose.ui.layout.t;
import androidx.compose.ui.node.z$a;
import androidx.compose.ui.platform.d1;
import androidx.compose.ui.platform.z2;

import com.calvodex.formulae.common.extensions.DurationFormatter;
import com.calvodex.formulae.common_resources.extensions.TextStyleExtensionsKt;
import com.calvodex.formulae.common_resources.extensions.TypographyExtensionsKt;
import com.calvodex.formulae.common_resources.theme.AppColors;

import org.jetbrains.annotations.Nullable;

public final class VideoComponentsKt {
   // Pill-shaped badge showing the formatted video duration
   public static final void DurationBadge(int $changed, int $default, long videoDurationMillis, @Nullable j parentComposition, @Nullable h modifier) {
      k $composer = parentComposition.o(-67470277);
      // Bit 0 of $default means modifier was omitted, and bit 1 means videoDurationMillis was
      // omitted.
      int modifierDefault = $default & 1;
      int dirty;
      h currentModifier;
      if (modifierDefault != 0) {
         dirty = $changed | 6;
         currentModifier = modifier;
      } else if (($changed & 14) == 0) {
         currentModifier = modifier;
         dirty = $changed | ($composer.G(modifier) ? 4 : 2);
      } else {
         currentModifier = modifier;
         dirty = $changed;
      }

      // Bits 4-6 (mask 112) track the duration the same way: 48 when defaulted, otherwise 32 or 16
      // from j.
      if (($default & 2) != 0) {
         dirty |= 48;
      } else if (($changed & 112) == 0) {
         dirty |= $composer.j(videoDurationMillis) ? 32 : 16;
      }

      // The body is skipped only when both parameters are unchanged or defaulted and r() is true.
      // Example: defaulted modifier (6) plus unchanged duration (16) gives 22 & 91 = 18.
      if ((dirty & 91) == 18 && $composer.r()) {
         $composer.w();
      } else {
         // The omitted modifier is replaced only when the body runs. On the skip path the restart
         // below receives the caller's value.
         if (modifierDefault != 0) {
            currentModifier = h.a.a;
         }

         g0$b runtimeMarker = g0.a_4;
         h badgeModifier = f1.j(f1.h(i.b(currentModifier, c0.b(AppColors.Primary, 0.4F),
                 androidx.compose.foundation.shape.g.a(100)), 8, 0.0F, 2), 0.0F, 4, 0.0F, 6, 5);
         androidx.compose.ui.layout.g0 measurePolicy = g2.d($composer, 733328855, androidx.compose.ui.a.a_2.e, false, $composer, -1323940314);
         androidx.compose.ui.unit.c density = (androidx.compose.ui.unit.c) $composer.I(d1.e_3);
         androidx.compose.ui.unit.k layoutDirection = (androidx.compose.ui.unit.k) $composer.I(d1.k_3);
         z2 viewConfiguration = (z2) $composer.I(d1.o_2);
         androidx.compose.ui.node.g.t.getClass();
         z$a nodeFactory = androidx.compose.ui.node.g.a.b_4;
         androidx.compose.runtime.internal.a content = t.b(badgeModifier);
         // Aborts when a_4 is not a runtime.d. The throw null is reached only if h.a() returns.
         if (!($composer.a_4 instanceof androidx.compose.runtime.d)) {
            androidx.compose.runtime.h.a();
            throw null;
         }

         $composer.q();
         // The node factory is passed only on the L branch. The other branch calls y() instead.
         if ($composer.L) {
            $composer.u(nodeFactory);
         } else {
            $composer.y();
         }

         $composer.x = false;
         o3.a($composer, measurePolicy, androidx.compose.ui.node.g.a.e_3);
         o3.a($composer, density, androidx.compose.ui.node.g.a.d_3);
         o3.a($composer, layoutDirection, androidx.compose.ui.node.g.a.f);
         androidx.compose.animation.d.f(0, content,
                 androidx.compose.animation.c.c($composer, viewConfiguration, androidx.compose.ui.node.g.a.g_3, $composer), $composer, 2058660585,
                 -2137368960);
         // The label is always derived from videoDurationMillis through DurationFormatter, drawn
         // in AppColors.White on the bold variant of the selected style.
         t7.c(DurationFormatter.formatDuration(videoDurationMillis), null, AppColors.White, 0L, null, null, null, 0L, null,
                 null, 0L, 2, false, 1, null,
                 TextStyleExtensionsKt.withBoldWeight(TypographyExtensionsKt.selectTextStyle((w7) $composer.I(x7.a_4),
                 $composer)), $composer, 0, 3120, 22522);
         androidx.compose.animation.e.f($composer, false, false, true, false);
         $composer.S(false);
      }

      // When V() returns a scope, the badge is registered to rerun with the same $changed,
      // $default, duration and current modifier.
      androidx.compose.runtime.g2 scope = $composer.V();
      if (scope != null) {
         scope.a(new DurationBadgeRestart($changed, $default, videoDurationMillis, currentModifier));
      }
   }
}
