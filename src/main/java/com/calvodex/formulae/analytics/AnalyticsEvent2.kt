/*
 * Defines the closed set of analytics events the app can report, each pairing a numeric code with
 * a Bundle of parameters from toBundle(). Events without data are singleton objects whose
 * toBundle() returns emptyBundle(). Events that carry names, tags or rounds are data classes that
 * map their properties to fixed string keys through bundleOf. Every subtype implements
 * DefaultBundleProvider and holds no mutable state, so code and toBundle() can be read in any
 * order and give the same result on each call. Each code from 1 to 55 is used by exactly one
 * subtype, though declaration order does not follow code order.
 */
package com.calvodex.formulae.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.calvodex.formulae.analytics.firebase.entity.DefaultBundleProvider

/**
 * Being sealed, every subtype is declared in this file, so a when expression over an
 * AnalyticsEvent2 can be exhaustive without an else branch. Adding an event here makes any such
 * exhaustive when need a new branch.
 */
sealed class AnalyticsEvent2 {
    /**
     * Code 1 is a singleton, so every report of this event shares one instance and carries no
     * fields of its own.
     */
    object EventCode1 : AnalyticsEvent2(), DefaultBundleProvider {
        /**
         * A compile-time constant, so the getter below inlines the value 1 instead of reading a
         * field.
         */
        private const val EVENT_CODE = 1
        override val code: Int
            get() = EVENT_CODE

        /**
         * Adds no parameters of its own; the result is whatever the shared emptyBundle() helper
         * builds.
         */
        override fun toBundle(): Bundle = emptyBundle()
    }

    object EventCode2 : AnalyticsEvent2(), DefaultBundleProvider {
        private const val EVENT_CODE = 2

        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()
    }

    object EventCode3 : AnalyticsEvent2(), DefaultBundleProvider {
        private const val EVENT_CODE = 3

        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()
    }

    object EventCode4 : AnalyticsEvent2(), DefaultBundleProvider {
        private const val EVENT_CODE = 4

        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()
    }

    /**
     * Equality and hashCode use only articleName and articleTag, because eventCode is declared in
     * the body rather than the constructor. ArticleDetail("A", "B") therefore equals any other
     * ArticleDetail("A", "B").
     */
    data class ArticleDetail(val articleName: String, val articleTag: String) :
        AnalyticsEvent2(), DefaultBundleProvider {
        /**
         * Unlike the const in the objects, this is an ordinary field stored in each instance, and
         * it is always 5.
         */
        private val eventCode = 5

        override val code: Int
            get() = eventCode

        /**
         * articleTag is written under the key "article_category", not a key named after the
         * property. ArticleDetail("Preview", "News") gives article_name = "Preview" and
         * article_category = "News".
         */
        override fun toBundle(): Bundle = bundleOf(
            "article_name" to articleName,
            "article_category" to articleTag
        )
    }

    object EventCode6 : AnalyticsEvent2(), DefaultBundleProvider {
        private const val EVENT_CODE = 6

        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()
    }

    /**
     * Code 7; equality depends only on videoName and videoTag, as eventCode sits in the body.
     */
    data class VideoScreen(val videoName: String, val videoTag: String) :
        AnalyticsEvent2(), DefaultBundleProvider {
        private val eventCode = 7

        override val code: Int
            get() = eventCode

        /**
         * videoTag goes under "video_category". These are the same two keys VideoBoxset writes, so
         * code 7 versus 10 is the only thing telling the two events apart when no boxset_name is
         * present.
         */
        override fun toBundle(): Bundle = bundleOf(
            "video_name" to videoName,
            "video_category" to videoTag
        )
    }

    object EventCode8 : AnalyticsEvent2(), DefaultBundleProvider {
        private const val EVENT_CODE = 8

        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()
    }

    object EventCode9 : AnalyticsEvent2(), DefaultBundleProvider {
        private const val EVENT_CODE = 9

        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()
    }

    /**
     * Code 10; the only event with three parameters, and all three take part in equals and
     * hashCode.
     */
    data class VideoBoxset(
        val boxsetName: String,
        val videoName: String,
        val videoCategory: String
    ) : AnalyticsEvent2(), DefaultBundleProvider {
        private val eventCode = 10

        override val code: Int
            get() = eventCode

        /**
         * Every value is a String, so each pair becomes a string entry in the Bundle under the key
         * shown.
         */
        override fun toBundle(): Bundle = bundleOf(
            "boxset_name" to boxsetName,
            "video_name" to videoName,
            "video_category" to videoCategory
        )
    }

    /**
     * Groups codes 11 to 15 under one nested sealed type. Because each member is still an
     * AnalyticsEvent2, a when can match the whole group at once, and callers refer to a member as
     * AnalyticsEvent2.FixedEventBase.EventCode11.
     */
    sealed class FixedEventBase(code: Int) : AnalyticsEvent2() {

        object EventCode11 : FixedEventBase(0), DefaultBundleProvider {
            /**
             * Initialized from EVENT_CODE, which is declared further down. This works because a
             * const val is inlined at compile time, so code holds 11. A plain val would instead be
             * read here before its own initializer had run.
             */
            override val code: Int = EVENT_CODE
            override fun toBundle(): Bundle = emptyBundle()

