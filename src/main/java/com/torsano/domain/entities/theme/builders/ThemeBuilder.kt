/*
 * Holds a mutable tree of optional theme settings that callers fill in field by field and that
 * kotlinx.serialization can encode and decode. Every sub-builder is created eagerly as a val, so
 * callers can write chains such as colors.white.primary without null checks, and a decoded
 * instance has the same shape. Each scalar setting is nullable with a null default, so a key
 * missing from the input leaves that setting unset. Typeface and Drawable fields are @Transient,
 * so they are never written and come back null after decoding; they must be set in code. Color and
 * alignment integers are encoded by ColorSerializer and AlignmentSerializer rather than as plain
 * Int.
 */
package com.torsano.domain.entities.theme.builders

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public class ThemeBuilder {
    public val colors: ColorsBuilder = ColorsBuilder()
    /**
     * The serialized form leaves this out, so it is null after decoding until code assigns a
     * Typeface.
     */
    @Transient
    public var typeface: Typeface? = null
    /**
     * Because this is a val with an initializer, the reference is fixed for callers, but the
     * serialization plugin still writes and reads it.
     */
    public val primitives: PrimitivesBuilder = PrimitivesBuilder()
    public val lists: ListsBuilder = ListsBuilder()
    public val storyTiles: StoryTilesBuilder = StoryTilesBuilder()
    public val player: PlayerBuilder = PlayerBuilder()
    public val buttons: ButtonsBuilder = ButtonsBuilder()
    public val instructions: InstructionsBuilder = InstructionsBuilder()
    public val engagementUnits: EngagementUnitsBuilder = EngagementUnitsBuilder()

    @Serializable
    public class PrimitivesBuilder {
        // Left null means no corner radius was given. The code does not enforce a range, so any
        // Int, including a negative one, is accepted.
        public var cornerRadius: Int? = null
    }
    @Serializable
    public class ColorsBuilder {
        /**
         * ColorSerializer encodes and decodes this Int, so its form in the serialized data is
         * whatever that serializer defines.
         */
        @Serializable(with = ColorSerializer::class) public var primary: Int? = null
        @Serializable(with = ColorSerializer::class) public var success: Int? = null
        @Serializable(with = ColorSerializer::class) public var alert: Int? = null
        /**
         * white and black are two separate instances of one type, so setting a color on one never
         * changes the other.
         */
        public val white: TextColorsBuilder = TextColorsBuilder()
        public val black: TextColorsBuilder = TextColorsBuilder()

        @Serializable
        public class TextColorsBuilder {
            @Serializable(with = ColorSerializer::class) public var primary: Int? = null
            @Serializable(with = ColorSerializer::class) public var secondary: Int? = null
            @Serializable(with = ColorSerializer::class) public var tertiary: Int? = null
        }
    }
    @Serializable
    public class ListsBuilder {
        public val grid: GridBuilder = GridBuilder()
        public val row: RowBuilder = RowBuilder()
        public val home: HomeBuilder = HomeBuilder()
        /**
         * Sits beside the grid, row and home groups and applies to the lists section as a whole.
         */
        @Serializable(with = ColorSerializer::class) public var backgroundColor: Int? = null

        @Serializable
        public class GridBuilder {
            public var tileSpacing: Int? = null
            /**
             * No check on this Int, so zero or a negative column count passes through unchanged.
             */
            public var columns: Int? = null
            public var topInset: Int? = null
            public var bottomInset: Int? = null
        }

        @Serializable
        public class RowBuilder {
            public var tileSpacing: Int? = null
            public var startInset: Int? = null
            public var endInset: Int? = null
        }
        @Serializable
        public class HomeBuilder {
            public var startInset: Int? = null
            public var endInset: Int? = null
            public val heading: HeadingBuilder = HeadingBuilder()

            @Serializable
            public class HeadingBuilder {
                // Not serialized, unlike textColor beside it. A decoded heading therefore has a
                // color but no typeface.
                @Transient
                public var typeface: Typeface? = null
                @Serializable(with = ColorSerializer::class) public var textColor: Int? = null
            }
        }
    }

    @Serializable
    public class ButtonsBuilder {
        @Serializable(with = ColorSerializer::class) public var backgroundColor: Int? = null
        @Serializable(with = ColorSerializer::class) public var textColor: Int? = null
        /**
         * TextCase is a serializable type here, so its value is written with that type's own
         * encoding.
         */
        public var textCase: TextCase? = null
        public var cornerRadius: Int? = null
    }

    @Serializable
    public class StoryTilesBuilder {
        /**
         * Default chip and live-chip settings at the story-tile level. The circular and
         * rectangular tiles each hold their own liveChip instance of the same type.
         */
        public val chip: ChipBuilder = ChipBuilder()
        public val liveChip: LiveChipBuilder = LiveChipBuilder()
        public val title: TitleBuilder = TitleBuilder()
        public val circularTile: CircularTileBuilder = CircularTileBuilder()
        public val rectangularTile: RectangularTileBuilder = RectangularTileBuilder()

        /**
         * This TitleBuilder belongs to StoryTilesBuilder. The circular and rectangular tiles
         * declare their own TitleBuilder types with different fields.
         */
        @Serializable
        public class TitleBuilder {
            public var textSize: Int? = null
            public var lineHeight: Int? = null
            // AlignmentSerializer encodes this Int, so the stored form follows that serializer and
            // not the raw number.
            @Serializable(with = AlignmentSerializer::class) public var alignment: Int? = null
            // Nullable Boolean, so unset (null) is kept apart from an explicit false.
            public var show: Boolean? = null
        }

        @Serializable
        public class ChipBuilder {
            public var textSize: Int? = null
        }

        @Serializable
        public class LiveChipBuilder {
            /**
             * Separate read and unread colors let a tile reflect whether it has been viewed.
             */
            @Serializable(with = ColorSerializer::class) public var unreadBackgroundColor: Int? = null
            @Serializable(with = ColorSerializer::class) public var readBackgroundColor: Int? = null
            @Serializable(with = ColorSerializer::class) public var textColor: Int? = null
            /**
             * Drawables are never serialized, so both icons come back null after decoding.
             */
            @Transient
            public var unreadIcon: Drawable? = null
            @Transient
            public var readIcon: Drawable? = null
        }

        @Serializable
        public class CircularTileBuilder {
            /**
             * Inside this class, TitleBuilder() resolves to the nested
             * CircularTileBuilder.TitleBuilder with read and unread text colors, not to
             * StoryTilesBuilder.TitleBuilder.
             */
            public val title: TitleBuilder = TitleBuilder()
            @Serializable(with = ColorSerializer::class) public var unreadIndicatorColor: Int? = null
            @Serializable(with = ColorSerializer::class) public var readIndicatorColor: Int? = null
            public var unreadBorderWidth: Int? = null
            public var readBorderWidth: Int? = null
            /**
             * No nested LiveChipBuilder is declared here, so this resolves to
             * StoryTilesBuilder.LiveChipBuilder.
             */
            public val liveChip: LiveChipBuilder = LiveChipBuilder()

            @Serializable
            public class TitleBuilder {
                @Serializable(with = ColorSerializer::class) public var unreadTextColor: Int? = null
                @Serializable(with = ColorSerializer::class) public var readTextColor: Int? = null
            }
        }

        @Serializable
        public class RectangularTileBuilder {
            public val title: TitleBuilder = TitleBuilder()
            /**
             * Resolves to the nested RectangularTileBuilder.ChipBuilder, which holds only an
             * alignment, not the textSize of StoryTilesBuilder.ChipBuilder.
             */
            public val chip: ChipBuilder = ChipBuilder()
            public val unreadIndicator: UnreadIndicatorBuilder = UnreadIndicatorBuilder()
            public var padding: Int? = null
            public val liveChip: LiveChipBuilder = LiveChipBuilder()

            @Serializable
            public class TitleBuilder {
                @Serializable(with = ColorSerializer::class) public var textColor: Int? = null
            }
            @Serializable
            public class ChipBuilder {
                @Serializable(with = AlignmentSerializer::class) public var alignment: Int? = null
            }
            @Serializable
            public class UnreadIndicatorBuilder {
                @Serializable(with = ColorSerializer::class) public var color: Int? = null
                @Serializable(with = AlignmentSerializer::class) public var alignment: Int? = null
                @Serializable(with = ColorSerializer::class) public var backgroundColor: Int? = null
                @Serializable(with = ColorSerializer::class) public var textColor: Int? = null
                public var textSize: Int? = null
                /**
                 * Only this field of the indicator is dropped on encoding. The color, alignment
                 * and text settings above it survive a round trip.
                 */
                @Transient
                public var indicatorIcon: Drawable? = null
            }
        }
    }

    @Serializable
    public class PlayerBuilder {
        public var showStoryIcon: Boolean? = null
        public var showTimestamp: Boolean? = null
        public var showShareButton: Boolean? = null
        public var showLikeButton: Boolean? = null
        /**
         * Transient, so it is null after decoding.
         */
        @Transient
        public var fallbackIcon: Drawable? = null
        public val icons: IconsBuilder = IconsBuilder()

        @Serializable
        public class IconsBuilder {
            @Transient
            public var storyIcon: Drawable? = null
            @Transient
            public var shareIcon: Drawable? = null
            @Transient
            public var timestampIcon: Drawable? = null
            // Transient even though it is a val, so decoding never replaces it and the instance
            // always keeps its own LikeBuilder.
            @Transient
            public val like: LikeBuilder = LikeBuilder()

            @Serializable
            public class LikeBuilder {
                @Transient
                public var activeIcon: Drawable? = null
                @Transient
                public var inactiveIcon: Drawable? = null
            }
        }
    }

    @Serializable
    public class InstructionsBuilder {
        /**
         * When this is null, no show or hide choice was made, which is different from false.
         */
        public var show: Boolean? = null
        @Serializable(with = ColorSerializer::class) public var headingColor: Int? = null
        @Serializable(with = ColorSerializer::class) public var subheadingColor: Int? = null
        @Serializable(with = ColorSerializer::class) public var backgroundColor: Int? = null
        public val icons: IconsBuilder = IconsBuilder()
        public val button: ButtonBuilder = ButtonBuilder()

        @Serializable
        public class ButtonBuilder {
            @Serializable(with = ColorSerializer::class) public var backgroundColor: Int? = null
            @Serializable(with = ColorSerializer::class) public var textColor: Int? = null
        }

        /**
         * The four icon slots are separate Drawable fields, none of them serialized, so a decoded
         * instance has all four null.
         */
        @Serializable
        public class IconsBuilder {
            @Transient
            public var firstIcon: Drawable? = null
            @Transient
            public var secondIcon: Drawable? = null
            @Transient
            public var thirdIcon: Drawable? = null
            @Transient
            public var fourthIcon: Drawable? = null
        }
    }

    @Serializable
    public class EngagementUnitsBuilder {
        public val poll: PollBuilder = PollBuilder()
        public val triviaQuiz: TriviaQuizBuilder = TriviaQuizBuilder()

        @Serializable
        public class PollBuilder {
            @Serializable(with = ColorSerializer::class) public var answerTextColor: Int? = null
            @Serializable(with = ColorSerializer::class) public var percentBarColor: Int? = null
            @Serializable(with = ColorSerializer::class) public var selectedAnswerBorderColor: Int? = null
            @Serializable(with = ColorSerializer::class) public var answeredMessageTextColor: Int? = null
            // Nullable like the other flags, so null means no choice was made, not hidden.
            public var showVoteCount: Boolean? = null
        }

        @Serializable
        public class TriviaQuizBuilder {
            /**
             * The correct and incorrect colors are independent, and either one may stay null while
             * the other is set.
             */
            @Serializable(with = ColorSerializer::class) public var correctColor: Int? = null
            @Serializable(with = ColorSerializer::class) public var incorrectColor: Int? = null
        }
    }
}
