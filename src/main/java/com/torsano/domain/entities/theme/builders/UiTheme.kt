/*
 * Holds a light and a dark tree of styling values for lists, story tiles, the player, buttons,
 * instructions and engagement units, and picks one at runtime. themeFor maps a
 * StorytellerListViewStyle to one of the two Theme instances. For AUTO it reads the night bit of
 * the context's current configuration, so the result can change when that configuration changes.
 * Theme and its nested classes only hold data; callers read fields down the tree. A few fields are
 * var (Heading.textColor, every LiveChip field, Player.liveChipImage), so those can be changed in
 * place after the theme is built.
 */
package com.torsano.domain.entities.theme.builders

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import com.torsano.domain.entities.StorytellerListViewStyle

data class UiTheme(
    val light: Theme,
    val dark: Theme,
    val name: String?,
) {
    /**
     * The when has no else branch, so adding a constant to StorytellerListViewStyle stops this
     * from compiling until a branch is added here.
     */
    fun themeFor(context: Context, style: StorytellerListViewStyle): Theme {
        return when (style) {
            StorytellerListViewStyle.LIGHT -> light
            StorytellerListViewStyle.DARK -> dark
            StorytellerListViewStyle.AUTO -> {
                // Masking keeps only the night bits of uiMode and drops the UI mode type bits that
                // share the same int, so a night-mode TV or car setup still matches below.
                val darkModeBitmask = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                // Both UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED fall through to the light
                // theme.
                if (darkModeBitmask == Configuration.UI_MODE_NIGHT_YES) {
                    dark
                } else {
                    light
                }
            }
        }
    }

    /**
     * isDark and name travel with each Theme, so code holding only the resolved Theme can still
     * tell which variant it has; nothing here ties them to the light or dark slot the Theme sits
     * in.
     */
    data class Theme(
        val colors: Colors,
        val font: Typeface,
        val primitives: Primitives,
        val lists: Lists,
        val storyTiles: StoryTiles,
        val player: Player,
        val buttons: Buttons,
        val instructions: Instructions,
        val engagementUnits: EngagementUnits,
        val isDark: Boolean,
        val name: String
    ) {

        data class Colors(
            val primary: Int,
            val success: Int,
            val alert: Int,
            val white: TextColorsSet,
            val black: TextColorsSet
        ) {
            /**
             * Colors keeps one set of three text tones for white and another for black.
             */
            data class TextColorsSet(val primary: Int, val secondary: Int, val tertiary: Int)
        }

        data class Primitives(
            val cornerRadius: Int
        )

        data class Lists(
            val row: Row,
            val grid: Grid,
            val home: Home,
            val backgroundColor: Int
        ) {
            data class Row(val tileSpacing: Int, val startInset: Int, val endInset: Int)
            /**
             * The range of columns is not checked here, so zero or negative values are passed on
             * as given.
             */
            data class Grid(val tileSpacing: Int, val columns: Int, val topInset: Int, val bottomInset: Int)
            data class Home(
                val startInset: Int,
                val endInset: Int,
                val heading: Heading
            ) {
                /**
                 * textColor is var, and data class copy() is shallow. Changing it on a Heading
                 * that several Theme copies share changes it for all of them.
                 */
                data class Heading(
                    val font: Typeface,
                    var textColor: Int)
            }
        }

        data class StoryTiles(
            val title: Title,
            val chip: Chip,
            val circularTile: CircularTile,
            val rectangularTile: RectangularTile
        ) {
            data class Title(val titleSize: Int, val lineHeight: Int, val alignment: Int, val show: Boolean)
            data class Chip(val textSize: Int)
            /**
             * Read and unread states are styled in pairs: indicator colour, border width and title
             * colour.
             */
            data class CircularTile(
                val title: Title,
                val unreadIndicatorColor: Int,
                val readIndicatorColor: Int,
                val unreadBorderWidth: Int,
                val readBorderWidth: Int,
                val liveChip: LiveChip
            ) {
                /**
                 * Inside CircularTile this Title shadows StoryTiles.Title, so the outer one needs
                 * its qualified name here.
                 */
                data class Title(val unreadTextColor: Int, val readTextColor: Int)
            }

            data class RectangularTile(
                val title: Title,
                val chip: Chip,
                val liveChip: LiveChip,
                val unreadIndicator: UnreadIndicator,
                val padding: Int
            ) {
                data class Title(val textColor: Int)
                data class Chip(val alignment: Int)
                data class UnreadIndicator(val image: Drawable?, val backgroundColor: Int, val textColor: Int, val textSize: Int)
            }
        }

        /**
         * Both tile kinds use this type. Every field is var and both images may be null, so one
         * LiveChip can be patched after building, and the change shows wherever that same instance
         * is held.
         */
        data class LiveChip(
            var unreadBackgroundColor: Int,
            var readBackgroundColor: Int,
            var textColor: Int,
            var readImage: Drawable?,
            var unreadImage: Drawable?
        )

        /**
         * liveChipImage is the only var in Player.
         */
        data class Player(
            val showStoryIcon: Boolean,
            val showTimestamp: Boolean,
            val showShareButton: Boolean,
            val showLikeButton: Boolean,
            var liveChipImage: Drawable?,
            val icons: Icons
        ) {
            data class Icons(
                val share: Drawable,
                val refresh: Drawable,
                val close: Drawable,
                val like: Like
            )
            data class Like(
                val initial: Drawable,
                val liked: Drawable
            )
        }

        data class Buttons(
            val backgroundColor: Int,
            val textColor: Int,
            val textCase: TextCase,
            val cornerRadius: Int
        )

        /**
         * The colours, icons and button are required even when show is false.
         */
        data class Instructions(
            val show: Boolean,
            val headingColor: Int,
            val subheadingColor: Int,
            val backgroundColor: Int,
            val icons: Icons,
            val button: Button
        ) {
            data class Icons(
                val forwardIcon: Drawable,
                val pauseIcon: Drawable,
                val backIcon: Drawable,
                val moveIcon: Drawable
            )
            data class Button(
                val backgroundColor: Int,
                val textColor: Int
            )
        }

        data class EngagementUnits(
            val poll: Poll,
            val triviaQuiz: TriviaQuiz
        ) {
            data class Poll(
                val answerTextColor: Int,
                val percentBarColor: Int,
                val selectedAnswerBorderColor: Int,
                val answeredMessageTextColor: Int,
                val selectedAnswerBorderImage: Drawable? = null,
                val showVoteCount: Boolean,
            )

            data class TriviaQuiz(
                val correctColor: Int,
                val incorrectColor: Int
            )
        }
    }
}
