/*
 * Keeps one shared instance of each composable body used by the races screens and wraps each in a
 * ComposableLambda via composableLambdaInstance, with tracked set to false. NoSessionsItemLambda
 * shows a message built from the no-sessions string resource, and TabItemEmptyLambda emits
 * nothing. Five pager lambdas each render SessionList for a fixed RaceDetailScreenState built from
 * previewEvent and previewEntry. Every body runs its content unless the changed flags pass the
 * skip check and composer.skipping is true; in that case skipToGroupEnd keeps what was drawn
 * before. Each wrapped field reads its class's companion instance, so the body objects are created
 * once, not per call.
 */
package com.calvodex.formulae.races.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.misc.MessageWithAction
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.sports_domain.entity.RaceDetailEntity

/**
 * Composable lambda singletons used by the races screens.
 */
object RacesScreenComposables {

    // No Sessions Item Lambda
    public class NoSessionsItemLambda : (LazyItemScope, Composer, Int) -> Unit {
        /**
         * Scope is unused; the content depends only on the string resource, so every use looks the
         * same.
         */
        override fun invoke(
            scope: LazyItemScope,
            composer: Composer,
            changed: Int,
        ) {
            if ((changed and 81) != 16 || !composer.skipping) {
                // Only the message is set here, taken through ofResource from
                // R.string.live_hub_schedule_no_sessions.
                MessageWithAction(
                    message = ofResource(R.string.live_hub_schedule_no_sessions),
                    composer = composer,
                    changed = 0,
                    changed1 = 61,
                )
            } else {
                // On the skip path the composer keeps the message already shown instead of calling
                // MessageWithAction again.
                composer.skipToGroupEnd()
            }
        }

        public companion object {
            /**
             * Created once; noSessionsLambda wraps this same object.
             */
            public val instance: NoSessionsItemLambda = NoSessionsItemLambda()
        }
    }

    /**
     * JvmField makes this a plain static field of the object; the integer is the key handed to
     * composableLambdaInstance.
     */
    @JvmField
    public val noSessionsLambda: ComposableLambda =
        composableLambdaInstance(797831522, false, NoSessionsItemLambda.instance)

    // Tab Item Lambda
    public class TabItemEmptyLambda : (RacesTab, Boolean, Composer, Int) -> Unit {
        // Tab and selected are ignored; whichever branch runs, no UI is emitted for the tab.
        override fun invoke(
            tab: RacesTab,
            selected: Boolean,
            composer: Composer,
            changed: Int,
        ) {
            if ((changed and 11) != 2 || !composer.skipping) {
                // Renders nothing.
            } else {
                // This is the only difference from the other branch: the composer is told to skip
                // to the end of the group.
                composer.skipToGroupEnd()
            }
        }

        public companion object {
            public val instance: TabItemEmptyLambda = TabItemEmptyLambda()
        }
    }

    /**
     * Any caller of tabItemLambda gets an item body that draws nothing, whatever tab or selection
     * is passed.
     */
    @JvmField
    public val tabItemLambda: ComposableLambda =
        composableLambdaInstance(
            119760100,
            false,
            TabItemEmptyLambda.instance,
        )

    /**
     * This field is declared before the class it wraps. That works because
     * PagerLocalTabsLambda.instance is set by that class's own companion on first access, not by
     * this object's field order. It is the only pager lambda here whose event uses isLiveEvent
     * false.
     */
    @JvmField
    public val pagerLocalTabsLambda: ComposableLambda = composableLambdaInstance(
        850946445,
        false,
        PagerLocalTabsLambda.instance,
    )

    /**
     * Wraps PagerLocalTimeTabsLambda: a live event with previewEntry(index = 3).
     */
    @JvmField
    public val pagerLocalTimeTabsLambda: ComposableLambda = composableLambdaInstance(
        -207433540,
        false,
        PagerLocalTimeTabsLambda.instance,
    )

    /**
     * Wraps PagerTabsLambda5: a live event with previewEntry(index = 5).
     */
    @JvmField
    public val pagerTabsLambda5: ComposableLambda = composableLambdaInstance(
        1260716418,
        false,
        PagerTabsLambda5.instance,
    )

    /**
     * Wraps PagerTabsLambda1: a live event with previewEntry(index = 1).
     */
    @JvmField
    public val pagerTabsLambda1: ComposableLambda = composableLambdaInstance(
        1496819714,
        false,
        PagerTabsLambda1.instance,
    )

    /**
     * Wraps PagerTabsLambda2: a live event with previewEntry(index = 2).
     */
    @JvmField
    public val pagerTabsLambda2: ComposableLambda = composableLambdaInstance(
        1392696487,
        false,
        PagerTabsLambda2.instance,
    )


    // Pager Local Tabs Lambda
    public class PagerLocalTabsLambda : (Composer, Int) -> Unit {
        // All five pager lambdas share this shape and differ only in isLiveEvent, the previewEntry
        // index and the callback passed as userAction, which drops every action.
        override fun invoke(
            composer: Composer,
            changed: Int,
        ) {
            if ((changed and 11) != 2 || !composer.skipping) {
                // There are two tabs, Schedule then Media, with the first selected and isLocalTime
                // true. previewEvent(isLiveEvent = false) and previewEntry(index = 4) fill the
                // data. lazyListState gets a new accompanist PagerState at page 0, built on each
                // run of this branch, so no page position carries over between runs.
                SessionList(
                    state =
                        RaceDetailScreenState(
                            tabList = listOf(RacesTab.Schedule.INSTANCE, RacesTab.Media.INSTANCE),
                            currentTabIndex = 0,
                            isLocalTime = true,
                            data = RaceDetailEntity(
                                raceEvent = previewEvent(isLiveEvent = false),
                                schedule = previewEntry(index = 4),
                            ),
                        ),
                    lazyListState =
                        com.google.accompanist.pager.PagerState(0),
                    userAction = IgnoreEventLambda.instance,
                    composer = composer,
                    changed = 392,
                )
            } else {
                // On the skip path SessionList is not called, so no new PagerState is built
                // either.
                composer.skipToGroupEnd()
            }
        }