            private const val EVENT_CODE = 11
        }

        object EventCode12 : FixedEventBase(0), DefaultBundleProvider {
            /**
             * Same pattern as EventCode11: code is a stored property fixed at 12 from the const
             * declared below.
             */
            override val code: Int = EVENT_CODE
            override fun toBundle(): Bundle = emptyBundle()

            private const val EVENT_CODE = 12
        }

        object EventCode13 : FixedEventBase(0), DefaultBundleProvider {
            override val code: Int = EVENT_CODE
            override fun toBundle(): Bundle = emptyBundle()

            private const val EVENT_CODE = 13
        }

        object EventCode14 : FixedEventBase(0), DefaultBundleProvider {
            override val code: Int = EVENT_CODE
            override fun toBundle(): Bundle = emptyBundle()

            private const val EVENT_CODE = 14
        }

        object EventCode15 : FixedEventBase(0), DefaultBundleProvider {
            override val code: Int = EVENT_CODE
            override fun toBundle(): Bundle = emptyBundle()

            private const val EVENT_CODE = 15
        }
    }

    object EventCode16 : AnalyticsEvent2(), DefaultBundleProvider {
        private const val EVENT_CODE = 16
        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()
    }

    object EventCode17 : AnalyticsEvent2(), DefaultBundleProvider {
        private const val EVENT_CODE = 17
        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()
    }

    object EventCode19 : AnalyticsEvent2(), DefaultBundleProvider {
        /**
         * A plain private val rather than const. Since code is a getter that reads it on each
         * access, the result is still 19 whatever the order of declarations.
         */
        private val EVENT_CODE = 19
        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()
    }

    object EventCode20 : AnalyticsEvent2(), DefaultBundleProvider {
        private val EVENT_CODE = 20
        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()
    }

    object EventCode21 : AnalyticsEvent2(), DefaultBundleProvider {
        private val EVENT_CODE = 21
        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()
    }

    object EventCode22 : AnalyticsEvent2(), DefaultBundleProvider {
        private val EVENT_CODE = 22
        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()
    }

    object EventCode23 : AnalyticsEvent2(), DefaultBundleProvider {
        private val EVENT_CODE = 23
        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()
    }

    /**
     * Code 24; the bundle has a single "race_name" entry.
     */
    data class StandingsResultDetails(val raceName: String) : AnalyticsEvent2(),
        DefaultBundleProvider {
        private val eventCode = 24
        override val code: Int
            get() = eventCode

        override fun toBundle(): Bundle = bundleOf("race_name" to raceName)
    }

    /**
     * Declared after code 24 but carries 18. Only the code value identifies the event, not where
     * it sits in this class.
     */
    object EventCode18 : AnalyticsEvent2(), DefaultBundleProvider {
        private val EVENT_CODE = 18
        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()
    }

    object EventCode25 : AnalyticsEvent2(), DefaultBundleProvider {
        private val EVENT_CODE = 25
        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()
    }

    object EventCode26 : AnalyticsEvent2(), DefaultBundleProvider {
        private const val EVENT_CODE = 26
        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()
    }

    object EventCode27 : AnalyticsEvent2(), DefaultBundleProvider {
        private const val EVENT_CODE = 27
        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()
    }

    /**
     * raceRound is a String, so the round is stored as text, for example "3" rather than the
     * number 3. This class and the two tab classes after it build identical bundles from the same
     * inputs. Codes 28, 29 and 30 are what tell the tabs apart.
     */
    data class RacesScheduleTab(
        val raceName: String,
        val raceRound: String
    ) : AnalyticsEvent2(), DefaultBundleProvider {
        private val eventCode = 28
        override val code: Int
            get() = eventCode

        override fun toBundle(): Bundle = bundleOf(
            "race_name" to raceName,
            "race_round" to raceRound
        )
    }
    data class RacesMediaTab(
        val raceName: String,
        val raceRound: String
    ) : AnalyticsEvent2(), DefaultBundleProvider {
        private val eventCode = 29
        override val code: Int
            get() = eventCode

        /**
         * RacesMediaTab("Grand Prix", "3") yields race_name = "Grand Prix" and race_round = "3",
         * reported under code 29.
         */
        override fun toBundle(): Bundle = bundleOf(
            "race_name" to raceName,
            "race_round" to raceRound
        )
    }
    data class RacesTrackInfoTab(
        val raceName: String,
        val raceRound: String
    ) : AnalyticsEvent2(), DefaultBundleProvider {
        private val eventCode = 30
        override val code: Int
            get() = eventCode

        override fun toBundle(): Bundle = bundleOf(
            "race_name" to raceName,
            "race_round" to raceRound
        )
    }

    object EventCode31 : AnalyticsEvent2(), DefaultBundleProvider {
        private const val EVENT_CODE = 31
        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()

    }

    /**
     * Non-const like EventCode19; the getter still returns 32 on every call.
     */
    object EventCode32 : AnalyticsEvent2(), DefaultBundleProvider {
        private val EVENT_CODE = 32
        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()

    }

