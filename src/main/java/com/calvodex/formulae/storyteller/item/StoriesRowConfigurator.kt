/*
 * Configures a stories row view when invoked with it: sets the cell type, the categories and a
 * delegate, then builds a theme and reloads the row. The theme comes from running the item blocks
 * against the light builder, with the palette chosen by the model's backgroundEnable rather than
 * the system mode. The light values are then copied field by field into the dark builder, so both
 * modes render alike. The blocks must run before that copy, and reloadData must come last.
 */
package com.calvodex.formulae.storyteller.item

import android.content.Context

import androidx.compose.runtime.MutableState

import com.calvodex.formulae.storyteller.model.StorytellerItemModel
import com.torsano.domain.entities.theme.builders.TextCase
import com.torsano.domain.entities.theme.builders.UiThemeBuilder
import com.torsano.ui.list.StorytellerStoriesRowView

/**
 * Function object over Any; each invocation reapplies the held model, click callback and
 * visibility state to the view it is given.
 */
class StoriesRowConfigurator(
    private val categories: StorytellerItemModel,
    private val context: Context,
    private val onStoryClick: () -> Unit,
    private val playerVisible: MutableState<Boolean>
) : (Any) -> Unit {
    override fun invoke(view: Any) {
        // The as cast throws ClassCastException for any view that is not a
        // StorytellerStoriesRowView, before any property is set.
        val listView = view as StorytellerStoriesRowView

        listView.cellType = categories.cellType
        listView.categories = categories.categories
        // The shared playerVisible state and onStoryClick reach the row only through this
        // delegate, wrapped in a VisibilityChangeHandler.
        listView.delegate = (
            StorytellerItemListDelegate(
                VisibilityChangeHandler(
                    playerVisible,
                    onStoryClick
                )
            )
        )

        // A new UiThemeBuilder is created on every call, so nothing from an earlier invocation
        // carries over.
        val uiThemeBuilder = UiThemeBuilder().also {
            // theme refers to the light builder, so every block below writes into it.light
            // directly; the dark builder gets values only from the copy that follows.
            val theme = it.light
            // backgroundEnable picks the palette. True gives a Blue list background with White
            // unread indicator and titles. False gives a White background, a Blue indicator and
            // DarkBlue titles.
            val isDarkMode = categories.backgroundEnable

            // Object blocks are invoked directly, while class blocks are first constructed with
            // the flag and then invoked on their sub-builder.
            PlayerThemeBlock(theme.player)
            ListsThemeBlock(isDarkMode)(theme.lists)
            ColorsThemeBlock(theme.colors)
            StoryTilesBlock(isDarkMode)(theme.storyTiles)
            // These are set on the light builder before the copy, so the dark builder picks up the
            // 24 radius and upper case through buttons.apply below.
            theme.buttons.cornerRadius = 24
            theme.buttons.textCase = TextCase.UPPER

            // Copies every configured value of the first theme into the second one.
            it.dark.apply {
                // Any field missing from this copy stays at the dark builder's own value, so a new
                // setting made on light reaches dark mode only if it is also listed here.
                colors.run {
                    primary = theme.colors.primary
                    success = theme.colors.success
                    alert = theme.colors.alert
                    white.apply {
                        primary = theme.colors.white.primary
                        secondary = theme.colors.white.secondary
                        tertiary = theme.colors.white.tertiary
                    }
                    black.apply {
                        primary = theme.colors.black.primary
                        secondary = theme.colors.black.secondary
                        tertiary = theme.colors.black.tertiary
                    }
                }

                typeface = theme.typeface

                // Only the corner radius of primitives is copied.
                primitives.apply {
                    cornerRadius = theme.primitives.cornerRadius
                }

                lists.apply {
                    grid.apply {
                        tileSpacing = theme.lists.grid.tileSpacing
                        columns = theme.lists.grid.columns
                        topInset = theme.lists.grid.topInset
                        bottomInset = theme.lists.grid.bottomInset
                    }

                    home.apply {
                        startInset = theme.lists.home.startInset
                        endInset = theme.lists.home.endInset

                        heading.apply {
                            typeface = theme.lists.home.heading.typeface
                            textColor = theme.lists.home.heading.textColor
                        }
                    }

                    // The 8 and 8 insets written by ListRowSpacingBlock reach dark mode here.
                    row.apply {
                        tileSpacing = theme.lists.row.tileSpacing
                        startInset = theme.lists.row.startInset
                        endInset = theme.lists.row.endInset
                    }

                    // Carries over the background chosen by backgroundEnable, for example Blue
                    // when it is true, so dark mode uses the same list background as light.
                    backgroundColor = theme.lists.backgroundColor
                }

                storyTiles.apply {
                    // Receives the Gravity.CENTER alignment and line height 20 written by
                    // TitleThemeBlock.
                    title.apply {
                        textSize = theme.storyTiles.title.textSize
                        lineHeight = theme.storyTiles.title.lineHeight
                        alignment = theme.storyTiles.title.alignment
                        show = theme.storyTiles.title.show
                    }

                    circularTile.apply {
                        // Copies both circular title colors from light, including the read color
                        // produced by copy(0.7f).
                        title.run {
                            unreadTextColor = theme.storyTiles.circularTile.title.unreadTextColor
                            readTextColor = theme.storyTiles.circularTile.title.readTextColor
                        }
                        unreadIndicatorColor = theme.storyTiles.circularTile.unreadIndicatorColor
                        readIndicatorColor = theme.storyTiles.circularTile.readIndicatorColor
                        unreadBorderWidth = theme.storyTiles.circularTile.unreadBorderWidth
                        readBorderWidth = theme.storyTiles.circularTile.readBorderWidth
                        liveChip.apply {
                            unreadBackgroundColor =
                                theme.storyTiles.circularTile.liveChip.unreadBackgroundColor
                            readBackgroundColor =
                                theme.storyTiles.circularTile.liveChip.readBackgroundColor
                            textColor = theme.storyTiles.circularTile.liveChip.textColor
                            unreadIcon = theme.storyTiles.circularTile.liveChip.unreadIcon
                            readIcon = theme.storyTiles.circularTile.liveChip.readIcon
                        }
                    }

                    // Brings RectangularTileBlock's START chip alignment and its White-on-DarkBlue
                    // unread indicator into dark mode.
                    rectangularTile.apply {
                        title.textColor = theme.storyTiles.rectangularTile.title.textColor
                        unreadIndicator.apply {
                            color = theme.storyTiles.rectangularTile.unreadIndicator.color
                            alignment = theme.storyTiles.rectangularTile.unreadIndicator.alignment
                            backgroundColor =
                                theme.storyTiles.rectangularTile.unreadIndicator.backgroundColor
                            textColor = theme.storyTiles.rectangularTile.unreadIndicator.textColor
                            textSize = theme.storyTiles.rectangularTile.unreadIndicator.textSize
                            indicatorIcon =
                                theme.storyTiles.rectangularTile.unreadIndicator.indicatorIcon
                        }
                        chip.alignment = theme.storyTiles.rectangularTile.chip.alignment
                        liveChip.apply {
                            unreadBackgroundColor =
                                theme.storyTiles.rectangularTile.liveChip.unreadBackgroundColor
                            readBackgroundColor =
                                theme.storyTiles.rectangularTile.liveChip.readBackgroundColor
                            textColor = theme.storyTiles.rectangularTile.liveChip.textColor
                            unreadIcon = theme.storyTiles.rectangularTile.liveChip.unreadIcon
                            readIcon = theme.storyTiles.rectangularTile.liveChip.readIcon
                        }
                    }

                    chip.textSize = theme.storyTiles.chip.textSize
                }

                player.apply {
                    showStoryIcon = theme.player.showStoryIcon
                    showTimestamp = theme.player.showTimestamp
                    // This is true here because PlayerThemeBlock set it on the light builder
                    // before the copy.
                    showShareButton = theme.player.showShareButton
                    fallbackIcon = theme.player.fallbackIcon
                    showLikeButton = theme.player.showLikeButton
                    icons.apply {
                        storyIcon = theme.player.icons.storyIcon
                        shareIcon = theme.player.icons.shareIcon
                        timestampIcon = theme.player.icons.timestampIcon
                        like.apply {
                            activeIcon = theme.player.icons.like.activeIcon
                            inactiveIcon = theme.player.icons.like.inactiveIcon
                        }
                    }
                }

                buttons.apply {
                    backgroundColor = theme.buttons.backgroundColor
                    cornerRadius = theme.buttons.cornerRadius
                    textColor = theme.buttons.textColor
                    textCase = theme.buttons.textCase
                }

                instructions.apply {
                    show = theme.instructions.show
                    headingColor = theme.instructions.headingColor
                    subheadingColor = theme.instructions.subheadingColor
                    backgroundColor = theme.instructions.backgroundColor
                    icons.apply {
                        firstIcon = theme.instructions.icons.firstIcon
                        secondIcon = theme.instructions.icons.secondIcon
                        thirdIcon = theme.instructions.icons.thirdIcon
                        fourthIcon = theme.instructions.icons.fourthIcon
                    }
                    button.apply {
                        backgroundColor = theme.instructions.button.backgroundColor
                        textColor = theme.instructions.button.textColor
                    }
                }
            }
        }

        // The theme is assigned only after both builders are complete, so it is created from every
        // copied value.
        listView.theme = uiThemeBuilder.createTheme(context, 3)
        // Reload runs last so the row redraws with the cell type, categories, delegate and theme
        // set above.
        listView.reloadData()
    }
}