        public companion object {
            /**
             * Single shared instance; pagerLocalTabsLambda wraps it.
             */
            public val instance: PagerLocalTabsLambda = PagerLocalTabsLambda()
        }
    }

    // Pager Local Time Tabs Lambda

    public class PagerLocalTimeTabsLambda : (Composer, Int) -> Unit {
        /**
         * This matches PagerLocalTabsLambda except that the event is live and previewEntry gets
         * index 3.
         */
        override fun invoke(
            composer: Composer,
            changed: Int,
        ) {
            if ((changed and 11) != 2 || !composer.skipping) {
                // userAction is IgnoreTabEventLambda, so any action SessionList reports is
                // dropped.
                SessionList(
                    state =
                        RaceDetailScreenState(
                            tabList = listOf(RacesTab.Schedule.INSTANCE, RacesTab.Media.INSTANCE),
                            currentTabIndex = 0,
                            isLocalTime = true,
                            data = RaceDetailEntity(
                                raceEvent = previewEvent(isLiveEvent = true),
                                schedule = previewEntry(index = 3),
                            ),
                        ),
                    lazyListState =
                        com.google.accompanist.pager.PagerState(0),
                    userAction = IgnoreTabEventLambda.instance,
                    composer = composer,
                    changed = 392,
                )
            } else {
                composer.skipToGroupEnd()
            }
        }

        public companion object {
            public val instance: PagerLocalTimeTabsLambda = PagerLocalTimeTabsLambda()
        }
    }

    // Pager Tabs Lambda 5

    public class PagerTabsLambda5 : (Composer, Int) -> Unit {
        /**
         * This differs from PagerLocalTimeTabsLambda only in previewEntry(index = 5) and in
         * IgnoreRaceEventLambda as userAction.
         */
        override fun invoke(
            composer: Composer,
            changed: Int,
        ) {
            if ((changed and 11) != 2 || !composer.skipping) {
                // changed = 392 is the same flag value that every pager lambda here passes to
                // SessionList.
                SessionList(
                    state =
                        RaceDetailScreenState(
                            tabList = listOf(RacesTab.Schedule.INSTANCE, RacesTab.Media.INSTANCE),
                            currentTabIndex = 0,
                            isLocalTime = true,
                            data = RaceDetailEntity(
                                raceEvent = previewEvent(isLiveEvent = true),
                                schedule = previewEntry(index = 5),
                            ),
                        ),
                    lazyListState =
                        com.google.accompanist.pager.PagerState(0),
                    userAction = IgnoreRaceEventLambda.instance,
                    composer = composer,
                    changed = 392,
                )
            } else {
                composer.skipToGroupEnd()
            }
        }

        public companion object {
            public val instance: PagerTabsLambda5 = PagerTabsLambda5()
        }
    }

    // Pager Tabs Lambda 1

    public class PagerTabsLambda1 : (Composer, Int) -> Unit {
        /**
         * A live-event state with previewEntry(index = 1); actions go to IgnoreSessionEventLambda
         * and are dropped.
         */
        override fun invoke(
            composer: Composer,
            changed: Int,
        ) {
            if ((changed and 11) != 2 || !composer.skipping) {
                SessionList(
                    state =
                        RaceDetailScreenState(
                            tabList = listOf(RacesTab.Schedule.INSTANCE, RacesTab.Media.INSTANCE),
                            currentTabIndex = 0,
                            isLocalTime = true,
                            data = RaceDetailEntity(
                                raceEvent = previewEvent(isLiveEvent = true),
                                schedule = previewEntry(index = 1),
                            ),
                        ),
                    lazyListState =
                        com.google.accompanist.pager.PagerState(0),
                    userAction = IgnoreSessionEventLambda.instance,
                    composer = composer,
                    changed = 392,
                )
            } else {
                composer.skipToGroupEnd()
            }
        }

        public companion object {
            public val instance: PagerTabsLambda1 = PagerTabsLambda1()
        }
    }

    // Pager Tabs Lambda 2

    public class PagerTabsLambda2 : (Composer, Int) -> Unit {
        /**
         * A live-event state with previewEntry(index = 2); actions go to IgnoreScheduleEventLambda
         * and are dropped.
         */
        override fun invoke(
            composer: Composer,
            changed: Int,
        ) {
            // This uses the same mask and compare values as the other four pager lambdas, so all
            // five skip under the same conditions.
            if ((changed and 11) != 2 || !composer.skipping) {
                SessionList(
                    state =
                        RaceDetailScreenState(
                            tabList = listOf(RacesTab.Schedule.INSTANCE, RacesTab.Media.INSTANCE),
                            currentTabIndex = 0,
                            isLocalTime = true,
                            data = RaceDetailEntity(
                                raceEvent = previewEvent(isLiveEvent = true),
                                schedule = previewEntry(index = 2),
                            ),
                        ),
                    lazyListState =
                        com.google.accompanist.pager.PagerState(0),
                    userAction = IgnoreScheduleEventLambda.instance,
                    composer = composer,
                    changed = 392,
                )
            } else {
                composer.skipToGroupEnd()
            }
        }

        public companion object {
            public val instance: PagerTabsLambda2 = PagerTabsLambda2()
        }
    }
}
