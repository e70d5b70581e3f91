/*
 * Turns a ThemeBuilder, whose fields are all optional, into a fully populated Theme by taking each
 * supplied value or else falling back to a fixed default or to a value resolved earlier in the
 * same call. Resolution runs in order: brand and text colors first, then typeface and corner
 * radius. Later sections such as lists, story tiles, player, buttons, instructions and engagement
 * units draw many of their defaults from those resolved values, so changing a base default shifts
 * every section that inherits it. The isDark flag decides which text color set feeds each
 * contrast-dependent default and which light or dark instruction icons load. Border widths and
 * default drawables are obtained through the Context on every call.
 */
package com.torsano.domain.entities.theme.builders

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import androidx.core.graphics.ColorUtils
import com.calvodex.formulae.R
import com.torsano.core.dpToPxRounded
import com.torsano.domain.entities.theme.builders.UiTheme.Theme

/**
 * Resolves the builder's optional values into a complete [Theme], using [isDark]
 * to pick default colors and icons.
 */
internal fun ThemeBuilder.buildTheme(ctx: Context, isDark: Boolean, id: String): Theme {
    // These three resolved colors are reused further down as fallbacks: the primary color for the
    // circular and rectangular unread indicators, the alert color for live chip backgrounds, and
    // success and alert (via texts) for trivia quiz answers.
    val primaryBrandColor = this.colors.primary ?: Color.parseColor("#1C62EB")
    val successColor = this.colors.success ?: Color.parseColor("#3BB327")
    val alertColor = this.colors.alert ?: Color.parseColor("#E21219")

    // A six-digit hex string parses to a fully opaque color, so this default has alpha 255, which
    // is what shade scales for the secondary and tertiary defaults below.
    val primaryWhiteTextColor = this.colors.white.primary ?: Color.parseColor("#ffffff")
    // Derived from the resolved primary, not the builder field, so a custom primary also changes
    // these defaults: with an alpha of 128, secondary gets 128 * 0.85 = 108.8, truncated to 108,
    // and tertiary gets 89.6, truncated to 89.
    val secondaryWhiteTextColor = this.colors.white.secondary ?: shade(primaryWhiteTextColor, 0.85)
    val tertiaryWhiteTextColor = this.colors.white.tertiary ?: shade(primaryWhiteTextColor, 0.7)

    val primaryBlackTextColor = this.colors.black.primary ?: Color.parseColor("#1A1A1A")
    // For the opaque default primary, secondary alpha becomes 255 * 0.85 = 216.75, truncated to
    // 216, and tertiary becomes 178.5, truncated to 178; the RGB channels stay unchanged.
    val secondaryBlackTextColor = this.colors.black.secondary ?: shade(primaryBlackTextColor, 0.85)
    val tertiaryBlackTextColor = this.colors.black.tertiary ?: shade(primaryBlackTextColor, 0.7)

    // Must be built before every later section, since their dark or light defaults read
    // texts.white and texts.black rather than the separate local variables.
    val texts = Theme.Colors(
        primary = primaryBrandColor,
        success = successColor,
        alert = alertColor,
        white = Theme.Colors.TextColorsSet(
            primaryWhiteTextColor,
            secondaryWhiteTextColor,
            tertiaryWhiteTextColor,
        ),
        black = Theme.Colors.TextColorsSet(
            primaryBlackTextColor,
            secondaryBlackTextColor,
            tertiaryBlackTextColor,
        )
    )

    // The cast picks the Typeface overload of create over the String one; a null family with
    // NORMAL gives the platform default typeface, which is then also the fallback for the home
    // heading font.
    val typeface = this.typeface ?: Typeface.create(null as Typeface?, Typeface.NORMAL)
    // Kept as a separate value because the buttons section falls back to it when no button corner
    // radius is supplied.
    val cornerRadiusPrimitive = this.primitives.cornerRadius ?: 4
    val primitives = Theme.Primitives(cornerRadius = cornerRadiusPrimitive)

    // Lists Theme
    val rowTileSpacing = this.lists.row.tileSpacing ?: 8
    // Row insets and spacing are plain integers with no unit conversion here, unlike the story
    // tile border widths, which go through dpToPxRounded.
    val rowStartInset = this.lists.row.startInset ?: 12
    val rowEndInset = this.lists.row.endInset ?: 12

    val lists = Theme.Lists(
        row = Theme.Lists.Row(
            tileSpacing = rowTileSpacing,
            startInset = rowStartInset,
            endInset = rowEndInset,
        ),
        grid = Theme.Lists.Grid(
            tileSpacing = this.lists.grid.tileSpacing ?: 8,
            columns = this.lists.grid.columns ?: 2,
            topInset = this.lists.grid.topInset ?: 0,
            bottomInset = this.lists.grid.bottomInset ?: 0,
        ),
        home = Theme.Lists.Home(
            startInset = this.lists.home.startInset ?: 16,
            endInset = this.lists.home.endInset ?: 16,
            heading = Theme.Lists.Home.Heading(
                font = this.lists.home.heading.typeface ?: typeface,
                textColor = this.lists.home.heading.textColor ?: when (isDark) {
                    // The heading contrasts with the background chosen below: in dark mode the
                    // text takes the white primary and the background the black primary, and the
                    // reverse in light mode.
                    true -> texts.white.primary
                    false -> texts.black.primary
                },
            ),
        ),
        backgroundColor = this.lists.backgroundColor ?: when (isDark) {
            // Falls back to the resolved black or white primary, so a custom text color also
            // becomes the list background when backgroundColor is not supplied.
            true -> texts.black.primary
            false -> texts.white.primary
        },
    )

    // StoryTiles Theme
    val storyTiles = Theme.StoryTiles(
        title = Theme.StoryTiles.Title(
            titleSize = this.storyTiles.title.textSize ?: 11,
            lineHeight = this.storyTiles.title.lineHeight ?: 13,
            alignment = (this.storyTiles.title.alignment ?: Gravity.CENTER_HORIZONTAL) or Gravity.TOP,
            show = this.storyTiles.title.show ?: true,
        ),
        chip = Theme.StoryTiles.Chip(
            textSize = this.storyTiles.chip.textSize ?: 11,
        ),
        circularTile = Theme.StoryTiles.CircularTile(
            title = Theme.StoryTiles.CircularTile.Title(
                unreadTextColor = this.storyTiles.circularTile.title.unreadTextColor ?: when (isDark) {
                    // Unread titles take the primary shade of the contrasting set, and read titles
                    // the tertiary one, which by default carries 0.7 of the primary's alpha.
                    true -> texts.white.primary
                    false -> texts.black.primary
                },
                readTextColor = this.storyTiles.circularTile.title.readTextColor ?: when (isDark) {
                    true -> texts.white.tertiary
                    false -> texts.black.tertiary
                },
            ),
            unreadIndicatorColor = this.storyTiles.circularTile.unreadIndicatorColor ?: primaryBrandColor,
            readIndicatorColor = this.storyTiles.circularTile.readIndicatorColor ?: Color.parseColor("#C1C1C1"),
            unreadBorderWidth = this.storyTiles.circularTile.unreadBorderWidth?.let { ctx.dpToPxRounded(it) } ?: ctx.dpToPxRounded(2),
            readBorderWidth = this.storyTiles.circularTile.readBorderWidth?.let { ctx.dpToPxRounded(it) } ?: ctx.dpToPxRounded(1),
            liveChip = Theme.LiveChip(
                unreadBackgroundColor = this.storyTiles.circularTile.liveChip.unreadBackgroundColor ?: alertColor,
                readBackgroundColor = this.storyTiles.circularTile.liveChip.readBackgroundColor ?: tertiaryBlackTextColor,
                textColor = this.storyTiles.circularTile.liveChip.textColor ?: primaryWhiteTextColor,
                unreadImage = this.storyTiles.circularTile.liveChip.unreadIcon,
                readImage = this.storyTiles.circularTile.liveChip.readIcon,
            )
        ),
        rectangularTile = Theme.StoryTiles.RectangularTile(
            title = Theme.StoryTiles.RectangularTile.Title(
                textColor = this.storyTiles.rectangularTile.title.textColor ?: primaryWhiteTextColor
            ),
            chip = Theme.StoryTiles.RectangularTile.Chip(
                alignment = this.storyTiles.rectangularTile.chip.alignment ?: Gravity.END
            ),
            liveChip = Theme.LiveChip(
                unreadBackgroundColor = this.storyTiles.rectangularTile.liveChip.unreadBackgroundColor ?: alertColor,
                readBackgroundColor = this.storyTiles.rectangularTile.liveChip.readBackgroundColor ?: tertiaryBlackTextColor,
                textColor = this.storyTiles.rectangularTile.liveChip.textColor ?: primaryWhiteTextColor,
                unreadImage = this.storyTiles.rectangularTile.liveChip.unreadIcon,
                readImage = this.storyTiles.rectangularTile.liveChip.readIcon,
            ),
            unreadIndicator = Theme.StoryTiles.RectangularTile.UnreadIndicator(
                image = this.storyTiles.rectangularTile.unreadIndicator.indicatorIcon,
                backgroundColor = this.storyTiles.rectangularTile.unreadIndicator.backgroundColor ?: primaryBrandColor,
                textColor = this.storyTiles.rectangularTile.unreadIndicator.textColor ?: primaryWhiteTextColor,
                textSize = this.storyTiles.rectangularTile.unreadIndicator.textSize ?: this.storyTiles.chip.textSize ?: 11,
            ),
            padding = this.storyTiles.rectangularTile.padding ?: 8,
        )
    )

    // Player Theme
    val player = Theme.Player(
        showStoryIcon = this.player.showStoryIcon ?: false,
        showTimestamp = this.player.showTimestamp ?: true,
        showShareButton = this.player.showShareButton ?: true,
        showLikeButton = this.player.showLikeButton ?: true,
        liveChipImage = this.player.fallbackIcon,
        icons = Theme.Player.Icons(
            share = this.player.icons.storyIcon ?: ctx.getDrawable(R.drawable.storyteller_ic_share_white)!!,
            refresh = this.player.icons.shareIcon ?: ctx.getDrawable(R.drawable.storyteller_ic_refresh_white)!!,
            close = this.player.icons.timestampIcon ?: ctx.getDrawable(R.drawable.storyteller_ic_close_white)!!,
            like = Theme.Player.Like(
                initial = this.player.icons.like.inactiveIcon ?: ctx.getDrawable(R.drawable.storyteller_ic_heart)!!,
                liked = this.player.icons.like.activeIcon ?: ctx.getDrawable(R.drawable.storyteller_ic_heart_solid)!!,
            )
        ),
    )

    // Buttons Theme
    val buttons = Theme.Buttons(
        backgroundColor = this.buttons.backgroundColor ?: texts.white.primary,
        textColor = this.buttons.textColor ?: texts.black.primary,
        textCase = this.buttons.textCase ?: TextCase.DEFAULT,
        cornerRadius = this.buttons.cornerRadius ?: cornerRadiusPrimitive,
    )

    // Instructions Theme
    val instructions = Theme.Instructions(
        show = this.instructions.show ?: true,
        headingColor = this.instructions.headingColor ?: when (isDark) {
            // Each when picks a whole TextColorsSet and the trailing property picks the shade, so
            // heading and subheading come from the same set and differ only by primary versus
            // secondary.
            true -> texts.white
            false -> texts.black
        }.primary,
        subheadingColor = this.instructions.subheadingColor ?: when (isDark) {
            true -> texts.white
            false -> texts.black
        }.secondary,
        backgroundColor = this.instructions.backgroundColor ?: when (isDark) {
            // The background uses the set opposite to the heading, so the default heading and
            // background never come from the same color set.
            true -> texts.black
            false -> texts.white
        }.primary,
        icons = Theme.Instructions.Icons(
            forwardIcon = this.instructions.icons.firstIcon ?: ctx.getDrawable(if (isDark) R.drawable.storyteller_ic_forward_dark else R.drawable.storyteller_ic_forward_light)!!,
            pauseIcon = this.instructions.icons.secondIcon ?: ctx.getDrawable(if (isDark) R.drawable.storyteller_ic_pause_dark else R.drawable.storyteller_ic_pause_light)!!,
            backIcon = this.instructions.icons.thirdIcon ?: ctx.getDrawable(if (isDark) R.drawable.storyteller_ic_back_dark else R.drawable.storyteller_ic_back_light)!!,
            moveIcon = this.instructions.icons.fourthIcon ?: ctx.getDrawable(if (isDark) R.drawable.storyteller_ic_move_dark else R.drawable.storyteller_ic_move_light)!!,
        ),
        button = Theme.Instructions.Button(
            backgroundColor = this.instructions.button.backgroundColor ?: when (isDark) {
                // The instruction button inverts the page defaults: its background comes from the
                // heading's set and its text from the background's set, so in dark mode it is
                // white primary with black primary text.
                true -> texts.white
                false -> texts.black
            }.primary,
            textColor = this.instructions.button.textColor ?: when (isDark) {
                true -> texts.black
                false -> texts.white
            }.primary,
        ),
    )

    // EngagementUnits
    val engagementUnits = Theme.EngagementUnits(
        poll = Theme.EngagementUnits.Poll(
            answerTextColor = this.engagementUnits.poll.answerTextColor ?: texts.black.primary,
            percentBarColor = this.engagementUnits.poll.percentBarColor ?: Color.parseColor("#CDD0DC"),
            selectedAnswerBorderColor = this.engagementUnits.poll.selectedAnswerBorderColor ?: texts.white.tertiary,
            answeredMessageTextColor = this.engagementUnits.poll.answeredMessageTextColor ?: texts.white.primary,
            showVoteCount = this.engagementUnits.poll.showVoteCount ?: true,
        ),
        triviaQuiz = Theme.EngagementUnits.TriviaQuiz(
            correctColor = this.engagementUnits.triviaQuiz.correctColor ?: texts.success,
            incorrectColor = this.engagementUnits.triviaQuiz.incorrectColor ?: texts.alert,
        )
    )

    // isDark is stored on the Theme next to the colors it chose, and the id passed in becomes the
    // theme's name.
    return Theme(
        colors = texts,
        font = typeface,
        primitives = primitives,
        lists = lists,
        storyTiles = storyTiles,
        player = player,
        buttons = buttons,
        instructions = instructions,
        engagementUnits = engagementUnits,
        isDark = isDark,
        name = id,
    )
}

/**
 * A lighter shade of a text color: the same color at factor times its opacity (0.85 secondary,
 * 0.7 tertiary).
 */
private fun shade(color: Int, factor: Double): Int =
    ColorUtils.setAlphaComponent(color, (Color.alpha(color) * factor).toInt())
