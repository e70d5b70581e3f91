/*
 * Styles one story tile from the list theme. applyStyle resolves a UiTheme.Theme for the given
 * list style, then sizes and aligns the title, anchors and sizes the two title placeholder bars,
 * and picks placeholder backgrounds by dark or light theme and cell type. It then applies the
 * ROUND or SQUARE color scheme and finally sets the theme font on the title and chip texts. Views
 * are found by id on each call and most lookups are null-safe, so a view absent from the layout is
 * skipped. The companion helpers turn the theme line height into pixels and build two-state tint
 * lists keyed on the activated state.
 */
package com.torsano.player

import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.calvodex.formulae.R
import com.torsano.core.applyHeightCornerRadius
import com.torsano.core.applyTypefaceKeepingStyle
import com.torsano.core.dpToPxFloat
import com.torsano.core.dpToPxRounded
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.customviews.StoryItemConstraintLayout

/**
 * Keeps no state of its own beyond the tile view, and each applyStyle call reassigns the same view
 * properties from the theme it resolves.
 */
internal class StoryItemStyler(
    private val storyItem: StoryItemConstraintLayout
) {

    /**
     * Found by id on every access rather than cached, so it is null whenever the tile's current
     * layout has no such view.
     */
    val liveIndicatorText: AppCompatTextView?
        get() = storyItem.findViewById(R.id.storyteller_storyItem_live_indicator_text)

    val titleText: TextView?
        get() = storyItem.findViewById(R.id.storyteller_storyItem_title_text)

    fun applyStyle(uiStyle: StorytellerListViewStyle) {
        // Every value applied below comes from this one resolved theme, so a style change needs a
        // new applyStyle call to show.
        val uiTheme = storyItem.uiTheme.themeFor(storyItem.context, uiStyle)
        val isDark = uiTheme.isDark
        val storyTiles = uiTheme.storyTiles

        titleText?.let {
            // TextView.setLineHeight exists only from API 28, so on older devices the title keeps
            // the line height from its layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                it.lineHeight = lineHeightPx(it.resources, uiTheme)
            }
            // Sized in sp so the title follows the user's font scale.
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, storyTiles.title.titleSize.toFloat())
            it.gravity = storyTiles.title.alignment
        }

        // Masking keeps only the horizontal bits, with the relative flag, so START and END compare
        // correctly. For example, END or CENTER_VERTICAL masks to END, so this is true and the
        // bars lose their start constraint and hug the end edge. CENTER_HORIZONTAL matches neither
        // flag, so both edges stay on the parent and the bars are centered.
        val isTextLeftHorizontalGravity =
            (storyTiles.title.alignment and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK).run { this == Gravity.RIGHT || this == Gravity.END }

        val isTextRightHorizontalGravity =
            (storyTiles.title.alignment and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK).run { this == Gravity.LEFT || this == Gravity.START }

        // The cast requires this bar to sit directly in a ConstraintLayout. Only the parent edge
        // on the text's side is kept, so the bar lines up with where the title text would start.
        storyItem.findViewById<AppCompatImageView>(R.id.storyteller_storyItem_title_placeholder_1)?.let { view ->
            (view.layoutParams as ConstraintLayout.LayoutParams).let {
                it.startToStart = if (isTextLeftHorizontalGravity) {
                    ConstraintLayout.LayoutParams.UNSET
                } else {
                    ConstraintLayout.LayoutParams.PARENT_ID
                }
                it.endToEnd = if (isTextRightHorizontalGravity) {
                    ConstraintLayout.LayoutParams.UNSET
                } else {
                    ConstraintLayout.LayoutParams.PARENT_ID
                }
                // Reassigning layoutParams requests a new layout; changing the fields alone would
                // not move the view.
                view.layoutParams = it
            }
        }

        // Same anchoring as the first bar, so both placeholder lines align with each other.
        storyItem.findViewById<AppCompatImageView>(R.id.storyteller_storyItem_title_placeholder_2)?.let { view ->
            (view.layoutParams as ConstraintLayout.LayoutParams).let {
                it.startToStart = if (isTextLeftHorizontalGravity) {
                    ConstraintLayout.LayoutParams.UNSET
                } else {
                    ConstraintLayout.LayoutParams.PARENT_ID
                }
                it.endToEnd = if (isTextRightHorizontalGravity) {
                    ConstraintLayout.LayoutParams.UNSET
                } else {
                    ConstraintLayout.LayoutParams.PARENT_ID
                }
                view.layoutParams = it
            }
        }

        storyItem.findViewById<LinearLayout>(R.id.storyteller_storyItem_title_placeholder_group)?.let { view ->
            val titlePlaceholderHeight = lineHeightPx(view.resources, uiTheme)
            // The title size is converted as dp, while titlePlaceholderHeight is in sp-based
            // pixels. For example, at density 2 and font scale 1, line height 20 gives 40px. Title
            // size 16 gives 32px, which is below 40, so the bars are 32px tall. Title size 22
            // gives 44px, so the bars become 40 − 4 = 36px.
            val originalTitlePlaceholderHeight = view.context.dpToPxRounded(storyTiles.title.titleSize)
            // The placeholder bar must stay smaller than the line it stands in for.
            val lineSpacingExtra = if (originalTitlePlaceholderHeight >= titlePlaceholderHeight) {
                titlePlaceholderHeight - view.context.dpToPxRounded(2)
            } else {
                originalTitlePlaceholderHeight
            }

            // Each container takes the full line height, so each bar sits inside a slot the height
            // of one title line.
            storyItem.findViewById<View>(R.id.storyteller_storyItem_title_placeholder_container_1)?.let {
                it.updateLayoutParams<ViewGroup.LayoutParams> { height = titlePlaceholderHeight }
            }

            storyItem.findViewById<View>(R.id.storyteller_storyItem_title_placeholder_container_2)?.let {
                it.updateLayoutParams<ViewGroup.LayoutParams> { height = titlePlaceholderHeight }
            }

            storyItem.findViewById<AppCompatImageView>(R.id.storyteller_storyItem_title_placeholder_1)?.let {
                // The bar takes the smaller lineSpacingExtra height computed above, not the full
                // line height.
                it.updateLayoutParams<ViewGroup.LayoutParams> { height = lineSpacingExtra }

                it.outlineProvider = RoundedOutlineProvider(999f)
                // Clips the bar's drawing to the outline from its outline provider.
                it.clipToOutline = true
            }

            storyItem.findViewById<AppCompatImageView>(R.id.storyteller_storyItem_title_placeholder_2)?.let {
                it.updateLayoutParams<ViewGroup.LayoutParams> { height = lineSpacingExtra }

                it.outlineProvider = RoundedOutlineProvider(999f)
                it.clipToOutline = true
            }
        }

        // The chip text size comes from the chip settings, but its line height reuses the title
        // line height from lineHeightPx.
        liveIndicatorText?.let {
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, storyTiles.chip.textSize.toFloat())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                it.lineHeight = lineHeightPx(it.resources, uiTheme)
            }
        }

        val storyItemCellType = storyItem.storyItemCellType
        // The inner when covers both cell types exhaustively, so a new cell type fails to compile
        // until each branch gets a drawable. For example, a dark theme with SQUARE gives the
        // square dark gradient.
        val bg = when (isDark) {
            true -> when (storyItemCellType) {
                StorytellerListViewCellType.ROUND -> R.drawable.storyteller_bg_story_text_round_placeholder_gradient_dark
                StorytellerListViewCellType.SQUARE -> R.drawable.storyteller_bg_story_text_square_placeholder_gradient_dark
            }

            else -> when (storyItemCellType) {
                StorytellerListViewCellType.ROUND -> R.drawable.storyteller_bg_story_text_round_placeholder_gradient_light
                StorytellerListViewCellType.SQUARE -> R.drawable.storyteller_bg_story_text_square_placeholder_gradient_light
            }
        }
        storyItem.findViewById<AppCompatImageView>(R.id.storyteller_storyItem_title_placeholder_1)?.setBackgroundResource(
            bg
        )
        storyItem.findViewById<AppCompatImageView>(R.id.storyteller_storyItem_title_placeholder_2)?.setBackgroundResource(
            bg
        )

        // Only dark or light chooses this border drawable, and the round one is used for both cell
        // types.
        storyItem.findViewById<View>(R.id.storyteller_storyItem_image_border_placeholder)?.setBackgroundResource(
            if (isDark) {
                R.drawable.storyteller_bg_story_border_round_read_dark
            } else {
                R.drawable.storyteller_bg_story_border_round_read_light
            }
        )

        when (storyItem.storyItemCellType) {
            StorytellerListViewCellType.ROUND -> {
                val colors = storyTiles.circularTile

                // The title shows the unread color while the view is activated and the read color
                // otherwise, so it switches with the activated state without restyling.
                titleText?.setTextColor(
                    createTintList(
                        colors.title.unreadTextColor,
                        colors.title.readTextColor
                    )
                )
                storyItem.findViewById<View>(R.id.storyteller_story_item_image_border_unread)?.backgroundTintList =
                    createTintList(
                        colors.unreadIndicatorColor,
                        colors.readIndicatorColor
                    )
                // The live border takes the live chip's background colors, not the indicator
                // colors.
                storyItem.findViewById<View>(R.id.storyteller_storyItem_image_border_live)?.backgroundTintList =
                    createTintList(
                        colors.liveChip.unreadBackgroundColor,
                        colors.liveChip.readBackgroundColor
                    )
                // A single color for every state, unlike the title and borders.
                liveIndicatorText?.setTextColor(colors.liveChip.textColor)
            }
            StorytellerListViewCellType.SQUARE -> {
                val colors = storyTiles.rectangularTile

                (storyItem.findViewById<CardView>(R.id.storyteller_storyItem_cardView))?.apply {
                    // The corner radius comes from the theme primitives in dp and is converted to
                    // float pixels for CardView.
                    radius = storyItem.context.dpToPxFloat(uiTheme.primitives.cornerRadius)
                }

                // One pixel value, used on all four sides of the title container and both chip
                // containers.
                val padding = storyItem.context.dpToPxRounded(colors.padding)

                titleText?.setTextColor(colors.title.textColor)
                titleText?.gravity = uiTheme.storyTiles.title.alignment
                storyItem.findViewById<FrameLayout>(R.id.storyteller_storyItem_title_container)?.setPadding(
                    padding,
                    padding,
                    padding,
                    padding
                )
                storyItem.findViewById<RelativeLayout>(R.id.storyteller_storyItem_unread_indicator_container)?.setPadding(
                    padding,
                    padding,
                    padding,
                    padding
                )
                storyItem.findViewById<RelativeLayout>(R.id.storyteller_storyItem_unread_indicator_container)?.apply {
                    // TOP pins the chip to the top, and the theme alignment supplies the
                    // horizontal part. For example, END places the chip at the top end corner.
                    gravity = Gravity.TOP or colors.chip.alignment
                }
                storyItem.findViewById<RelativeLayout>(R.id.storyteller_storyItem_live_indicator_container)?.setPadding(
                    padding,
                    padding,
                    padding,
                    padding
                )
                storyItem.findViewById<RelativeLayout>(R.id.storyteller_storyItem_live_indicator_container)?.apply {
                    gravity = Gravity.TOP or colors.chip.alignment
                }

                storyItem.findViewById<AppCompatTextView>(R.id.storyteller_storyItem_unread_indicator_text)?.apply {
                    applyHeightCornerRadius()

                    backgroundTintList = ColorStateList.valueOf(colors.unreadIndicator.backgroundColor)
                    val chipTextSize = colors.unreadIndicator.textSize
                    // Set in dip, unlike the sp used for the title and live chip, so this chip
                    // text ignores the user's font scale.
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, chipTextSize.toFloat())
                    // Larger chip text gets the larger padding set.
                    val horizontalPadding = resources.getDimensionPixelSize(
                        if (chipTextSize < 14) R.dimen.storyteller_tile_chip_padding_horizontal
                        else R.dimen.storyteller_tile_chip_padding_horizontal_large
                    )
                    // The threshold is strict, so size 13 gets the regular vertical padding and 14
                    // gets the large one, matching the horizontal choice.
                    val verticalPadding = resources.getDimensionPixelSize(
                        if (chipTextSize < 14) R.dimen.storyteller_tile_chip_padding_vertical
                        else R.dimen.storyteller_tile_chip_padding_vertical_large
                    )
                    setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                    setTextColor(colors.unreadIndicator.textColor)
                    // The text chip shows only when no image is configured; the image view below
                    // receives the same nullable drawable.
                    visibility = if (colors.unreadIndicator.image == null) View.VISIBLE else View.GONE
                }
                liveIndicatorText
                    ?.apply {
                        applyHeightCornerRadius()
                        backgroundTintList = createTintList(
                            colors.liveChip.unreadBackgroundColor,
                            colors.liveChip.readBackgroundColor
                        )
                        // As with the unread chip, the text stays hidden when an unread image is
                        // set for the live chip.
                        visibility = if (colors.liveChip.unreadImage == null) View.VISIBLE else View.GONE
                    }
                storyItem.findViewById<AppCompatImageView>(R.id.storyteller_storyItem_unread_indicator_image)
                    ?.apply {
                        // A null drawable clears the image, so the image and text chips do not
                        // both show.
                        setImageDrawable(colors.unreadIndicator.image)
                    }
                storyItem.findViewById<AppCompatImageView>(R.id.storyteller_storyItem_live_indicator_image)
                    .setImageDrawable(colors.liveChip.unreadImage)
                liveIndicatorText?.apply {
                    setTextColor(colors.liveChip.textColor)
                }
            }
        }

        // Runs after both cell-type branches, so the theme font reaches all three texts whatever
        // the tile shape.
        titleText?.applyTypefaceKeepingStyle(uiTheme.font)
        storyItem.findViewById<AppCompatTextView>(R.id.storyteller_storyItem_unread_indicator_text)
            ?.applyTypefaceKeepingStyle(uiTheme.font)
        liveIndicatorText?.applyTypefaceKeepingStyle(uiTheme.font)
    }

    companion object {
        /**
         * applyDimension with sp uses the display metrics, which include the font scale, and the
         * result is rounded to whole pixels. For example, line height 20 at density 2 gives 40px
         * at font scale 1 and 52px at 1.3.
         */
        @JvmStatic
        fun lineHeightPx(resources: Resources, theme: UiTheme.Theme): Int =
            Math.round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    theme.storyTiles.title.lineHeight.toFloat(),
                    resources.displayMetrics
                )
            )

        // Activated views get [trueColor], all others [falseColor].
        fun createTintList(
            @ColorInt trueColor: Int,
            @ColorInt falseColor: Int
        ): ColorStateList {
            // ColorStateList uses the first entry whose states match the view. The empty array
            // matches any state, so it must stay last as the fallback; placed first, falseColor
            // would always win.
            return ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_activated),
                    IntArray(0)
                ),
                intArrayOf(
                    trueColor,
                    falseColor
                )
            )
        }
    }
}
