/*
 * Renders the predictor promo banner. PromoBanner only opens a restart group around
 * PromoBannerLayout, which draws nothing unless data.data is WidgetLoadState.Data. When it draws,
 * a full-width box stacks a decoration image under a card built by PromoCardContent, which is a
 * centered column of subtitle, title and button. The card's onGloballyPositioned callback writes
 * its measured height into a remembered MutableState that the image's height modifier reads, so
 * the image starts at 0 dp and follows the card after layout. Each function registers a restart
 * scope that reruns it with the same arguments.
 */
package com.calvodex.formulae.nam.items.predictorpromo

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.common.utils.composableCall
import com.calvodex.formulae.R
import com.calvodex.formulae.nam.items.predictorpromo.PromoBannerCalls as ButtonsKt
import com.calvodex.formulae.common.base.components.TextComponents
import com.calvodex.formulae.nam.items.predictorpromo.PromoBannerCalls as TextStyleExtensionsKt
import com.calvodex.formulae.nam.items.predictorpromo.PromoBannerCalls as UiTextKt
import com.calvodex.formulae.nam.items.predictorpromo.PromoBannerCalls as TypographyExtensionsKt
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam.widgets.PredictorNowOpenLargeWidget.PromoBannerData as PredictorNowOpenLargeData

@OptIn(InternalComposeApi::class)
@Suppress("UNCHECKED_CAST")
internal object PromoBannerComponents {
    fun PromoBanner(
        data: PredictorNowOpenLargeData,
        onPromoClick: () -> Unit,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        val composer = `$composer`.startRestartGroup(592364336)
        // Passes only onPromoClick's change bits (mask 0x70) through and sets 0x8 in data's slot;
        // all other bits of $changed are dropped.
        PromoBannerLayout(
            data,
            onPromoClick,
            composer,
            `$changed` and 0x70 or 0x8
        )
        // Reruns this function with the same arguments when its scope is invalidated, setting bit
        // 0 of $changed.
        composer.endRestartGroup()?.updateScope { nextComposer, _ ->
            PromoBanner(data, onPromoClick, nextComposer, `$changed` or 0x1)
        }
    }

