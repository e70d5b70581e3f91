/*
 * Defines Compose lambda instances for the schedule screen. One is a list-row lambda that draws a
 * loading placeholder above an inset divider. The other five are ScheduleList renderings built
 * from fixed sample data, and they differ only in the arguments passed to ScheduleList. Those
 * arguments give a populated list under two screen states, an empty list, an empty list with an
 * error, and an empty list with the third flag set. Every rendering takes a handler object that
 * ignores all events.
 */
package com.calvodex.formulae.live_hub.screens.schedule

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.extensions.now
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.sports_domain.entity.FormattedDateTimeEntity
import com.calvodex.formulae.sports_domain.entity.SessionEntity
import com.calvodex.formulae.sports_domain.entity.SessionTimeBundleEntity
import com.calvodex.formulae.sports_domain.entity.SessionUTCOffset as SessionUtcOffsetEntity
import com.calvodex.formulae.sports_domain.entity.UtcOffset

/**
 * Composable lambdas of the schedule screen: the list item with its divider, and
 * sample schedule lists in loaded, empty, error and header states.
 */
object ScheduleComposables {
    /**
     * Row content for a lazy list. The block receives the item scope and the item index but
     * ignores both, so every row renders the same whatever its position or the list length. The
     * key identifies this lambda's composition group. With tracked = false, the instance does not
     * record the scopes that call it, so those scopes are not invalidated when its block is
     * updated.
     */
    val itemContent = composableLambdaInstance(
        key = -1248102312,
        tracked = false,
        block = @Composable { _: LazyItemScope, _: Int ->
            LoadingPlaceholder()
            // The divider follows the placeholder inside the same row. It is inset 16 dp from each
            // horizontal edge and drawn in the surface colour, so rows are separated without the
            // line reaching the screen edges.
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = AppColors.Surface
            )
        }
    )

    /**
     * Builds five ScheduleList renderings, one per lambda instance, each with its own fixed key so
     * Compose can tell the groups apart. None of them reads outside state: all inputs are
     * literals, now() results or the ignoring handlers declared alongside.
     */
    init {
        composableLambdaInstance(
            key = -697129967,
            tracked = false,
            block = @Composable {
                // Two practice sessions whose date and time fields each come from a separate now()
                // call. Their formatted strings, such as "6:00 - 7:00", are hard-coded rather than
                // derived from those times. Within each session the two time bundles differ only
                // in their formatted text, and both sessions carry the same offset entities and
                // false flags. The list is passed with a null error, a false third flag and
                // ScheduleScreenState(true), the state the view model starts in.
                ScheduleList(
                    listOf(
                        SessionEntity(
                            "",
                            "Practice 1",
                            SessionTimeBundleEntity(
                                now().date,
                                now(),
                                now(),
                                FormattedDateTimeEntity("30 Jul", "", "", "6:00 - 7:00")
                            ),
                            SessionTimeBundleEntity(
                                now().date,
                                now(),
                                now(),
                                FormattedDateTimeEntity("30 Jul", "", "", "16:00 - 17:00")
                            ),
                            SessionUtcOffsetEntity("", UtcOffset(12, 0), "UTC + 1"),
                            SessionUtcOffsetEntity("", UtcOffset(12, 0), "UTC + 1"),
                            false,
                            listOf(),
                            false,
                            false
                        ),
                        SessionEntity(
                            "",
                            "Practice 1",
                            SessionTimeBundleEntity(
                                now().date,
                                now(),
                                now(),
                                FormattedDateTimeEntity("30 Jul", "", "", "7:00 - 9:00")
                            ),
                            SessionTimeBundleEntity(
                                now().date,
                                now(),
                                now(),
                                FormattedDateTimeEntity("30 Jul", "", "", "17:00 - 19:00")
                            ),
                            SessionUtcOffsetEntity("", UtcOffset(12, 0), "UTC + 1"),
                            SessionUtcOffsetEntity("", UtcOffset(12, 0), "UTC + 1"),
                            false,
                            listOf(),
                            false,
                            false
                        )
                    ),
                    null,
                    false,
                    ScheduleScreenState(true),
                    onEvent = NoOpEventHandlerOne
                )
            }
        )
        // Same two sessions, error and flag as the rendering above. Only the screen state changes,
        // to ScheduleScreenState(false), so any difference between the two comes from that state
        // alone.
        composableLambdaInstance(
            key = -409643471,
            tracked = false,
            block = @Composable {
                ScheduleList(
                    listOf(
                        SessionEntity(
                            "",
                            "Practice 1",
                            SessionTimeBundleEntity(
                                now().date,
                                now(),
                                now(),
                                FormattedDateTimeEntity("30 Jul", "", "", "6:00 - 7:00")
                            ),
                            SessionTimeBundleEntity(
                                now().date,
                                now(),
                                now(),
                                FormattedDateTimeEntity("30 Jul", "", "", "16:00 - 17:00")
                            ),
                            SessionUtcOffsetEntity("", UtcOffset(12, 0), "UTC + 1"),
                            SessionUtcOffsetEntity("", UtcOffset(12, 0), "UTC + 1"),
                            false,
                            listOf(),
                            false,
                            false
                        ),
                        SessionEntity(
                            "",
                            "Practice 1",
                            SessionTimeBundleEntity(
                                now().date,
                                now(),
                                now(),
                                FormattedDateTimeEntity("30 Jul", "", "", "7:00 - 9:00")
                            ),
                            SessionTimeBundleEntity(
                                now().date,
                                now(),
                                now(),
                                FormattedDateTimeEntity("30 Jul", "", "", "17:00 - 19:00")
                            ),
                            SessionUtcOffsetEntity("", UtcOffset(12, 0), "UTC + 1"),
                            SessionUtcOffsetEntity("", UtcOffset(12, 0), "UTC + 1"),
                            false,
                            listOf(),
                            false,
                            false
                        )
                    ),
                    null,
                    false,
                    ScheduleScreenState(false),
                    onEvent = NoOpEventHandlerTwo
                )
            }
        )
        // An empty session list with no error and the third flag false, the baseline for the
        // remaining empty-list renderings.
        composableLambdaInstance(
            key = 1550479147,
            tracked = false,
            block = @Composable {
                ScheduleList(
                    listOf(),
                    null,
                    false,
                    ScheduleScreenState(false),
                    onEvent = NoOpEventHandlerThree
                )
            }
        )
        // Empty list paired with ErrorType.Unknown, with every other argument matching the
        // baseline above, so only the error differs.
        composableLambdaInstance(
            key = 472788577,
            tracked = false,
            block = @Composable {
                ScheduleList(
                    listOf(),
                    ErrorType.Unknown,
                    false,
                    ScheduleScreenState(false),
                    onEvent = NoOpEventHandlerFour
                )
            }
        )
        // Empty list with no error and the third ScheduleList argument set to true; this is the
        // only rendering that sets it.
        composableLambdaInstance(
            key = 14726637,
            tracked = false,
            block = @Composable {
                ScheduleList(
                    listOf(),
                    null,
                    true,
                    ScheduleScreenState(false),
                    onEvent = NoOpEventHandlerFive
                )
            }
        )
    }
}
