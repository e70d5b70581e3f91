/*
 * Builds the pieces of a team row. TeamRowWithCta lays out the logo from TeamSmallBadge, the
 * uppercased name from UppercaseLabel and a Button whose icon, colours and background follow
 * isSelected. Each function decides from its changed mask, and for TeamRowWithCta also a defaults
 * mask, whether the body can be skipped. After V(), each hands over a lambda that calls the same
 * function again with changed or 1. TeamRowWithCta passes slices of its own mask to the two child
 * functions, so each parameter's bit slot must stay where the children expect it.
 */
package com.calvodex.formulae.teams_drivers_common.components

import android.content.Context

import androidx.compose.foundation.layout.f1
import androidx.compose.foundation.layout.n1
import androidx.compose.foundation.layout.u1
import androidx.compose.foundation.layout.y1
import androidx.compose.runtime.o3
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.buttons.Button
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.extensions.densityScaledSize
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies

/**
 * Draws text uppercased in AppColors.Primary, extra-light FeSansMini, at densityScaledSize of 12sp
 * with 4dp top padding. text is the only parameter tracked in changed, in the bits covered by 14.
 */
fun UppercaseLabel(changed: Int, composer: androidx.compose.runtime.j, text: String) {
  val restartGroup = composer.o(-873732524)
  val changedText = changed and 14
  // If the caller left text's slot empty, G(text) fills it with 4 when it reports a change and 2
  // when not. The body is skipped only when the result masked with 11 is 2 and skipping is true. For
  // example, changed 0 with an unchanged text gives 2.
  if ((if (changedText == 0) (if (restartGroup.G(text)) 4 else 2) or changed else changed) and 11 == 2 && restartGroup.skipping) restartGroup.skipToGroupEnd() else StringText(
    text.uppercase(),
    u1.l(androidx.compose.ui.Modifier.padding(top = 4.dp), 195f),
    AppColors.Primary,
    densityScaledSize(12.sp, restartGroup),
    null,
    androidx.compose.ui.text.font.FontWeight.ExtraLight,
    FontFamilies.FeSansMini,
    0L,
    null,
    null,
    14.sp,
    0,
    false,
    2,
    null,
    null,
    false,
    restartGroup,
    196656,
    3078,
    121744,
  )
  val endRestartGroup = restartGroup.V()
  // On a rerun, changed is at least 1. For example, with an original changed of 0 and an unchanged
  // text, the check gives 2 or 1 = 3, not 2, so the body runs instead of skipping.
  if (endRestartGroup != null) { endRestartGroup.a { restartComposer, _ -> UppercaseLabel(changed or 1, restartComposer, text) } }
}

/**
 * Draws teamLogoUrl as an image inside a 48dp box built from borderWidth 2, AppColors.Outline and
 * cornerRadius 10, with an inner row holding the image. placeholder_team_badge is used for both
 * placeholder arguments.
 */