    fun PromoBannerLayout(
        data: PredictorNowOpenLargeData,
        onPromoClick: () -> Unit,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        val composer = `$composer`.startRestartGroup(-1225951737)
        // Any other load state leaves the group empty, but the restart group is still closed and
        // registered below.
        if (data.data is WidgetLoadState.Data) {
            val densityLocal = LocalDensity
            // rememberUpdatedState keeps one State whose value tracks the current density, so the
            // positioning callback reads the latest density without being rebuilt for each new
            // density value.
            val densityState = composableValue { rememberUpdatedState(composer.consume(densityLocal)) }(composer, 0)
            composer.startReplaceableGroup(-492369756)
            // The height state is created once for this place in the composition, starts at 0 dp
            // and survives recompositions; only the positioning callback below writes it.
            var heightState = composer.rememberedValue()
            val empty = Composer.Empty
            if (heightState === empty) {
                heightState = mutableStateOf(Dp(0.0f))
                composer.updateRememberedValue(heightState)
            }
            composer.endReplaceableGroup()
            val promoHeight = heightState as MutableState<Dp>
            val boxModifier = Modifier.fillMaxWidth().background(AppColors.background)
            composer.startReplaceableGroup(733328855)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(densityLocal)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            if (composer.applier !is Applier<*>) {
                error("Invalid applier")
            }
            // The box (public Box in place of the layout-node calls) holds the image and the card.
            composableCall { Box(boxModifier) {
            // Decoration image sized to the measured height of the promo card
            val imageModifier = Modifier.height(promoHeight.value).background(AppColors.TertiaryGradient)
            // A new request for the bundled decoration drawable, with crossfade enabled, is built
            // on every composition.
            val requestBuilder = ImageRequest.Builder(composer.consume(LocalContext))
            requestBuilder.crossfade(true)
            requestBuilder.data(R.drawable.ic_main_predictor_promo_decoration)
            val request = requestBuilder.build()
            val contentScale = ContentScale.FillWidth
            // FillWidth scales the image to the box width, while its height comes from
            // promoHeight.
            composableCall { AsyncImage(request, null, imageModifier, contentScale = contentScale) }(composer, 0)
            val params = data.params
            val title = params.title
            val buttonText = params.buttonText
            val subtitle = params.subtitle
            composer.startReplaceableGroup(511388516)
            // The callback is rebuilt only on first use or when the density state or height state
            // object changes.
            val invalid = composer.changed(densityState) or composer.changed(promoHeight)
            var onPositioned = composer.rememberedValue()
            if (invalid || onPositioned === empty) {
                // Converts the card's pixel height to dp and stores it. For example, a card 300 px
                // tall at density 2.0 gives 150 dp, which recomposes the image at that height.
                onPositioned = { coordinates: LayoutCoordinates ->
                    val currentDensity = (densityState as State<Density>).value
                    promoHeight.value = with(currentDensity) { coordinates.size.height.toDp() }
                }
                composer.updateRememberedValue(onPositioned)
            }
            composer.endReplaceableGroup()
            // Shifting $changed left by 9 moves onPromoClick's bits from 0x70 here to 0xe000, its
            // slot in PromoCardContent. A $default of 0 means every argument is supplied.
            PromoCardContent(
                0xe000 and (`$changed` shl 9),
                0,
                composer,
                Modifier.onGloballyPositioned(onPositioned as (LayoutCoordinates) -> Unit),
                title,
                buttonText,
                subtitle,
                onPromoClick
            )
            } }(composer, 0)
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
        composer.endRestartGroup()?.updateScope { nextComposer, _ ->
            PromoBannerLayout(data, onPromoClick, nextComposer, `$changed` or 0x1)
        }
    }

    /**
     * Lays out the card and decides whether it can skip. Each parameter owns a three-bit slot in
     * $dirty: title 0xe, buttonText 0x70, subtitle 0x380, modifier 0x1c00 and onPromoClick 0xe000.
     * A set $default bit (0x1 to 0x10, in the same order) marks that parameter as defaulted.
     */
    fun PromoCardContent(
        `$changed`: Int,
        `$default`: Int,
        `$composer`: Composer,
        modifier: Modifier,
        title: String,
        buttonText: String,
        subtitle: String,
        onPromoClick: () -> Unit
    ) {
        val composer = `$composer`.startRestartGroup(625288208)
        var `$dirty`: Int
        // A defaulted parameter gets a fixed marker (0x6, 0x30, 0x180, 0xc00, 0x6000) instead of a
        // comparison. Otherwise, when the caller left the slot at zero, composer.changed picks the
        // changed or same value for it.
        if (`$default` and 0x1 != 0) {
            `$dirty` = `$changed` or 0x6
        } else if (`$changed` and 0xe == 0) {
            `$dirty` = (if (composer.changed(title)) 4 else 2) or `$changed`
        } else {
            `$dirty` = `$changed`
        }
        if (`$default` and 0x2 != 0) {
            `$dirty` = `$dirty` or 0x30
        } else if (`$changed` and 0x70 == 0) {
            `$dirty` = `$dirty` or (if (composer.changed(buttonText)) 32 else 16)
        }
        if (`$default` and 0x4 != 0) {
            `$dirty` = `$dirty` or 0x180
        } else if (`$changed` and 0x380 == 0) {
            `$dirty` = `$dirty` or (if (composer.changed(subtitle)) 256 else 128)
        }
        val modifierDefault = `$default` and 0x8
        var currentModifier: Modifier
        if (modifierDefault != 0) {
            `$dirty` = `$dirty` or 0xc00
            currentModifier = modifier
        } else if (`$changed` and 0x1c00 == 0) {
            currentModifier = modifier
            `$dirty` = `$dirty` or (if (composer.changed(modifier)) 2048 else 1024)
        } else {
            currentModifier = modifier
        }
        if (`$default` and 0x10 != 0) {
            `$dirty` = `$dirty` or 0x6000
        } else if (0xe000 and `$changed` == 0) {
            `$dirty` = `$dirty` or (if (composer.changed(onPromoClick)) 16384 else 8192)
        }
        // When every argument compared equal, $dirty is 2 or 16 or 128 or 1024 or 8192, which is
        // 9362, and the body is skipped. Bit 0, which a rerun sets, lies inside the 0xb6db mask,
        // so a forced run never matches.
        if (0xb6db and `$dirty` == 9362 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The plain Modifier replaces a defaulted modifier only when the body runs. The
            // restart scope below still receives currentModifier.
            if (modifierDefault != 0) {
                currentModifier = Modifier
            }
            // animateContentSize animates the card when its content changes size. The incoming
            // modifier, which carries the onGloballyPositioned callback from PromoBannerLayout,
            // sits before the 24 dp padding, so the height it reports includes that padding.
            val columnModifier = currentModifier.padding(24.dp).animateContentSize().fillMaxWidth()
            val horizontalAlignment = Alignment.CenterHorizontally
            composer.startReplaceableGroup(-483455358)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            if (composer.applier !is Applier<*>) {
                error("Invalid applier")
            }
            composableCall { Column(columnModifier, Arrangement.Top, horizontalAlignment) {
            val subtitleModifier = Modifier.fillMaxWidth()
            val textColor = AppColors.textPrimary
            val subtitleSize = 14.sp
            val typography = composableValue { MaterialTheme.typography }(composer, 0)
            val subtitleStyle = TextStyleExtensionsKt.resolveTextStyle(
                TypographyExtensionsKt.toSubtitleStyle(typography.subtitle2),
                composer
            )
            // Subtitle's change bits move from 0x380 down to slot 0 by shifting right 6 (0x380 shr
            // 6 = 0xe), the slot for AppText's first argument.
            TextComponents.AppText(
                subtitle,
                subtitleModifier,
                textColor,
                subtitleSize,
                null,
                null,
                null,
                0L,
                null,
                TextAlign.Center,
                0L,
                2,
                false,
                3,
                null,
                subtitleStyle,
                false,
                composer,
                `$dirty` shr 6 and 0xe or 0xc30,
                3120,
                87536
            )
            // Fixed gaps: 12 dp between subtitle and title, and 18 dp above the button.
            composableCall { Spacer(Modifier.height(12.dp)) }(composer, 6)
            val titleModifier = Modifier.fillMaxWidth()
            val titleSize = 18.sp
            val titleStyle = TextStyleExtensionsKt.resolveTextStyle(
                TypographyExtensionsKt.toTitleStyle(typography.subtitle2),
                composer
            )
            // Title already sits in slot 0 (0xe), so its bits pass through unshifted.
            TextComponents.AppText(
                title,
                titleModifier,
                textColor,
                titleSize,
                null,
                null,
                null,
                0L,
                null,
                TextAlign.Center,
                0L,
                2,
                false,
                3,
                null,
                titleStyle,
                false,
                composer,
                `$dirty` and 0xe or 0xc30,
                3120,
                87536
            )
            composableCall { Spacer(Modifier.height(18.dp)) }(composer, 6)
            val buttonSize = 12.sp
            val buttonLabel = UiTextKt.toUiText(buttonText)
            // The click handler is remembered and replaced only when onPromoClick changes, so the
            // button keeps the same handler object across recompositions with the same callback.
            composer.startReplaceableGroup(1157296644)
            val invalid = composer.changed(onPromoClick)
            var clickHandler = composer.rememberedValue()
            if (invalid || clickHandler === Composer.Empty) {
                clickHandler = PromoClickHandler(onPromoClick)
                composer.updateRememberedValue(clickHandler)
            }
            composer.endReplaceableGroup()
            ButtonsKt.AppButton(
                buttonLabel,
                null,
                buttonSize,
                false,
                false,
                false,
                null,
                null,
                0L,
                0L,
                0,
                null,
                false,
                0L,
                clickHandler as () -> Unit,
                composer,
                0x180,
                0x0,
                0x3FFA
            )
            } }(composer, 0)
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
        // The restart scope reruns PromoCardContent with the original $changed and $default, the
        // modifier actually used, and the same texts and callback.
        composer.endRestartGroup()?.updateScope(
            PromoCardRenderer(
                `$changed`,
                `$default`,
                currentModifier,
                title,
                buttonText,
                subtitle,
                onPromoClick
            )
        )
    }
}