    object EventCode33 : AnalyticsEvent2(), DefaultBundleProvider {
        private val EVENT_CODE = 33
        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()

    }

    object EventCode34 : AnalyticsEvent2(), DefaultBundleProvider {
        private val EVENT_CODE = 34
        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()

    }

    object EventCode35 : AnalyticsEvent2(), DefaultBundleProvider {
        private val EVENT_CODE = 35
        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()

    }

    object EventCode36 : AnalyticsEvent2(), DefaultBundleProvider {
        private val EVENT_CODE = 36
        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()

    }

    object EventCode37 : AnalyticsEvent2(), DefaultBundleProvider {
        private val EVENT_CODE = 37
        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()

    }

    object EventCode38 : AnalyticsEvent2(), DefaultBundleProvider {
        private val EVENT_CODE = 38
        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()

    }

    object EventCode39 : AnalyticsEvent2(), DefaultBundleProvider {
        private val EVENT_CODE = 39
        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()

    }

    /**
     * Sealed group for codes 40 to 43. Each member only supplies teamName and its code.
     */
    sealed class TeamEvent(code: Int) : AnalyticsEvent2(), DefaultBundleProvider {
        abstract val teamName: String
        /**
         * Final, so no subtype can change the bundle. All four team events send one "team_name"
         * entry, and About("Team A") and Video("Team A") produce equal bundles that differ only in
         * code, 41 versus 42.
         */
        final override fun toBundle(): Bundle = bundleOf("team_name" to teamName)

        /**
         * Statistics, Video and Latest repeat names used in DriverEvent, so outside this group
         * they must be qualified as TeamEvent.Statistics and so on.
         */
        data class Statistics(override val teamName: String) : TeamEvent(0) {
            private val eventCode = 40
            override val code: Int
                get() = eventCode
        }

        data class About(override val teamName: String) : TeamEvent(0) {
            private val eventCode = 41
            override val code: Int
                get() = eventCode
        }

        data class Video(override val teamName: String) : TeamEvent(0) {
            private val eventCode = 42
            override val code: Int
                get() = eventCode
        }

        data class Latest(override val teamName: String) : TeamEvent(0) {
            private val eventCode = 43
            override val code: Int
                get() = eventCode
        }
    }

    object EventCode44 : AnalyticsEvent2(), DefaultBundleProvider {
        private val EVENT_CODE = 44
        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()

    }

    /**
     * Mirrors TeamEvent for codes 45 to 48. Only the parameter key changes, to "driver_name".
     */
    sealed class DriverEvent(code: Int) : AnalyticsEvent2(), DefaultBundleProvider {
        abstract val driverName: String
        /**
         * Final like TeamEvent.toBundle. Biography("Driver A") sends driver_name = "Driver A"
         * under code 46.
         */
        final override fun toBundle(): Bundle = bundleOf("driver_name" to driverName)

        /**
         * Data class equality uses only driverName. This never equals TeamEvent.Statistics with
         * the same string, since the classes differ.
         */
        data class Statistics(override val driverName: String) : DriverEvent(0) {
            private val eventCode = 45
            override val code: Int
                get() = eventCode
        }

        data class Biography(override val driverName: String) : DriverEvent(0) {
            private val eventCode = 46
            override val code: Int
                get() = eventCode
        }

        data class Video(override val driverName: String) : DriverEvent(0) {
            private val eventCode = 47
            override val code: Int
                get() = eventCode
        }

        data class Latest(override val driverName: String) : DriverEvent(0) {
            private val eventCode = 48
            override val code: Int
                get() = eventCode
        }
    }

    object EventCode49 : AnalyticsEvent2(), DefaultBundleProvider {
        private val EVENT_CODE = 49
        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()
    }

    object EventCode50 : AnalyticsEvent2(), DefaultBundleProvider {
        private val EVENT_CODE = 50
        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()
    }

    /**
     * Code 51; the single "story_name" entry comes from storyName.
     */
    data class Storyteller(val storyName: String) : AnalyticsEvent2(), DefaultBundleProvider {
        private val eventCode = 51
        override val code: Int
            get() = eventCode

        override fun toBundle(): Bundle = bundleOf("story_name" to storyName)
    }

    object EventCode52 : AnalyticsEvent2(), DefaultBundleProvider {
        private val EVENT_CODE = 52
        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()
    }

    object EventCode53 : AnalyticsEvent2(), DefaultBundleProvider {
        private val EVENT_CODE = 53
        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()
    }

    object EventCode54 : AnalyticsEvent2(), DefaultBundleProvider {
        private val EVENT_CODE = 54
        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()
    }

    /**
     * Holds the highest code in use. A new event needs a code that no subtype from 1 to 55 already
     * uses, or two events would become indistinguishable by code.
     */
    object EventCode55 : AnalyticsEvent2(), DefaultBundleProvider {
        private val EVENT_CODE = 55
        override val code: Int
            get() = EVENT_CODE

        override fun toBundle(): Bundle = emptyBundle()
    }
}