fun TeamSmallBadge(changed: Int, composer: androidx.compose.runtime.j, teamLogoUrl: String) {
  val restartGroup = composer.o(536613766)
  val changedUrl = changed and 14
  // The skip test matches UppercaseLabel's but is keyed on teamLogoUrl: changed 0 with an
  // unchanged URL gives 2, so the body is skipped while skipping is true.
  if ((if (changedUrl == 0) (if (restartGroup.G(teamLogoUrl)) 4 else 2) or changed else changed) and 11 == 2 && restartGroup.skipping) restartGroup.skipToGroupEnd()
  else {
    val modifier = androidx.compose.ui.Modifier
    val badgeSize = modifier.size(48.dp)
    val borderWidth = 2f
    val outline = AppColors.Outline
    // cornerRadius is shared by the outer box's shape and the image's shape below.
    val cornerRadius = 10f
    val boxModifier = f1.f(
      androidx.compose.foundation.s.a(badgeSize, borderWidth, outline, androidx.compose.foundation.shape.g.b(cornerRadius)),
      borderWidth,
    )
    val boxPolicy = androidx.compose.animation.g2.d(
      restartGroup, 733328855,
      androidx.compose.ui.a.a_2.e, false, restartGroup, -1323940314,
    )
    // The three keys are kept in variables because the inner row reads the same keys again.
    val localDensity = androidx.compose.ui.platform.d1.e_3
    val density = restartGroup.I(localDensity)
    val localLayoutDirection = androidx.compose.ui.platform.d1.k_3
    val layoutDirection = restartGroup.I(localLayoutDirection)
    val localViewConfiguration = androidx.compose.ui.platform.d1.o_2
    val viewConfiguration = restartGroup.I(localViewConfiguration)
    val constructor = androidx.compose.ui.node.g.a.b_4
    val boxContent = androidx.compose.ui.layout.t.b(boxModifier)
    if (restartGroup.a_4 !is androidx.compose.runtime.d) {
      androidx.compose.runtime.h.a()
      throw NullPointerException()
    }
    restartGroup.q()
    if (restartGroup.L) restartGroup.u(constructor) else restartGroup.y()
    restartGroup.x = false
    val setMeasurePolicy = androidx.compose.ui.node.g.a.e_3
    o3.a(restartGroup, boxPolicy, setMeasurePolicy)
    val setDensity = androidx.compose.ui.node.g.a.d_3
    o3.a(restartGroup, density, setDensity)
    val setLayoutDirection = androidx.compose.ui.node.g.a.f
    o3.a(restartGroup, layoutDirection, setLayoutDirection)
    val setViewConfiguration = androidx.compose.ui.node.g.a.g_3
    androidx.compose.animation.d.f(
      0, boxContent,
      androidx.compose.animation.c.c(restartGroup, viewConfiguration, setViewConfiguration, restartGroup),
      restartGroup, 2058660585, -2137368960,
    )
    // Inner row holding the badge image.
    restartGroup.e(693286680)
    val rowPolicy = n1.a(androidx.compose.foundation.layout.d.a_4, androidx.compose.ui.a.a_2.j, restartGroup)
    restartGroup.e(-1323940314)
    val rowDensity = restartGroup.I(localDensity)
    val rowLayoutDirection = restartGroup.I(localLayoutDirection)
    val rowViewConfiguration = restartGroup.I(localViewConfiguration)
    val rowContent = androidx.compose.ui.layout.t.b(modifier)
    if (restartGroup.a_4 !is androidx.compose.runtime.d) {
      androidx.compose.runtime.h.a()
      throw NullPointerException()
    }
    restartGroup.q()
    if (restartGroup.L) restartGroup.u(constructor) else restartGroup.y()
    restartGroup.x = false
    // Unlike the outer box, the row passes its policy, density, layout direction and view
    // configuration to a single material.a.d call, each with its setter from g.a.
    androidx.compose.animation.d.f(
      0, rowContent,
      androidx.compose.material.a.d(
        restartGroup, rowPolicy, setMeasurePolicy, restartGroup, rowDensity, setDensity, restartGroup,
        rowLayoutDirection, setLayoutDirection, restartGroup, rowViewConfiguration, setViewConfiguration, restartGroup,
      ),
      restartGroup, 2058660585, -678309503,
    )
    val imageModifier = androidx.compose.ui.draw.d.a(modifier, androidx.compose.foundation.shape.g.b(cornerRadius))
    // The request is set up as in DriverAvatar: the Context comes from the composer, teamLogoUrl
    // goes into c_4 and an SvgDecoder.Factory handles SVG logos.
    val request = coil.request.g.a(restartGroup.I(androidx.compose.ui.platform.e0.b_4) as Context)
    request.c_4 = teamLogoUrl
    request.l = coil.decode.SvgDecoder.Factory()
    coil.compose.p.a(
      androidx.compose.animation.a.a(
        request,
        R.drawable.placeholder_team_badge,
        R.drawable.placeholder_team_badge,
      ),
      "Team small badge image",
      imageModifier,
      null,
      null,
      androidx.compose.ui.a.a_2.h,
      androidx.compose.ui.layout.f.a.b_4,
      0.0f,
      null,
      0,
      restartGroup,
      1769528,
      920,
    )
    androidx.compose.animation.e.f(restartGroup, false, false, true, false)
    androidx.compose.animation.e.f(restartGroup, false, false, false, true)
    restartGroup.S(false)
    restartGroup.S(false)
  }
  val endRestartGroup = restartGroup.V()
  if (endRestartGroup != null) endRestartGroup.a { restartComposer, _ ->
    TeamSmallBadge(changed or 1, restartComposer, teamLogoUrl)
  }
}

/**
 * Draws a team row with a toggle button. Bits of defaults mark parameters the caller left at their
 * defaults. Bit 8 gives ic_check, 16 gives ic_add, 32 gives AppColors.Blue, 64 gives
 * AppColors.Overlay and 128 gives a null background. Bits 1, 2, 4 and 256 only set the slots of
 * teamName, teamLogoUrl, isSelected and onCTAClick in dirty.
 */
