/*
 * Draws a driver's avatar as two images on one composer: a ribbon drawable tinted with the team's
 * background colour, then the driver picture loaded from driver.driverLogo with SVG decoding and a
 * placeholder drawable. DriverAvatar is invoked like a composable lambda with a composer and a
 * change mask, and it only reads team and driver.
 */
package com.calvodex.formulae.teams_drivers_common.components

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build

import androidx.compose.foundation.layout.u1
import androidx.compose.foundation.t1
import androidx.compose.runtime.read
import com.calvodex.formulae.R
import com.calvodex.formulae.common.extensions.hexToColor
import com.calvodex.formulae.sports_domain.entity.TeamColor
import com.calvodex.formulae.teams_drivers_domain.entity.TeamDriversStandingEntity

class DriverAvatar(
  val team: TeamColor,
  val driver: TeamDriversStandingEntity,
) : (androidx.compose.runtime.j, Int) -> Unit { override fun invoke(composer: androidx.compose.runtime.j, changed: Int) {
    // Drawing is skipped only when changed masked with 11 equals 2 and composer.skipping is true;
    // in that case composer.skipToGroupEnd() runs instead.
    if ((changed and 11 != 2 || !composer.skipping)) {
      val modifier = androidx.compose.ui.Modifier
      val ribbonSize = 72f
      val ribbonModifier = androidx.compose.ui.draw.d.a(
        u1.l(u1.h(modifier, ribbonSize), ribbonSize),
        androidx.compose.foundation.shape.g.b(7),
      )
      val ribbon = composer.read { androidx.compose.ui.res.painterResource(R.drawable.ic_driver_radio_ribbon) }
      // The colour from team.backgroundColor(), converted by hexToColor, feeds both branches of
      // the tint filter below.
      val teamColor = team.backgroundColor().hexToColor()
      // Tint the ribbon with the team colour; older platforms need a PorterDuff filter.
      val filter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
        androidx.compose.ui.graphics.s.a_4.a(teamColor, 5)
      } else {
        PorterDuffColorFilter(
          androidx.compose.ui.graphics.d.h(teamColor),
          androidx.compose.ui.graphics.a.b(5),
        )
      }
      // Either branch yields an android.graphics.ColorFilter. d0 receives it, and its result
      // becomes the colorFilter argument of t1.a.
      val colorFilter = androidx.compose.ui.graphics.d0(filter)
      val contentScale = androidx.compose.ui.layout.f.a.a
      t1.a(ribbon, null, ribbonModifier, null, contentScale, 0.0f, colorFilter, composer, 24632, 40)
      val imageSize = 40f
      val imageModifier = u1.l(u1.h(modifier, imageSize), imageSize)
      // The image request starts from the Android Context read through the composer, then gets its
      // data and decoder before it goes to coil.compose.p.a.
      val request = coil.request.g.a(composer.I(androidx.compose.ui.platform.e0.b_4) as Context)
      request.c_4 = driver.driverLogo
      // Setting an SvgDecoder.Factory lets the driverLogo image be decoded when it is an SVG.
      request.l = coil.decode.SvgDecoder.Factory()
      coil.compose.p.a(
        androidx.compose.animation.a.a(
          request,
          R.drawable.placeholder_driver_side,
          R.drawable.placeholder_driver_side,
        ),
        "Driver image",
        imageModifier,
        null,
        null,
        androidx.compose.ui.a.a_2.b,
        contentScale,
        0.0f,
        null,
        0,
        composer,
        1769912,
        920,
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}