fun TeamRowWithCta(
  teamName: String,
  teamLogoUrl: String,
  isSelected: Boolean,
  selectedIcon: Int,
  unselectedIcon: Int,
  selectedIconColor: Long,
  unselectedIconColor: Long,
  selectedBackground: androidx.compose.ui.graphics.u?,
  onCTAClick: (Boolean) -> Unit,
  composer: androidx.compose.runtime.j?,
  changed: Int,
  defaults: Int,
) {
  var selectedIconRes = selectedIcon
  var unselectedIconRes = unselectedIcon
  var selectedColor = selectedIconColor
  var unselectedColor = unselectedIconColor
  val restartGroup = composer!!.o(1480583784)
  // Collect which parameters changed so the group can be skipped.
  var dirty = changed
  // Each parameter owns a slot in dirty: teamName 14, teamLogoUrl 112, isSelected 896, the icons
  // 7168 and 57344, the colours 458752 and 3670016, the background 29360128 and onCTAClick
  // 234881024. A slot the caller left at 0 gets the larger value when G, c, i or j returns true
  // and the smaller value otherwise. For example, defaults 1 gives 6 without calling G.
  if (defaults and 1 != 0) dirty = changed or 6
  else if (changed and 14 == 0) dirty = (if (restartGroup.G(teamName)) 4 else 2) or changed
  if (defaults and 2 != 0) dirty = dirty or 48
  else if (changed and 112 == 0) dirty = dirty or if (restartGroup.G(teamLogoUrl)) 32 else 16
  if (defaults and 4 != 0) dirty = dirty or 384
  else if (changed and 896 == 0) dirty = dirty or if (restartGroup.c(isSelected)) 256 else 128
  // For the icons and colours, a defaulted parameter with an empty slot is never checked, because
  // && stops first, and it always gets the smaller value: defaults 8 gives 1024.
  if (changed and 7168 == 0) dirty = dirty or if (defaults and 8 == 0 && restartGroup.i(selectedIconRes)) 2048 else 1024
  if (changed and 57344 == 0) dirty = dirty or if (defaults and 16 == 0 && restartGroup.i(unselectedIconRes)) 16384 else 8192
  if (changed and 458752 == 0) dirty = dirty or if (defaults and 32 == 0 && restartGroup.j(selectedColor)) 131072 else 65536
  if (changed and 3670016 == 0) dirty = dirty or if (defaults and 64 == 0 && restartGroup.j(unselectedColor)) 1048576 else 524288
  val backgroundDefault = defaults and 128
  var background = selectedBackground
  if (backgroundDefault != 0) dirty = dirty or 12582912
  else if (changed and 29360128 == 0) dirty = dirty or if (restartGroup.G(selectedBackground)) 8388608 else 4194304
  if (defaults and 256 != 0) dirty = dirty or 100663296
  else if (changed and 234881024 == 0) dirty = dirty or if (restartGroup.G(onCTAClick)) 67108864 else 33554432
  // 38347922 is the sum 2 + 16 + 128 + 1024 + 8192 + 65536 + 524288 + 4194304 + 33554432 of the
  // smaller values above. The body is therefore skipped only when the masked slots hold exactly
  // those values and skipping is true.
  if (dirty and 191739611 == 38347922 && restartGroup.skipping) restartGroup.skipToGroupEnd()
  else {
    restartGroup.v0()
    // Defaults are applied when bit 1 of changed is clear or when Z() returns true; the rerun
    // lambda always sets that bit. Both branches clear the slot of each defaulted icon and colour
    // from dirty.
    if (changed and 1 == 0 || restartGroup.Z()) {
      if (defaults and 8 != 0) {
        selectedIconRes = R.drawable.ic_check
        dirty = dirty and 7168.inv()
      }
      if (defaults and 16 != 0) {
        unselectedIconRes = R.drawable.ic_add
        dirty = dirty and 57344.inv()
      }
      if (defaults and 32 != 0) {
        selectedColor = AppColors.Blue
        dirty = dirty and 458752.inv()
      }
      if (defaults and 64 != 0) {
        unselectedColor = AppColors.Overlay
        dirty = dirty and 3670016.inv()
      }
      // background becomes null only in this branch; the else branch keeps selectedBackground.
      if (backgroundDefault != 0) background = null
    } else {
      restartGroup.skipToGroupEnd()
      if (defaults and 8 != 0) {
        dirty = dirty and 7168.inv()
      }
      if (defaults and 16 != 0) {
        dirty = dirty and 57344.inv()
      }
      if (defaults and 32 != 0) {
        dirty = dirty and 458752.inv()
      }
      if (defaults and 64 != 0) {
        dirty = dirty and 3670016.inv()
      }
    }
    restartGroup.T()
    val modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
    val spacing = 8f
    val rowModifier = f1.h(u1.h(u1.g(modifier), 72f),
      0.0f, spacing, 1)
    val verticalAlignment = androidx.compose.ui.a.a_2.k
    restartGroup.e(693286680)
    val rowPolicy = n1.a(androidx.compose.foundation.layout.d.a_4, verticalAlignment, restartGroup)
    restartGroup.e(-1323940314)
    val density = restartGroup.I(androidx.compose.ui.platform.d1.e_3)
    val layoutDirection = restartGroup.I(androidx.compose.ui.platform.d1.k_3)
    val viewConfiguration = restartGroup.I(androidx.compose.ui.platform.d1.o_2)
    val constructor = androidx.compose.ui.node.g.a.b_4
    val rowContent = androidx.compose.ui.layout.t.b(rowModifier)
    if (restartGroup.a_4 !is androidx.compose.runtime.d) {
      androidx.compose.runtime.h.a()
      throw NullPointerException()
    }
    restartGroup.q()
    if (restartGroup.L) restartGroup.u(constructor) else restartGroup.y()
    restartGroup.x = false
    o3.a(restartGroup, rowPolicy, androidx.compose.ui.node.g.a.e_3)
    o3.a(restartGroup, density, androidx.compose.ui.node.g.a.d_3)
    o3.a(restartGroup, layoutDirection, androidx.compose.ui.node.g.a.f)
    androidx.compose.animation.d.f(
      0, rowContent,
      androidx.compose.animation.c.c(restartGroup, viewConfiguration, androidx.compose.ui.node.g.a.g_3, restartGroup),
      restartGroup, 2058660585, -678309503,
    )
    // Shifting right by 3 moves teamLogoUrl's slot 112 onto 14, the slot TeamSmallBadge reads: 16
    // becomes 2 and 32 becomes 4.
    TeamSmallBadge((dirty shr 3) and 14, restartGroup, teamLogoUrl)
    y1.a(
      u1.l(modifier, spacing),
      restartGroup,
      6,
    )
    UppercaseLabel(dirty and 14, restartGroup, teamName)
    if (!(1.0f > 0.0f)) throw IllegalArgumentException(
      "invalid weight 1.0; must be greater than zero"
        .toString(),
    )
    // Spacer taking the remaining width pushes the button to the end of the row.
    val weight = androidx.compose.foundation.layout.x0(1.0f, true)
    modifier.then(weight)
    y1.a(weight, restartGroup, 0)
    // Selected rows get selectedIconRes, AppColors.White, selectedColor and background. Unselected
    // rows get unselectedIconRes, AppColors.Blue, unselectedColor and no background.
    val icon = if (isSelected) selectedIconRes else unselectedIconRes
    val iconColor = if (isSelected) AppColors.White else AppColors.Blue
    val tint = if (isSelected) selectedColor else unselectedColor
    val buttonBackground = if (isSelected) background else null
    val iconSize = 24f
    // onClick is rebuilt and passed to J0 only when a G check below returns true or when c0()
    // returned j.a.a. Otherwise the lambda that c0() returned is reused.
    restartGroup.e(511388516)
    val callbackChanged = restartGroup.G(onCTAClick)
    // Boolean or does not short-circuit, so G runs for both onCTAClick and isSelected on every
    // pass.
    val inputsChanged = restartGroup.G(isSelected) or callbackChanged
    var onClick = restartGroup.c0()
    if (inputsChanged || onClick == androidx.compose.runtime.j.a.a) {
      // The lambda captures isSelected, so clicking a selected row reports false and clicking an
      // unselected row reports true.
      onClick = { onCTAClick(!isSelected) }
      restartGroup.J0(onClick)
    }
    restartGroup.S(false)
    @Suppress("UNCHECKED_CAST")
    Button(
      null,
      icon,
      iconSize,
      0.0f,
      false,
      false,
      null,
      null,
      iconColor,
      tint,
      buttonBackground,
      onClick as () -> Unit,
      restartGroup,
      384,
      0,
      249,
    )
    androidx.compose.animation.e.f(restartGroup, false, false, true, false)
    restartGroup.S(false)
  }
  val endRestartGroup = restartGroup.V()
  if (endRestartGroup != null) {
    // The lambda captures the resolved icons, colours and background. A rerun that takes the else
    // branch above therefore still draws with the defaults chosen on this call.
    val restartSelectedIcon = selectedIconRes
    val restartUnselectedIcon = unselectedIconRes
    val restartSelectedColor = selectedColor
    val restartUnselectedColor = unselectedColor
    val restartBackground = background
    endRestartGroup.a { restartComposer, _ ->
      TeamRowWithCta(
        teamName, teamLogoUrl, isSelected, restartSelectedIcon, restartUnselectedIcon, restartSelectedColor,
        restartUnselectedColor, restartBackground, onCTAClick, restartComposer, changed or 1, defaults,
      )
    }
  }
}
